// Stand-in for skydoves ColorPickerView's ColorEnvelopeListener: told the colour the user chose.
package cn.com.zentavik.colorpickerview.listeners;

import cn.com.zentavik.colorpickerview.ColorEnvelope;

public interface ColorEnvelopeListener {
    void onColorSelected(ColorEnvelope envelope, boolean fromUser);
}
