// Stand-in for skydoves ColorPickerView's FlagView: a layout that floats above the picker's selector and shows the colour.
package cn.com.zentavik.colorpickerview.flag;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.com.zentavik.colorpickerview.ColorEnvelope;

public abstract class FlagView extends FrameLayout {

    public FlagView(Context context, int layout) {
        super(context);
        LayoutInflater.from(context).inflate(layout, this, true);
    }

    // 选中颜色变化时调用
    public abstract void onRefresh(ColorEnvelope colorEnvelope);
}
