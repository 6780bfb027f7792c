package com.tellador.customer.helper;

/**
 * Receives keyboard height changes; a height of 0 means the keyboard is hidden.
 */
public interface KeyboardHeightListener {

    /**
     * Callback method to be invoked when the height of the keyboard has
     * changed.
     *
     * @param height
     *            The height of the keyboard in pixels
     * @param orientation
     *            The orientation either:
     *            {@link android.content.res.Configuration#ORIENTATION_LANDSCAPE} or
     *            {@link android.content.res.Configuration#ORIENTATION_PORTRAIT}
     */
    void onHeightChanged(int height, int orientation);
}
