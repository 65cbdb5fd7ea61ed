package cn.com.zentavik.bean.event;

/**
 * Result of a ping: exit code, parsed value and the printed text.
 */
public class PingEvent {
    private final int exit;
    private final int value;
    private final String info;

    public PingEvent(int exit, int value, String info) {
        this.exit = exit;
        this.value = value;
        this.info = info;
    }

    public int getExit() {
        return exit;
    }

    public int getValue() {
        return value;
    }

    public String getInfo() {
        return info;
    }
}
