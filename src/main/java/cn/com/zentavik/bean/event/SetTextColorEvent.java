/*
 * Event with final fields carrying one colour int for the text line chosen by index; both values
 * are fixed at construction.
 */
package cn.com.zentavik.bean.event;

/**
 * Colour of text line index (1 or 2).
 */
public class SetTextColorEvent {
    private final int index;
    private final int color;

    public SetTextColorEvent(int index, int color) {
        this.index = index;
        this.color = color;
    }

    public int getIndex() {
        return index;
    }

    public int getColor() {
        return color;
    }
}
