/*
 * Tests LocalPendingVideoDbMgr against the database Robolectric provides. The helper's
 * process-wide instance is dropped before and after each test, so every test opens a database for
 * its own application. video builds a record with stage "0" and its path also used as course name;
 * its id is 0 unless one is given.
 */
package com.tellador.customer.teachVideo.db

import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import com.tellador.customer.teachVideo.TeachingScreens
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local store of videos waiting to upload: keeping, updating, trimming and finding the newest of a course type. */
@RunWith(RobolectricTestRunner::class)
class LocalPendingVideoStoreTest {
    private fun video(courseType: String, path: String, id: Int = 0) = LocalPendingUploadVideo().apply {
        this.id = id; this.courseType = courseType; this.stage = "0"; this.localPath = path; this.courseName = path
    }

    @Before
    @After
    fun forget() = TeachingScreens.forgetPendingVideoDb()

    @Test
    fun aNewRecordIsKeptAKnownOneUpdatedAndAnUnknownOneLeftOut() {
        // A record with id 0 is inserted as new, and the returned row id is kept to address it.
        val id = LocalPendingVideoDbMgr.insertIfNotExists(video("1", "/a.mp4")).toInt()
        // A known id updates that row and returns 1. An unknown id returns -1 and adds nothing, so
        // one record remains, now holding /b.mp4.
        assertEquals(1L, LocalPendingVideoDbMgr.insertIfNotExists(video("1", "/b.mp4", id)))
        assertEquals(-1L, LocalPendingVideoDbMgr.insertIfNotExists(video("1", "/c.mp4", id + 100)))
        assertEquals(1, LocalPendingVideoDbMgr.getRecordCount())
        assertEquals("/b.mp4", LocalPendingVideoDbMgr.getLatestRecord(-1, false)!!.localPath)
    }

    @Test
    fun theNewestOfACourseTypeIsFoundAndTheOthersCanBeTrimmed() {
        val older = LocalPendingVideoDbMgr.insertRecord(video("2", "/older.mp4")).toInt()
        LocalPendingVideoDbMgr.insertRecord(video("2", "/newer.mp4"))
        LocalPendingVideoDbMgr.insertRecord(video("3", "/other.mp4"))
        // The flag chooses matching or excluding the type: (2, true) gives the newest type-2
        // record, (2, false) the newest of any other type, and (-1, false) anything at all here.
        assertEquals("/newer.mp4", LocalPendingVideoDbMgr.getLatestRecord(2, true)!!.localPath)
        assertEquals("/other.mp4", LocalPendingVideoDbMgr.getLatestRecord(2, false)!!.localPath)
        // Keeps the given id and answers how many rows were removed, here 2 of the 3.
        assertEquals(2, LocalPendingVideoDbMgr.deleteAllExcept(older))
        assertEquals("/older.mp4", LocalPendingVideoDbMgr.getLatestRecord(-1, false)!!.localPath)
        // Deleting by local path removes the last record, so there is no latest record left.
        LocalPendingVideoDbMgr.deleteByPath("/older.mp4")
        assertNull(LocalPendingVideoDbMgr.getLatestRecord(-1, false))
    }
}
