package standin.api

import com.google.gson.JsonObject
import standin.api.StandInApi.Call
import standin.api.StandInApi.Companion.obj
import standin.api.StandInApi.Companion.page
import standin.api.StandInApi.Failure

/**
 * The stand-in API server's video, teacher, same-trade, slight-flaw goods, friend, chat, notice
 * and video-contest calls (part of the stand-in for the app's own server). Video sources: 1
 * teaching, 2 life, 3 same trade, 4 own lessons, 5 slight-flaw goods.
 */
internal object VideoRoutes {
    private val empty get() = JsonObject()

    fun addTo(api: StandInApi) {
        val s = api.store
        videos(api, s)
        comments(api, s)
        teachers(api, s)
        peers(api, s)
        friends(api, s)
        notices(api, s)
        contest(api, s)
    }

    private fun uidOf(c: Call) = c.userOrNull?.int("id") ?: 0

    private fun video(s: Store, id: Int) = s.videos.firstOrNull { it.int("id") == id || it.int("vid") == id } ?: throw Failure(1, "视频不存在")

    private fun own(s: Store, c: Call, id: Int) = video(s, id).also { if (it.int("userId") != c.uid) throw Failure(1, "只能修改自己的视频") }

    private fun friendIds(s: Store, uid: Int) = s.friends.filter { it.int("reviewStatus") == 2 && (it.int("userId") == uid || it.int("outId") == uid) }
        .map { if (it.int("userId") == uid) it.int("outId") else it.int("userId") }.toSet()

    /** A video as the user sees it: counts and whether they praised, collected or befriended. */
    private fun view(s: Store, v: JsonObject, c: Call): JsonObject {
        val uid = uidOf(c)
        val id = v.int("id")
        val author = s.user(v.int("userId"))
        val relation = s.friends.firstOrNull { (it.int("userId") == uid && it.int("outId") == v.int("userId")) || (it.int("outId") == uid && it.int("userId") == v.int("userId")) }
        return v.copy().apply {
            addProperty("praiseCount", s.praises.count { it.endsWith(":$id") })
            addProperty("hasPraise", if ("$uid:$id" in s.praises) 1 else 0)
            addProperty("collectCount", s.videoCollects.count { it.endsWith(":$id") })
            addProperty("has", if ("$uid:$id" in s.videoCollects) 1 else 0)
            addProperty("commentCount", s.videoComments.count { it.int("outId") == id })
            addProperty("hasAdd", if (relation == null) 0 else if (relation.int("reviewStatus") == 2) 2 else 1)
            addProperty("deserveCount", s.votes.count { it.startsWith("deserve:") && it.endsWith(":$id") })
            addProperty("noDeserveCount", s.votes.count { it.startsWith("nodeserve:") && it.endsWith(":$id") })
            addProperty("avatarUrl", author?.str("avatarurl") ?: "")
            addProperty("nickName", author?.str("nickname") ?: "")
            // a teaching video's course type and stage by their numbers too, as its edit reads them
            if (v.int("source") == 1) { addProperty("courseTypeId", s.courseTypes.indexOf(v.str("courseType")) + 1); addProperty("stageId", s.stages.indexOf(v.str("stage")) + 1) }
        }
    }

    private fun list(s: Store, c: Call, source: Int, filter: (JsonObject) -> Boolean = { true }) =
        s.videos.filter { it.int("source") == source && it.int("status") == 0 && filter(it) && !hidden(s, c, it) }
            .sortedByDescending { it.long("createTime") }.map { view(s, it, c) }

    private fun hidden(s: Store, c: Call, v: JsonObject) = v.str("keyWord").isNotEmpty() && "${uidOf(c)}:${v.str("keyWord")}" in s.hiddenKeys

    /** A video's course type or stage, kept by name, asked for by name or by its number in the dictionary, which counts from `first`. */
    private fun same(value: String, asked: String, names: List<String>, first: Int) = value == asked || names.indexOf(value).let { it >= 0 && "${it + first}" == asked }

    /** The name of a course type or stage asked for by its number. */
    private fun label(asked: String, names: List<String>, first: Int) = asked.toIntOrNull()?.let { names.getOrNull(it - first) } ?: asked

    private fun matches(s: Store, c: Call, v: JsonObject) =
        (!c.has("courseType") || same(v.str("courseType"), c.str("courseType"), s.courseTypes, 1) || c.str("courseType") == "-1") &&
            (!c.has("stage") || same(v.str("stage"), c.str("stage"), s.stages, 1) || c.int("stage") == -1) &&
            v.str("name").contains(c.str("name"))

