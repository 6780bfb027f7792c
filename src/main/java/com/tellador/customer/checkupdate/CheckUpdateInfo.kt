/*
 * Carries an update offer between components as a Parcelable. The md5 stays mutable so that it can
 * be filled in after the object is created.
 */
package com.tellador.customer.checkupdate

import android.os.Parcel
import android.os.Parcelable

/**
 * A newer version offered by the update check: its code, name, release notes and the download
 * address of its APK, with the APK's md5 once known.
 */
class CheckUpdateInfo(
    val code: Long,
    val version: String?,
    val notes: List<String>,
    url: String?
) : Parcelable {
    /**
     * A null url becomes an empty string, so downloadUrl is never null.
     */
    val downloadUrl: String = url ?: ""

    private var md5Value: String? = null

    val md5: String? get() = md5Value

    fun setMd5(md5: String?) {
        md5Value = md5
    }

    /**
     * updateMd5 and setMd5 are the same setter.
     */
    fun updateMd5(md5: String?) = setMd5(md5)

    /** The release notes, one entry a line. */
    val updateContents: List<String> get() = notes

    fun convertUpdateContent(): List<String> = notes

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(code)
        dest.writeString(version)
        // The write order here must match createFromParcel exactly, so any new field has to be
        // written and read at the same position.
        dest.writeStringList(notes)
        dest.writeString(downloadUrl)
        dest.writeString(md5Value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CheckUpdateInfo> {
        override fun createFromParcel(source: Parcel): CheckUpdateInfo {
            val code = source.readLong()
            val version = source.readString()
            // The notes are read into a new list, so the result never shares a list with the
            // writer.
            val notes = ArrayList<String>().also { source.readStringList(it) }
            // The url is read inline as the constructor argument, which keeps it between the notes
            // and the md5 in the parcel order.
            val info = CheckUpdateInfo(code, version, notes, source.readString())
            info.setMd5(source.readString())
            return info
        }

        override fun newArray(size: Int): Array<CheckUpdateInfo?> = arrayOfNulls(size)
    }
}
