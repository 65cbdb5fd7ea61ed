/*
 * Callers set projection and camera once the surface size is known and reset the model matrix with
 * setInitStack. For each draw they push, apply translate, rotate or scale, read getFinalMatrix,
 * and pop. Each transform multiplies onto the right of the current matrix, so the call made last
 * acts first on the vertices. getFinalMatrix and getMMatrix return the shared arrays themselves,
 * which later calls change.
 */
package cn.com.zentavik.ui.threeui;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Projection, camera and a stack of model matrices shared by the 3D shapes. Only the GL thread of
 * the one 3D screen uses it, so the state is static.
 */
public class MatrixState {
    private static final float[] mProjMatrix = new float[16];//投影矩阵
    private static final float[] mVMatrix = new float[16];//摄像机矩阵
    private static final float[] mMVPMatrix = new float[16];//总变换矩阵
    private static float[] currMatrix = new float[16];//当前模型矩阵
    private static final float[][] mStack = new float[10][16];//保护变换矩阵的栈
    /**
     * Index of the top saved matrix, -1 when empty; pushes may nest at most ten deep and every pop
     * needs a matching push.
     */
    private static int stackTop = -1;
    public static FloatBuffer cameraFB;//摄像机位置

    // 初始化模型矩阵为单位矩阵
    public static void setInitStack() {
        Matrix.setIdentityM(currMatrix, 0);
        stackTop = -1;
    }

    public static void pushMatrix() {
        stackTop++;
        // Saves a copy; the current matrix keeps its value, so later transforms build on it.
        System.arraycopy(currMatrix, 0, mStack[stackTop], 0, 16);
    }

    public static void popMatrix() {
        System.arraycopy(mStack[stackTop], 0, currMatrix, 0, 16);
        stackTop--;
    }

    public static void translate(float x, float y, float z) {
        Matrix.translateM(currMatrix, 0, x, y, z);
    }

    public static void rotate(float angle, float x, float y, float z) {
        Matrix.rotateM(currMatrix, 0, angle, x, y, z);
    }

    public static void scale(float x, float y, float z) {
        Matrix.scaleM(currMatrix, 0, x, y, z);
    }

    // 设置摄像机，并记下摄像机位置供着色器计算光照
    public static void setCamera(float cx, float cy, float cz, float tx, float ty, float tz,
                                 float upx, float upy, float upz) {
        Matrix.setLookAtM(mVMatrix, 0, cx, cy, cz, tx, ty, tz, upx, upy, upz);
        ByteBuffer bb = ByteBuffer.allocateDirect(3 * 4);
        bb.order(ByteOrder.nativeOrder());
        // A new direct buffer in native byte order on each call, as GL needs for client-side data.
        cameraFB = bb.asFloatBuffer();
        cameraFB.put(new float[]{cx, cy, cz});
        cameraFB.position(0);
    }

    // 设置透视投影
    public static void setProjectFrustum(float left, float right, float bottom, float top,
                                         float near, float far) {
        Matrix.frustumM(mProjMatrix, 0, left, right, bottom, top, near, far);
    }

    // 投影 x 摄像机 x 模型
    public static float[] getFinalMatrix() {
        Matrix.multiplyMM(mMVPMatrix, 0, mVMatrix, 0, currMatrix, 0);
        // The result is projection x camera x model, applied to column vectors.
        Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mMVPMatrix, 0);
        return mMVPMatrix;
    }

    public static float[] getMMatrix() {
        return currMatrix;
    }
}
