/*
 * Holds the teaching-video dictionary data in one shared object: course types, course stages,
 * per-stage start-to-end items and teacher qualifications. loadStaticData fetches these through
 * VideoModel after a delay and refills the in-memory lists. It then computes the level range,
 * loads the stage items, writes the lists to CacheUtil and runs the registered listeners. Readers
 * such as loadCourseTypes and loadStages fall back to the cached JSON, so they can answer before a
 * fetch completes. The remaining lookups turn dictionary labels and values into integer codes,
 * with fixed fallbacks when nothing matches.
 */
package com.tellador.customer.teachVideo.common

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.Stage
import com.tellador.customer.model.entity.res.StageItem
import com.tellador.customer.model.entity.res.SysTeacherEducation
import com.tellador.customer.model.entity.res.TechVideoStaticData
import com.tellador.customer.util.RxUtils
import java.lang.ref.WeakReference

object StaticDataObtain {
    /*课程类型缓存key*/
    private const val COURSE_TYPE_STATIC_DATA_KEY = "course_type_video_static_data"

    /*课程阶段缓存key*/
    private const val COURSE_STAGE_STATIC_DATA_KEY = "course_stage_video_static_data"

    /**
     * Set to false after the first successful dictionary load, so persistStaticData writes to the
     * cache only on that first success in the process.
     */
    private var shouldRecordData = true

    private val courseTypes = ArrayList<CourseType>()

    /**
     * Stays EMPTY until computeLevelRange runs, which only happens after a load that returned
     * stages.
     */
    private var levelRange: IntRange = IntRange.EMPTY

    //课程阶段缓存
    private val stages = ArrayList<Stage>()
    //课程阶段缓存 起-结
    private val stageContents = ArrayList<StageItem>()
    //老师资质
    private val sysTeacherEducation = ArrayList<SysTeacherEducation>()

    /**
     * removeListener matches by equality, so callers must pass the same function object they
     * added.
     */
    private val listener = ArrayList<() -> Unit>()

    /**
     * Weak so this shared object does not keep an Activity alive; the success callback reads it
     * back and skips loadCourseStages if it was collected.
     */
    private var context: WeakReference<Context>? = null

    //上次加载时间
    private var lastLoadTime:Long = -1L

    /**
     * 加载静态数据-延迟加载
     */
    private fun loadStaticData(ctx: Context, delayTime: Long) {
        // A finishing Activity gets no fetch and no listener call.
        if (ctx is Activity && ctx.isFinishing) return
        context = WeakReference(ctx)
        //与上次间隔5分钟，则再次加载
        if(courseTypes.isNotEmpty() && stages.isNotEmpty() && System.currentTimeMillis() - lastLoadTime < 5 * 60 * 1000){
            sendListener()
            return
        }
        // The public overload passes 0, so the fetch is scheduled with no delay.
        RxUtils.scheduleDelayed(delayTime, Runnable {
            // The lists are cleared before refilling, so a response with a null or empty
            // courseType leaves courseTypes empty.
            VideoModel.getDictDataBySource(ctx, 1, success = {
                lastLoadTime = System.currentTimeMillis()
                courseTypes.clear()
                stages.clear()
                it.courseType?.takeIf { t -> t.isNotEmpty() }?.apply {
                    courseTypes.addAll(this)
                }
                it.stage?.takeIf { t -> t.isNotEmpty() }?.apply { stages.addAll(this) }
                if (stages.isNotEmpty()) {
                    // computeLevelRange goes through loadStages, which returns the cached JSON
                    // when present and only otherwise this list.
                    computeLevelRange()
                }
                context?.get()?.let {  loadCourseStages(it) }
                persistStaticData()
                sendListener()
                shouldRecordData = false
            })
            // Teacher qualifications are fetched only while the list is empty and are not
            // refreshed by later loads; listeners are not told when they arrive.
            if(sysTeacherEducation.isEmpty()){
                VideoModel.getDataBySource(ctx, 1, success = {
                    sysTeacherEducation.clear()
                    it.sysTeacherEducation?.takeIf { t -> t.isNotEmpty() }?.apply {
                        sysTeacherEducation.addAll(this)
                    }
                })
            }
        })
    }

    private fun persistStaticData() {
        // Both keys are written together, even when only one of the lists has entries.
        if (shouldRecordData && (courseTypes.isNotEmpty() || stages.isNotEmpty())) {
            CacheUtil.put(COURSE_TYPE_STATIC_DATA_KEY, courseTypes)
            CacheUtil.put(COURSE_STAGE_STATIC_DATA_KEY, stages)
        }
    }

    private fun sendListener() {
        // Listeners run in insertion order, over a copy, so a callback may remove its listener.
        listener.toList().forEach {
            it()
        }
    }

