package cn.com.zentavik.bean.info;

import java.io.Serializable;
import java.util.List;

/**
 * Groups of the material shop.
 */
public class GetVideoShopGroupInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    private List<AaDataBean> aaData;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<AaDataBean> getAaData() {
        return aaData;
    }

    public void setAaData(List<AaDataBean> aaData) {
        this.aaData = aaData;
    }

    public static class AaDataBean implements Serializable {
        /** Group name. Public, so Kotlin reads it by this name. */
        public String eMGName;
        private String effectMarketGroupID;

        public String getEffectMarketGroupID() {
            return effectMarketGroupID;
        }

        public void setEffectMarketGroupID(String effectMarketGroupID) {
            this.effectMarketGroupID = effectMarketGroupID;
        }
    }
}
