/*
 * Keeps one string under a fixed preference key between the download and the install.
 */
package com.tellador.customer.checkupdate

import com.tellador.customer.helper.SharedPrefsHelper

/**
 * The file name of the last APK the update check downloads, so that a later tap on the finished
 * download can install it.
 */
object ApkNameStore {
    private const val KEY = "update_apk_name"

    fun save(apkName: String) = SharedPrefsHelper.put(KEY, apkName)

    /**
     * The cast requires a String, so a stored value of any other type, or a null, throws.
     */
    fun get(): String = SharedPrefsHelper.get(KEY, String::class.java) as String
}
