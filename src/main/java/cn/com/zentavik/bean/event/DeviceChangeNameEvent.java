/*
 * Event with final fields pairing a device's MAC with its new name; both are set once and only
 * read after that.
 */
package cn.com.zentavik.bean.event;

/**
 * A device got a new name.
 */
public class DeviceChangeNameEvent {
    private final String mac;
    private final String newName;

    public DeviceChangeNameEvent(String mac, String newName) {
        this.mac = mac;
        this.newName = newName;
    }

    public String getMac() {
        return mac;
    }

    public String getNewName() {
        return newName;
    }
}
