package cn.com.zentavik.bean.event;

/**
 * A step of sending play files to a device; state says which.
 */
public class UpdatePlayFileToDeviceEvent {
    private final int state;
    private final String data;

    public UpdatePlayFileToDeviceEvent(int state, String data) {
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
