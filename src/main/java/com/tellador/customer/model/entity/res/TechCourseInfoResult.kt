/*
 * Holds one technical teacher's course record as plain mutable fields, each defaulting to an empty
 * string, 0 or 0L. Value equality is hand-written: equals and hashCode walk the same 26 fields, so
 * two records with identical contents compare equal and hash alike. They can therefore be set
 * members or map keys, provided no field changes while the record is stored, since any change
 * alters its hash.
 */
package com.tellador.customer.model.entity.res

/**
 * <p> 技术老师课程的原始数据
 */
class TechCourseInfoResult {
        var courseIntro = ""
        var teacherName = ""
        var teacherId=0
        var avatarUrl = ""
        var techType = ""
        var intro = ""
        var introduce = ""
        var number=0
        var certificateIntro = ""
        var courseType = ""
        var id=0
        var videoTime=0L
        var stage = ""
        var hasPraise=0
        var hasOffer=0
        var sid=0
        var type = ""
        var img = ""
        var url = ""
        var count=0
        var has=0
        var createTime=0L
        var name = ""
        var title = ""
        var commentCount=0
        /**
         * Compares field by field in alphabetical order and returns false at the first mismatch.
         * String fields use Kotlin's ==, which compares content, and numeric fields compare by
         * value. For example, two records that differ only in videoTime pass every earlier check
         * and fail only at the last one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requires exactly the same runtime class, so a subclass instance never equals a plain
            // instance even when every field matches; a null other also yields false here.
            if (javaClass != other?.javaClass) return false
            other as TechCourseInfoResult
            if (avatarUrl != other.avatarUrl) return false
            if (certificateIntro != other.certificateIntro) return false
            if (commentCount != other.commentCount) return false
            if (count != other.count) return false
            if (courseIntro != other.courseIntro) return false
            if (courseType != other.courseType) return false
            if (createTime != other.createTime) return false
            if (has != other.has) return false
            if (hasOffer != other.hasOffer) return false
            if (hasPraise != other.hasPraise) return false
            if (id != other.id) return false
            if (img != other.img) return false
            if (intro != other.intro) return false
            if (introduce != other.introduce) return false
            if (name != other.name) return false
            if (number != other.number) return false
            if (sid != other.sid) return false
            if (stage != other.stage) return false
            if (teacherId != other.teacherId) return false
            if (teacherIntro != other.teacherIntro) return false
            if (teacherName != other.teacherName) return false
            if (techType != other.techType) return false
            if (title != other.title) return false
            if (type != other.type) return false
            if (url != other.url) return false
            if (videoTime != other.videoTime) return false

            return true
        }

        /**
         * Folds the same 26 fields as equals by multiplying by 31 and adding, with Int arithmetic
         * wrapping on overflow; Int fields enter as their raw value. Example: two records that
         * differ only in videoTime, 1L against 2L, get hashes that differ by exactly 1, because
         * Long.hashCode of a small non-negative value is that value and videoTime is added last.
         */
        override fun hashCode(): Int {
            var result = avatarUrl.hashCode()
            result = 31 * result + certificateIntro.hashCode()
            result = 31 * result + commentCount
            result = 31 * result + count
            result = 31 * result + courseIntro.hashCode()
            result = 31 * result + courseType.hashCode()
            result = 31 * result + createTime.hashCode()
            result = 31 * result + has
            result = 31 * result + hasOffer
            result = 31 * result + hasPraise
            result = 31 * result + id
            result = 31 * result + img.hashCode()
            result = 31 * result + intro.hashCode()
            result = 31 * result + introduce.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + number
            result = 31 * result + sid
            result = 31 * result + stage.hashCode()
            result = 31 * result + teacherId
            result = 31 * result + teacherIntro.hashCode()
            result = 31 * result + teacherName.hashCode()
            result = 31 * result + techType.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + videoTime.hashCode()
            return result
        }

        /**
         * Declared after the methods but still checked by equals and hashCode, so it counts toward
         * record equality like the fields above.
         */
        var teacherIntro=""

}
