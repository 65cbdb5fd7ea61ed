package cn.com.zentavik.presenter.view;

import cn.com.zentavik.base.BaseResp;
import cn.com.zentavik.base.BaseView;
import cn.com.zentavik.bean.info.ResponseCommonInfo;

/**
 * Forgotten password. Java, so the presenter's BaseResp of a nullable type and the screen's
 * non-null one both fit.
 */
public interface ForgetView extends BaseView {
    void onGetPswQuestion(BaseResp<ResponseCommonInfo> baseResp);

    void onChangePsw(BaseResp<ResponseCommonInfo> baseResp);
}
