/*
 * Exposes the user's login identity, profile fields and saved preferences as properties, each
 * backed by a named SharedPrefsHelper key. The init block registers TokenQuickAccessChecker with
 * QuickAccessRegistry, so the registry reports a login only after this object has been touched.
 * The token and userId setters have side effects beyond storage. Getters that use a plain `as`
 * cast throw if the stored value is null or of another type. Getters that use `as?` with orEmpty
 * return an empty string instead, and their paired setters store null as "".
 */
package com.tellador.customer.persist

import cn.jpush.android.api.JPushInterface
import com.tellador.customer.app.MyApplication
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.productsearch.SearchHistoryStore
import com.tellador.customer.util.ThreadUtils

/**
 * 业务 Key 统一管理。
 */
object PersistKeys {
    /**
     * Runs on the first access to PersistKeys. Until then, QuickAccessRegistry has no checker and
     * treats the user as logged out.
     */
    init {
        // 注册默认的登录态校验器
        QuickAccessRegistry.setChecker(TokenQuickAccessChecker())
    }

    // ── 用户身份（登录态） ──────────────────────────────────────────────────────
    var token: String
        get() = SharedPrefsHelper.get("Token", String::class.java) as String
        set(value) {
            SharedPrefsHelper.put("Token", value)
            // The token is saved before the application is told about it. The notification is
            // skipped when peekInstance returns null.
            MyApplication.peekInstance()?.onTokenSaved(value)
        }

    var userId: Int
        get() = SharedPrefsHelper.get("UserId", Int::class.java) as Int
        /** 写入前清空搜索历史；uid 大于 0 时设置推送别名 */
        set(value) {
            // History is cleared asynchronously on the IO thread, so it may still be running when
            // the new id is stored below.
            ThreadUtils.runOnIo { SearchHistoryStore.clearHistory() }
            // Ids of zero or below skip the push alias and are only stored. For example, 42 sets
            // the alias "uid42".
            if (value > 0) {
                JPushInterface.setAlias(MyApplication.peekInstance(), 1, "uid$value")
            }
            SharedPrefsHelper.put("UserId", value)
        }

    var tel: String
        get() = SharedPrefsHelper.get("Tel", String::class.java) as String
        set(value) = SharedPrefsHelper.put("Tel", value)

    var nickname: String
        get() = SharedPrefsHelper.get("Nickname", String::class.java) as String
        set(value) = SharedPrefsHelper.put("Nickname", value)

    var gender: Int
        get() = SharedPrefsHelper.get("Gender", Int::class.java) as Int
        set(value) = SharedPrefsHelper.put("Gender", value)

    var avatarUrl: String
        get() = SharedPrefsHelper.get("AvatarUrl", String::class.java) as String
        set(value) = SharedPrefsHelper.put("AvatarUrl", value)

    /**
     * This is read-only because writes go through setIntro, which turns null into "".
     */
    val intro: String
        get() = (SharedPrefsHelper.get("person_my_intro", String::class.java) as? String).orEmpty()

    fun setIntro(value: String?) = SharedPrefsHelper.put("person_my_intro", value ?: "")

    var isReview: Boolean
        get() = SharedPrefsHelper.get("USER_REVIEW", Boolean::class.java) as Boolean
        set(value) = SharedPrefsHelper.put("USER_REVIEW", value)

    // ── 用户偏好 ──────────────────────────────────────────────────────────────
    /** 优先取定位城市，为空时回退到已保存的城市 */
    val city: String
        get() {
            // The located city wins. For example, if the located city is "" and USER_CITY holds
            // "Shanghai", the getter returns "Shanghai".
            var city = MyApplication.peekInstance().getLocation()?.getCity() ?: ""
            if (city.isEmpty()) {
                city = (SharedPrefsHelper.get("USER_CITY", String::class.java) as? String).orEmpty()
            }
            return city
        }

    /**
     * Only the saved fallback is written. The city getter still prefers the located city whenever
     * one is available.
     */
    fun setCity(value: String?) = SharedPrefsHelper.put("USER_CITY", value ?: "")

    val customLessonKeyword: String
        get() = (SharedPrefsHelper.get("customLessonMyKeyWord", String::class.java) as? String).orEmpty()

    fun setCustomLessonKeyword(value: String?) =
        SharedPrefsHelper.put("customLessonMyKeyWord", value ?: "")

    val industryPeerTrade: String
        get() = (SharedPrefsHelper.get("industryPeerTrade", String::class.java) as? String).orEmpty()

    fun setIndustryPeerTrade(value: String?) =
        SharedPrefsHelper.put("industryPeerTrade", value ?: "")

    val goodsWord: String
        get() = (SharedPrefsHelper.get("goodsWord", String::class.java) as? String).orEmpty()

    fun setGoodsWord(value: String?) = SharedPrefsHelper.put("goodsWord", value ?: "")

    // ── 技术视频 ───────────────────────────────────────────────────────────────
    fun setTechVideoTeacherName(value: String?) =
        SharedPrefsHelper.put("tech_video_teacher_name", value ?: "")

    /**
     * Like the other optional string setters, null is stored as an empty string.
     */
    fun setTechVideoTeacherDesc(value: String?) =
        SharedPrefsHelper.put("tech_video_teacher_desc", value ?: "")
}
