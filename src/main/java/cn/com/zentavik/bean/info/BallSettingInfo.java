/*
 * Mutable settings model for the ball effect, with a no-arg constructor and one taking every
 * value. Size, speed, angle and time are boxed and may be null; direction is a primitive int.
 */
package cn.com.zentavik.bean.info;

/**
 * Settings of the 3D ball effect.
 */
public class BallSettingInfo {
    private Integer size;
    private Integer speed;
    private Integer angle;
    private Integer time;
    /** 1 or 2. */
    private int direction;

    /**
     * Leaves the four Integer fields null and direction at 0 until the setters run.
     */
    public BallSettingInfo() {
    }

    public BallSettingInfo(Integer size, Integer speed, Integer angle, Integer time, int direction) {
        this.size = size;
        this.speed = speed;
        this.angle = angle;
        this.time = time;
        this.direction = direction;
    }

    /**
     * Returns null when unset; unboxing that into an int in Java throws NullPointerException.
     */
    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Integer getAngle() {
        return angle;
    }

    public void setAngle(Integer angle) {
        this.angle = angle;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
