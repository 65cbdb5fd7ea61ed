// Stand-in for skydoves ColorPickerView's BubbleFlag: a bubble (layout flag_bubble) tinted with the selected colour.
package cn.com.zentavik.colorpickerview.flag;

import android.content.Context;
import android.widget.ImageView;

import cn.com.zentavik.R;
import cn.com.zentavik.colorpickerview.ColorEnvelope;

public class BubbleFlag extends FlagView {
    private final ImageView bubble;

    public BubbleFlag(Context context) {
        super(context, R.layout.flag_bubble);
        bubble = findViewById(R.id.bubble);
    }

    @Override
    public void onRefresh(ColorEnvelope colorEnvelope) {
        bubble.setColorFilter(colorEnvelope.getColor());
    }
}
