// Stand-in for QMUI's QMUIPopups: the list-popup factory.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Passes every argument unchanged to QMUIPopup's constructor.
 */
public class QMUIPopups {
    public static QMUIPopup listPopup(Context context, int width, int maxHeight, BaseAdapter adapter,
                                      AdapterView.OnItemClickListener onItemClickListener) {
        return new QMUIPopup(context, width, maxHeight, adapter, onItemClickListener);
    }
}