    /** Adds or, with an id of the user's own, edits a video from an upload's fields. */
    private fun upload(s: Store, c: Call, source: Int, idKey: String = "id"): JsonObject {
        val existing = if (c.int(idKey) > 0) own(s, c, c.int(idKey)) else null
        val v = existing ?: obj("id" to s.id(), "source" to source, "userId" to c.uid, "outId" to c.uid, "teacherId" to c.uid,
            "status" to 0, "createTime" to s.now(), "count" to 0).also { it.addProperty("vid", it.int("id")); s.videos.add(it) }
        for ((key, value) in c.body.entrySet()) if (key != "id" && key != "vid" && !value.isJsonNull) v.add(key, value)
        // a teaching video's course type and stage come as their numbers in the dictionary: kept by name
        if (source == 1) for ((key, names, first) in listOf(Triple("courseType", s.courseTypes, 1), Triple("stage", s.stages, 1))) if (c.has(key)) v.addProperty(key, label(c.str(key), names, first))
        if (c.has("courseSessionName")) v.addProperty("name", c.str("courseSessionName"))
        if (!v.has("name") || v.str("name").isEmpty()) v.addProperty("name", c.str("title").ifEmpty { c.str("courseName").ifEmpty { c.str("courseIntro") } })
        if (!v.has("title") || v.str("title").isEmpty()) v.addProperty("title", v.str("name"))
        v.addProperty("teacherName", c.user.str("nickname"))
        v.addProperty("techName", c.user.str("nickname"))
        if (c.has("city").not()) v.addProperty("city", c.user.str("city"))
        return empty
    }