    /**
     * 获取课程的起-结
     */
    private fun loadCourseStages(ctx: Context) {
        // Uses the first course type that is not a life type; a null dictValue becomes "2", and a
        // non-numeric value makes toInt throw.
        val nonLiftType = loadCourseTypes().firstOrNull { !it.isLift() }
        nonLiftType?.let { type ->
            val typeValue = (type.dictValue ?: "2").toInt()
            VideoModel.techCourseGradeList(ctx, typeValue, 1, success = { data ->
                data.list?.takeIf { t -> t.isNotEmpty() }?.apply {
                    val list = ArrayList<StageItem>()
                    forEach { result ->
                        list.add(StageItem().apply {
                            dictLabel = result.name
                            dictValue = result.stage
                        })
                    }
                    // The items are replaced only when the response list is non-empty; an empty
                    // response or a failure keeps the previous items.
                    stageContents.clear()
                    stageContents.addAll(list)
                }
            }, failed = {})
        }
    }

    fun loadStaticData(ctx: Context) {
        loadStaticData(ctx, 0)
    }

    fun removeListener(func: () -> Unit) {
        listener.remove(func)
    }

    fun addListener(func: () -> Unit) {
        listener.add(func)
    }

    /**
     * Makes the next loadStaticData call fetch, even if the data is still fresh.
     */
    fun resetLastLoadTime() {
        lastLoadTime = -1L
    }

    /**
     * 课程类型
     */
    fun loadCourseTypes(): List<CourseType> {
        // Memory comes first; the cache is parsed only when the list is empty, and an empty or
        // unparsable entry yields the empty list.
        if (courseTypes.isEmpty()) {
            val json = CacheUtil.get(COURSE_TYPE_STATIC_DATA_KEY) ?: ""
            if (json.isNotEmpty()) {
                val type = TypeToken.getParameterized(
                    ArrayList::class.java,
                    CourseType::class.java
                ).type
                GsonModel.getInstanceLazy().fromJsonSafe<ArrayList<CourseType>>(json,type)
                    ?.takeIf { t -> t.isNotEmpty() }
                    ?.apply {
                        courseTypes.addAll(this)
                        // Returns the parsed list, whose entries were also copied into
                        // courseTypes.
                        return this
                    }
            }
        }
        return courseTypes
    }

    /**
     * 是否有课程类型
     */
    fun hasCourseTypes(): Boolean = courseTypes.isNotEmpty()

    //生活课程类型的默认值
    private const val LIFE_COURSE_TYPE_CODE = 4

    //商旅语言课程类型的标签
    private const val BUSINESS_TRAVEL_LANGUAGE = "商旅语言"

