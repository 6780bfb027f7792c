/*
 * Process-wide typed wrapper around one private SharedPreferences file. get dispatches on the
 * requested class and put dispatches on the value's runtime type. Values that are not Boolean,
 * Float, Int, Long, String or Set are stored as Gson JSON strings. Missing keys read as false, 0,
 * "" or null depending on the type. The thin aliases at the end all delegate to get or put.
 */
package com.tellador.customer.helper

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParser

internal object SharedPrefsHelper {
    private const val PREF_NAME = "tellador_app_persist"
    private val gson: Gson = Gson()
    init {
        Log.e("jsmith", "DataSaveImpl initEd ......")
    }
    /**
     * Opened once during object initialisation.
     */
    private var prefs: SharedPreferences? =
        getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    operator fun get(key: String?, clazz: Class<*>?): Any? {
        var any: Any? = null
        // Matches the primitive class only, so a caller passing java.lang.Boolean's class falls
        // through to the Gson branch.
        if (clazz == Boolean::class.javaPrimitiveType) {
            any = prefs?.getBoolean(key, false)
        } else if (clazz == Float::class.javaPrimitiveType) {
            any = prefs?.getFloat(key, 0f)
        } else if (clazz == Int::class.javaPrimitiveType) {
            any = prefs?.getInt(key, 0)
        } else if (clazz == Long::class.javaPrimitiveType) {
            any = prefs?.getLong(key, 0L)
        } else if (clazz == String::class.java) {
            any = prefs?.getString(key, "")
        } else if (clazz == Set::class.java) {
            any = prefs?.getStringSet(key, null)
        } else if (clazz == Double::class.javaPrimitiveType) {
            // put has no Double case, so a Double is written as Gson JSON. For example, 3.5 is
            // stored as the string "3.5", which is read back as 3.5. A stored Float is widened,
            // and anything unparsable gives 0.0.
            val raw = prefs?.all?.get(key)
            any = when (raw) {
                is Float -> raw.toDouble()
                is String -> raw.toDoubleOrNull() ?: 0.0
                else -> 0.0
            }
        } else {
            val str = prefs?.getString(key, null)
            if (!str.isNullOrBlank()) {
                try {
                    Log.e("Gson", "str=$str")
                    val obj = JsonParser.parseString(str)
                    // Only JSON objects are deserialised; arrays, primitives and parse failures
                    // leave the result null.
                    if (obj.isJsonObject){
                        any = gson.fromJson(str, clazz)
                    }
                } catch (e: Throwable) {
                    Log.e("Gson_error", e.message?:"null")
                }
            }
        }
        return any
    }
    @SuppressLint("CommitPrefEdits")
    fun put(key: String?, value: Any?) {
        val editor = prefs?.edit()
        if (value is Boolean) {
            editor!!.putBoolean(key, value)
        } else if (value is Float) {
            editor!!.putFloat(key, value)
        } else if (value is Int) {
            editor!!.putInt(key, value)
        } else if (value is Long) {
            editor!!.putLong(key, value)
        } else if (value is String) {
            editor!!.putString(key, value)
        } else if (value is Set<*>) {
            // Unchecked cast: non-String elements would only fail inside SharedPreferences.
            editor!!.putStringSet(key, value as Set<String>)
        } else {
            // A null value writes nothing, so an existing entry for the key stays as it was.
            if (value != null){
                val str = gson.toJson(value)
                editor!!.putString(key, str)
            }
        }
        // apply commits asynchronously, but later reads in this process already see the new value.
        editor!!.apply()
    }

    /** The object itself, for callers that reach it through an instance property. */
    val instance: SharedPrefsHelper get() = this

    fun getValue(key: String?, clazz: Class<*>?): Any? = get(key, clazz)

    fun getBoolean(key: String?): Boolean = get(key, Boolean::class.javaPrimitiveType) as Boolean

    fun putValue(key: String?, value: Any?) = put(key, value)

    fun setValue(key: String?, value: Any?) = put(key, value)

    fun putString(key: String?, value: String?) = put(key, value)

    fun putBoolean(key: String?, value: Boolean) = put(key, value)
}