    private fun videos(api: StandInApi, s: Store) {
        // source 0, the famous teachers' tab, lists the teachers' teaching videos
        api.route("/video/videoList", false) { c -> page(list(s, c, if (c.has("source")) c.int("source").coerceAtLeast(1) else 1) { matches(s, c, it) }, c) }
        api.route("/video/lift", false) { c -> page(list(s, c, 2) { !c.has("courseName") || it.str("courseType") == c.str("courseName") }, c) }
        api.route("/video/liftCollect", true) { c -> page(list(s, c, 2) { "${c.uid}:${it.int("id")}" in s.videoCollects }, c) }
        api.route("/video/search", false) { c -> page((list(s, c, 1) + list(s, c, 2)).filter { it.str("name").contains(c.str("name")) }, c) }
        // the custom lessons' tab made without a course type asks with courseType 0: every private-class video
        api.route("/video/speciallyVideoList", false) { c -> page(list(s, c, 4) { c.int("courseType") == 0 || same(it.str("courseType"), c.str("courseType"), s.courseTypes, 1) }, c) }
        api.route("/video/speciallyFriendList", true) { c -> page(list(s, c, 4) { it.int("userId") in friendIds(s, c.uid) }, c) }
        api.route("/video/speciallyLikeList", true) { c -> page(list(s, c, 4) { "${c.uid}:${it.int("id")}" in s.praises }, c) }
        api.route("/video/choose", false) { c -> list(s, c, 1) { it.str("name").contains(c.str("name")) } }
        api.route("/video/chooseCourse", false) { c -> video(s, c.int("id")).let { v -> list(s, c, v.int("source")) { it.str("courseType") == v.str("courseType") } } }
        api.route("/video/courseList", false) { c ->
            val v = video(s, c.int("id"))
            obj("name" to v.str("stage") + v.str("courseType"), "content" to list(s, c, v.int("source")) { it.str("courseType") == v.str("courseType") && it.str("stage") == v.str("stage") })
        }
        for ((path, source) in listOf("/video/moreVideo" to 1, "/video/liftVideo" to 2)) {
            api.route(path, false) { c -> obj("name" to label(c.str("stage"), s.stages, 1) + label(c.str("courseType"), s.courseTypes, 1), "videoList" to list(s, c, source) { matches(s, c, it) }) }
        }
        api.route("/video/moreCourseList", false) { c -> page(list(s, c, 1) { matches(s, c, it) }.map { it.copy().apply { addProperty("videoTime", it.long("videoTime").toInt()) } }, c) }
        api.route("/video/courseType", false) { c ->
            val source = if (c.has("source")) c.int("source") else 1
            // the banner of the video contest, which runs now
            obj("photos" to api.storage.media("img/contest.png"), "list" to s.stages.mapIndexed { i, stage ->
                obj("name" to stage, "stage" to "${i + 1}", "img" to (s.videos.firstOrNull { it.str("stage") == stage && same(it.str("courseType"), c.str("courseType"), s.courseTypes, 1) }?.str("img") ?: ""),
                    "hasTop" to if ("${uidOf(c)}:${c.str("courseType")}:${i + 1}:$source" in s.tops) 1 else 0)
            })
        }
        api.route("/video/praise/addTopCourseType", true) { c -> s.tops.add("${c.uid}:${c.str("courseType")}:${c.str("stage")}:${c.int("source")}"); empty }
        api.route("/video/praise/cancelTopCourseType", true) { c -> s.tops.remove("${c.uid}:${c.str("courseType")}:${c.str("stage")}:${c.int("source")}"); empty }
        api.route("/video/praise/add", true) { c ->
            val v = video(s, c.int("id"))
            if (s.praises.add("${c.uid}:${v.int("id")}") && v.int("userId") != c.uid) s.notice(v.int("userId"), 3, c.user, "赞了你的视频", v.int("id"), v.int("source"))
            s.praises.count { it.endsWith(":${v.int("id")}") }
        }
        api.route("/video/praise/cancel", true) { c ->
            val id = video(s, c.int("id")).int("id")
            s.praises.remove("${c.uid}:$id")
            obj("praiseCount" to s.praises.count { it.endsWith(":$id") })
        }
        api.route("/video/collect/add", true) { c -> s.videoCollects.add("${c.uid}:${video(s, c.int("id")).int("id")}"); empty }
        api.route("/video/collect/delCollect", true) { c -> s.videoCollects.remove("${c.uid}:${video(s, c.int("id")).int("id")}"); empty }
        api.route("/video/collect/getCollectList", true) { c ->
            s.videos.filter { "${c.uid}:${it.int("id")}" in s.videoCollects }.map { view(s, it, c) }.let { all ->
                val from = ((c.int("page", 1) - 1) * c.int("pageSize", 10)).coerceIn(0, all.size)
                all.subList(from, (from + c.int("pageSize", 10)).coerceAtMost(all.size))
            }
        }
        api.route("/video/deleteVideo", true) { c -> s.videos.remove(own(s, c, c.int(if (c.has("vid")) "vid" else "id"))); empty }
        api.route("/video/addVideoRecord", true) { c ->
            val v = video(s, c.int("id"))
            s.records.removeIf { it.int("userId") == c.uid && it.int("vid") == v.int("id") }
            s.records.add(obj("userId" to c.uid, "vid" to v.int("id"), "source" to v.int("source"), "time" to s.now())); empty
        }
        fun played(c: Call) = s.records.filter { it.int("userId") == c.uid && (!c.has("source") || it.int("source") == c.int("source")) }.reversed()
            .mapNotNull { r -> s.videos.firstOrNull { it.int("id") == r.int("vid") } }.filter { it.str("name").contains(c.str("name")) }.map { view(s, it, c) }
        api.route("/video/recordList", true) { c -> played(c) }
        api.route("/video/videoRecordList", true) { c -> page(played(c), c) }
        api.route("/video/intro", false) { c -> video(s, c.int("id")).str("courseIntro") }
        api.route("/video/playCount", false) { c -> video(s, c.int("id")).apply { addProperty("count", int("count") + 1) }.int("count").toString() }
        api.route("/video/music", false) { c -> page(s.music, c) }
        api.route("/video/data", false) { dictionary(s) }
        // a teaching video or a contest sign-up: its course name is required
        // the sign-up's title is the teacher's professional title (职称), kept apart from the video's name and title
        api.route("/video/teacher/add", true) { c -> if (c.str("courseName").isBlank()) throw Failure(1, "请填写课程名称"); s.applies.add(c.uid)
            c.body.remove("title")?.let { c.body.add("proTitle", it) }; upload(s, c, 1) }
        api.route("/video/teacher/insert", true) { c -> upload(s, c, 2) }
        api.route("/video/teacher/addSpecially", true) { c -> upload(s, c, 4) }
        api.route("/video/editVideo", true) { c -> upload(s, c, 1, if (c.has("id")) "id" else "vid") }
        api.route("/video/editLiftVideo", true) { c -> upload(s, c, 2, if (c.has("id")) "id" else "vid") }
    }

    /** The course dictionary: course types, stages and titles, each marked when videos have it. */
    private fun dictionary(s: Store) = obj(
        "courseType" to s.courseTypes.mapIndexed { i, name -> obj("dictLabel" to name, "dictValue" to "${i + 1}", "has" to if (s.videos.any { it.str("courseType") == name }) 1 else 0) },
        "stage" to listOf(obj("name" to "学段", "content" to s.stages.mapIndexed { i, name -> obj("dictLabel" to name, "dictValue" to "${i + 1}", "has" to 1) })),
        "title" to listOf("教师", "教授").mapIndexed { i, name -> obj("dictLabel" to name, "dictValue" to "$i", "has" to 0) },
        "sysTeacherEducation" to listOf("本科", "硕士").mapIndexed { i, name -> obj("dictLabel" to name, "dictValue" to "$i") }
    )

