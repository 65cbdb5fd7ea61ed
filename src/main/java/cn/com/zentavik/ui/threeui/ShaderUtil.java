/*
 * createProgram compiles the vertex and fragment sources through loadShader and links them. Each
 * step logs GL's info log on failure and returns 0, which is never a valid GL object name, so
 * callers can test the result. loadFromAssetsFile supplies the sources as UTF-8 text and returns
 * null when an asset can't be read. initTexture uploads a bitmap into a new 2D texture and leaves
 * that texture bound.
 */
package cn.com.zentavik.ui.threeui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLES30;
import android.opengl.GLUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import cn.com.zentavik.utils.MyLog;

/**
 * Loads shader sources from assets, builds programs and turns bitmaps into textures. All but
 * loadFromAssetsFile need a current GL context.
 */
public class ShaderUtil {

    // 编译一个着色器，失败返回0
    public static int loadShader(int shaderType, String source) {
        // glCreateShader returns 0 on failure, which is then returned unchanged.
        int shader = GLES30.glCreateShader(shaderType);
        if (shader != 0) {
            GLES30.glShaderSource(shader, source);
            GLES30.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                MyLog.e("ES30_ERROR", "Could not compile shader " + shaderType + ":" + GLES30.glGetShaderInfoLog(shader));
                GLES30.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

    // 创建着色器程序，失败返回0
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES30.GL_VERTEX_SHADER, vertexSource);
        int pixelShader = loadShader(GLES30.GL_FRAGMENT_SHADER, fragmentSource);
        // Both shaders must compile before a program is created.
        if (vertexShader == 0 || pixelShader == 0) {
            return 0;
        }
        int program = GLES30.glCreateProgram();
        if (program != 0) {
            GLES30.glAttachShader(program, vertexShader);
            GLES30.glAttachShader(program, pixelShader);
            GLES30.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, linkStatus, 0);
            // A failed link deletes the program, so no half-built program is returned.
            if (linkStatus[0] != GLES30.GL_TRUE) {
                MyLog.e("ES30_ERROR", "Could not link program: " + GLES30.glGetProgramInfoLog(program));
                GLES30.glDeleteProgram(program);
                program = 0;
            }
        }
        return program;
    }

    // 从assets读取着色器脚本，读不到返回null
    public static String loadFromAssetsFile(String fname, Resources r) {
        try (InputStream in = r.getAssets().open(fname)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1 KiB chunks until read signals the end with -1.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // CRLF line endings become plain newlines.
            return out.toString("UTF-8").replaceAll("\\r\\n", "\n");
        } catch (Exception e) {
            MyLog.e("ES30_ERROR", "Could not read " + fname + ": " + e);
            return null;
        }
    }

    // 由位图生成纹理，返回纹理id
    public static int initTexture(Bitmap bitmap) {
        int[] textures = new int[1];
        GLES30.glGenTextures(1, textures, 0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[0]);
        // LINEAR minification needs no mipmaps; the default mipmapped filter would leave this
        // single-level texture incomplete.
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        // Clamping keeps texels at one edge from blending with the opposite edge at seams.
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        // Uploads level 0 with the bitmap's size and format; the bitmap stays with the caller.
        GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, bitmap, 0);
        return textures[0];
    }
}