    /**
     * 获取商旅语言对应的值
     */
    fun getBusinessLanguageCode(): Int {
        // The value looked up is the matching entry's dictValue. Anything that
        // is not all digits leaves the result at 5.
        val dictLabel = loadCourseTypes().firstOrNull { it.dictLabel == BUSINESS_TRAVEL_LANGUAGE }?.dictValue ?: ""
        var code = 5
        try {
            if (dictLabel.isNotEmpty() && TextUtils.isDigitsOnly(dictLabel)) {
                code = dictLabel.toInt()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return code
    }

    /**
     * 获取课程类型的值
     */
    fun getCourseTypeValue(ctype: String?) : Int{
        // Unlike loadCourseTypes, this reads only memory, so it returns -1 before any load or
        // restore. A label whose value is "3" gives 3. A life label with no usable value gives 4.
        if(ctype.isNullOrEmpty()){
            return -1
        }
        if (hasCourseTypes()) {
            val dictValue = courseTypes.firstOrNull { it.dictLabel == ctype }?.dictValue ?: ""
            return if (dictValue.isNotEmpty() && TextUtils.isDigitsOnly(dictValue)) dictValue.toInt() else if(CourseType.isLift(ctype)) LIFE_COURSE_TYPE_CODE else -1
        }else{
            return -1
        }
    }

    /**
     * 获取生活的值
     */
    @JvmName("getLiftTypeValueFn") fun getLiftTypeValue(): Int {
        // Takes the first life type's value if it is all digits, otherwise 4.
        val dictValue = courseTypes.firstOrNull { it.isLift() }?.dictValue ?: ""
        return if (dictValue.isNotEmpty() && TextUtils.isDigitsOnly(dictValue)) dictValue.toInt() else LIFE_COURSE_TYPE_CODE
    }

    /**
     * 是否是生活课程
     */
    fun isLift(courseType: String): Boolean = CourseType.isLift(courseType)

    /**
     * 课程阶段
     */
    fun loadStages(): List<Stage> {
        // The cache is read on every call, even when stages is filled; the in-memory list is used
        // only when the cache is empty or fails to parse.
        val json = CacheUtil.get(COURSE_STAGE_STATIC_DATA_KEY) ?: ""
        if (json.isNotEmpty()) {
            val type = TypeToken.getParameterized(
                ArrayList::class.java,
                Stage::class.java
            ).type
            return GsonModel.getInstanceLazy().fromJsonSafe<ArrayList<Stage>>(json,type)?.takeIf {
                it.isNotEmpty()
            } ?: stages
        }
        return stages
    }

    /**
     * 老师资质
     */
    @JvmName("getTeacherEducationsFn") fun getTeacherEducations(): List<SysTeacherEducation> = sysTeacherEducation

    // The names other screens call for the members above
    val instance: StaticDataObtain get() = this
    val teacherEducations: List<SysTeacherEducation> get() = sysTeacherEducation
    val liftTypeValue: Int get() = getLiftTypeValue()
    fun getTeacherEducationList(): List<SysTeacherEducation> = sysTeacherEducation
    fun getCourseTypeList(): List<CourseType> = loadCourseTypes()
    fun getLiftCourseTypeId(): Int = getLiftTypeValue()
    fun isLiftCourseType(courseType: String): Boolean = isLift(courseType)
    fun preload(ctx: Context) = loadStaticData(ctx)
    fun loadTeacherEducationList(ctx: Context) = loadStaticData(ctx)
    fun addOnDataLoadedCallback(func: () -> Unit) = addListener(func)
    fun addDataLoadedListener(func: () -> Unit) = addListener(func)
    fun removeOnDataLoadedCallback(func: () -> Unit) = removeListener(func)
    fun removeDataLoadedListener(func: () -> Unit) = removeListener(func)

    /** Life and business-language videos keep their play position apart from the course stages. */
    fun isSpecialCourseType(courseTypeId: String): Boolean =
        courseTypeId == getLiftTypeValue().toString() || courseTypeId == getBusinessLanguageCode().toString()

    /** Whether the stage is one of the course stages (semesters) the dictionary lists. */
    fun hasCourseSession(stage: Int): Boolean =
        loadStages().any { s -> s.content.any { it.dictValue == "$stage" } } || stageContents.any { it.dictValue == "$stage" }

    /**
     * Returns IntRange.EMPTY until a load has computed a range.
     */
    fun getLevelRange(): IntRange = levelRange


    private fun computeLevelRange() {
        val stageList = loadStages()
        // Lowest per-stage minimum to highest per-stage maximum. For example, contents with values
        // [1,2] and [3,6] give 1..6. A null value counts as 0, and a stage with no content
        // contributes 0 to both ends.
        levelRange = IntRange(
            stageList.map { it -> it.content.map { (it.dictValue ?: "0").toInt() }.minOrNull() ?: 0 }.minOrNull() ?: 0,
            stageList.map {
                it.content.map {
                    (it.dictValue ?: "0").toInt()
                }.maxOrNull() ?: 0
            }.maxOrNull() ?:0
        )
    }

    /**
     * 构建老师课程阶段
     * @param courseType 课程类型
     * @param courseStage 课程阶段
     */
    fun buildStageLabel(courseType: Int, courseStage:Int) : String{
        // Returns an empty string unless both the course type and the stage item are found.
        var result = ""
        val theCourseType = loadCourseTypes().firstOrNull { it.dictValue == "$courseType" }
        val mutableList = mutableListOf<StageItem>()
        loadStages().forEach { mutableList.addAll(it.content) }
        // Items from the listed stages take priority; stageContents is the fallback.
        var theCourseStage = mutableList.firstOrNull { it.dictValue == "$courseStage" }
        if(theCourseStage == null){
            theCourseStage = stageContents.firstOrNull { it.dictValue == "$courseStage" }
        }
        theCourseType?.apply m@{
            theCourseStage?.apply s@{
                if(this@m.isLift()){
                    result = "生活"
                    // Leaves only the outer apply block; result stays the life label.
                    return@m
                }
                // The course type label goes in before the first "下", or else before the first
                // "上". For example, stage "X上" and type "Y" give "XY上".
                var index = dictLabel?.indexOf("下") ?: -1
                if (index == -1) {
                    index = dictLabel?.indexOf("上") ?: -1
                }
                result = if (index != -1) {
                    dictLabel!!.substring(0, index) + this@m.dictLabel + dictLabel!!.substring(index)
                } else {
                    // With no marker, the stage label is used as is; the type label is used only
                    // when the stage label is null.
                    dictLabel ?: ("" + this@m.dictLabel)
                }
            }
        }
        return result
    }
}