    private fun comments(api: StandInApi, s: Store) {
        fun replies(c: Call, commentId: Int) = s.replies.filter { it.int("commentId") == commentId }.map {
            it.copy().apply { addProperty("hasPraise", if ("${uidOf(c)}:r${it.int("id")}" in s.commentPraises) 1 else 0) }
        }
        fun comment(c: Call, item: JsonObject) = item.copy().apply {
            addProperty("hasPraise", if ("${uidOf(c)}:${item.int("id")}" in s.commentPraises) 1 else 0)
            addProperty("praiseCount", s.commentPraises.count { it.endsWith(":${item.int("id")}") })
            addProperty("count", s.replies.count { it.int("commentId") == item.int("id") })
            add("replyList", StandInApi.array(replies(c, item.int("id"))))
        }
        fun of(c: Call, kind: Int) = s.videoComments.filter { it.int("outId") == c.int("id") && it.int("type") == kind }.reversed().map { comment(c, it) }
        api.route("/video/comment/list", false) { c -> page(of(c, 1), c) }
        api.route("/video/comment/commentList", false) { c -> page(of(c, 1), c) }
        api.route("/video/teacher/commentList", false) { c -> of(c, 2) }
        api.route("/video/comment/count", false) { c -> of(c, 1).size.toString() }
        api.route("/video/comment/add", true) { c ->
            if (c.str("content").isBlank()) throw Failure(1, "请输入评论内容")
            val teacher = c.int("type") == 2
            val owner = if (teacher) c.int("id") else video(s, c.int("id")).int("userId")
            s.videoComments.add(obj("id" to s.id(), "outId" to c.int("id"), "type" to if (teacher) 2 else 1, "userId" to c.uid,
                "name" to c.user.str("nickname"), "avatarUrl" to c.user.str("avatarurl"), "content" to c.str("content"), "status" to 0, "createTime" to s.now()))
            if (owner != c.uid) s.notice(owner, 2, c.user, c.str("content"), c.int("id"), if (teacher) 0 else video(s, c.int("id")).int("source")); empty
        }
        api.route("/video/comment/addReply", true) { c ->
            val target = s.videoComments.firstOrNull { it.int("id") == c.int("id") } ?: throw Failure(1, "评论不存在")
            if (c.str("content").isBlank()) throw Failure(1, "请输入回复内容")
            s.replies.add(obj("id" to s.id(), "commentId" to target.int("id"), "userId" to c.uid, "uid" to target.int("userId"),
                "outId" to target.int("outId"), "name" to c.user.str("nickname"), "replyName" to target.str("name"),
                "avatarUrl" to c.user.str("avatarurl"), "content" to c.str("content"), "type" to 1, "status" to 0, "createTime" to s.now()))
            if (target.int("userId") != c.uid) s.notice(target.int("userId"), 2, c.user, c.str("content"), target.int("outId")); empty
        }
        api.route("/video/comment/replyList", false) { c -> replies(c, c.int("id")) }
        api.route("/video/comment/addPraise", true) { c ->
            s.commentPraises.add("${c.uid}:${c.int("id")}")
            s.commentPraises.count { it.endsWith(":${c.int("id")}") }
        }
    }

    private fun teacherOf(s: Store, c: Call, id: Int, source: Int?): JsonObject {
        val user = s.user(id) ?: throw Failure(1, "用户不存在")
        return obj(
            "teacherName" to user.str("nickname"), "teacherIntro" to user.str("teacherIntro"), "avatarUrl" to user.str("avatarurl"),
            "city" to user.str("city"), "peerTrade" to user.str("peerTrade"), "myIntro" to user.str("peerIntro"),
            "school" to user.str("school"), "education" to user.str("education"), "courseType" to user.str("courseType"),
            "stage" to user.str("stage"), "backgroundImg" to user.str("backgroundImg"), "innovateImg" to user.str("innovateImg"),
            "hasAdd" to if (id in friendIds(s, uidOf(c))) 2 else 0,
            "commonFriend" to (friendIds(s, id) intersect friendIds(s, uidOf(c))).map { friendView(s, c, obj("id" to 0, "userId" to it, "outId" to it, "reviewStatus" to 2)) },
            "videoList" to s.videos.filter { it.int("userId") == id && (source == null || it.int("source") == source) }.map { view(s, it, c) },
            // the same person as a TeacherDetailResult, which my videos hands to the profile edit
            "teacherDetail" to obj(
                "id" to id, "userId" to id, "name" to user.str("nickname"), "teacherIntro" to user.str("teacherIntro"), "avatarUrl" to user.str("avatarurl"),
                "city" to user.str("city"), "peerTrade" to user.str("peerTrade"), "school" to user.str("school"), "education" to user.str("education"),
                "courseType" to user.str("courseType"), "stage" to user.str("stage"), "backgroundImg" to user.str("backgroundImg"), "innovateImg" to user.str("innovateImg")
            )
        )
    }

