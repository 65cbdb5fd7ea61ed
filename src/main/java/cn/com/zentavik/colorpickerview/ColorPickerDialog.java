// Stand-in for skydoves ColorPickerView's ColorPickerDialog: an android.app.AlertDialog around a ColorPickerView (no alpha or brightness slide bar).
package cn.com.zentavik.colorpickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.com.zentavik.colorpickerview.listeners.ColorEnvelopeListener;

/**
 * Builds an AlertDialog that wraps a ColorPickerView. Each setter forwards to AlertDialog.Builder
 * and returns this, so calls can be chained.
 */
public class ColorPickerDialog {

    public static class Builder {
        private final AlertDialog.Builder builder;
        private final ColorPickerView colorPickerView;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
            // The picker view is created once per Builder and set as the dialog body, so
            // getColorPickerView and the positive button act on the same view the user touches.
            colorPickerView = new ColorPickerView(context);
            builder.setView(colorPickerView);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        // 此替身没有透明度滑条，只接受调用
        public Builder attachAlphaSlideBar(boolean value) {
            return this;
        }

        // 此替身没有亮度滑条，只接受调用
        public Builder attachBrightnessSlideBar(boolean value) {
            return this;
        }

        public Builder setPositiveButton(CharSequence text, final ColorEnvelopeListener colorListener) {
            // The lambda reads the envelope only when the button is clicked, so it reports the
            // colour picked at that moment and passes true as the second argument. A null
            // colorListener throws NullPointerException on click, not here.
            builder.setPositiveButton(text, (dialog, which) ->
                    colorListener.onColorSelected(colorPickerView.getColorEnvelope(), true));
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public ColorPickerView getColorPickerView() {
            return colorPickerView;
        }

        /**
         * Call show after all the setters. Later calls on this Builder do not change a dialog that
         * is already showing.
         */
        public AlertDialog show() {
            return builder.show();
        }
    }
}
