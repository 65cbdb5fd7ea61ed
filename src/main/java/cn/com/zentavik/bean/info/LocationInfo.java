/*
 * Holds the video's x and y position on the pad as floats. It implements Serializable, so Java
 * serialization can write the position along with the objects that hold it.
 */
package cn.com.zentavik.bean.info;

import java.io.Serializable;

/**
 * Position of the video on the pad.
 */
public class LocationInfo implements Serializable {
    private float x;
    private float y;

    public LocationInfo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