    private fun teachers(api: StandInApi, s: Store) {
        api.route("/video/teacher/citys", false) {
            s.users.map { it.str("city") }.filter { it.isNotEmpty() }.distinct().mapIndexed { i, city ->
                obj("id" to i + 1, "name" to city, "cityItems" to listOf(obj("id" to i + 1, "name" to city, "pid" to i + 1)))
            }
        }
        api.route("/video/teacher/teacherDetail", false) { c ->
            val user = s.user(c.int("id")) ?: throw Failure(1, "老师不存在")
            obj("teacherDetail" to obj("id" to user.int("id"), "userId" to user.int("id"), "name" to user.str("nickname"),
                "avatarUrl" to user.str("avatarurl"), "teacherIntro" to user.str("teacherIntro"), "address" to user.str("city"),
                "education" to user.str("education"), "graduateInstitutions" to user.str("school"),
                "count" to s.focuses.count { it.split(':')[1] == "${user.int("id")}" }),
                "videoList" to s.videos.filter { it.int("userId") == user.int("id") && it.int("source") == 1 }.map { view(s, it, c) })
        }
        api.route("/video/teacher/liftTeacherDetail", false) { c -> teacherOf(s, c, c.int("id"), if (c.has("source")) c.int("source") else null) }
        api.route("/video/teacher/my", true) { c -> teacherOf(s, c, c.uid, 1) }
        api.route("/video/teacher/myLift", true) { c -> teacherOf(s, c, c.uid, 2) }
        api.route("/video/personal", true) { c -> teacherOf(s, c, c.uid, null) }
        api.route("/video/teacher/videoList", false) { c -> s.videos.filter { it.int("userId") == c.int("id") }.map { view(s, it, c) } }
        api.route("/video/moreTeacher", false) { c ->
            s.videos.filter { it.int("source") == 1 && matches(s, c, it) }.map { it.int("userId") }.distinct().mapNotNull { s.user(it) }.map { u ->
                val mine = s.videos.filter { it.int("userId") == u.int("id") }
                obj("id" to u.int("id"), "teacherName" to u.str("nickname"), "avatarUrl" to u.str("avatarurl"), "teacherIntro" to u.str("teacherIntro"),
                    "courseType" to mine.first().str("courseType"), "stage" to mine.first().str("stage"), "videoCount" to mine.size,
                    "collectCount" to s.focuses.count { it.split(':')[1] == "${u.int("id")}" },
                    "praiseCount" to mine.sumOf { v -> s.praises.count { it.endsWith(":${v.int("id")}") } })
            }
        }
        api.route("/video/teacher/update", true) { c ->
            mapOf("name" to "nickname", "teacherIntro" to "teacherIntro", "address" to "city", "education" to "education", "graduateInstitutions" to "school")
                .forEach { (from, to) -> if (c.has(from)) c.user.addProperty(to, c.str(from)) }; empty
        }
        api.route("/video/teacher/edit", true) { c ->
            if (c.has("teacherName")) c.user.addProperty("nickname", c.str("teacherName"))
            if (c.has("teacherIntro")) c.user.addProperty("teacherIntro", c.str("teacherIntro")); empty
        }
        api.route("/video/collect/addFocus", true) { c -> s.user(c.int("teacherId")) ?: throw Failure(1, "老师不存在"); s.focuses.add("${c.uid}:${c.int("teacherId")}:${c.int("source")}"); empty }
        api.route("/video/collect/delFocus", true) { c ->
            s.focuses.removeIf { it.startsWith("${c.uid}:${c.int("teacherId")}:") }
            if (c.int("source") == 1) s.peerFollows.remove("${c.uid}:${c.int("teacherId")}"); empty
        }
        api.route("/video/collect/getFocusList", true) { c ->
            // the list's source is the kind followed: 0 the teachers (addFocus), 1 the users followed from the peer tab (/peer/collect)
            val followed = if (c.int("source") == 1) s.peerFollows.map { it.split(':') + "3" } else s.focuses.map { it.split(':') }
            followed.filter { it[0] == "${c.uid}" }.mapNotNull { f ->
                s.user(f[1].toInt())?.let { u ->
                    obj("id" to u.int("id"), "outId" to u.int("id"), "teacherId" to u.int("id"), "userId" to c.uid, "teacherName" to u.str("nickname"),
                        "name" to u.str("nickname"), "avatarUrl" to u.str("avatarurl"), "city" to u.str("city"), "source" to f[2].toInt(),
                        "myIntro" to u.str("teacherIntro"), "peerTrade" to u.str("peerTrade"))
                }
            }
        }
    }

