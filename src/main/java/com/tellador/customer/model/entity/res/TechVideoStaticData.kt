/*
 * Holds dictionary lists for course types, stages, titles and teacher education. Its static lookup
 * scans stages in order and returns the first StageItem whose dictValue matches, or null when the
 * list is null or empty or nothing matches.
 */
package com.tellador.customer.model.entity.res

data class TechVideoStaticData(
    var courseType: List<CourseType>? = null,
    var stage: List<Stage>? = null,//阶段
    var title: List<Title>? = null,//标题
    var sysTeacherEducation: List<SysTeacherEducation>,
) {
    companion object Instance{
        @JvmStatic
        fun fetchStageItemByDictValue(
            list: List<Stage>?,
            parseDictValue: String
        ): StageItem? {
            if(list.isNullOrEmpty()) return null
            list.forEach {
                it.content.find { it.dictValue==parseDictValue }?.let { return it }
            }
            return null
        }
    }
}
