// Stand-in for QMUI's QMUISkinManager: the default skin manager handed to popups (no skinning here).
package com.qmuiteam.qmui.skin;

import android.content.Context;

public class QMUISkinManager {
    private static QMUISkinManager sDefaultInstance;

    public static QMUISkinManager defaultInstance(Context context) {
        if (sDefaultInstance == null) sDefaultInstance = new QMUISkinManager();
        return sDefaultInstance;
    }
}
