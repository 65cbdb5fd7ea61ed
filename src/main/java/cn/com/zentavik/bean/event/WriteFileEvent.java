package cn.com.zentavik.bean.event;

/**
 * Number of config files written so far.
 */
public class WriteFileEvent {
    private final int count;

    public WriteFileEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
