/*
 * Holds one entry of a language picker: a locale code such as "zh_TW", a display name and a
 * selected flag. The constructor sets all three.
 */
package cn.com.zentavik.bean.info;

/**
 * A language the app can be set to.
 */
public class SetLanguageInfo {
    /** Code, e.g. "zh_TW". */
    private String currentLanguageInt;
    private String name;
    private boolean select;

    public SetLanguageInfo(String currentLanguageInt, String name, boolean select) {
        this.currentLanguageInt = currentLanguageInt;
        this.name = name;
        this.select = select;
    }

    /**
     * Despite the Int in its name, this returns a String, so compare it with equals, not ==.
     */
    public String getCurrentLanguageInt() {
        return currentLanguageInt;
    }

    public void setCurrentLanguageInt(String currentLanguageInt) {
        this.currentLanguageInt = currentLanguageInt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
