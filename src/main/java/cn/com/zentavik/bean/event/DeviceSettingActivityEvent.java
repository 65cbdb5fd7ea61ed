package cn.com.zentavik.bean.event;

/**
 * A device reply or step for DeviceSettingActivity; state says which.
 */
public class DeviceSettingActivityEvent {
    private final int state;
    private final String data;

    public DeviceSettingActivityEvent(int state, String data) {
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
