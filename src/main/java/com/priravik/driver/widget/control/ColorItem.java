package com.priravik.driver.widget.control;

/**
 * One color of a ColorPickerView, as a color string ("#RRGGBB"), and whether it is the selected
 * one. The checked flag is changed in place when the selection moves.
 */
final class ColorItem {
    private final String color;
    private boolean checked;

    ColorItem(String color, boolean checked) {
        this.color = color;
        this.checked = checked;
    }

    public String getColor() {
        return color;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
