package cn.com.zentavik.bean.info;

/**
 * Address of the teaching video for the app's language.
 */
public class VideoTeachInfo {
    private Object language;

    public Object getLanguage() {
        return language;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }
}
