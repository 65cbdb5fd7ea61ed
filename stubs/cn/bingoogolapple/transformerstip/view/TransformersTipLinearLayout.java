// Stand-in for bingoogolapple's TransformersTipLinearLayout: a LinearLayout (the tip arrow background of the
// ArrowDrawable attributes in cn.bingoogolapple.transformerstip.R is not drawn: no layout sets them).
package cn.bingoogolapple.transformerstip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TransformersTipLinearLayout extends LinearLayout {
    public TransformersTipLinearLayout(Context context) {
        super(context);
    }

    public TransformersTipLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransformersTipLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
