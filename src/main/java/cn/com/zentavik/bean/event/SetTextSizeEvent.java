/*
 * Event with final fields carrying an int size for the line chosen by index; nothing here limits
 * the size's range.
 */
package cn.com.zentavik.bean.event;

/**
 * Size of text line index (1 or 2).
 */
public class SetTextSizeEvent {
    private final int index;
    private final int size;

    public SetTextSizeEvent(int index, int size) {
        this.index = index;
        this.size = size;
    }

    public int getIndex() {
        return index;
    }

    public int getSize() {
        return size;
    }
}
