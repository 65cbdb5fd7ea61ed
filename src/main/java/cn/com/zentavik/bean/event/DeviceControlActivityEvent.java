package cn.com.zentavik.bean.event;

/**
 * A device reply or step for DeviceControlActivity; state says which.
 */
public class DeviceControlActivityEvent {
    private final int state;
    private final String data;

    public DeviceControlActivityEvent(int state, String data) {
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
