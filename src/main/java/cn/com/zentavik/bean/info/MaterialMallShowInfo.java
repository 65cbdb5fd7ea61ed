/*
 * Wraps one shop material with a flag saying whether the user already owns it, so a shop list can
 * show owned items differently. The setter stores the entry reference itself, so later changes to
 * that entry show through here.
 */
package cn.com.zentavik.bean.info;

/**
 * A shop material and whether the user owns it.
 */
public class MaterialMallShowInfo {
    private MaterialMallInfo.AaDataBean info;
    private boolean have;

    public MaterialMallShowInfo(MaterialMallInfo.AaDataBean info, boolean have) {
        this.info = info;
        this.have = have;
    }

    public MaterialMallInfo.AaDataBean getInfo() {
        return info;
    }

    public void setInfo(MaterialMallInfo.AaDataBean info) {
        this.info = info;
    }

    public boolean getHave() {
        return have;
    }

    public void setHave(boolean have) {
        this.have = have;
    }
}
