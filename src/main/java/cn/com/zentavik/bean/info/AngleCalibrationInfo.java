/*
 * Mutable model of one grid cell: its index and its selected flag can both change after
 * construction, so a list can toggle cells in place.
 */
package cn.com.zentavik.bean.info;

/**
 * One cell of the angle calibration grid.
 */
public class AngleCalibrationInfo {
    private int index;
    private boolean isSelect;

    public AngleCalibrationInfo(int index, boolean isSelect) {
        this.index = index;
        this.isSelect = isSelect;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Kotlin sees isSelect()/setSelect() as one property named isSelect.
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
