package cn.com.zentavik.presenter.view;

import cn.com.zentavik.base.BaseResp;
import cn.com.zentavik.base.BaseView;
import cn.com.zentavik.bean.info.RegisterInfo;
import cn.com.zentavik.bean.info.ResponseCommonInfo;

/**
 * Register, edit profile and delete account. Java, so the presenter's non-null BaseResp and the
 * screen's BaseResp of a nullable type both fit.
 */
public interface RegisterView extends BaseView {
    void onRegister(BaseResp<RegisterInfo> baseResp);

    void onChange(BaseResp<ResponseCommonInfo> baseResp);

    void onDeleteAccount(BaseResp<RegisterInfo> baseResp);
}
