/*
 * The constructor copies vertex positions and texture coordinates into direct buffers, builds the
 * program and looks up its attribute and uniform locations. drawSelf then binds the given texture
 * on unit 0 and draws with MatrixState's transform as it stands at that moment. vertices holds x,
 * y, z per vertex and texCoors s, t per vertex, so texCoors needs two thirds the length of
 * vertices.
 */
package cn.com.zentavik.ui.threeui;

import android.content.res.Resources;
import android.opengl.GLES30;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A textured GL_TRIANGLES list without lighting (shaders vertex_tex.sh / frag_tex.sh). Must be
 * built and drawn on the GL thread.
 */
public class TextureShape {
    int vCount;
    int mProgram;
    int maPositionHandle;//顶点位置
    int maTexCoorHandle;//纹理坐标
    int muMVPMatrixHandle;//最终变换矩阵
    FloatBuffer mVertexBuffer;
    FloatBuffer mTexCoorBuffer;

    public TextureShape(Resources res, float[] vertices, float[] texCoors) {
        // Counts whole vertices only: 18 floats make 6 vertices, two triangles.
        vCount = vertices.length / 3;
        mVertexBuffer = floatBuffer(vertices);
        mTexCoorBuffer = floatBuffer(texCoors);
        mProgram = ShaderUtil.createProgram(ShaderUtil.loadFromAssetsFile("vertex_tex.sh", res),
                ShaderUtil.loadFromAssetsFile("frag_tex.sh", res));
        maPositionHandle = GLES30.glGetAttribLocation(mProgram, "aPosition");
        maTexCoorHandle = GLES30.glGetAttribLocation(mProgram, "aTexCoor");
        muMVPMatrixHandle = GLES30.glGetUniformLocation(mProgram, "uMVPMatrix");
    }

    public static FloatBuffer floatBuffer(float[] data) {
        // Four bytes per float, native byte order, and position reset to 0 so GL reads from the
        // start.
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data);
        buffer.position(0);
        return buffer;
    }

    public void drawSelf(int texId) {
        GLES30.glUseProgram(mProgram);
        // The matrix is computed at draw time, so transforms set before this call take effect.
        GLES30.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, MatrixState.getFinalMatrix(), 0);
        GLES30.glVertexAttribPointer(maPositionHandle, 3, GLES30.GL_FLOAT, false, 3 * 4, mVertexBuffer);
        GLES30.glVertexAttribPointer(maTexCoorHandle, 2, GLES30.GL_FLOAT, false, 2 * 4, mTexCoorBuffer);
        GLES30.glEnableVertexAttribArray(maPositionHandle);
        GLES30.glEnableVertexAttribArray(maTexCoorHandle);
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, texId);
        GLES30.glDrawArrays(GLES30.GL_TRIANGLES, 0, vCount);
    }
}
