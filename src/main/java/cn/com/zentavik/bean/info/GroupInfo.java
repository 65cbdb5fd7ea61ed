/*
 * Holds a device-group list reply: a result code and a list of groups, each with an id, a name and
 * three device counts by state (disconnected, unstable, normal). Check getResult before reading
 * aaData, which stays null unless it is set. Both the outer class and the group entries implement
 * Serializable, so a whole reply can be written out by Java serialization.
 */
package cn.com.zentavik.bean.info;

import java.io.Serializable;
import java.util.List;

/**
 * Device groups with counts of their devices by state.
 */
public class GroupInfo implements Serializable {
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
        private String idGroup;
        private String groupName;
        /**
         * The counts are kept as text, as the reply gives them, so parse them before doing any
         * arithmetic: "3" + "2" joined as strings gives "32", not 5.
         */
        private String disconnect;
        private String instability;
        private String normal;

        public String getIdGroup() {
            return idGroup;
        }

        public void setIdGroup(String idGroup) {
            this.idGroup = idGroup;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getDisconnect() {
            return disconnect;
        }

        public void setDisconnect(String disconnect) {
            this.disconnect = disconnect;
        }

        public String getInstability() {
            return instability;
        }

        public void setInstability(String instability) {
            this.instability = instability;
        }

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }
    }
}
