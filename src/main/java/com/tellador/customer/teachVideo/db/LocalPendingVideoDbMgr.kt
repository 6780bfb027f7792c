/*
 * Reads and writes rows of the pending upload video table. Each call takes the writable database
 * from the shared helper and closes it before it returns on the normal path. Rows become
 * LocalPendingUploadVideo objects through the getColumnValue cursor extension, which returns null
 * for a missing column and a type default for a NULL cell. Many methods run their work inside
 * SafeUtils.runSafely and return a preset value (0, -1 or null) when that work fails.
 */
package com.tellador.customer.teachVideo.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.util.SafeUtils

object LocalPendingVideoDbMgr {
    /**
     * A getter, so each use fetches the database again; methods keep it in a local so they close
     * the same reference they queried.
     */
    private val database: SQLiteDatabase
        get() = LocalPendingVideoDbHelper.getInstance().writableDatabase

    /**
     * A NULL integer cell reaches here as -1 from getColumnValue, so the ?: 0 fallback applies
     * only when the column is absent; for example, a NULL uploadFlag becomes -1, not 0. Strings
     * other than stage and localPath stay null when their column is missing.
     */
    private fun Cursor.toLocalPendingUploadVideo(): LocalPendingUploadVideo {
        return LocalPendingUploadVideo().also {
            it.courseIntro = this.getColumnValue("courseIntro", String::class.java)
            it.courseName = this.getColumnValue("courseName", String::class.java)
            it.courseType = this.getColumnValue("courseType", String::class.java)
            it.lessonName = this.getColumnValue("lessonName", String::class.java)
            it.stage = this.getColumnValue("stage", String::class.java).orEmpty()
            it.teacherIntro = this.getColumnValue("teacherIntro", String::class.java)
            it.techName = this.getColumnValue("techName", String::class.java)
            it.localPath = this.getColumnValue("localPath", String::class.java).orEmpty()
            it.videoTime = this.getColumnValue("videoTime", String::class.java)
            it.id = this.getColumnValue("id", Int::class.java) ?: 0
            it.createTime = this.getColumnValue("createTime", Long::class.java) ?: 0L
            it.localProgress = this.getColumnValue("localProgress", Long::class.java) ?: 0L
            it.uploadFlag = this.getColumnValue("uploadFlag", Int::class.java) ?: 0
            it.source = this.getColumnValue("source", Int::class.java) ?: 0
        }
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, which is -1 when the insert fails.
     */
    fun insertRecord(p: LocalPendingUploadVideo): Long {
        val db = database
        val insertResult = db.insert(
            LocalPendingUploadVideo.CREATOR.tableName(),
            null,
            p.toContentValues()
        )
        db.close()
        return insertResult
    }


    /**
     * 删除除指定ID外的全部记录
     * @param retainId 需要保留的记录ID
     * @return 删除的行数
     */
    fun deleteAllExcept(retainId: Int): Int {
        val db = database
        // Stays 0 if delete throws, because the catch only logs the error.
        var deleted = 0
        try {
            deleted = db.delete(
                LocalPendingUploadVideo.CREATOR.tableName(),
                "id != ?",
                arrayOf(retainId.toString())
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Close runs outside the try, so it is attempted whether or not the delete succeeded.
        SafeUtils.runSafely {
            db.close()
        }
        return deleted
    }

    /**
     * The deleted row count is discarded, and a missing id is not reported.
     */
    fun deleteById(courseId: Int) {
        SafeUtils.runSafely {
            val db = database
            db.delete(
                LocalPendingUploadVideo.CREATOR.tableName(),
                "id = ?",
                arrayOf(courseId.toString())
            )
            db.close()
        }
    }

    fun deleteByPath(path: String): Int {
        // -1 means the block failed before delete returned; 0 means no row had that path.
        var result = -1
        SafeUtils.runSafely {
            val db = database
            result = db.delete(
                LocalPendingUploadVideo.CREATOR.tableName(),
                "localPath = ?",
                arrayOf(path)
            )
            db.close()
        }
        return result
    }

    /**
     * Only String, Int, Long and Float are read. A NULL cell becomes "", -1, 0L or 0F, so null
     * comes back only for a missing column or an unsupported type.
     */
    fun <T> Cursor.getColumnValue(columnName: String, type: Class<T>): T? {

        @Suppress("UNCHECKED_CAST")
        fun Any?.castAs() = this as? T
        // getColumnIndex gives a negative index when the cursor has no column of that name.
        val columnIndex = getColumnIndex(columnName)
        if (columnIndex < 0) {
            return null
        }
        return when (type) {
            String::class.java -> {
                val result = if (isNull(columnIndex)) null else getString(columnIndex)
                result ?: ""
            }
            Int::class.java -> {
                val result = if (isNull(columnIndex)) null else getInt(columnIndex)
                result ?: -1
            }
            Long::class.java -> {
                val result = if (isNull(columnIndex)) null else getLong(columnIndex)
                result ?: 0L
            }
            Float::class.java -> {
                val result = if (isNull(columnIndex)) null else getFloat(columnIndex)
                result ?: 0F
            }
            else -> {
                // unsupported column types yield null
                null
            }
        }.castAs()
    }

    /**
     * Returns the newest row whose courseType differs from the current lift type value.
     */
    fun getLatestRecord(): LocalPendingUploadVideo? {
        return getLatestRecord(StaticDataObtain.instance.getLiftTypeValue(), false)
    }

    /**
     * Passing -1 as theCourseType drops the filter and returns the newest row of any type;
     * otherwise equal chooses = or !=. Newest means the highest id, so ids 3, 7 and 5 give 7.
     * Returns null when nothing matches or the query fails.
     */
    fun getLatestRecord(theCourseType: Int, equal: Boolean) : LocalPendingUploadVideo? {
        var result: LocalPendingUploadVideo? = null
        SafeUtils.runSafely {
            val db = database
            val cursor: Cursor? = if (theCourseType != -1) {
                db.rawQuery(
                    "SELECT * FROM ${LocalPendingUploadVideo.CREATOR.tableName()}" +
                            " WHERE courseType ${if (equal) "= ?" else "!= ?"} ORDER BY id DESC LIMIT 1 ", arrayOf(theCourseType.toString())
                )
            } else {
                db.rawQuery(
                    "SELECT * FROM " +
                            "${LocalPendingUploadVideo.CREATOR.tableName()} ORDER BY id DESC LIMIT 1 ", null
                )
            }
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.toLocalPendingUploadVideo()
            }
            cursor?.close()
            db.close()
        }
        return result
    }

    /**
     * Returns the newest row whose courseType equals the current lift type value.
     */
    fun getLatestRecordOfType(): LocalPendingUploadVideo? {
        return getLatestRecord(StaticDataObtain.instance.getLiftTypeValue(), true)
    }

    fun getRecordCount(): Int {
        var result = 0
        SafeUtils.runSafely {
            val db = database
            val cursor = db.rawQuery(
                "SELECT COUNT(*) as count FROM " +
                        "${LocalPendingUploadVideo.CREATOR.tableName()}", null
            )
            if (cursor != null && cursor.moveToFirst()) {
                // The count alias in the query lets getColumnValue find the result column by name.
                result = cursor.getColumnValue("count", Int::class.java) ?: 0
            }
            cursor?.close()
            db.close()
        }
        return result
    }

    fun insertIfNotExists(p: LocalPendingUploadVideo) : Long {
        // An id of 0 or less is taken as a new record and inserted without any lookup.
        if (p.id <= 0) {
            return insertRecord(p)
        }
        var result = -1L
        SafeUtils.runSafely {
            val db = database
            val cursor = db.rawQuery(
                "SELECT * FROM ${LocalPendingUploadVideo.CREATOR.tableName()} WHERE id = ${p.id}", null
            )
            // A positive id is written only when a row with that id already exists. Otherwise
            // result stays -1, which is the same value returned on failure.
            if (cursor != null && cursor.count > 0) {
                result = update(p.id, p)
            }
            cursor.close()
            db.close()
        }
        return result
    }

    /**
     * Replaces the values in the row with that id by p.toContentValues(). Returns the number of
     * rows changed, which is 0 when no row matched or the update failed.
     */
    fun update(id: Int, p: LocalPendingUploadVideo) : Long {
        var result = 0L
        SafeUtils.runSafely {
            val db = database
            result = db.update(
                LocalPendingUploadVideo.CREATOR.tableName(),
                p.toContentValues(),
                "id = ?",
                arrayOf(id.toString())
            ).toLong()
            db.close()
        }
        return result
    }

    /**
     * Changes only uploadFlag, in every row whose localPath equals path.
     */
    fun updateUploadFlag(path: String, flag: Int) {
        SafeUtils.runSafely {
            val db = database
            db.update(
                LocalPendingUploadVideo.CREATOR.tableName(),
                contentValuesOf("uploadFlag" to flag),
                "localPath = ?",
                arrayOf(path)
            )
            db.close()
        }

    }
}
