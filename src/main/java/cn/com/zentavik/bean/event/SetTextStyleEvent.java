/*
 * Event with final fields carrying a style as free text for the line chosen by index; nothing here
 * checks the string's value.
 */
package cn.com.zentavik.bean.event;

/**
 * Style of text line index (1 or 2).
 */
public class SetTextStyleEvent {
    private final int index;
    private final String style;

    public SetTextStyleEvent(int index, String style) {
        this.index = index;
        this.style = style;
    }

    public int getIndex() {
        return index;
    }

    public String getStyle() {
        return style;
    }
}
