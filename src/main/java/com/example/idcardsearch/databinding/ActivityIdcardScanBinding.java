/*
 * Binds a layout whose root is a RelativeLayout to typed references for its infoText TextView and
 * its ScannerView. The static bind looks up each child by id; the private constructor stores all
 * three views, and getRoot returns the root.
 */
package com.example.idcardsearch.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.idcardsearch.ViewIds;
import com.bradero.scanner.ScannerView;

public final class ActivityIdcardScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ScannerView scannerView;

  private ActivityIdcardScanBinding(@NonNull RelativeLayout root, @NonNull TextView infoText,
      @NonNull ScannerView scannerView) {
    this.root = root;
    this.infoText = infoText;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityIdcardScanBinding bind(@NonNull View rootView) {
    // Holds the id searched most recently, so after a break it names exactly the missing view;
    // infoText is checked first, so when both views are absent only infoText is reported.
    int id;
    missingId: {
      id = ViewIds.infoText;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = ViewIds.scannerView;
      ScannerView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      return new ActivityIdcardScanBinding((RelativeLayout) rootView, infoText, scannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
