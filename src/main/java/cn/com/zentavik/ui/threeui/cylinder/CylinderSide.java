/*
 * Builds and draws the open side wall of a textured, lit cylinder with OpenGL ES 3.0. The
 * constructor first fills three direct float buffers (positions, normals, texture coordinates)
 * from a radius, a height and a slice count. It then loads and links the shader program and looks
 * up its attribute and uniform locations. drawSelf feeds those buffers, plus the current matrices
 * and camera position from MatrixState, to the program and issues one triangle-list draw. Both
 * setup steps must have run on a thread with a current GL context before drawSelf is called.
 */
package cn.com.zentavik.ui.threeui.cylinder;

import android.content.res.Resources;
import android.opengl.GLES30;

import cn.com.zentavik.ui.threeui.MatrixState;
import cn.com.zentavik.ui.threeui.ShaderUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class CylinderSide {

    /**
     * Number of vertices passed to glDrawArrays; it is set from the slice count in initVertexData,
     * so it stays 0 until that method runs.
     */
    int vCount = 0;
    int mProgram;
    int maPositionHandle;//顶点位置
    int maTexCoorHandle;//纹理坐标
    int muMVPMatrixHandle;//最终变换矩阵
    int maNormalHandle;
    int maCameraHandle;// 摄像机位置
    int maLightLocationHandle;// 光源位置
    int muMMatrixHandle;
    String mVertexShader;
    String mFragmentShader;
    FloatBuffer mVertexBuffer;//顶点坐标数据缓冲
    FloatBuffer mNormalBuffer;//顶点法向量数据缓冲
    FloatBuffer mTexCoorBuffer;//纹理数据缓冲
    float xAngle = 0;//绕x轴旋转的角度
    float yAngle = 0;//绕y轴旋转的角度
    float zAngle = 0;//绕z轴旋转的角度
    private Resources res;

    public CylinderSide(Resources re, float bottomRadius, float topScaleX,
                        float topScaleZ, int col) {
        this.res = re;
        // 初始化顶点数据的方法
        this.initVertexData(bottomRadius, topScaleX, topScaleZ, col);

        // 初始化着色器
        this.initShader(re);
    }

    // 初始化顶点数据的方法
    public void initVertexData(final float bottomRadius, final float topScaleX,
                               final float topScaleZ, final int col) {
        // Both the wall radius and the wall height are scaled from bottomRadius; for example,
        // bottomRadius 2, topScaleX 1 and topScaleZ 3 give radius 2 and height 6.
        float radius = bottomRadius*topScaleX;	//侧面半径
        float height = bottomRadius*topScaleZ; //侧面高度
        // Degrees covered by one slice, so col must be positive; for example, col 4 gives 90, and
        // the loop below emits strips starting at 0, 90, 180 and 270.
        final float uAngleSpan = 360.0f/col;  //将侧面进行单位切分的角度

        // Allocation size and draw count use 12 vertices per slice; for example, col 4 gives 48
        // vertices, so 144 position floats and 96 texture floats.
        int facePointCount = col*3 * 4;
        vCount = facePointCount;

        float vertices[] = new float[facePointCount * 3];//顶点x,y,z数据
        float texCoors[] = new float[facePointCount * 2];//纹理数据

        int vCoorConuter = 0;//顶点位置计数
        int texCoorConuter = 0;//纹理计数

        // Math.ceil stops float drift from adding an extra slice: if repeated additions leave
        // angle just under 360, ceil rounds it up to 360 and the loop ends.
        for (float angle = 0; Math.ceil(angle) < 360.0f; angle+=uAngleSpan) {
        	//当前切割面左右两边的弧度
        	double bAngleLeft = Math.toRadians(angle);
        	double bAngleRight = Math.toRadians(angle+uAngleSpan);

            //第一个三角形：左下、右上、左上
            vertices[vCoorConuter++] = (float) (-(radius)*(Math.sin(bAngleLeft)));
            // The bottom edge lies at y 0 and the top edge at y height; x and z use -sin and -cos,
            // so angle 0 lands at (0, 0, -radius) and angle 90 at (-radius, 0, 0).
            vertices[vCoorConuter++] = 0;
            vertices[vCoorConuter++] = (float) (-(radius)*(Math.cos(bAngleLeft)));
            // The s coordinate is the angle as a fraction of a full turn (0 at 0 degrees, 0.5 at
            // 180), so the image wraps once around the wall; t is 1 on the bottom edge and 0 on
            // the top edge.
            texCoors[texCoorConuter++] = (float) (bAngleLeft/(2*Math.PI));
            texCoors[texCoorConuter++] = 1;

            vertices[vCoorConuter++] = (float) (-(radius)*(Math.sin(bAngleRight)));
            vertices[vCoorConuter++] = height;
            vertices[vCoorConuter++] = (float) (-(radius)*(Math.cos(bAngleRight)));
            texCoors[texCoorConuter++] = (float) (bAngleRight/(2*Math.PI));
            texCoors[texCoorConuter++] = 0;

            vertices[vCoorConuter++] = (float) (-(radius)*(Math.sin(bAngleLeft)));
            vertices[vCoorConuter++] = height;
            vertices[vCoorConuter++] = (float) (-(radius)*(Math.cos(bAngleLeft)));
            texCoors[texCoorConuter++] = (float) (bAngleLeft/(2*Math.PI));
            texCoors[texCoorConuter++] = 0;

            //第二个三角形：左下、右下、右上
            vertices[vCoorConuter++] = (float) (-(radius)*(Math.sin(bAngleLeft)));
            vertices[vCoorConuter++] = 0;
            vertices[vCoorConuter++] = (float) (-(radius)*(Math.cos(bAngleLeft)));
            texCoors[texCoorConuter++] = (float) (bAngleLeft/(2*Math.PI));
            texCoors[texCoorConuter++] = 1;

            vertices[vCoorConuter++] = (float) (-(radius)*(Math.sin(bAngleRight)));
            vertices[vCoorConuter++] = 0;
            vertices[vCoorConuter++] = (float) (-(radius)*(Math.cos(bAngleRight)));
            texCoors[texCoorConuter++] = (float) (bAngleRight/(2*Math.PI));
            texCoors[texCoorConuter++] = 1;

            vertices[vCoorConuter++] = (float) (-(radius)*(Math.sin(bAngleRight)));
            vertices[vCoorConuter++] = height;
            vertices[vCoorConuter++] = (float) (-(radius)*(Math.cos(bAngleRight)));
            texCoors[texCoorConuter++] = (float) (bAngleRight/(2*Math.PI));
            texCoors[texCoorConuter++] = 0;
        }
        //初始化法向量方向数据
        float normals[] = new float[facePointCount*3];
        // Normals point straight out from the axis: x and z are copied from the vertex at the same
        // index, and y is set to 0. Each normal's length therefore equals the radius, not 1; for
        // example, (0, 0, -radius) at angle 0.
        for (int i=0; i<normals.length; i++) {
        	if(i%3==1){
        		normals[i] = 0;
        	}else{
        		normals[i] = vertices[i];
        	}
        }

        // 创建顶点坐标数据缓冲
        // vertices.length*4是因为一个浮点数四个字节
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());//设置字节顺序
        mVertexBuffer = vbb.asFloatBuffer();//转换为float型缓冲
        mVertexBuffer.put(vertices);//向缓冲区中放入顶点坐标数据
        // Rewinding matters here: put leaves the position at the end of the buffer, and
        // glVertexAttribPointer reads from the buffer's current position.
        mVertexBuffer.position(0);//设置缓冲区起始位置

        // 创建顶点法向量数据缓冲
        // normals.length*4是因为一个浮点数四个字节
        ByteBuffer ibb = ByteBuffer.allocateDirect(normals.length * 4);
        ibb.order(ByteOrder.nativeOrder());//设置字节顺序
        mNormalBuffer = ibb.asFloatBuffer();//转换为float型缓冲
        mNormalBuffer.put(normals);//向缓冲区中放入数据
        mNormalBuffer.position(0);//设置缓冲区起始位置

        ByteBuffer cbb = ByteBuffer.allocateDirect(texCoors.length*4);
        cbb.order(ByteOrder.nativeOrder());//设置字节顺序 
        mTexCoorBuffer = cbb.asFloatBuffer();//转换为float型缓冲
        mTexCoorBuffer.put(texCoors);//向缓冲区中放入纹理坐标数据
        mTexCoorBuffer.position(0);//设置缓冲区起始位置
    }

    // 初始化着色器的方法
    public void initShader(Resources re) {
        // 将顶点着色器加载到程序
        mVertexShader = ShaderUtil.loadFromAssetsFile("cylinder/vertex_tex_light.sh",re);
        // 将片元着色器加载到程序
        mFragmentShader = ShaderUtil.loadFromAssetsFile("cylinder/frag_tex_light.sh",re);
        // 基于顶点着色器与片元着色器创建程序
        mProgram = ShaderUtil.createProgram(mVertexShader, mFragmentShader);
        // 获取程序中顶点位置属性引用  
        maPositionHandle = GLES30.glGetAttribLocation(mProgram, "aPosition");
        // 获取程序中顶点纹理坐标属性引用  
        maTexCoorHandle = GLES30.glGetAttribLocation(mProgram, "aTexCoor");
        // 获取程序中总变换矩阵引用
        muMVPMatrixHandle = GLES30.glGetUniformLocation(mProgram, "uMVPMatrix");  
        // 获取程序中顶点法向量属性引用
        maNormalHandle = GLES30.glGetAttribLocation(mProgram, "aNormal");
        //获取程序中摄像机位置引用
        maCameraHandle = GLES30.glGetUniformLocation(mProgram, "uCamera"); 
        //获取程序中光源位置引用
        maLightLocationHandle = GLES30.glGetUniformLocation(mProgram, "uLightLocation");   
        // Lookups return -1 for names the linked program does not use. glUseProgram leaves this
        // program current, and drawSelf relies on that because it never binds the program itself.
        muMMatrixHandle = GLES30.glGetUniformLocation(mProgram, "uMMatrix");
        GLES30.glUseProgram(mProgram);
    }

    // 绘制方法实现
    public void drawSelf(int texId) {
        // Both matrices are read from MatrixState at draw time, so the transforms must be set up
        // before each call.
        GLES30.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, MatrixState.getFinalMatrix(), 0);
        GLES30.glUniformMatrix4fv(muMMatrixHandle, 1, false, MatrixState.getMMatrix(), 0);

        GLES30.glUniform3fv(maCameraHandle, 1, MatrixState.cameraFB);
        //为画笔指定顶点位置数据  
        GLES30.glVertexAttribPointer(maPositionHandle, 3, GLES30.GL_FLOAT, false, 3 * 4, mVertexBuffer);//一个顶点用4*3个字节表示x y z 3个数字
        GLES30.glVertexAttribPointer(maTexCoorHandle, 2, GLES30.GL_FLOAT, false, 2 * 4, mTexCoorBuffer);//一个纹理坐标用4*2个字节表示s t 2个数字
        // Normals use the same 12-byte stride as positions, since both hold three floats per
        // vertex.
        GLES30.glVertexAttribPointer(maNormalHandle, 3, GLES30.GL_FLOAT, false, 3 * 4, mNormalBuffer);
        // 允许顶点位置数据数组  
        GLES30.glEnableVertexAttribArray(maPositionHandle);
        GLES30.glEnableVertexAttribArray(maTexCoorHandle);
        GLES30.glEnableVertexAttribArray(maNormalHandle);  
        //绑定纹理
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        // Binds texId to unit 0, the unit a sampler reads when its uniform keeps its default value
        // of 0; this code never sets a sampler uniform.
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, texId);

        // 绘制侧面
        GLES30.glDrawArrays(GLES30.GL_TRIANGLES, 0, vCount);
    }
}
