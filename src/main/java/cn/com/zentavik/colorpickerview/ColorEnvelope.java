// Stand-in for skydoves ColorPickerView's ColorEnvelope: the picked ARGB colour.
package cn.com.zentavik.colorpickerview;

public class ColorEnvelope {
    private final int color;

    public ColorEnvelope(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
