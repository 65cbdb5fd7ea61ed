package cn.com.zentavik.bean.info;

/**
 * Address or text of a web page for the app's language.
 */
public class WebviewBean {
    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
