/*
 * Stores and reads a Parcelable in a Bundle under a key equal to its class's simple name. One
 * bundle therefore holds at most one value per class name, and a read must pass the same class
 * that was stored.
 */
package com.tellador.customer

import android.os.Bundle
import android.os.Parcelable

object ParcelBundleHelper {
  fun putParcelableByClass(bundle: Bundle, t: Parcelable) = bundle.apply {
    this.putParcelable(t.javaClass.simpleName, t)
  }

  /** The object itself, for callers that reach it through an instance property. */
  val instance: ParcelBundleHelper get() = this

  fun putParcelable(bundle: Bundle, t: Parcelable) = putParcelableByClass(bundle, t)

  @JvmName("putParcelableOnBundle")
  fun Bundle.putParcelableByClass(t: Parcelable) = putParcelableByClass(this, t)

  fun <T : Parcelable> getParcelable(bundle: Bundle?, clazz: Class<T>): T? = bundle?.getParcelable(clazz.simpleName)

  inline fun <reified T : Parcelable> getParcelableByClass(bundle: Bundle?): T? = getParcelable(bundle, T::class.java)
}
