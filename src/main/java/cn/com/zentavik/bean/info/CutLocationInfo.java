/*
 * Mutable rectangle given by its top-left corner (x, y) and its width and height. It is
 * Serializable, so a whole instance can be written out and read back; for example x=100, y=50,
 * width=640, height=360 spans columns 100 to 739 and rows 50 to 409.
 */
package cn.com.zentavik.bean.info;

import java.io.Serializable;

/**
 * Part of the video frame to crop, in pixels.
 */
public class CutLocationInfo implements Serializable {
    private int x;
    private int y;
    private int width;
    private int height;

    public CutLocationInfo(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
