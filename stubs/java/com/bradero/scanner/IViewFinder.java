/*
 * Stand-in for the ID-card scanner library's IViewFinder (com.bradero.scanner, not served): the view
 * drawn over the camera picture, which tells the scanner the frame to read.
 */
package com.bradero.scanner;

import android.graphics.Rect;

public interface IViewFinder {
    Rect getFramingRect();
}
