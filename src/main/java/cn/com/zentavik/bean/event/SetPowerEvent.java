/*
 * Event with final fields keyed by the device MAC; power stays text, so receivers compare it with
 * the strings rather than test a boolean.
 */
package cn.com.zentavik.bean.event;

/**
 * A device was switched on ("1") or off ("0").
 */
public class SetPowerEvent {
    private final String mac;
    private final String power;

    public SetPowerEvent(String mac, String power) {
        this.mac = mac;
        this.power = power;
    }

    public String getMac() {
        return mac;
    }

    public String getPower() {
        return power;
    }
}
