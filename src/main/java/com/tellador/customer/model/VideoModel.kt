/*
 * Groups the app's video, comment, teacher, goods, notice and user requests in one singleton
 * object. Each function assembles a RequestBuilder with a context, then named query parameters
 * (addParam with paramCall), one body object (withArg with argCall) or nothing (noArgCall), a
 * lambda that picks the api endpoint, and result callbacks, and ends in execute() or subscribe().
 * Functions ending in subscribe() return the Disposable so callers can cancel; those ending in
 * execute() give the caller nothing to hold. Most failure lambdas drop the leading Int of the
 * error pair and forward only the message. State that outlives a call is liftVideoId, written by
 * setLiftVideoId and read by loadVideoListWithLift, plus the saved player stage and video id that
 * are read from SharedPrefsHelper.
 */
package com.tellador.customer.model

import android.content.Context

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tellador.customer.app.MyApplication
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.model.entity.res.ActStartTimeResult
import com.tellador.customer.model.entity.res.ActUserScoreResult
import com.tellador.customer.model.entity.res.AddSlightFlowParam
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.FeebackParam
import com.tellador.customer.model.entity.res.GetPeerTradeResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.LiftNameEditParam
import com.tellador.customer.model.entity.res.MusicItemResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.QueryUserInfoParam
import com.tellador.customer.model.entity.res.QuickLoginResult
import com.tellador.customer.model.entity.res.RecordLessonContentModel
import com.tellador.customer.model.entity.res.TellaDorYun
import com.tellador.customer.model.entity.res.SlightFlawProductType
import com.tellador.customer.model.entity.res.TeacherDetailResultData
import com.tellador.customer.model.entity.res.TeacherInfoResult
import com.tellador.customer.model.entity.res.TeacherUpdateParam
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.model.entity.res.TechCourseTypeDataResult
import com.tellador.customer.model.entity.res.TechStageCourseInfoResult
import com.tellador.customer.model.entity.res.TechVideoStaticData
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.entity.res.UserReviewParam
import com.tellador.customer.model.entity.res.UserSearchResult
import com.tellador.customer.model.entity.res.VideoActIsApply
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.model.entity.res.VideoFocusResult
import com.tellador.customer.model.entity.res.VideoListDataByGradeData
import com.tellador.customer.model.entity.res.VideoReplayResult
import com.tellador.customer.model.entity.res.VideoStageWithSourceResult
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.teachVideo.common.StaticDataObtain

import io.reactivex.disposables.Disposable

/**
 * <pre>
 *     desc   : 和视频相关的网络请求
 * </pre>
 */
object VideoModel {
    /**
     * loadVideoListWithLift 请求中附带的视频 id，-1 表示不附带
     */
    private var liftVideoId: Int = -1

    /**
     * 获取我的教师视频信息
     */
    fun videoTeacherMine(
        ctx: Context,
        success: (VideoTeacherCoursesData) -> Unit,
        failed: (String) -> Unit
    ) {
        // Nothing is sent, so noArgCall hands only the api to the lambda. The Int of the error
        // pair is discarded and only the message reaches failed, and nothing is returned that
        // could cancel the request.
        RequestBuilder<VideoTeacherCoursesData>().withContext(ctx).noArgCall { it.videoTeacherMine() }
            .onSuccessOrError({ success(it) }, { _, msg -> failed(msg) }).execute()
    }

    /**
     * Same shape as videoTeacherMine and the same VideoTeacherCoursesData result, but against the
     * liftVideoTeacherMine endpoint.
     */
    fun liftVideoTeacherMine(
        ctx: Context,
        success: (VideoTeacherCoursesData) -> Unit,
        failed: (String) -> Unit
    ) {
        // Like videoTeacherMine, this forwards only the error message and returns nothing to
        // dispose.
        RequestBuilder<VideoTeacherCoursesData>().withContext(ctx).noArgCall { it.liftVideoTeacherMine() }
            .onSuccessOrError({ success(it) }, { _, msg -> failed(msg) }).execute()
    }

    /**
     * Sends the whole UploadVideoParam as the request body instead of as separate query
     * parameters.
     */
    fun uploadLiftVideo(
        ctx: Context,
        param: UploadVideoParam,
        success: (Any) -> Unit,
        failed: (String) -> Unit
    ) {
        // This writes into the caller's own object before sending, so the passed param still holds
        // uploadSource = 2 after the call, and any value the caller set there is overwritten.
        param.uploadSource = 2
        // withArg stores the body and argCall gives it back to the lambda together with the api,
        // so the endpoint receives this same param.
        RequestBuilder<Any>().withContext(ctx).withArg(param).argCall { api, body -> api.uploadLiftVideo(body) }
            .onSuccessOrError({ success(it) }, { _, msg -> failed(msg) })
            .execute()
    }

    /**
     * Edit counterpart of uploadLiftVideo: same body type and the same forced uploadSource,
     * different endpoint.
     */
    fun liftVideoEditV1(
        ctx: Context,
        param: UploadVideoParam,
        success: (Any) -> Unit,
        failed: (String) -> Unit
    ) {
        // Overwritten as in uploadLiftVideo, so an upload and an edit made through these two
        // functions carry the same source value.
        param.uploadSource = 2
        // The success lambda is wrapped in InvokingConsumer here, while uploadLiftVideo passes a
        // lambda; both end up calling success with the result.
        RequestBuilder<Any>().withContext(ctx).withArg(param).argCall { api, body -> api.liftVideoEditV1(body) }
            .onSuccessOrError(InvokingConsumer(success), { _, msg -> failed(msg) })
            .execute()
    }

    /**
     * 评论点赞
     */
    fun addCommentPraise(
        ctx: Context,
        id: Int,
        success: (Int) -> Unit,
        failed: (String) -> Unit
    ) {
        // The comment id goes out as the single query parameter "id", and the Int that comes back
        // is passed to success.
        RequestBuilder<Int>().withContext(ctx).addParam("id", id).paramCall { api, params -> api.addCommentPraise(params) }
            .onSuccessOrError(InvokingConsumer(success), { _, msg -> failed(msg) }).execute()
    }

    /**
     * 视频点赞
     */
    fun addVideoPraise(ctx: Context, id: Int, success: (Int) -> Unit, failed: (() -> Unit)?) {
        // failed is nullable and takes no arguments; it is handed to onSuccessWithFinally as it is
        // rather than adapted to a message-taking lambda.
        RequestBuilder<Int>().withContext(ctx).addParam("id", id).paramCall { api, params -> api.addVideoPraise(params) }
            .onSuccessWithFinally({ success(it) }, failed)
            .execute()
    }

    /**
     * 取消视频点赞
     */
    fun cancelVideoPraise(
        ctx: Context,
        id: Int,
        success: (JsonElement) -> Unit,
        failed: (() -> Unit)?
    ) {
        // Mirror of addVideoPraise for removing the like; the reply is kept as a raw JsonElement
        // instead of a typed result.
        RequestBuilder<JsonElement>().withContext(ctx).addParam("id", id).paramCall { api, params -> api.cancelVideoPraise(params) }
            .onSuccessWithFinally({ success(it) }, failed).execute()
    }

    /**
     * 增加视频播放量
     */
    fun increaseVideoPlayCountAction(ctx: Context, id: Int, success: ((String) -> Unit)?) {
        // Only a success path is attached, so a failed count update gives the caller no signal.
        // success may be null, and then the reply is ignored.
        RequestBuilder<String>().withContext(ctx).addParam("id", id).paramCall { api, params ->
            api.increaseVideoPlayCountAction(params)
        }.onSuccess { success?.invoke(it) }.execute()
    }

