/*
 * Maps a TellaDorYun record onto a fresh LessonContentModel by copying fields one at a time; the
 * source object is only read, never changed.
 */
package com.tellador.customer.model.entity.res

object LessonContentModelConverter {

    fun convertToLessonContentModel(telladorYun: TellaDorYun): LessonContentModel {
        val result = LessonContentModel()
        result.certificateIntro = telladorYun.certificateIntro
        result.count = telladorYun.count
        result.courseIntro = telladorYun.courseIntro
        result.courseType = telladorYun.courseType
        result.id = telladorYun.id
        result.img = telladorYun.img
        result.intro = telladorYun.intro
        result.name = telladorYun.name
        result.stage = telladorYun.stage
        result.teacherId = telladorYun.teacherId
        result.teacherIntro = telladorYun.teacherIntro
        // The source's teacherName lands in the target's techName, the only field here copied
        // under a different name.
        result.techName = telladorYun.teacherName
        result.title = telladorYun.title
        result.type = telladorYun.type
        result.url = telladorYun.url
        // toLong() adapts the source value to the Long type the target field expects.
        result.videoTime = telladorYun.videoTime.toLong()
        return result
    }
}
