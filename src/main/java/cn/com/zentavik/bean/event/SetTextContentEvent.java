/*
 * Event with final fields carrying the new text for the line chosen by index; content is stored as
 * given, with no trimming or null check.
 */
package cn.com.zentavik.bean.event;

/**
 * Content of text line index (1 or 2).
 */
public class SetTextContentEvent {
    private final int index;
    private final String content;

    public SetTextContentEvent(int index, String content) {
        this.index = index;
        this.content = content;
    }

    public int getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }
}
