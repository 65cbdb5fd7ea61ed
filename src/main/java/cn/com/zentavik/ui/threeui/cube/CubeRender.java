package cn.com.zentavik.ui.threeui.cube;

import android.content.res.Resources;

import cn.com.zentavik.ui.threeui.TextureShape;
import cn.com.zentavik.ui.threeui.ThirdDRender;

/**
 * A cube with one picture per face, faces in the order front, back, left, right, top, below.
 */
public class CubeRender extends ThirdDRender {
    // 每个面的四个角：左上、左下、右下、右上（从外面看）
    private static final float[][] FACES = {
            {-1, 1, 1, -1, -1, 1, 1, -1, 1, 1, 1, 1},//前
            {1, 1, -1, 1, -1, -1, -1, -1, -1, -1, 1, -1},//后
            {-1, 1, -1, -1, -1, -1, -1, -1, 1, -1, 1, 1},//左
            {1, 1, 1, 1, -1, 1, 1, -1, -1, 1, 1, -1},//右
            {-1, 1, -1, -1, 1, 1, 1, 1, 1, 1, 1, -1},//上
            {-1, -1, 1, -1, -1, -1, 1, -1, -1, 1, -1, 1}//下
    };
    private static final int[] ORDER = {0, 1, 2, 0, 2, 3};
    private static final float[] TEX = {0, 0, 0, 1, 1, 1, 1, 0};
    private final TextureShape[] faces = new TextureShape[6];

    public CubeRender(Resources res) {
        super(res, 6);
    }

    @Override
    protected void initShape() {
        for (int f = 0; f < 6; f++) {
            float[] vertices = new float[18];
            float[] texCoors = new float[12];
            for (int i = 0; i < 6; i++) {
                System.arraycopy(FACES[f], ORDER[i] * 3, vertices, i * 3, 3);
                System.arraycopy(TEX, ORDER[i] * 2, texCoors, i * 2, 2);
            }
            faces[f] = new TextureShape(res, vertices, texCoors);
        }
    }

    @Override
    protected void drawShape() {
        for (int f = 0; f < 6; f++) {
            faces[f].drawSelf(textureIds[f]);
        }
    }
}
