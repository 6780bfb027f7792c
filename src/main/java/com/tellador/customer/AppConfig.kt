/*
 * Both functions store a parcelable in a bundle by delegating to ParcelBundleHelper. Each returns
 * the Bundle that the helper gives back, so calls can be chained.
 */
package com.tellador.customer

import android.os.Bundle
import android.os.Parcelable

/**
 * Puts a parcelable into a bundle under its class's simple name, the key the dialogs read it back
 * with (see [ParcelBundleHelper]).
 */
object AppConfig {
    @JvmStatic
    fun putParcelable(bundle: Bundle, t: Parcelable): Bundle = ParcelBundleHelper.putParcelableByClass(bundle, t)

    @JvmStatic
    fun withReplyResult(bundle: Bundle, item: Parcelable): Bundle = putParcelable(bundle, item)
}
