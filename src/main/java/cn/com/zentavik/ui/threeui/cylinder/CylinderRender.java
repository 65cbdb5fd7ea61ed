package cn.com.zentavik.ui.threeui.cylinder;

import android.content.res.Resources;
import android.opengl.GLES30;

import cn.com.zentavik.ui.threeui.MatrixState;
import cn.com.zentavik.ui.threeui.TextureShape;
import cn.com.zentavik.ui.threeui.ThirdDRender;

/**
 * A lit cylinder (CylinderSide) with round caps; pictures in the order side, top, below. The side
 * picture's centre faces the viewer.
 */
public class CylinderRender extends ThirdDRender {
    private static final float RADIUS = 1f;
    private static final float HEIGHT = 2f;
    private static final int COL = 36;
    private CylinderSide side;
    private TextureShape top;
    private TextureShape below;

    public CylinderRender(Resources res) {
        super(res, 3);
    }

    @Override
    protected void initShape() {
        side = new CylinderSide(res, RADIUS, 1f, HEIGHT / RADIUS, COL);
        top = circle(HEIGHT, 1);
        below = circle(0, -1);
    }

    // 圆面，从外面看图片正立，前方(+z)在图片下边；sign为1是顶面，-1是底面
    private TextureShape circle(float y, int sign) {
        float[] vertices = new float[COL * 9];
        float[] texCoors = new float[COL * 6];
        int v = 0;
        int t = 0;
        for (int i = 0; i < COL; i++) {
            double[] angles = {0, Math.toRadians(360.0 * i / COL), Math.toRadians(360.0 * (i + 1) / COL)};
            for (int k = 0; k < 3; k++) {
                float x = k == 0 ? 0 : (float) (-RADIUS * Math.sin(angles[k]));
                float z = k == 0 ? 0 : (float) (-RADIUS * Math.cos(angles[k]));
                vertices[v++] = x;
                vertices[v++] = y;
                vertices[v++] = z;
                texCoors[t++] = 0.5f + x / (2 * RADIUS);
                texCoors[t++] = 0.5f + sign * z / (2 * RADIUS);
            }
        }
        return new TextureShape(res, vertices, texCoors);
    }

    @Override
    protected void drawShape() {
        MatrixState.translate(0, -HEIGHT / 2, 0);
        // drawSelf uses whatever program is current, and the caps switch programs
        GLES30.glUseProgram(side.mProgram);
        side.drawSelf(textureIds[0]);
        top.drawSelf(textureIds[1]);
        below.drawSelf(textureIds[2]);
    }
}
