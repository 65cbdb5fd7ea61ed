/*
 * Mutable row model for one play-list file. The two shorter constructors chain down to the full
 * one, filling isOpenMenu with false, playCount with 0 and isShowPlayCount with false.
 */
package cn.com.zentavik.bean.info;

/**
 * A file in a device's play list.
 */
public class DisplayFileInfo {
    private String name;
    private boolean isSelect;
    /** Swipe menu of the row is open; read as isOpenMenu and as openMenu. */
    private boolean isOpenMenu;
    /**
     * Starts at 0 from the shorter constructors; nothing here bounds it.
     */
    private int playCount;
    private boolean isShowPlayCount;

    /**
     * For example new DisplayFileInfo(name, true) becomes (name, true, false) and then (name,
     * true, false, 0, false).
     */
    public DisplayFileInfo(String name, boolean isSelect) {
        this(name, isSelect, false);
    }

    public DisplayFileInfo(String name, boolean isSelect, boolean isOpenMenu) {
        this(name, isSelect, isOpenMenu, 0, false);
    }

    public DisplayFileInfo(String name, boolean isSelect, boolean isOpenMenu, int playCount, boolean isShowPlayCount) {
        this.name = name;
        this.isSelect = isSelect;
        this.isOpenMenu = isOpenMenu;
        this.playCount = playCount;
        this.isShowPlayCount = isShowPlayCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public boolean isOpenMenu() {
        return isOpenMenu;
    }

    /**
     * Same field as isOpenMenu(); setOpenMenu changes what both return.
     */
    public boolean getOpenMenu() {
        return isOpenMenu;
    }

    public void setOpenMenu(boolean isOpenMenu) {
        this.isOpenMenu = isOpenMenu;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public boolean isShowPlayCount() {
        return isShowPlayCount;
    }

    public void setShowPlayCount(boolean isShowPlayCount) {
        this.isShowPlayCount = isShowPlayCount;
    }
}
