package com.priravik.driver.feature.appsetting;

/** The font size screen as its presenter drives it. */
public interface FontScaleContract {
    /** Shows the given scale: its description, the seek bar position and the preview. */
    void applyScale(float scale);

    /** The chosen scale is stored. */
    void onSave();
}
