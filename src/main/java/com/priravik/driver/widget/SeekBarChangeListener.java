package com.priravik.driver.widget;

import android.widget.SeekBar;

/** A seek bar listener that needs only the progress changes. */
public abstract class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
