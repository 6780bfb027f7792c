/*
 * Re-exports two view ids of the scan screen from R under the same names.
 */
package com.example.idcardsearch;

/** View ids of the ID-card scan screen, as the resource compiler gave them in R. */
public final class ViewIds {
    public static final int infoText = R.id.infoText;
    public static final int scannerView = R.id.scannerView;
}