    private fun peers(api: StandInApi, s: Store) {
        api.route("/peer/getPeerTrade", true) { c -> obj("type" to c.user.int("type"), "peerTrade" to c.user.str("peerTrade")) }
        api.route("/peer/update", true) { c -> for ((key, value) in c.body.entrySet()) if (!value.isJsonNull && key != "userId") c.user.add(key, value); empty }
        api.route("/peer/list", false) { c -> page(list(s, c, 3) { !c.has("keyWord") || it.str("keyWord").contains(c.str("keyWord")) }, c) }
        api.route("/peer/friendList", true) { c -> page(list(s, c, 3) { it.int("userId") in friendIds(s, c.uid) }, c) }
        api.route("/peer/likeList", true) { c -> page(list(s, c, 3) { "${c.uid}:${it.int("userId")}" in s.peerFollows }, c) }
        // a user with no city yet has no same-city videos (a video uploaded without a city is in none)
        api.route("/peer/cityList", false) { c -> page(list(s, c, 3) { c.str("city").isNotEmpty() && it.str("city") == c.str("city") }, c) }
        api.route("/peer/search", false) { c -> list(s, c, 3) { it.str("name").contains(c.str("name")) || it.str("keyWord").contains(c.str("name")) } }
        api.route("/peer/videoDetailsList", false) { c -> video(s, c.int("id")).let { v -> list(s, c, 3) { it.int("userId") == v.int("userId") } } }
        for (path in listOf("/peer/videoDetails", "/peer/newVideoDetails")) {
            api.route(path, false) { c ->
                val v = video(s, c.int("id"))
                obj("details" to view(s, v, c), "videoList" to list(s, c, v.int("source")) { it.int("userId") == v.int("userId") && it.int("id") != v.int("id") })
            }
        }
        fun details(c: Call, id: Int) = obj("userDetail" to (s.user(id) ?: throw Failure(1, "用户不存在")).copy().apply { remove("password") },
            "videoList" to s.videos.filter { it.int("userId") == id && it.int("source") == 3 }.map { view(s, it, c) })
        api.route("/peer/detailsList", false) { c -> details(c, c.int("outId")) }
        api.route("/peer/myDetailsList", true) { c -> details(c, c.uid) }
        api.route("/peer/addPeer", true) { c -> upload(s, c, 3) }
        api.route("/peer/addWeiXiaGoods", true) { c -> upload(s, c, 5, "vid") }
        api.route("/peer/deletePeer", true) { c -> s.videos.remove(own(s, c, c.int("id"))); empty }
        api.route("/peer/renovate", true) { c -> own(s, c, c.int("id")).addProperty("createTime", s.now()); empty }
        api.route("/peer/collect", true) { c -> s.user(c.int("userId")) ?: throw Failure(1, "用户不存在"); s.peerFollows.add("${c.uid}:${c.int("userId")}"); empty }
        api.route("/peer/cancelCollect", true) { c -> s.peerFollows.remove("${c.uid}:${c.int("userId")}"); empty }
        for (path in listOf("/peer/hide", "/peer/weiXiaHide")) api.route(path, true) { c -> s.hiddenKeys.add("${c.uid}:${c.str("keyWord")}"); empty }
        api.route("/peer/weiXiaGoodsType", false) { s.goodsTypes }
        fun goods(c: Call, filter: (JsonObject) -> Boolean) = page(list(s, c, 5) { (c.int("goodsType") == 0 || it.int("goodsType") == c.int("goodsType")) && filter(it) }, c)
        api.route("/peer/weiXiaGoodsList", false) { c -> goods(c) { true } }
        api.route("/peer/weiXiaGoodsCity", false) { c -> goods(c) { c.str("city").isNotEmpty() && it.str("city") == c.str("city") } }
        // the goods matching any of the keywords the user saved (goodsWord, joined with "、")
        api.route("/peer/weiXiaGoodsLike", true) { c ->
            val words = c.user.str("goodsWord").split("、").filter { it.isNotBlank() }
            goods(c) { v -> words.any { v.str("name").contains(it) || v.str("courseIntro").contains(it) || v.str("brand").contains(it) } }
        }
        api.route("/peer/weiXiaGoodsFrined", true) { c -> goods(c) { it.int("userId") in friendIds(s, c.uid) } }
        api.route("/peer/weiXiaGoodsSearch", false) { c -> goods(c) { it.str("name").contains(c.str("name")) || it.str("courseIntro").contains(c.str("name")) } }
        api.route("/peer/deserve", true) { c ->
            val id = video(s, c.int("vid")).int("id")
            val (mine, other) = if (c.int("type") == 1) "deserve" to "nodeserve" else "nodeserve" to "deserve"
            s.votes.remove("$other:${c.uid}:$id")
            if (!s.votes.add("$mine:${c.uid}:$id")) s.votes.remove("$mine:${c.uid}:$id")
            obj("deserveCount" to s.votes.count { it.startsWith("deserve:") && it.endsWith(":$id") },
                "noDeserveCount" to s.votes.count { it.startsWith("nodeserve:") && it.endsWith(":$id") })
        }
    }

