package cn.com.zentavik.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zentavik.R;

/**
 * @类描述	    配置文件分享前的提示弹窗：按行列画出切割环，并显示拷贝配置文件的说明
 */
public class ConfigFileTipsDialog extends Dialog {

    public ConfigFileTipsDialog(Context context, int line, int row, String tips) {
        super(context);
        setContentView(R.layout.dialog_config_file_tips);
        ConfigFileCutRingView cutRingView = findViewById(R.id.cfcrv);
        cutRingView.setLine(line);
        cutRingView.setRow(row);
        ((TextView) findViewById(R.id.tvTips)).setText(tips);
    }

    public void showDialog() {
        show();
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
