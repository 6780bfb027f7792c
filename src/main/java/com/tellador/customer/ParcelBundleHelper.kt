package com.tellador.customer

import android.os.Bundle
import android.os.Parcelable

object ParcelBundleHelper {
  /**
   * The key is the class's simple name, so two objects of the same class overwrite each other in
   * one bundle.
   */
  fun putParcelableByClass(bundle: Bundle, t: Parcelable) = bundle.apply {
    this.putParcelable(t.javaClass.simpleName, t)
  }
}
