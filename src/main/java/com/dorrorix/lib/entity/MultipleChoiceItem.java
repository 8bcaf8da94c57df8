/*
 * Plain holder for one selectable label: a display name, an integer type and a selected flag that
 * starts false. MultipleChoiceView sizes its grid cells from the name and collects the items whose
 * flag is set.
 */
package com.dorrorix.lib.entity;

/**
 * 多选框标签
 */
public class MultipleChoiceItem {


    /**
     * Starts false, so a newly built item is left out of getSelectedItems until it is set.
     */
    private boolean isSelected = false;
    private String labelName;
    private int labelIntType;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getLabelIntType() {
        return labelIntType;
    }

    public void setLabelIntType(int labelIntType) {
        this.labelIntType = labelIntType;
    }

    @Override
    public String toString() {
        return "MultipleChoiceItem{" +
                "isSelected=" + isSelected +
                ", labelName='" + labelName + '\'' +
                ", labelIntType=" + labelIntType +
                '}';
    }
}
