/*
 * Subclasses pass their face count, build geometry in initShape on the GL thread and draw in
 * drawShape, binding textureIds for their faces. Every frame clears the buffers, rebuilds the
 * textures of faces marked changed, advances the spin, then wraps one drawShape call in tilt, spin
 * and scale. Settings are volatile fields read each frame. The bitmaps, change flags and texture
 * ids are changed only under the renderer's lock, as is the spin step.
 */
package cn.com.zentavik.ui.threeui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;

import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Common part of the ball, cube and cylinder renderers: one texture per face, a tilt toward the
 * viewer (angle, degrees) and a spin whose step per frame follows speed. Direction 1 spins left, 2
 * right (about the vertical axis), 3 up and 4 down (about the horizontal axis). size scales the
 * whole shape (50 = normal), width its horizontal extent on top of that. The setters may be
 * called from any thread; the GL work happens on the GL thread.
 */
public abstract class ThirdDRender implements GLSurfaceView.Renderer {
    protected final Resources res;
    protected final int[] textureIds;
    private final Bitmap[] bitmaps;
    /**
     * True for a face whose texture must be rebuilt from bitmaps at the next frame.
     */
    private final boolean[] changed;
    private volatile int direction = 1;
    private volatile int size = 50;
    private volatile int width = 50;
    private volatile int speed = 50;
    private volatile int angle = 0;
    private volatile boolean isRotate = true;
    private volatile float spinX = 0;//绕x轴转过的角度
    private volatile float spinY = 0;//绕y轴转过的角度

    protected ThirdDRender(Resources res, int faceCount) {
        this.res = res;
        textureIds = new int[faceCount];
        bitmaps = new Bitmap[faceCount];
        changed = new boolean[faceCount];
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setSetting(int size, int width, int speed, int angle) {
        this.size = size;
        this.width = width;
        this.speed = speed;
        this.angle = angle;
    }

    public boolean isRotate() {
        return isRotate;
    }

    public void setRotate(boolean rotate) {
        isRotate = rotate;
    }

    // 回到起始位置并开始转动
    public synchronized void restart() {
        spinX = 0;
        spinY = 0;
        isRotate = true;
    }

    // 换掉一个面的图片，null为默认图
    public synchronized void setBitmap(int index, Bitmap bitmap) {
        // Only stores the bitmap; the upload waits for the GL thread, where GL calls are valid.
        // index must be below the face count.
        bitmaps[index] = bitmap;
        changed[index] = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES30.glClearColor(0f, 0f, 0f, 1f);
        GLES30.glEnable(GLES30.GL_DEPTH_TEST);
        initShape();
        // 新的GL环境里旧纹理已失效，全部重新生成
        synchronized (this) {
            // Zeroed ids keep loadTextures from deleting names that belonged to the lost context.
            Arrays.fill(textureIds, 0);
            Arrays.fill(changed, true);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES30.glViewport(0, 0, width, height);
        float ratio = (float) width / height;
        // For 1080 by 1920 the ratio is 0.5625, so x spans -0.5625 to 0.5625 and y -1 to 1 at the
        // near plane, 4 units from a camera 10 units out on z.
        MatrixState.setProjectFrustum(-ratio, ratio, -1, 1, 4f, 100f);
        MatrixState.setCamera(0f, 0f, 10f, 0f, 0f, 0f, 0f, 1f, 0f);
        MatrixState.setInitStack();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT | GLES30.GL_DEPTH_BUFFER_BIT);
        loadTextures();
        synchronized (this) {
            if (isRotate) {
                // Degrees per frame: speed 50 turns 2.5, speed 0 stops the shape, and a direction
                // outside 1 to 4 never moves it.
                float step = speed / 20f;
                if (direction == 1) spinY -= step;
                else if (direction == 2) spinY += step;
                else if (direction == 3) spinX -= step;
                else if (direction == 4) spinX += step;
            }
        }
        // Sizes below 1 count as 1; size 100 with width 50 doubles everything, while size 50 with
        // width 100 doubles only x and z.
        float scale = Math.max(size, 1) / 50f;
        float scaleWidth = scale * Math.max(width, 1) / 50f;
        MatrixState.pushMatrix();
        // These apply to the vertices in reverse: scale first, then the spins about y and x, then
        // the tilt, so the tilt stays fixed toward the viewer while the shape turns.
        MatrixState.rotate(angle, 1, 0, 0);
        MatrixState.rotate(spinX, 1, 0, 0);
        MatrixState.rotate(spinY, 0, 1, 0);
        MatrixState.scale(scaleWidth, scale, scaleWidth);
        drawShape();
        MatrixState.popMatrix();
    }

    private synchronized void loadTextures() {
        for (int i = 0; i < textureIds.length; i++) {
            if (!changed[i]) continue;
            // The old texture is freed before its face gets a new one.
            if (textureIds[i] != 0) {
                GLES30.glDeleteTextures(1, new int[]{textureIds[i]}, 0);
            }
            Bitmap bitmap = bitmaps[i];
            if (bitmap == null) {
                // 默认图：浅灰与白相间
                bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(new int[]{0xFFFFFFFF, 0xFFB0B0B0, 0xFFB0B0B0, 0xFFFFFFFF}, 0, 2, 0, 0, 2, 2);
            }
            textureIds[i] = ShaderUtil.initTexture(bitmap);
            changed[i] = false;
        }
    }

    // GL线程上创建形状
    protected abstract void initShape();

    // 用MatrixState当前矩阵绘制形状
    protected abstract void drawShape();
}
