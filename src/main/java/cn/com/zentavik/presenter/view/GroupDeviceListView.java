package cn.com.zentavik.presenter.view;

import cn.com.zentavik.base.BaseResp;
import cn.com.zentavik.base.BaseView;
import cn.com.zentavik.bean.info.ControlPowerInfo;
import cn.com.zentavik.bean.info.DeviceListInfo;

/**
 * Devices of a cloud group. Java, so the presenter's BaseResp of a nullable type and the screen's
 * non-null one both fit.
 */
public interface GroupDeviceListView extends BaseView {
    void getDeviceList(BaseResp<DeviceListInfo> baseResp);

    void onControlPower(BaseResp<ControlPowerInfo> baseResp, String deviceId, String devicePower);
}
