/*
 * Holds the login reply: a result code, an account code and key, an account profile, and the
 * account's upload settings. Check result first; the two nested objects stay null unless the reply
 * sets them. AdVertisersBean carries the account's contact fields. AdvertiserConfBean carries
 * upload parameters and a loop-play flag. None of these classes implements Serializable.
 */
package cn.com.zentavik.bean.info;

/**
 * Reply of logging in.
 */
public class LoginInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    private String advertiserCod;
    private String advertiserUpkey;
    private AdVertisersBean adVertisers;
    /**
     * Upload settings for the account. Read them only after a "0" result, because they stay null
     * unless the reply fills them in.
     */
    private AdvertiserConfBean advertiserConf;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAdvertiserCod() {
        return advertiserCod;
    }

    public void setAdvertiserCod(String advertiserCod) {
        this.advertiserCod = advertiserCod;
    }

    public String getAdvertiserUpkey() {
        return advertiserUpkey;
    }

    public void setAdvertiserUpkey(String advertiserUpkey) {
        this.advertiserUpkey = advertiserUpkey;
    }

    public AdVertisersBean getAdVertisers() {
        return adVertisers;
    }

    public void setAdVertisers(AdVertisersBean adVertisers) {
        this.adVertisers = adVertisers;
    }

    public AdvertiserConfBean getAdvertiserConf() {
        return advertiserConf;
    }

    public void setAdvertiserConf(AdvertiserConfBean advertiserConf) {
        this.advertiserConf = advertiserConf;
    }

    /**
     * Contact details of the logged-in account. All four are strings, and no format is checked
     * here.
     */
    public static class AdVertisersBean {
        private String idAdvertiser;
        private String phonenumber;
        private String email;
        private String address;

        public String getIdAdvertiser() {
            return idAdvertiser;
        }

        public void setIdAdvertiser(String idAdvertiser) {
            this.idAdvertiser = idAdvertiser;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * Upload parameters of the account.
     */
    public static class AdvertiserConfBean {
        /**
         * The four upload parameters are kept as text, with no unit or range enforced here. Parse
         * them before using them as numbers.
         */
        private String xync;
        private String xyac;
        private String sp_cx;
        private String sp_cy;
        /**
         * A boxed Boolean, so it is null when the reply leaves it out. Unboxing it directly, as in
         * if (conf.getIsSupportLoopPlay()), then throws NullPointerException. Compare with
         * Boolean.TRUE.equals(...) instead.
         */
        private Boolean isSupportLoopPlay;

        public String getXync() {
            return xync;
        }

        public void setXync(String xync) {
            this.xync = xync;
        }

        public String getXyac() {
            return xyac;
        }

        public void setXyac(String xyac) {
            this.xyac = xyac;
        }

        public String getSp_cx() {
            return sp_cx;
        }

        public void setSp_cx(String sp_cx) {
            this.sp_cx = sp_cx;
        }

        public String getSp_cy() {
            return sp_cy;
        }

        public void setSp_cy(String sp_cy) {
            this.sp_cy = sp_cy;
        }

        public Boolean getIsSupportLoopPlay() {
            return isSupportLoopPlay;
        }

        public void setIsSupportLoopPlay(Boolean isSupportLoopPlay) {
            this.isSupportLoopPlay = isSupportLoopPlay;
        }
    }
}
