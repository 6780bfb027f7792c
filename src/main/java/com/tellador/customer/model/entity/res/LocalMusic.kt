/*
 * Represents one local audio track by name, path, album, artist, byte size and duration, with
 * value equality and Parcelable support. The secondary constructor fills all six fields at once.
 * The Parcel constructor must read fields in the same order writeToParcel writes them, and equals
 * and hashCode cover the same six fields so equal tracks hash alike.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

class LocalMusic() : Parcelable {

    /**
     * Two tracks match only when all six fields match, so tracks differing in duration alone are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LocalMusic
        if (name != other.name) return false
        if (path != other.path) return false
        if (album != other.album) return false
        if (artist != other.artist) return false
        if (size != other.size) return false
        if (duration != other.duration) return false
        return true
    }

    /**
     * Folds the six fields in the same order as equals with the usual 31 multiplier, keeping
     * hashes consistent with equality.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + album.hashCode()
        result = 31 * result + artist.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    constructor(
        name: String,
        path: String,
        album: String,
        artist: String,
        size: Long,
        duration: Long
    ) : this() {
        this.name = name
        this.path = path
        this.album = album
        this.artist = artist
        this.size = size
        this.duration = duration
    }

    var name: String = ""

    var path: String = ""

    var album: String = ""

    var artist: String = ""

    /**
     * 大小 B
     */
    var size: Long = 0

    var duration: Long = 0

    constructor(parcel: Parcel) : this() {
        // A null string read from the parcel becomes an empty string, keeping these non-null
        // fields valid.
        name = parcel.readString() ?: ""
        path = parcel.readString() ?: ""
        album = parcel.readString() ?: ""
        artist = parcel.readString() ?: ""
        size = parcel.readLong()
        duration = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeString(album)
        parcel.writeString(artist)
        parcel.writeLong(size)
        parcel.writeLong(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up that static field to rebuild
     * parcelled instances.
     */
    companion object CREATOR : Parcelable.Creator<LocalMusic> {
        override fun createFromParcel(parcel: Parcel): LocalMusic {
            return LocalMusic(parcel)
        }

        override fun newArray(size: Int): Array<LocalMusic?> {
            return arrayOfNulls(size)
        }
    }
}