    /** A friend record as the user sees it: the other user, their name for them and the state. */
    private fun friendView(s: Store, c: Call, record: JsonObject): JsonObject {
        val uid = uidOf(c)
        val otherId = if (record.int("userId") == uid) record.int("outId") else record.int("userId")
        val other = s.user(otherId) ?: JsonObject()
        return obj(
            "id" to record.int("id"), "userId" to record.int("userId"), "outId" to otherId,
            "nickname" to record.str("alias$uid").ifEmpty { other.str("nickname") }, "avatarUrl" to other.str("avatarurl"),
            "count" to (friendIds(s, uid) intersect friendIds(s, otherId)).size, "tel" to other.str("tel"),
            "hasAdd" to when (record.int("reviewStatus")) { 2, 4 -> 2; 1 -> 1; else -> 0 },
            "status" to record.int("reviewStatus"), "reviewStatus" to record.int("reviewStatus"),
            "collectStatus" to if ("$uid:$otherId" in s.peerFollows) 1 else 0,
            "createTime" to record.long("createTime"), "updateTime" to record.long("updateTime")
        )
    }

    private fun friends(api: StandInApi, s: Store) {
        fun between(a: Int, b: Int) = s.friends.firstOrNull { (it.int("userId") == a && it.int("outId") == b) || (it.int("userId") == b && it.int("outId") == a) }
        fun mine(c: Call, id: Int) = s.friends.firstOrNull { it.int("id") == id && (it.int("userId") == c.uid || it.int("outId") == c.uid) } ?: throw Failure(1, "好友记录不存在")
        api.route("/friend/list", true) { c ->
            val all = s.friends.filter { it.int("userId") == c.uid || it.int("outId") == c.uid }.map { friendView(s, c, it) }
            obj("friendList" to all.filter { it.int("reviewStatus") in setOf(2, 4) && it.str("nickname").contains(c.str("nickname")) },
                "applyFriends" to s.friends.filter { it.int("outId") == c.uid }.map { friendView(s, c, it) })
        }
        api.route("/friend/mayFriend", true) { c ->
            s.users.filter { it.int("id") != c.uid && between(c.uid, it.int("id"))?.int("reviewStatus") != 2 }.map { u ->
                friendView(s, c, between(c.uid, u.int("id")) ?: obj("id" to 0, "userId" to c.uid, "outId" to u.int("id"), "reviewStatus" to 0))
            }
        }
        api.route("/friend/commonFriend", true) { c ->
            (friendIds(s, c.uid) intersect friendIds(s, c.int("id"))).map { friendView(s, c, between(c.uid, it)!!) }
                .filter { it.str("nickname").contains(c.str("nickname")) }
        }
        api.route("/friend/add", true) { c ->
            val other = s.user(c.int("outId")) ?: throw Failure(1, "用户不存在")
            if (other.int("id") == c.uid) throw Failure(1, "不能添加自己")
            val record = between(c.uid, other.int("id"))
            when {
                record == null -> {
                    s.friends.add(obj("id" to s.id(), "userId" to c.uid, "outId" to other.int("id"), "reviewStatus" to 1, "createTime" to s.now(), "updateTime" to s.now()))
                    s.notice(other.int("id"), 1, c.user, "请求添加你为好友", c.uid)
                }
                record.int("reviewStatus") == 1 && record.int("outId") == c.uid -> record.addProperty("reviewStatus", 2)
                record.int("reviewStatus") == 2 -> throw Failure(1, "你们已经是好友")
            }
            empty
        }
        api.route("/friend/agree", true) { c ->
            val record = mine(c, c.int("id"))
            if (record.int("outId") != c.uid || record.int("reviewStatus") != 1) throw Failure(1, "没有待同意的申请")
            record.addProperty("reviewStatus", 2)
            record.addProperty("updateTime", s.now()); empty
        }
        api.route("/friend/cancel", true) { c ->
            s.friends.removeIf { it.int("userId") == c.uid && it.int("outId") == c.int("outId") && it.int("reviewStatus") == 1 }; empty
        }
        api.route("/friend/delete", true) { c -> s.friends.remove(mine(c, c.int("id"))); empty }
        api.route("/friend/del", true) { c ->
            // blocking keeps what the two were before, so unblocking a stranger leaves no friendship
            val status = if (c.has("reviewStatus")) c.int("reviewStatus") else 4
            val record = between(c.uid, c.int("outId")) ?: obj("id" to s.id(), "userId" to c.uid, "outId" to c.int("outId"),
                "reviewStatus" to 0, "createTime" to s.now(), "updateTime" to s.now()).also { s.friends.add(it) }
            if (status == 4 && record.int("reviewStatus") != 4) record.addProperty("before", record.int("reviewStatus"))
            val next = if (status == 4) 4 else if (record.has("before")) record.int("before") else status
            if (next == 0) s.friends.remove(record) else record.addProperty("reviewStatus", next); empty
        }
        api.route("/friend/updateNickName", true) { c ->
            (between(c.uid, c.int("outId")) ?: throw Failure(1, "还不是好友")).addProperty("alias${c.uid}", c.str("nickname")); empty
        }
        api.route("/friend/send", true) { c ->
            val record = between(c.uid, c.int("outId"))
            if (record?.int("reviewStatus") != 2) throw Failure(1, "对方还不是你的好友")
            if (c.str("content").isBlank()) throw Failure(1, "请输入内容")
            s.chats.add(obj("id" to s.id(), "userId" to c.uid, "outId" to c.int("outId"), "content" to c.str("content"), "isRead" to 0, "updateTime" to s.now())); empty
        }
        api.route("/friend/record", true) { c ->
            s.chats.filter { (it.int("userId") == c.uid && it.int("outId") == c.int("outId")) || (it.int("userId") == c.int("outId") && it.int("outId") == c.uid) }.map {
                val sender = s.user(it.int("userId"))
                it.copy().apply {
                    addProperty("type", if (it.int("userId") == c.uid) 1 else 2)
                    addProperty("nickname", sender?.str("nickname")); addProperty("avatarUrl", sender?.str("avatarurl"))
                }
            }
        }
        api.route("/friend/updateIsRead", true) { c ->
            s.chats.filter { it.int("userId") == c.int("outId") && it.int("outId") == c.uid }.forEach { it.addProperty("isRead", 1) }; empty
        }
    }

