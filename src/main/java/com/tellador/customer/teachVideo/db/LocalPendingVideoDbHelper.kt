/*
 * Opens the SQLite database of pending upload video records at schema version 2, through one
 * shared helper built on first use from the application context. The table definition comes from
 * LocalPendingUploadVideo.CREATOR, and onUpgrade adds columns to a table that already exists.
 */
package com.tellador.customer.teachVideo.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.tellador.customer.helper.getAppContext
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo

class LocalPendingVideoDbHelper(ctx: Context) :
    SQLiteOpenHelper(ctx, "SmUploadVideo.db", null, 2) {
    companion object {
        private var instance: LocalPendingVideoDbHelper? = null

        /**
         * The outer null test skips the lock once the helper exists; the inner test stops two
         * threads that both saw null from each building a helper.
         */
        fun getInstance(): LocalPendingVideoDbHelper {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = LocalPendingVideoDbHelper(getAppContext())
                    }
                }
            }
            return instance!!
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(LocalPendingUploadVideo.CREATOR.getTableCreateSql())
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Each migration matches one exact old and new version pair, so opening a version 1
        // database adds the uploadFlag column.
        if (oldVersion == 1 && newVersion == 2) {
            db?.execSQL("ALTER TABLE ${LocalPendingUploadVideo.CREATOR.tableName()} add COLUMN uploadFlag integer")
        }

        if (oldVersion == 2 && newVersion == 3) {
            db?.execSQL("ALTER TABLE ${LocalPendingUploadVideo.CREATOR.tableName()} add COLUMN source integer")
        }
    }

}
