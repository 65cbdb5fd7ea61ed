/*
 * Holds one choice in a play-mode list: a group name, its id and a selected flag, all set by the
 * constructor. To mark a single choice, a list screen can set select on one entry and clear it on
 * the others through setSelect.
 */
package cn.com.zentavik.bean.info;

/**
 * A play mode group.
 */
public class PlayModeInfo {
    private String name;
    private String id;
    private boolean select;

    public PlayModeInfo(String name, String id, boolean select) {
        this.name = name;
        this.id = id;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