    /**
     * 视频添加到收藏
     */
    fun addVideoCollectWithSource(
        ctx: Context,
        id: Int,
        source: Int,
        success: (EmptyResult) -> Unit,
        failed: (() -> Unit)?
    ) {
        // Both the video id and source are sent. On failure the whole error pair is ignored and
        // failed, when given, is called with no arguments.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id).addParam(
            "source", source
        ).paramCall { api, params -> api.addVideoCollectWithSource(params) }.onSuccessOrError(
            { success(it) },
            { _, _ -> failed?.invoke() }
        ).execute()
    }

    /**
     * 取消视频收藏
     */
    fun delVideoCollect(
        ctx: Context,
        id: Int,
        source: Int,
        success: (EmptyResult) -> Unit,
        failed: (() -> Unit)? = null
    ) {
        // Parameters are added source first here and id first in addVideoCollectWithSource, but
        // the same two keys are sent. failed defaults to null, and cancelCollectVideo leaves it at
        // that default.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("source", source).addParam("id", id)
            .paramCall { api, params -> api.delVideoCollect(params) }.onSuccessWithFinally({ success(it) }, failed)
            .execute()
    }

    /**
     * 分页获取视频评论列表
     */
    fun getVideoCommentListByVid(ctx: Context, id: Int, page: Int, pageSize: Int, success: (PageInfoResult<VideoCommentResult>) -> Unit, failed: (String) -> Unit): Disposable =
        RequestBuilder<PageInfoResult<VideoCommentResult>>().withContext(ctx).addParam("page", page).addParam("pageSize", pageSize).addParam("id", id).paramCall { api, params -> api.getVideoCommentListByVid(params) }.onSuccessOrError(InvokingConsumer(success), { _, msg -> failed(msg) }).subscribe()

    /**
     * 获取视频评论列表
     */
    fun getVideoCommentList(
        ctx: Context,
        id: Int,
        success: (PageInfoResult<VideoCommentResult>) -> Unit
    ) {
        // This non-paged variant sends only the video id and wires only success, so a failed
        // request reaches no callback.
        RequestBuilder<PageInfoResult<VideoCommentResult>>().withContext(ctx).addParam("id", id)
            .paramCall { api, params -> api.getVideoCommentList(params) }
            .onSuccess { success(it) }.execute()
    }

    /**
     * 获取老师的评论列表
     */
    fun getTeacherCommentList(
        ctx: Context,
        id: Int,
        success: (List<VideoCommentResult>) -> Unit,
        failed: (String) -> Unit
    ) {
        // The teacher id is sent as "id" and a plain list comes back, with no paging parameters.
        RequestBuilder<List<VideoCommentResult>>().withContext(ctx).addParam("id", id).paramCall { api, params -> api.getTeacherCommentList(params) }.onSuccessOrError({ success(it) }, { _, msg -> failed(msg) }).execute()
    }

    /**
     * 获取视频评论回复列表
     */
    fun getVideoCommentReplayList(ctx: Context, id: Int, success: (List<VideoReplayResult>) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // The Disposable from subscribe is returned so the caller can cancel the reply fetch.
        return RequestBuilder<List<VideoReplayResult>>().withContext(ctx).addParam("id", id)
            .paramCall { api, params -> api.getVideoCommentReplayList(params) }.onSuccessOrError(InvokingConsumer(success), { _, msg -> failed(msg) }).subscribe()
    }

    /**
     * The id is sent as "id". On failure only the nullable, argument-free failed runs, and the
     * subscription is returned.
     */
    fun obtainVideoListByLessonId(ctx: Context, id: Int, onResult: (TechStageCourseInfoResult) -> Unit, failed: (() -> Unit)?): Disposable =
        RequestBuilder<TechStageCourseInfoResult>().withContext(ctx).addParam("id", id).paramCall { api, params -> api.obtainVideoListByLessonId(params) }.onSuccessOrError({ onResult(it) }, { _, _ -> failed?.invoke() }).subscribe()

    /**
     * 点击已选课程列表
     */
    fun chooseCourseListById(ctx: Context, id: Int, success: (List<LessonContentModel>) -> Unit, failed: (() -> Unit)? = null) {
        // failed defaults to null, so a caller that passes only success gets no notice of a failed
        // request.
        RequestBuilder<List<LessonContentModel>>().withContext(ctx).addParam("id", id).paramCall { api, params -> api.chooseCourseListById(params) }.onSuccessOrError({ success(it) }, { _, _ -> failed?.invoke() }).execute()
    }

    /**
     * 获取评论数量
     */
    fun getCommentCount(ctx: Context, id: Int, success: (String) -> Unit) {
        // Only success is attached, and the count arrives as a String, not a number.
        RequestBuilder<String>().withContext(ctx).addParam("id", id).paramCall { api, params -> api.getCommentCount(params) }.onSuccess {
            success(it) }.execute()
    }

    /**
     * Stores the id that each later loadVideoListWithLift call attaches as "vid". Because
     * VideoModel is an object, the value is shared by all callers and stays until it is set again;
     * -1 stops it being sent.
     */
    fun setLiftVideoId(value: Int) {
        liftVideoId = value
    }

    /**
     * Sends the LiftNameEditParam as the body; unlike uploadLiftVideo, nothing in the param is
     * changed before sending.
     */
    fun liftVideoEditNameSomeInfo(ctx: Context, param: LiftNameEditParam, success: (EmptyResult) -> Unit, failed: (String) -> Unit) {
        RequestBuilder<EmptyResult>().withContext(ctx).withArg(param).argCall { api, body -> api.liftVideoEditNameSomeInfo(body) }.onSuccessOrError(InvokingConsumer(success), { _, msg -> failed(msg) }).execute()
    }

    /**
     * 更新通知状态
     * @param ctx 上下文
     * @param id 通知id
     * @param isRead 是否已读
     * @param success 成功后回调
     * @param failed 失败后回调
     */
    fun noticeStateUpdate(
        ctx: Context,
        id: Int,
        isRead: Boolean,
        success: ((EmptyResult) -> Unit),
        failed: ((String) -> Unit)
    ): Disposable {
        // isRead is sent as a number, 1 for true and 0 for false, not as a boolean.
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id)
            .addParam("isRead", if (isRead) 1 else 0).paramCall { api, params -> api.noticeStateUpdate(params) }
            .onSuccessOrError(
                InvokingConsumer(success), { _, msg -> failed(msg) }
            ).subscribe()
    }

    /**
     * 删除视频
     * @param ctx 上下文
     * @param id 视频id
     * @param success 成功后的回调操作
     * @param failed 失败后的回调操作
     */
    fun commonDeleteVideo(
        ctx: Context,
        id: Int,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        // The same value is sent twice, under "id" and under "vid", so the endpoint finds it under
        // either key.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam(
            "id",
            id
        ).addParam("vid", id).paramCall { api, params -> api.commonDeleteVideo(params) }.onSuccessOrError(
            InvokingConsumer(success), { _, msg -> failed(msg) }
        ).execute()
    }

    /**
     * @param ctx 上下文
     * @param success 成功后回调
     * @param failed 失败后的回调
     */
    fun addWeiXiaGoods(
        ctx: Context,
        addSlightFloaw: AddSlightFlowParam,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Posts the AddSlightFlowParam body and returns the Disposable to the caller.
        return RequestBuilder<EmptyResult>().withContext(ctx).withArg(addSlightFloaw).argCall { api, body ->
            api.addWeiXiaGoods(body)
        }.onSuccessOrError(
            InvokingConsumer(
                success
            ), { _, msg -> failed(msg) }
        ).subscribe()
    }

    /**
     * 获取老师详情
     * @param ctx 上下文
     * @param success 成功后的回调操作
     * @param failed 失败后的回调操作
     */
    fun getTeacherDetail(
        ctx: Context,
        id: Int,
        success: (TeacherDetailResultData) -> Unit,
        failed: (String) -> Unit
    ) {
        // The teacher id goes out as "id", and the whole TeacherDetailResultData is passed to
        // success.
        RequestBuilder<TeacherDetailResultData>().withContext(ctx).addParam("id", id).paramCall { api, params -> api.getTeacherDetail(params) }
            .onSuccessOrError(
                { success(it) }, { _, msg -> failed(msg) }
            ).execute()
    }

    /**
     * A parameterless request with only onSuccess attached, so failures are not reported to the
     * caller.
     */
    fun getTechVideoScore(
        ctx: Context,
        success: (ActUserScoreResult) -> Unit
    ) {
        RequestBuilder<ActUserScoreResult>().withContext(ctx).noArgCall { it.getTechVideoScore() }
            .onSuccess { success(it) }
            .execute()
    }

    /**
     * source is forwarded as given; getVideoCourseTypeStaticData and
     * getVideoCourseTypeWithCustomLesson instead fix it at 0 and 4 on their own endpoints.
     */
    fun getDataBySource(ctx: Context, source: Int, success: (TechVideoStaticData) -> Unit) {
        RequestBuilder<TechVideoStaticData>().withContext(ctx).addParam("source", source).paramCall { api, params ->
            api.getDataBySource(params)
        }.onSuccess { success(it) }
            .execute()
    }

    /**
     * Identical to getDataBySource except for the endpoint it calls.
     */
    fun getDictDataBySource(ctx: Context, source: Int, success: (TechVideoStaticData) -> Unit) {
        RequestBuilder<TechVideoStaticData>().withContext(ctx).addParam("source", source).paramCall { api, params ->
            api.getDictDataBySource(params)
        }.onSuccess { success(it) }
            .execute()
    }

    /**
     * @param ctx 上下文
     * @param courseName 课程名称
     * @param page    页码
     * @param pageSize 每页数量
     * @param success 成功后的回调操作
     * @param failed 失败后的回调操作
     */
    fun loadVideoListWithLift(
        ctx: Context,
        courseName: String,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ) {
        // The builder is kept in a variable because whether "vid" is added depends on the shared
        // field, which is checked after the fixed parameters are in place.
        val builder = RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam("courseName", courseName).addParam("page", page).addParam(
            "pageSize", pageSize
        )
        // The field is read once into a local, so the check and the value sent come from the same
        // read.
        val vid = liftVideoId
        // With liftVideoId at its starting -1, only courseName, page and pageSize are sent; after
        // setLiftVideoId(42), vid = 42 is sent as well.
        if (vid != -1) builder.addParam("vid", vid)
        builder.paramCall { api, params -> api.loadVideoListWithLift(params) }.onSuccessOrError(
            { success(it) }, { _, msg -> failed(msg) }
        ).execute()
    }

    /**
     * A paged list without courseName and without the shared liftVideoId; only page and pageSize
     * are sent.
     */
    fun loadVideoListWithLiftHasFocus(
        ctx: Context,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam("page", page).addParam(
            "pageSize", pageSize
        ).paramCall { api, params -> api.loadVideoListWithLiftHasFocus(params) }.onSuccessOrError(
            { success(it) }, { _, msg -> failed(msg) }
        ).execute()
    }

    /**
     * 获取关注列表
     *  @param ctx Context 上下文
     *  @param success 成功后返回的数据
     *  @param failed 错误后执行的回调
     */
    fun userCenterObtainVideoFocusList(
        ctx: Context,
        source: Int,
        success: (List<VideoFocusResult>) -> Unit,
        failed: ((String) -> Unit)?
    ) {
        // failed is nullable here, so the error message is dropped when the caller passes null.
        RequestBuilder<List<VideoFocusResult>>().withContext(ctx).addParam("source", source).paramCall { api, params ->
            api.userCenterObtainVideoFocusList(params)
        }.onSuccessOrError(InvokingConsumer(success), { _, msg -> failed?.invoke(msg) })
            .execute()
    }

    /**
     * 添加评论
     * @param ctx 上下文
     * @param content 评论内容
     * @param success 成功后的回调操作
     * @param failed 失败后的回调操作
     */
    fun addVideoComment(ctx: Context, id: Int, content: String, success: (EmptyResult) -> Unit, failed: (String) -> Unit) {
        // The video id and the comment text are sent as query parameters rather than as a body.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id).addParam(
            "content",
            content
        ).paramCall { api, params -> api.addVideoComment(params) }.onSuccessOrError(
            { success(it) }, { _, msg -> failed(msg) }
        ).execute()
    }

    /**
     * 添加评论回复
     * @param ctx 上下文
     * @param content 回复内容
     * @param success 回复评论成功后回调
     * @param failed 失败后的回调
     */
    fun addVideoCommentReply(
        ctx: Context,
        id: Int,
        content: String,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        // Same parameter names as addVideoComment, but id is the comment being replied to, and the
        // endpoint differs.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id).addParam(
            "content",
            content
        ).paramCall { api, params -> api.addVideoCommentReply(params) }.onSuccessOrError(
            InvokingConsumer(
                success
            ), { _, msg -> failed(msg) }
        ).execute()
    }

    /**
     * @param ctx 上下文
     * @param success 成功后的回调操作
     */
    fun getVideoCourseTypeStaticData(ctx: Context, success: (TechVideoStaticData) -> Unit
    ) {
        // source is fixed at 0, so the caller cannot choose it.
        RequestBuilder<TechVideoStaticData>().withContext(ctx).addParam("source", 0).paramCall { api, params ->
            api.getVideoCourseTypeStaticData(params)
        }.onSuccess { success(it) }.execute()
    }

    /**
     * Same pattern as getVideoCourseTypeStaticData, but source is fixed at 4 and it uses its own
     * endpoint.
     */
    fun getVideoCourseTypeWithCustomLesson(
        ctx: Context,
        success: (TechVideoStaticData) -> Unit,
    ) {
        // As with the source-0 variant, only success is wired, so errors produce no callback.
        RequestBuilder<TechVideoStaticData>().withContext(ctx).addParam("source", 4).paramCall { api, params ->
            api.getVideoCourseTypeWithCustomLesson(params)
        }.onSuccess { success(it) }.execute()
    }

    /**
     * 获取最近播放记录
     */
    fun obtainRecentVideoPlayList(
        ctx: Context,
        source: Int,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<RecordLessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Four parameters are sent on every call, "name" with a fixed value. The Disposable is
        // returned so the caller can cancel.
        return RequestBuilder<PageInfoResult<RecordLessonContentModel>>().withContext(ctx).addParam("name", "")
            .addParam("source", source).addParam("page", page).addParam("pageSize", pageSize)
            .paramCall { api, params -> api.obtainRecentVideoPlayList(params) }.onSuccessOrError(
                InvokingConsumer(success), { _, msg -> failed(msg) }
            ).subscribe()
    }

    /**
     * 获取视频收藏列表
     */
    fun obtainUserCollectVideoList(
        ctx: Context,
        page: Int,
        pageSize: Int,
        success: (List<LessonContentModel>) -> Unit,
        failed: (Int, String) -> Unit
    ): Disposable {
        // failed takes both the Int and the message and is passed through unchanged, so callers
        // here, unlike most in this object, see the numeric part of the error.
        return RequestBuilder<List<LessonContentModel>>().withContext(ctx).addParam("page", page)
            .addParam("pageSize", pageSize).paramCall { api, params -> api.obtainUserCollectVideoList(params) }
            .onSuccessOrError(
                InvokingConsumer(success),
                failed
            ).subscribe()
    }

    /**
     *  记录播放记录
     *  @param id Int 视频id
     *  @param success EmptyResult 成功后返回的数据
     *  @param failed 错误后执行的回调
     */
    fun addVideoRecentPlayVideoRecord(
        ctx: Context,
        id: Int,
        source: Int,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Sends the video id and source and returns the Disposable.
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id).addParam(
            "source",
            source
        ).paramCall { api, params -> api.addVideoRecentPlayVideoRecord(params) }.onSuccessOrError(
            InvokingConsumer(success),
            { _, msg -> failed(msg) }
        ).subscribe()
    }

    /**
     * @param success 成功后的回调操作
     * @param failed 失败后的回调操作
     */
    fun slightFlawsGoodsType(
        ctx: Context,
        success: (List<SlightFlawProductType>) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RequestBuilder<List<SlightFlawProductType>>().withContext(ctx).noArgCall { it.slightFlawsGoodsType() }
        .onSuccessOrError(InvokingConsumer(success), { _, msg -> failed(msg) }).subscribe()

    /**
     * Fetches music items with no parameters; no page or page size is sent even though the result
     * is a PageInfoResult.
     */
    fun getMusicList(
        ctx: Context,
        success: (PageInfoResult<MusicItemResult>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        return RequestBuilder<PageInfoResult<MusicItemResult>>().withContext(ctx).noArgCall { it.getMusicList() }
            .onSuccessOrError(
                InvokingConsumer(success), { _, msg -> failed(msg) }
            ).subscribe()
    }

    /**
     * A parameterless request that yields a GetPeerTradeResult; the subscription is handed back.
     */
    fun getPeerTrade(
        ctx: Context,
        success: (GetPeerTradeResult) -> Unit,
        failed: ((String) -> Unit)
    ): Disposable {
        return RequestBuilder<GetPeerTradeResult>().withContext(ctx).noArgCall { it.getPeerTrade() }
            .onSuccessOrError(
                InvokingConsumer(success), { _, msg -> failed(msg) }
            ).subscribe()
    }

    /**
     * @param ctx activity 的上下文
     * @param vid 视频id
     * @param failed 失败后的回调
     */
    fun deserve(
        ctx: Context, vid: Int, type: Int, success: (JsonElement) -> Unit,
        failed: ((String) -> Unit)
    ): Disposable {
        // Sends vid and type as query parameters and leaves the result as a raw JsonElement.
        return RequestBuilder<JsonElement>().withContext(ctx).addParam("vid", vid).addParam(
            "type",
            type
        ).paramCall { api, params -> api.deserve(params) }.onSuccessOrError(
            InvokingConsumer(success), { _, msg -> failed(msg) }
        ).subscribe()

    }

    /**
     * 获取分页推荐商品表
     * @param ctx activity 的上下文
     * @param city String 城市名称，为 null 时使用当前定位的城市
     * @param goodsType 商品类型
     * @param page integer 页码
     * @param pageSize  integer 大小
     */
    fun weiXiaGoodsCity(
        ctx: Context, city: String?, goodsType: Int, page: Int,
        pageSize: Int, success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: ((String) -> Unit)
    ): Disposable {
        // The builder is kept so "city" can be added after the fixed parameters, once its fallback
        // is worked out.
        val quickBuild = RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam("goodsType", goodsType)
            .addParam("page", page).addParam("pageSize", pageSize)
        // A non-null city is sent as given. For null, the city of MyApplication's current location
        // is used, and if no location is held, that lookup itself yields null.
        quickBuild.addParam(
            "city",
            city ?: MyApplication.instance.location?.city
        )
        // Calls the weiXiaGoodsCity endpoint with the assembled parameters and returns the
        // Disposable.
        return quickBuild.paramCall { api, params -> api.weiXiaGoodsCity(params) }.onSuccessOrError(
            InvokingConsumer(success), { _, msg -> failed(msg) }
        ).subscribe()
    }

    /**
     * 获取分页推荐商品表
     * @param ctx activity 的上下文
     * @param goodsType 商品类型
     * @param page integer 页码
     * @param pageSize  integer 大小
     */
    fun weiXiaGoodsFrined(
        ctx: Context, goodsType: Int, page: Int, pageSize: Int,
        success: (PageInfoResult<LessonContentModel>) -> Unit, failed: (String) -> Unit
    ): Disposable {
        // The same three parameters as weiXiaGoodsCity but no city, sent to the weiXiaGoodsFrined
        // endpoint.
        return RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam("goodsType", goodsType)
            .addParam("page", page).addParam("pageSize", pageSize).paramCall { api, params -> api.weiXiaGoodsFrined(params) }
            .onSuccessOrError(InvokingConsumer(success), { _, msg -> failed(msg) }).subscribe()
    }

    /**
     * 获取分页推荐商品表
     * @param ctx activity 的上下文
     * @param goodsType 商品类型
     * @param page integer 页码
     * @param pageSize  integer 大小
     */
    fun weiXiaGoodsList(
        ctx: Context, goodsType: Int, page: Int, pageSize: Int, success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Inputs identical to weiXiaGoodsFrined; only the endpoint, weiXiaGoodsList, differs.
        return RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam(
            "page",
            page
        ).addParam("pageSize", pageSize).addParam("goodsType", goodsType).paramCall { api, params -> api.weiXiaGoodsList(params) }
            .onSuccessOrError(InvokingConsumer(success), { _, msg -> failed(msg) }).subscribe()
    }

    /**
     * 获取分页推荐商品表
     * @param ctx activity 的上下文
     * @param goodsType 商品类型
     * @param page integer 页码
     * @param pageSize  integer 大小
     */
    fun weiXiaGoodsLike(
        ctx: Context, goodsType: Int, page: Int, pageSize: Int, success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // The same three parameters again, sent to the weiXiaGoodsLike endpoint.
        return RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam(
            "page",
            page
        ).addParam("pageSize", pageSize).addParam("goodsType", goodsType).paramCall { api, params -> api.weiXiaGoodsLike(params) }.onSuccessOrError(
            InvokingConsumer(success),
            { _, msg -> failed(msg) }

        ).subscribe()
    }

    /**
     * @param ctx activity 的上下文
     * @param source 视频分类，小于 0 时不传
     * @param success 成功后的回调操作
     * @param failed 失败后的回调操作
     */
    fun obtainAllVideoListWithUserId(
        ctx: Context,
        id: Int,
        source: Int,
        success: (VideoTeacherCoursesData) -> Unit,
        failed: ((String) -> Unit)
    ) {
        // Held in a variable so "source" can be added conditionally before "id".
        val builder = RequestBuilder<VideoTeacherCoursesData>().withContext(ctx)
        // Any negative source is left out: source = -1 sends only id, while source = 0 sends
        // source = 0 and id.
        if (source >= 0) builder.addParam("source", source)
        // id is sent on every call. Nothing is returned, so the caller cannot dispose this
        // request.
        builder.addParam("id", id)
            .paramCall { api, params -> api.obtainAllVideoListWithUserId(params) }.onSuccessOrError(
                InvokingConsumer(success),
                { _, msg -> failed(msg) }
            ).execute()
    }

    /**
     * @param ctx activity 的上下文
     * @param success 成功后的回调操作
     * @param failed 失败后的回调操作
     */
    fun obtainMineOwnSomeVideoTeacherDetail(
        ctx: Context,
        success: (VideoTeacherCoursesData) -> Unit,
        failed: ((String) -> Unit)
    ): Disposable {
        // A parameterless request with the same result type as obtainAllVideoListWithUserId, but
        // this one returns the Disposable.
        return RequestBuilder<VideoTeacherCoursesData>().withContext(ctx).noArgCall {
            it.obtainMineOwnSomeVideoTeacherDetail()
        }.onSuccessOrError(
            InvokingConsumer(
                success
            ), { _, msg -> failed(msg) }
        ).subscribe()
    }

    /**
     * @param ctx activity 的上下文
     * @param success 成功后的回调操作
     * @param failed 失败后的回调操作
     */
    fun obtainVideoLiftByCourseType(
        ctx: Context,
        courseType: Int,
        stage: Int,
        success: (VideoListDataByGradeData) -> Unit,
        failed: ((String) -> Unit)
    ): Disposable {
        // courseType and stage are sent as Ints; obtainVideoListByStageAndCourseType sends the
        // same two keys to a different endpoint.
        return RequestBuilder<VideoListDataByGradeData>().withContext(ctx).addParam("courseType", courseType).addParam(
            "stage",
            stage
        ).paramCall { api, params -> api.obtainVideoLiftByCourseType(params) }.onSuccessOrError(
            InvokingConsumer(success), { _, msg -> failed(msg) }
        ).subscribe()
    }

    /**
     * 获取与活动有关的视频
     * @param ctx activity 的上下文
     * @param keyWord 名称关键字
     * @param success 成功后的回调操作
     * @param failed 失败后的回调操作
     */
    fun obtainActVideoList(
        ctx: Context, keyWord: String,
        courseType: Int,
        stage: Int,
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: ((String) -> Unit)
    ): Disposable {
        // keyWord is sent under the key "name", not "keyWord", with courseType and stage added
        // beside it.
        return RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam(
            "name",
            keyWord
        ).addParam("courseType", courseType).addParam("stage", stage).paramCall { api, params ->
            api.obtainActVideoList(params)
        }.onSuccessOrError(
            { success(it) },
            { _, msg -> failed(msg) }
        ).subscribe()
    }

    /**
     * @param ctx activity 的上下文
     * @param success 成功后
     * @param failed 失败后的回调
     */
    fun obtainEduVideoRecordList(
        ctx: Context,
        success: (List<RecordLessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // An unpaged list request that sends only a fixed "name" value.
        return RequestBuilder<List<RecordLessonContentModel>>().withContext(ctx).addParam("name", "").paramCall { api, params ->
            api.obtainEduVideoRecordList(params)
        }.onSuccessOrError(
            InvokingConsumer(success),
            { _, msg -> failed(msg) }
        ).subscribe()
    }

    /**
     * Sends the message id to messageRead. The callbacks are named consumer and error but follow
     * the same success-or-message pattern as the rest.
     */
    fun messageRead(
        ctx: Context,
        id: Int,
        consumer: ((EmptyResult) -> Unit),
        error: ((String) -> Unit)
    ): Disposable {
        return RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id).paramCall { api, params ->
            api.messageRead(params)
        }.onSuccessOrError(
            InvokingConsumer(
                consumer
            ), { _, msg -> error(msg) }
        ).subscribe()

    }

    /**
     * 查询活动是否已经报名
     * @param ctx activity 的上下文
     * @param success 成功后的回调操作
     */
    fun actIsApply(
        ctx: Context,
        success: (VideoActIsApply) -> Unit,
        failed: (String) -> Unit
    ) {
        // The function returns Unit, so returning execute() type-checks only because execute
        // yields Unit; no handle reaches the caller.
        return RequestBuilder<VideoActIsApply>().withContext(ctx).noArgCall {
            it.actIsApply()
        }.onSuccessOrError({ success(it) }, { _, msg -> failed(msg) }).execute()
    }

    /**
     * 查询活动是否已经开始
     * @param ctx activity 的上下文
     * @param success 成功后返回的数据
     */
    fun actIsStart(
        ctx: Context,
        success: (act: ActStartTimeResult) -> Unit,
        failed: (String) -> Unit
    ) {
        // Same parameterless pattern as actIsApply, giving an ActStartTimeResult.
        return RequestBuilder<ActStartTimeResult>().withContext(ctx).noArgCall {
            it.actIsStart()
        }.onSuccessOrError({ success(it) }, { _, msg -> failed(msg) }).execute()
    }

    /**
     * @param ctx activity 的上下文
     * @param success 成功后返回的数据
     * @param failed 失败后的回调
     */
    fun actTechCourse(
        ctx: Context,
        success: (List<TechCourseTypeDataResult>) -> Unit,
        failed: (String) -> Unit
    ) {
        // A parameterless list fetch; getCourseStageTypeList below forwards to it.
        return RequestBuilder<List<TechCourseTypeDataResult>>().withContext(ctx).noArgCall {
            it.actTechCourse()
        }.onSuccessOrError(
            {
                success(it)
            }, { _, msg -> failed(msg) }
        ).execute()
    }

    /**
     * @param ctx activity 的上下文
     * @param courseType 课程类型
     * @param success 成功后
     * @param failed 失败后
     */
    fun techCourseGradeList(
        ctx: Context,
        courseType: Int,
        source: Int,
        success: (VideoStageWithSourceResult) -> Unit,
        failed: (String) -> Unit
    ) :Disposable{
        // courseType is turned into a String with toString() before it is added, unlike the other
        // functions here that add it as an Int; source stays an Int.
        return RequestBuilder<VideoStageWithSourceResult>().withContext(ctx).addParam(
            "courseType",
            courseType.toString()
        ).addParam("source", source).paramCall { api, params ->
            api.techCourseGradeList(params)
        }.onSuccessOrError({ success(it) }, { _, msg -> failed(msg) }).subscribe()
    }

    /**
     * @param ctx activity 的上下文
     * @param success 成功后
     * @param failed 失败后
     */
    fun actTechCourseData(
        ctx: Context,
        courseType: Int,
        stage: Int,
        success: (List<TechCourseContentDataResult>) -> Unit,
        failed: (String) -> Unit
    ) {
        // Sends courseType and stage as Ints; fetchCourseContents below is a direct alias.
        return RequestBuilder<List<TechCourseContentDataResult>>().withContext(ctx).addParam(
            "courseType",
            courseType
        ).addParam("stage", stage).paramCall { api, params -> api.actTechCourseData(params) }.onSuccessOrError(
            { success(it) }, { _, msg -> failed(msg) }
        ).execute()
    }

    /**
     * 更新教师详情
     *
     * @param ctx         要使用的 Context 对象
     * @param param       参数实体
     * @param success     请求成功后的执行器
     * @param failed      请求失败后的执行器
     */
    fun videoTeacherDetailUpdate(
        ctx: Context,
        param: TeacherUpdateParam,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        // Posts the TeacherUpdateParam body without changing it first.
        return RequestBuilder<EmptyResult>().withContext(ctx).withArg(param)
            .argCall { api, body ->
                api.videoTeacherDetailUpdate(body)
            }.onSuccessOrError(
                InvokingConsumer(success), { _, msg -> failed(msg) }
            ).execute()
    }


    /**
     * 提交用户测评结果
     * @param ctx Context 上下文
     * @param param UserReviewParam 请求参数
     * @param success 成功后返回的结果
     * @param failed 失败后执行的执行器
     */
    fun createUserReview(
        ctx: Context,
        param: UserReviewParam,
        success: (Any) -> Unit,
        failed: () -> Unit
    ) {
        // failed takes no arguments and cannot be null here; it is given to onSuccessWithFinally
        // directly.
        return RequestBuilder<Any>().withContext(ctx).withArg(param)
            .argCall { api, body ->
                api.createUserReview(body)
            }.onSuccessWithFinally(
                { success(it) },
                failed
            )
            .execute()
    }

    /**
     * A parameterless fetch whose result stays a raw JsonElement; the Disposable is returned.
     */
    fun mineCommonInfoGetStaticData(
        ctx: Context,
        success: (JsonElement) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        return RequestBuilder<JsonElement>().withContext(ctx).noArgCall { it.mineCommonInfoGetStaticData() }
            .onSuccessOrError(
                InvokingConsumer(success), { _, msg -> failed(msg) }
            ).subscribe()
    }

    /**
     * 关注老师
     * @param ctx activity 的上下文
     * @param teacherId 老师id
     * @param success 成功后的回调
     */
    fun addFocus(
        ctx: Context,
        teacherId: Int,
        source: Int,
        success: (EmptyResult) -> Unit,
        failed: (() -> Unit)?
    ) {
        // teacherId and source are sent; failed is nullable and handed on as it is.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("teacherId", teacherId).addParam(
            "source",
            source
        )
            .paramCall { api, params ->
                api.addFocus(params)
            }.onSuccessWithFinally(
                { success(it) }, failed

            ).execute()
    }

    /**
     * 取消关注
     * @param ctx activity 的上下文
     * @param teacherId 老师id
     */
    fun cancelFocus(
        ctx: Context,
        teacherId: Int,
        source: Int = 1,
        success: (EmptyResult) -> Unit,
        failed: ((Int, String) -> Unit)? = null
    ) {
        // source defaults to 1. failed receives both the Int and the message, and it defaults to
        // null.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("teacherId", teacherId).addParam(
            "source",
            source
        ).paramCall { api, params ->
            api.cancelFocus(params)
        }.onSuccessOrError({ success(it) }, failed).execute()
    }

    /**
     * 更多老师
     * @param ctx activity 的上下文
     * @param courseType 课程层次
     * @param stage 课程年级
     * @param success 成功后
     */
    fun obtainMoreTeacher(
        ctx: Context,
        courseType: Int,
        stage: Int,
        success: (List<TeacherInfoResult>) -> Unit
    ) {
        // Only success is wired, so a failed request produces no callback.
        RequestBuilder<List<TeacherInfoResult>>().withContext(ctx).addParam("courseType", courseType).addParam(
            "stage",
            stage
        )
            .paramCall { api, params ->
                api.obtainMoreTeacher(params)
            }.onSuccess { success(it) }.execute()
    }

    /**
     * 获取老师的所有视频
     * @param id 老师表ID
     * @param success 成功后回调
     */
    fun obtainVideoListByTeacherId(
        ctx: Context,
        id: Int,
        success: (List<LessonContentModel>) -> Unit
    ) {
        // The teacher table id goes out as "id"; like obtainMoreTeacher, only success is wired.
        return RequestBuilder<List<LessonContentModel>>().withContext(ctx).addParam("id", id).paramCall { api, params ->
            api.obtainVideoListByTeacherId(params)
        }.onSuccess { success(it) }.execute()
    }

    /**
     * 点赞老师
     * @param ctx Context
     * @param id 老师id
     * @param success Success 成功后回调
     * @param failed Failure 失败后回调
     */
    fun addVoteForTeacher(
        ctx: Context,
        id: Int,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        // Sends the teacher id; failure forwards only the message.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", id).paramCall { api, params ->
            api.addVoteForTeacher(params)
        }.onSuccessOrError({ success(it) }, { _, msg -> failed(msg) }).execute()
    }

    /**
     * @param ctx Context  上下文
     * @param courseType 课程层次
     * @param stage 课程年级
     * @param success 成功后的回调
     * @param failed Failure 错误后的回调
     */
    fun obtainVideoListByStageAndCourseType(
        ctx: Context,
        courseType: Int,
        stage: Int,
        success: (VideoListDataByGradeData) -> Unit,
        failed: (String) -> Unit
    ) :Disposable{
        // Returns the Disposable. It sends the same courseType and stage keys as
        // obtainVideoLiftByCourseType, but to a different endpoint.
        return RequestBuilder<VideoListDataByGradeData>().withContext(ctx).addParam("courseType", courseType).addParam(
            "stage", stage
        ).paramCall { api, params ->
            api.obtainVideoListByStageAndCourseType(params)
        }.onSuccessOrError(
            {
                success(it)
            }, { _, msg -> failed(msg) }
        ).subscribe()
    }

    /**
     * 分页查询视频列表，不指定 stage
     * @param courseType 课程类型
     * @param source 视频分类
     * @param page 第几页
     * @param pageSize 分页大小
     * @param success 成功后回调
     */
    fun obtainVideoListByCourseTypeAndSource(
        ctx: Context,
        courseType: Int,
        source: Int,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: ((String) -> Unit)?
    ) {
        // Delegates to the stage overload with stage -1, so the remembered stage and video id from
        // SharedPrefsHelper are used. The trailing lambda becomes that overload's extraParam, and
        // failed is wrapped so a null failed is accepted.
        obtainVideoListByCourseTypeAndSource(ctx, courseType, source, -1, success, { failed?.invoke(it) }) {
            // Adds page and pageSize through extraParam, which the delegate runs before it adds
            // stage or vid, so paging is sent along with the remembered position.
            it.addParam("page", page).addParam("pageSize", pageSize)
        }
    }

    /**
     * @param courseType 课程类型
     * @param source 视频分类
     * @param stage 课程层级，-1 时使用上次播放记录
     * @param success 成功后回调
     * @param extraParam 用于追加请求参数
     */
    fun obtainVideoListByCourseTypeAndSource(
        ctx: Context,
        courseType: Int,
        source: Int,
        stage: Int = -1,
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: ((String) -> Unit)? = null,
        extraParam: ((RequestBuilder<PageInfoResult<LessonContentModel>>) -> Unit)? = null
    ) {
        // courseType and source are sent on every call; everything else depends on stage and
        // extraParam.
        val builder = RequestBuilder<PageInfoResult<LessonContentModel>>().withContext(ctx).addParam("courseType", courseType).addParam("source", source)
        // Parameters supplied by the caller are added right after the fixed ones, before any stage
        // or vid.
        extraParam?.invoke(builder)
        // Only -1 switches to the remembered values; any other stage, including 0, is sent as
        // given.
        if (stage != -1) {
            builder.addParam("stage", stage)
        } else {
            // 未指定 stage 时，使用上次播放记录的 stage 和视频 id
            val rememberStage =
                if (source == 0) {
                    // The stage key is chosen by source and course type: source 0 reads this key,
                    // a course type that StaticDataObtain reports as a lift course reads the next
                    // one, and all others read the third.
                    SharedPrefsHelper.get(
                        "save_current_player_teacher_stage_int",
                        Int::class.java
                    ) as Int
                } else if (StaticDataObtain.instance.isLiftCourseType(courseType.toString())) {
                    // This branch runs only when source is not 0 and StaticDataObtain accepts
                    // courseType, passed as a String, as a lift course type.
                    SharedPrefsHelper.get(
                        "save_current_player_other_video_stage_int",
                        Int::class.java
                    ) as Int
                } else {
                    // The fallback key, used for any other combination of source and course type.
                    SharedPrefsHelper.get(
                        "save_current_player_onlineVideo_stage_int",
                        Int::class.java
                    ) as Int
                }
            // The saved video id is read whichever stage key was used.
            val oldVid =
                SharedPrefsHelper.get("save_current_player_online_video_id", Int::class.java) as Int
            // An id of 0 or below is treated as absent, so no vid is sent.
            if (oldVid > 0) {
                builder.addParam("vid", oldVid)
            }
            // The -1 test is covered by the > 0 test, so only positive stages are sent: a stored 3
            // sends stage = 3, while a stored 0 or -1 sends no stage.
            if (rememberStage != -1 && rememberStage > 0) {
                builder.addParam("stage", rememberStage)
                // Writes to standard output through println, not through the Android log.
                println("获取首页视频列表 techVideoListV3 记录最后一次播放位置 source = $source" + "  stage = " + rememberStage)
            }
        }
        // Failure forwards the message only when failed is not null, and nothing is returned to
        // the caller.
        builder.paramCall { api, params -> api.obtainVideoListByCourseTypeAndSource(params) }.onSuccessOrError(
            { success(it) }, { _, msg -> failed?.invoke(msg) }
        ).execute()
    }

    /**
     * 更多课程分页查询
     * @param courseType 课程层次
     * @param stage 课程年级
     * @param cid int 课程类型id
     * @param page 页码
     * @param pageSize	integer	大小
     */
    fun obtainMoreCourseWithStagePeriod(
        ctx: Context,
        page: Int, pageSize: Int,
        courseType: Int,
        stage: Int,
        cid: Int,
        success: (PageInfoResult<TellaDorYun>) -> Unit
    ) {
        // The paged overload sends page and pageSize ahead of courseType, stage and cid, and wires
        // only success.
        RequestBuilder<PageInfoResult<TellaDorYun>>().withContext(ctx).addParam("page", page).addParam(
            "pageSize",
            pageSize
        ).addParam("courseType", courseType).addParam("stage", stage).addParam("cid", cid)
            .paramCall { api, params ->
                api.obtainMoreCourseWithStagePeriod(params)
            }.onSuccess { success(it) }.execute()
    }

    /**
     * 更多课程查询
     * @param courseType 课程层次
     * @param stage 课程年级
     * @param cid int 课程类型id
     */
    fun obtainMoreCourseWithStagePeriod(
        ctx: Context,
        courseType: Int,
        stage: Int,
        cid: Int,
        success: (PageInfoResult<TellaDorYun>) -> Unit
    ) {
        // The unpaged overload hits the same endpoint and differs only by leaving out page and
        // pageSize.
        RequestBuilder<PageInfoResult<TellaDorYun>>().withContext(ctx).addParam("courseType", courseType).addParam(
            "stage",
            stage
        ).addParam("cid", cid)
            .paramCall { api, params ->
                api.obtainMoreCourseWithStagePeriod(params)
            }.onSuccess { success(it) }.execute()
    }

    /**
     * Lists lessons for the given name, sent under "name"; failed defaults to null.
     */
    fun getVideoLessonCount(
        ctx: Context,
        genderName: String,
        success: (List<LessonContentModel>) -> Unit,
        failed: (() -> Unit)? = null
    ) {
        RequestBuilder<List<LessonContentModel>>().withContext(ctx).addParam("name", genderName)
            .paramCall { api, params -> api.getVideoLessonCount(params) }
            .onSuccessOrError({ success(it) }, { _, _ -> failed?.invoke() }).execute()
    }

    /**
     * Posts the UploadVideoParam as it stands, without the uploadSource overwrite that
     * uploadLiftVideo does.
     */
    fun addEducationVideo(
        ctx: Context,
        param: UploadVideoParam,
        success: (Any) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<Any>().withContext(ctx).withArg(param).argCall { api, body -> api.addEducationVideo(body) }
            .onSuccessOrError({ success(it) }, { _, msg -> failed(msg) }).execute()
    }

    /**
     * A parameterless fetch whose result stays a raw JsonElement; the Disposable is returned.
     */
    fun obtainNoticeUnreadCount(
        ctx: Context,
        success: (JsonElement) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        return RequestBuilder<JsonElement>().withContext(ctx).noArgCall { it.obtainNoticeUnreadCount() }
            .onSuccessOrError(InvokingConsumer(success), { _, msg -> failed(msg) }).subscribe()
    }

    /**
     * Posts the FeebackParam body and returns the Disposable.
     */
    fun addFeedBack(
        ctx: Context,
        param: FeebackParam,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        return RequestBuilder<EmptyResult>().withContext(ctx).withArg(param).argCall { api, body -> api.addFeedBack(body) }
            .onSuccessOrError(InvokingConsumer(success), { _, msg -> failed(msg) }).subscribe()
    }

    /**
     * Sends courseType, stage and source; techVideoCancelOnTopAction takes the same three inputs.
     */
    fun techVideoAddOnTopAction(
        ctx: Context,
        courseType: Int,
        stage: Int,
        source: Int,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("courseType", courseType).addParam("stage", stage)
            .addParam("source", source).paramCall { api, params -> api.techVideoAddOnTopAction(params) }
            .onSuccessOrError(InvokingConsumer(success), { _, msg -> failed(msg) }).execute()
    }

    /**
     * The same three parameters as techVideoAddOnTopAction, sent to the cancel endpoint.
     */
    fun techVideoCancelOnTopAction(
        ctx: Context,
        courseType: Int,
        stage: Int,
        source: Int,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("courseType", courseType).addParam("stage", stage)
            .addParam("source", source).paramCall { api, params -> api.techVideoCancelOnTopAction(params) }
            .onSuccessOrError(InvokingConsumer(success), { _, msg -> failed(msg) }).execute()
    }

    /**
     * Posts the UploadVideoParam unchanged; editVideo below forwards here.
     */
    fun educationEditVideo(
        ctx: Context,
        param: UploadVideoParam,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        RequestBuilder<EmptyResult>().withContext(ctx).withArg(param).argCall { api, body -> api.educationEditVideo(body) }
            .onSuccessOrError({ success(it) }, { _, msg -> failed(msg) }).execute()
    }

    // The same calls under the names the other screens use, and the user lookups they make.

    fun addCommentReply(ctx: Context, commentId: Int, replyContent: String, success: (EmptyResult) -> Unit, error: (String) -> Unit) =
        addVideoCommentReply(ctx, commentId, replyContent, success, error)

    /**
     * success accepts a nullable list, which Kotlin allows where a callback for a non-null list is
     * expected, so it passes straight to the delegate.
     */
    fun getCommentReplyList(ctx: Context, commentId: Int, success: (List<VideoReplayResult>?) -> Unit, error: (String) -> Unit) =
        getVideoCommentReplayList(ctx, commentId, success, error)

    /**
     * This overload of getVideoCommentList is told apart by page and pageSize. fail defaults to an
     * empty lambda, so leaving it out silently drops errors.
     */
    fun getVideoCommentList(
        ctx: Context, id: Int, page: Int, pageSize: Int,
        success: (PageInfoResult<VideoCommentResult>) -> Unit, fail: (String) -> Unit = {}
    ) = getVideoCommentListByVid(ctx, id, page, pageSize, success, fail)

    /**
     * A plain alias of addCommentPraise.
     */
    fun praiseComment(ctx: Context, id: Int, success: (Int) -> Unit, fail: (String) -> Unit) = addCommentPraise(ctx, id, success, fail)

    /**
     * Forwards to the same addCommentPraise as praiseComment, so the two send identical requests.
     */
    fun praiseVideoComment(ctx: Context, id: Int, success: (Int) -> Unit, fail: (String) -> Unit) = addCommentPraise(ctx, id, success, fail)

    /** A comment on a teacher rather than on a video. */
    fun addTeacherComment(ctx: Context, teacherId: Int, content: String, success: (EmptyResult) -> Unit, failed: (String) -> Unit) {
        // Uses the addVideoComment endpoint; the only difference from addVideoComment is the extra
        // "type" parameter set to 2, with the teacher id in "id".
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("id", teacherId).addParam("content", content).addParam("type", 2)
            .paramCall { api, params -> api.addVideoComment(params) }
            .onSuccessOrError({ success(it) }, { _, msg -> failed(msg) }).execute()
    }

    /**
     * Unlike getCommentCount, which uses its own endpoint and returns nothing, this calls
     * getVideoCommentCount and returns the Disposable.
     */
    fun getVideoCommentCount(ctx: Context, id: Int, success: (String) -> Unit): Disposable =
        RequestBuilder<String>().withContext(ctx).addParam("id", id).paramCall { api, params -> api.getVideoCommentCount(params) }
            .onSuccess { success(it) }.subscribe()

    /**
     * success cannot be null here, so the nullable callback of increaseVideoPlayCountAction always
     * receives one.
     */
    fun increasePlayCount(ctx: Context, id: Int, success: (String) -> Unit) = increaseVideoPlayCountAction(ctx, id, success)

    /**
     * No failed is passed, so delVideoCollect's null default applies and failures are not
     * reported.
     */
    fun cancelCollectVideo(ctx: Context, id: Int, source: Int, success: (EmptyResult) -> Unit) = delVideoCollect(ctx, id, source, success)

    /**
     * A direct alias of educationEditVideo.
     */
    fun editVideo(ctx: Context, submitData: UploadVideoParam, success: (EmptyResult) -> Unit, failed: (String) -> Unit) =
        educationEditVideo(ctx, submitData, success, failed)

    /**
     * A direct alias of actTechCourseData; courseType and stage are sent as Ints.
     */
    fun fetchCourseContents(ctx: Context, courseType: Int, stage: Int, success: (List<TechCourseContentDataResult>) -> Unit, failed: (String) -> Unit) =
        actTechCourseData(ctx, courseType, stage, success, failed)

    /**
     * A direct alias of the parameterless actTechCourse.
     */
    fun getCourseStageTypeList(ctx: Context, success: (List<TechCourseTypeDataResult>) -> Unit, failed: (String) -> Unit) =
        actTechCourse(ctx, success, failed)

    /**
     * getVideoLessonCount sends courseName under "name", and its null default for failed applies.
     */
    fun getLessonContentList(ctx: Context, courseName: String, success: (List<LessonContentModel>) -> Unit) =
        getVideoLessonCount(ctx, courseName, success)

    /**
     * A direct alias of obtainVideoLiftByCourseType.
     */
    fun getLifeVideoListByStage(ctx: Context, courseType: Int, stage: Int, success: (VideoListDataByGradeData) -> Unit, failed: (String) -> Unit) =
        obtainVideoLiftByCourseType(ctx, courseType, stage, success, failed)

    /**
     * An alias whose source is fixed at 0 by getVideoCourseTypeStaticData.
     */
    fun getVideoStageCourseTypeStaticData(ctx: Context, success: (TechVideoStaticData) -> Unit) = getVideoCourseTypeStaticData(ctx, success)

    /**
     * courseType reaches the server as a String, through techCourseGradeList.
     */
    fun loadCourseStageList(ctx: Context, courseType: Int, source: Int, success: (VideoStageWithSourceResult) -> Unit, failed: (String) -> Unit) =
        techCourseGradeList(ctx, courseType, source, success, failed)

    /**
     * The paged overload is chosen because pageSize, an Int, sits in the fifth position.
     * return_type becomes source, and the stage comes from the saved player state.
     */
    fun loadCourseTypeVideoList(
        ctx: Context, courseType: Int, return_type: Int, page: Int, pageSize: Int,
        dataCallback: (PageInfoResult<LessonContentModel>) -> Unit, failed: (String) -> Unit
    ) = obtainVideoListByCourseTypeAndSource(ctx, courseType, return_type, page, pageSize, dataCallback, failed)

    /** The list again from the start offset the screen has reached. */
    fun refreshCourseTypeVideoList(
        ctx: Context, courseType: Int, source: Int, start: Int,
        dataCallback: (PageInfoResult<LessonContentModel>) -> Unit, failed: (String) -> Unit
    ) = obtainVideoListByCourseTypeAndSource(ctx, courseType, source, -1, dataCallback, failed) { it.addParam("start", start) }

    /**
     * A negative source drops the source parameter inside obtainAllVideoListWithUserId.
     */
    fun loadTeacherCourses(ctx: Context, userId: Int, source: Int, success: (VideoTeacherCoursesData) -> Unit, failed: (String) -> Unit) =
        obtainAllVideoListWithUserId(ctx, userId, source, success, failed)

    /**
     * A named alias for the paged overload of obtainMoreCourseWithStagePeriod.
     */
    fun obtainMoreCourseWithStagePeriodPaged(
        ctx: Context, page: Int, pageSize: Int, courseType: Int, stage: Int, cid: Int, success: (PageInfoResult<TellaDorYun>) -> Unit
    ) = obtainMoreCourseWithStagePeriod(ctx, page, pageSize, courseType, stage, cid, success)

    /**
     * A null city falls back to the current location inside weiXiaGoodsCity.
     */
    fun requestLocalVideoList(
        ctx: Context, city: String?, goodsType: Int, page: Int, pageSize: Int,
        success: (PageInfoResult<LessonContentModel>) -> Unit, failed: (String) -> Unit
    ) = weiXiaGoodsCity(ctx, city, goodsType, page, pageSize, success, failed)

    /**
     * Forwards to weiXiaGoodsList with the same goodsType, page and pageSize.
     */
    fun requestIndustryVideoList(ctx: Context, goodsType: Int, page: Int, pageSize: Int, success: (PageInfoResult<LessonContentModel>) -> Unit, failed: (String) -> Unit) =
        weiXiaGoodsList(ctx, goodsType, page, pageSize, success, failed)

    /**
     * Forwards to weiXiaGoodsLike with the same goodsType, page and pageSize.
     */
    fun requestMatchedVideoList(ctx: Context, goodsType: Int, page: Int, pageSize: Int, success: (PageInfoResult<LessonContentModel>) -> Unit, failed: (String) -> Unit) =
        weiXiaGoodsLike(ctx, goodsType, page, pageSize, success, failed)

    /**
     * Forwards to weiXiaGoodsFrined with the same goodsType, page and pageSize.
     */
    fun requestFriendVideoList(ctx: Context, goodsType: Int, page: Int, pageSize: Int, success: (PageInfoResult<LessonContentModel>) -> Unit, failed: (String) -> Unit) =
        weiXiaGoodsFrined(ctx, goodsType, page, pageSize, success, failed)

    /** Blocks (or unblocks) a user's messages. */
    fun addToBlacklist(ctx: Context, userId: String, success: (EmptyResult) -> Unit, failed: (String) -> Unit) = block(ctx, userId, 4, success, failed)

    /**
     * The same request as addToBlacklist, with reviewStatus 2 instead of 4.
     */
    fun removeFromBlacklist(ctx: Context, userId: String, success: (EmptyResult) -> Unit, failed: (String) -> Unit) = block(ctx, userId, 2, success, failed)

    /**
     * Both blacklist calls share this function; userId arrives as a String, but the endpoint is
     * given an Int.
     */
    private fun block(ctx: Context, userId: String, reviewStatus: Int, success: (EmptyResult) -> Unit, failed: (String) -> Unit) {
        // A userId that does not parse as an Int, such as "abc", is sent as outId = 0 rather than
        // failing before the request.
        RequestBuilder<EmptyResult>().withContext(ctx).addParam("outId", userId.toIntOrNull() ?: 0).addParam("reviewStatus", reviewStatus)
            .paramCall { api, params -> api.changeFriendStatus(params) }
            .onSuccessOrError({ success(it) }, { _, msg -> failed(msg) }).execute()
    }

    /** The name, avatar and friend state of a user, as the chat screens read them. */
    fun requestUserInfo(ctx: Context, userId: String, success: (JsonObject) -> Unit, failed: (String) -> Unit = {}) {
        // userId is sent as a String, unlike block, which turns it into an Int. The result is an
        // untyped JsonObject, and failed defaults to an empty lambda.
        RequestBuilder<JsonObject>().withContext(ctx).addParam("userId", userId)
            .paramCall { api, params -> api.getUserInfo(params) }
            .onSuccessOrError({ success(it) }, { _, msg -> failed(msg) }).execute()
    }

    /**
     * Sends the phone number under "tel" and returns the Disposable.
     */
    fun searchUserByPhone(ctx: Context, tel: String, success: (List<UserSearchResult>) -> Unit, failed: (String) -> Unit): Disposable =
        RequestBuilder<List<UserSearchResult>>().withContext(ctx).addParam("tel", tel)
            .paramCall { api, params -> api.searchUserByTel(params) }
            .onSuccessOrError({ success(it) }, { _, msg -> failed(msg) }).subscribe()

    /** Which of the phone contacts use the app, and whether they are friends already. */
    fun batchQueryUserInfo(ctx: Context, contacts: List<QueryUserInfoParam>, next: (List<UserSearchResult>) -> Unit, failed: (String) -> Unit) {
        // The whole contact list goes out as one body, so a single request covers all the
        // contacts.
        RequestBuilder<List<UserSearchResult>>().withContext(ctx).withArg(contacts)
            .argCall { api, arg -> api.queryUsers(arg) }
            .onSuccessOrError({ next(it) }, { _, msg -> failed(msg) }).execute()
    }

    /** Sign-in with the carrier's one-tap login token. */
    fun requestLoginAuth(ctx: Context, loginToken: String, success: (QuickLoginResult) -> Unit, failed: (String) -> Unit) {
        // The token is sent to oneKeyLogin as the query parameter "loginToken", and the
        // QuickLoginResult is passed to success.
        RequestBuilder<QuickLoginResult>().withContext(ctx).addParam("loginToken", loginToken)
            .paramCall { api, params -> api.oneKeyLogin(params) }
            .onSuccessOrError({ success(it) }, { _, msg -> failed(msg) }).execute()
    }
}
