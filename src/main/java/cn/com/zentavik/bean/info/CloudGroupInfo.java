/*
 * Reply listing play-file groups: result holds the status, and aaData one bean per group with its
 * id, name and file count, all as received strings. The bean also keeps a local checked flag and
 * is Serializable, so a group can be written out whole.
 */
package cn.com.zentavik.bean.info;

import java.io.Serializable;
import java.util.List;

/**
 * Groups of cloud play files.
 */
public class CloudGroupInfo {
    /** "0" ok, "1" the session expired, other values are error codes. */
    private String result;
    /**
     * Null until a reply or setter fills it; callers check it before iterating.
     */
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

    /**
     * isSelect is not transient, so a serialized group keeps its checked state.
     */
    public static class AaDataBean implements Serializable {
        private String idGroup;
        private String groupName;
        /** Number of files. */
        private String number;
        /** Checked in the list; not sent by the cloud. */
        private boolean isSelect;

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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Kotlin sees isSelect()/setSelect() as one property named isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
