package cn.com.zentavik.bean.event;

/**
 * A device reply or step for DeviceActivity; state says which.
 */
public class DeviceActivityEvent {
    private final int state;
    private final String data;

    public DeviceActivityEvent(int state, String data) {
        this.state = state;
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public String getData() {
        return data;
    }
}