    private fun notices(api: StandInApi, s: Store) {
        fun mine(c: Call) = s.notices.filter { it.int("userId") == c.uid }
        fun notice(c: Call) = mine(c).firstOrNull { it.int("id") == c.int("id") } ?: throw Failure(1, "通知不存在")
        api.route("/notice/list", true) { c -> page(mine(c).reversed(), c) }
        api.route("/notice/count", true) { c -> obj("count" to mine(c).count { it.int("isRead") == 0 }) }
        api.route("/notice/update", true) { c -> notice(c).addProperty("isRead", if (c.body.has("isRead")) c.int("isRead") else 1); empty }
        api.route("/notice/delete", true) { c -> s.notices.remove(notice(c)); empty }
        api.route("/notice/videoDetail", true) { c -> view(s, video(s, c.int("outId")), c) }
    }

    /** The video contest: it runs for four weeks from the store's contestStart; votes make the score. */
    private fun contest(api: StandInApi, s: Store) {
        api.route("/video/activity/isStart", false) {
            val start = s.contestStart
            val end = start + 28L * 24 * 3600 * 1000
            obj("activityTimeStart" to start, "activityTimeEnd" to end, "startOrEnd" to when { s.now() < start -> 0; s.now() < end -> 1; else -> 3 })
        }
        api.route("/video/activity/apply", true) { c -> obj("isApply" to if (c.uid in s.applies) 1 else 0) }
        // the applicants' videos, most voted first, each with its votes as score
        api.route("/video/activity/list", false) { c ->
            page(list(s, c, 1) { matches(s, c, it) && it.int("userId") in s.applies }
                .map { v -> v.apply { addProperty("score", s.votes.count { it.startsWith("vote:") && it.endsWith(":${v.int("id")}") }) } }
                .sortedByDescending { it.int("score") }, c)
        }
        api.route("/video/activity/addVote", true) { c ->
            val v = video(s, c.int("id"))
            if (!s.votes.add("vote:${c.uid}:${v.int("id")}")) throw Failure(1, "已经投过票了"); empty
        }
        api.route("/video/activity/score", true) { c ->
            val mine = s.videos.filter { it.int("userId") == c.uid }.map { it.int("id") }
            obj("score" to s.votes.count { it.startsWith("vote:") && it.substringAfterLast(':').toInt() in mine }.toFloat())
        }
        api.route("/video/activity/data", false) { dictionary(s) }
        api.route("/video/activity/dictData", false) { dictionary(s) }
        api.route("/video/activity/techCourse", false) {
            // a tab per course type ("id"), a row per stage; a row's dictValue is its course type, as the picker sends it on
            s.courseTypes.mapIndexed { i, name ->
                obj("id" to i + 1, "name" to name, "content" to s.stages.mapIndexed { j, stage -> obj("dictValue" to i + 1, "id" to (i + 1) * 10 + j, "stage" to j + 1, "name" to stage + name, "status" to 1) })
            }
        }
        api.route("/video/activity/techCourseData", false) { c ->
            s.stages.mapIndexed { j, stage -> obj("name" to stage, "stage" to j + 1,
                "content" to s.videos.filter { it.int("source") == 1 && it.str("stage") == stage && (!c.has("courseType") || same(it.str("courseType"), c.str("courseType"), s.courseTypes, 1)) }.map { it.str("name") }) }
                .filter { !c.has("stage") || it.int("stage") == c.int("stage") }
        }
    }
}
