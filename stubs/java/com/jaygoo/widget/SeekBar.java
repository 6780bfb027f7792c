package com.jaygoo.widget;

/** Stand-in for one thumb of RangeSeekBar (not served): its value in the bar's range. */
public class SeekBar {
    float progress;

    public float getProgress() {
        return progress;
    }
}
