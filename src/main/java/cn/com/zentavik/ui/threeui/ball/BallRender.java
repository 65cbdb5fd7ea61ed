package cn.com.zentavik.ui.threeui.ball;

import android.content.res.Resources;

import cn.com.zentavik.ui.threeui.TextureShape;
import cn.com.zentavik.ui.threeui.ThirdDRender;

/**
 * A sphere wrapped in one picture; the picture's centre faces the viewer.
 */
public class BallRender extends ThirdDRender {
    private static final float RADIUS = 1.2f;
    private static final int SPAN = 10;//经纬线切分角度
    private TextureShape ball;

    public BallRender(Resources res) {
        super(res, 1);
    }

    @Override
    protected void initShape() {
        int count = (180 / SPAN) * (360 / SPAN) * 6;
        float[] vertices = new float[count * 3];
        float[] texCoors = new float[count * 2];
        int v = 0;
        int t = 0;
        for (int lat = 0; lat < 180; lat += SPAN) {
            for (int lon = 0; lon < 360; lon += SPAN) {
                // 两个三角形：左上、左下、右下；左上、右下、右上
                int[][] corners = {{lat, lon}, {lat + SPAN, lon}, {lat + SPAN, lon + SPAN},
                        {lat, lon}, {lat + SPAN, lon + SPAN}, {lat, lon + SPAN}};
                for (int[] c : corners) {
                    double a = Math.toRadians(c[0]);
                    double b = Math.toRadians(c[1]);
                    vertices[v++] = (float) (-RADIUS * Math.sin(a) * Math.sin(b));
                    vertices[v++] = (float) (RADIUS * Math.cos(a));
                    vertices[v++] = (float) (-RADIUS * Math.sin(a) * Math.cos(b));
                    texCoors[t++] = c[1] / 360f;
                    texCoors[t++] = c[0] / 180f;
                }
            }
        }
        ball = new TextureShape(res, vertices, texCoors);
    }

    @Override
    protected void drawShape() {
        ball.drawSelf(textureIds[0]);
    }
}
