/*
 * Gathers the app's network calls for trade-channel videos, custom lessons, friends, chat, follows
 * and notifications into one singleton object. Each request method except
 * batchDeleteNotificationById builds a RetrofitQuickBuild typed by the expected result and binds
 * the caller's Context. It then adds named fields with addParam or a whole body object with
 * withArg, names the service method, and registers a success and a failure callback. It returns
 * the RxJava Disposable from buildAndDisposable, which the caller can dispose to stop delivery.
 * The block near the end forwards other names to these calls, sometimes reshaping the callback,
 * and the only shared state is preloadedVideos, written through setPreloadData.
 */
package com.tellador.customer.model

import android.content.Context
import com.tellador.customer.app.MyApplication
import com.tellador.customer.model.entity.res.AddIndustryVideoParam
import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.model.entity.res.CustomLessonUploadVideoParam
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.IndustryContentResult
import com.tellador.customer.model.entity.res.IndustryVideoDetailResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.SendFriendMessage
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.model.net.RetrofitHolder
import io.reactivex.disposables.Disposable

/**
 * As a Kotlin object there is one instance per process, and instance returns that same object, so
 * code reaching it by either route sees the same preloadedVideos.
 */
object VideoSameIndustryModel {
    /** The model itself, as some callers reach it. */
    val instance: VideoSameIndustryModel get() = this

    //提交删除视频的请求
    fun deleteIndustryVideoById(
        ctx: Context,
        id: Int,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Sends the video id under the key "id" to deleteIndustryVideoById; consumer gets the
        // EmptyResult on success and failed gets a message string otherwise. deleteVideo forwards
        // here unchanged.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .addParam("id", id)
            .observableP { deleteIndustryVideoById(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //上传自定义课程
    fun addCustomLessonVideo(
        context: Context,
        param: CustomLessonUploadVideoParam,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Unlike the field-based calls, the whole CustomLessonUploadVideoParam goes out as one
        // argument through withArg and withArgService, so every field the caller set on it travels
        // together; onResult is attached before the service is named here, in the other calls
        // after it.
        return RetrofitQuickBuild<EmptyResult>().withContext(context)
            .withArg(param)
            .onResult(consumer) { failed(it) }
            .withArgService { addCustomLessonVideoService(it) }
            .buildAndDisposable()
    }

    //一键改变视频的使用次数，传keyword
    fun industryReduceVideoFrequencyById(
        ctx: Context,
        keyWord : String,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // The keyword goes out under the key "keyWord", whereas the search calls below send theirs
        // under "name"; the request carries no id.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .addParam("keyWord", keyWord)
            .observableP { reduceVideoFrequencyById(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //一键隐藏视频
    fun hideVideoWithKeyWordBySligtFlows(
        ctx: Context,
        keyWord : String,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Same fields as industryReduceVideoFrequencyById; only the service method
        // hideVideoWithKeyWord differs.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .addParam("keyWord", keyWord)
            .observableP { hideVideoWithKeyWord(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //行业频道查询
    fun industryVideoSearch(
        ctx: Context,
        keyWord : String,
        consumer: (ArrayList<LessonContentModel>?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // The keyWord argument is sent under the key "name"; the result is an unpaged ArrayList
        // and the consumer's type admits null, so callers must be ready for a null list.
        return RetrofitQuickBuild<ArrayList<LessonContentModel>>().withContext(ctx)
            .addParam("name", keyWord)
            .observableP { industryVideoSearch(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //视频搜索的接口
    fun slightFlowsVideoSearch(
        ctx: Context,
        keyWord : String,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Fields are added in the order page, pageSize, name; page and pageSize are passed through
        // with no check, so zero or negative values reach the service as given.
        return RetrofitQuickBuild<PageInfoResult<LessonContentModel>>().withContext(ctx)
            .addParam("page", page)
            .addParam("pageSize", pageSize)
            .addParam("name", keyWord)
            .observableP { slightFlowsVideoSearch(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //视频搜索的接口，查询分页
    fun videoSearch(
        ctx: Context,
        keyWord : String,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Same three fields as slightFlowsVideoSearch and lifeVideoSearch, differing only in the
        // service method videoSearch, so a change to the search fields has to be made in all
        // three.
        return RetrofitQuickBuild<PageInfoResult<LessonContentModel>>().withContext(ctx)
            .addParam("page", page)
            .addParam("pageSize", pageSize)
            .addParam("name", keyWord)
            .observableP { videoSearch(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //视频搜索的接口，生活频道搜索
    fun lifeVideoSearch(
        ctx: Context,
        keyWord : String,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Third copy of the paged search, routed to lifeVideoSearch.
        return RetrofitQuickBuild<PageInfoResult<LessonContentModel>>().withContext(ctx)
            .addParam("page", page)
            .addParam("pageSize", pageSize)
            .addParam("name", keyWord)
            .observableP { lifeVideoSearch(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //更新我的关键字
    fun updateCustomKeyWordWithUser(
        ctx: Context,
        importantWord : String,
        consumer: (EmptyResult?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Builds a fresh UpdateIndustryInfo with only importantWord assigned and sends it to
        // updateUserInfo, the same service method used by updatePeerCityInfo and
        // updatePeerUserInfo; its other fields keep whatever the UpdateIndustryInfo constructor
        // gives them.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .withArg(UpdateIndustryInfo().also {
                // also returns the object itself after this assignment, so withArg receives the
                // filled instance.
                it.importantWord = importantWord
            })
            .withArgService { updateUserInfo(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //更新对方的昵称
    fun updateFriendAliasName(
        ctx: Context,
        outId : Int,
        nickname : String,
        consumer: (EmptyResult?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // outId and nickname go out as two fields; the nickname is passed as given, with no
        // trimming or empty check here.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .addParam("outId", outId)
            .addParam("nickname", nickname)
            .observableP { updateFriendAliasName(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //将城市名称更新到服务器
    fun updatePeerCityInfo(
        ctx: Context,
        city : String,
        consumer: (EmptyResult?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Mirror of updateCustomKeyWordWithUser with city set instead of importantWord; both reach
        // updateUserInfo and differ only in which field the body carries.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .withArg(UpdateIndustryInfo().also {
                it.city = city
            })
            .withArgService { updateUserInfo(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //改变好友状态
    fun changeFriendStatus(
        ctx: Context,
        outId : Int,
        reviewStatus : Int,
        consumer: (EmptyResult?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // reviewStatus is passed through as a bare Int with no range check here, so any Int value
        // reaches the service.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .addParam("outId", outId)
            .addParam("reviewStatus", reviewStatus)
            .observableP { changeFriendStatus(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //修改对方的个人信息接口
    fun updatePeerUserInfo(
        ctx: Context,
        updateIndustryInfo: UpdateIndustryInfo,
        consumer: (EmptyResult?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Sends the caller's UpdateIndustryInfo as it stands; saveIndustryInfo and
        // updateIndustryInfo both forward here.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .withArg(updateIndustryInfo)
            .withArgService { updateUserInfo(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //删除好友请求的消息
    fun addFriendRequestDelete(
        ctx: Context,
        id : Int,
        consumer: (EmptyResult?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Keys the record by "id", whereas most friend calls here send the other user as "outId".
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .addParam("id", id)
            .observableP { addFriendRequestDelete(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //获取用户的行业列表
    fun userIndustryListManager(
        ctx: Context,
        outId : Int,
        consumer: (IndustryContentResult?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Fetches another user's trade list by outId; the consumer's type admits null, and
        // obtainUserIndustryList wraps this call so that a null result is dropped.
        return RetrofitQuickBuild<IndustryContentResult>().withContext(ctx)
            .addParam("outId", outId)
            .observableP { userIndustryListManager(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //根据id获取行业视频列表
    fun obtainIndustryVideoListById(
        ctx: Context,
        id : Int,
        consumer: (ArrayList<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Here and in several calls below the callbacks are wrapped in new lambdas rather than
        // passed directly; the consumer takes a non-null ArrayList, unlike industryVideoSearch.
        return RetrofitQuickBuild<ArrayList<LessonContentModel>>().withContext(ctx)
            .addParam("id", id)
            .observableP { industryVideoListById(it) }
            .onResult({ consumer(it) }, { failed(it) }).buildAndDisposable()
    }

    //获取行业的视频的详细列表
    fun obtainVideoListWithIndustryDetail(
        ctx: Context,
        id : Int,
        consumer: (IndustryVideoDetailResult?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Same id-only request as obtainIndustryVideoListById, but routed to
        // videoListWithIndustryDetail and typed as IndustryVideoDetailResult.
        return RetrofitQuickBuild<IndustryVideoDetailResult>().withContext(ctx)
            .addParam("id", id)
            .observableP { videoListWithIndustryDetail(it) }
            .onResult({ consumer(it) }, { failed(it) }).buildAndDisposable()
    }

    //获取行业的最新视频的详细列表
    fun obtainVideoListWithNewIndustryDetail(
        ctx: Context,
        id : Int,
        consumer: (IndustryVideoDetailResult?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Differs from obtainVideoListWithIndustryDetail only in the service method
        // newIndustryDetail; both take the same id and deliver the same result type.
        return RetrofitQuickBuild<IndustryVideoDetailResult>().withContext(ctx)
            .addParam("id", id)
            .observableP { newIndustryDetail(it) }
            .onResult({ consumer(it) }, { failed(it) }).buildAndDisposable()
    }

    //获取共同好友列表，按昵称搜索
    fun obtainCommonFriendListWithUidAndSearch(
        ctx: Context,
        id : Int,
        nameKeyWork : String,
        consumer: (ArrayList<MineFriendListResult.FriendContent>) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Both the id and the nickname filter go to commonFriendListWithUidAndSearch, the same
        // service method obtainCommonFriendListWithUid calls.
        return RetrofitQuickBuild<ArrayList<MineFriendListResult.FriendContent>>().withContext(ctx)
            .addParam("id", id)
            .addParam("nickname", nameKeyWork)
            .observableP { commonFriendListWithUidAndSearch(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //获取共同好友列表
    fun obtainCommonFriendListWithUid(
        ctx: Context,
        id : Int,
        consumer: (ArrayList<MineFriendListResult.FriendContent>) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Same service method as the search variant, with the nickname field fixed to an empty
        // string so the caller supplies only the id; loadCommonFriends forwards here.
        return RetrofitQuickBuild<ArrayList<MineFriendListResult.FriendContent>>().withContext(ctx)
            .addParam("id", id)
            .addParam("nickname", "")
            .observableP { commonFriendListWithUidAndSearch(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //行业我的好友列表
    fun obtainMyFriendList(
        ctx: Context,
        consumer: (MineFriendListResult?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Uses the same myFriendList service method as searchFriendList but sends a fixed empty
        // nickname instead of the caller's; getFriendList forwards here.
        return RetrofitQuickBuild<MineFriendListResult>().withContext(ctx)
            .addParam("nickname", "")
            .observableP { myFriendList(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //搜索的好友的列表
    fun searchFriendList(
        ctx: Context,
        nickname : String,
        consumer: (MineFriendListResult?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // Sends the caller's nickname, empty or not, straight to myFriendList.
        return RetrofitQuickBuild<MineFriendListResult>().withContext(ctx)
            .addParam("nickname", nickname)
            .observableP { myFriendList(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //获取我拥有行业的列表
    fun myIndustryListManager(
        ctx: Context,
        consumer: (IndustryContentResult?) -> Unit,
        failed: (String) -> Unit
    ) : Disposable {
        // No addParam or withArg step comes before withService here; mayKnowFriendList is built
        // the same way.
        return RetrofitQuickBuild<IndustryContentResult>().withContext(ctx)
            .withService { myIndustryListManager(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    /**
     * Three paged same-trade loaders follow, each sending only page and pageSize and differing
     * only in service method; this one uses friendVideoListWithSameIndustry.
     */
    fun loadFriendVideoListWithSameIndustry(
        ctx: Context,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // page and pageSize go out unchecked, so zero or negative values reach the service as
        // given.
        return RetrofitQuickBuild<PageInfoResult<LessonContentModel>>().withContext(ctx)
            .addParam("page", page)
            .addParam("pageSize", pageSize)
            .observableP { friendVideoListWithSameIndustry(it) }
            .onResult({ consumer(it) }, { failed(it) }).buildAndDisposable()
    }

    /**
     * Like loadFriendVideoListWithSameIndustry, routed to likeVideoListWithSameIndustry.
     */
    fun loadLikeVideoListWithSameIndustry(
        ctx: Context,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        return RetrofitQuickBuild<PageInfoResult<LessonContentModel>>().withContext(ctx)
            .addParam("page", page)
            .addParam("pageSize", pageSize)
            .observableP { likeVideoListWithSameIndustry(it) }
            .onResult({ consumer(it) }, { failed(it) }).buildAndDisposable()
    }


    /**
     * Shares the videoListWithSameIndustry service method with loadVideoListWithSameIndustryScope,
     * which adds a keyWord field; loadVideoListWithOnlyIndustryIdList and
     * loadVideoListHorWithIndustryIdListSpecial forward here unchanged.
     */
    fun loadVideoListWithSameIndustry(
        ctx: Context,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        return RetrofitQuickBuild<PageInfoResult<LessonContentModel>>().withContext(ctx)
            .addParam("page", page)
            .addParam("pageSize", pageSize)
            .observableP { videoListWithSameIndustry(it) }
            .onResult({ consumer(it) }, { failed(it) }).buildAndDisposable()
    }

    //将聊天记录标记为已读
    fun updateChatRecordRead(
        ctx: Context, outId: Int,
        consumer: (EmptyResult?) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Sends one peer's outId; the consumer's type allows a null EmptyResult.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .addParam("outId", outId)
            .observableP { updateChatRecordRead(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //加载自定义课程视频列表
    fun loadCustomLessonVideoList(
        ctx: Context,
        courseType: Int,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // courseType is added before page and pageSize; loadCustomLessonVideoListFriend and
        // loadCustomLessonVideoListLike send the same three fields to other service methods.
        return RetrofitQuickBuild<PageInfoResult<LessonContentModel>>().withContext(ctx)
            .addParam("courseType", courseType)
            .addParam("page", page)
            .addParam("pageSize", pageSize)
            .observableP { customLessonVideoList(it) }
            .onResult(
                { consumer(it) },
                { failed(it) }
            )
            .buildAndDisposable()
    }

    //加载好友的自定义课程视频列表
    fun loadCustomLessonVideoListFriend(
        ctx: Context,
        courseType: Int,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Same fields as loadCustomLessonVideoList, routed to customLessonVideoListFriend.
        return RetrofitQuickBuild<PageInfoResult<LessonContentModel>>().withContext(ctx)
            .addParam("courseType", courseType)
            .addParam("page", page)
            .addParam("pageSize", pageSize)
            .observableP { customLessonVideoListFriend(it) }
            .onResult(
                { consumer(it) },
                { failed(it) }
            )
            .buildAndDisposable()
    }

    //加载自定义课程视频首页列表
    fun loadCustomLessonVideoListIndex(
        ctx: Context,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // The only custom-lesson loader that sends no courseType, only page and pageSize.
        return RetrofitQuickBuild<PageInfoResult<LessonContentModel>>().withContext(ctx)
            .addParam("page", page)
            .addParam("pageSize", pageSize)
            .observableP { customLessonVideoListIndex(it) }
            .onResult({ consumer(it) }, { failed(it) })
            .buildAndDisposable()
    }

    //加载点赞的自定义课程视频列表
    fun loadCustomLessonVideoListLike(
        ctx: Context,
        courseType: Int,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Third courseType, page and pageSize request, routed to customLessonVideoListLike.
        return RetrofitQuickBuild<PageInfoResult<LessonContentModel>>().withContext(ctx)
            .addParam("courseType", courseType)
            .addParam("page", page)
            .addParam("pageSize", pageSize)
            .observableP { customLessonVideoListLike(it) }
            .onResult(
                { consumer(it) },
                { failed(it) }
            )
            .buildAndDisposable()
    }

    //获取与好友的聊天记录
    fun obtainFriendChatRecord(
        ctx: Context,
        outId: Int,
        consumer: (ArrayList<SendFriendMessage>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Chat history for one peer, delivered as a plain ArrayList of SendFriendMessage with no
        // paging fields.
        return RetrofitQuickBuild<ArrayList<SendFriendMessage>>().withContext(ctx)
            .addParam("outId", outId)
            .observableP { friendChatRecord(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //获取用户的通知列表
    fun obtainUserNotificationList(
        ctx: Context,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<BaseNotifyEntity>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Delivers a PageInfoResult of BaseNotifyEntity; deleteNotificationById and
        // batchDeleteNotificationById remove entries by id.
        return RetrofitQuickBuild<PageInfoResult<BaseNotifyEntity>>().withContext(ctx)
            .addParam("page", page)
            .addParam("pageSize", pageSize)
            .observableP { userNotificationList(it) }
            .onResult(success) { failed(it) }.buildAndDisposable()
    }

    //发送添加好友的请求
    fun requestAddFriend(
        ctx: Context,
        outId: Int,
        consumer: (String, EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // onResultWithMessage hands the consumer a message String alongside the EmptyResult;
        // addFriend, addFriendRequest and the two-argument sendFriendRequest pass their callback
        // straight through, while the one-argument sendFriendRequest drops the message.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .addParam("outId", outId)
            .observableP { requestAddFriend(it) }
            .onResultWithMessage({ message, result -> consumer(message, result) }, { failed(it) })
            .buildAndDisposable()
    }

    //给好友发送消息
    fun sendMsgToFriend(
        ctx: Context,
        outId: Int,
        content: String,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // outId and content go out as two fields; content is sent as given, with no empty or
        // length check here.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .addParam("outId", outId)
            .addParam("content", content)
            .observableP { sendMsg(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //提交行业视频
    fun submitIndustryVideo(
        ctx: Context,
        addIndustryVideoParam: AddIndustryVideoParam,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Sends the whole AddIndustryVideoParam as one body argument, as addCustomLessonVideo
        // does.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .withArg(addIndustryVideoParam)
            .withArgService { submitIndustryVideo(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //同意添加好友
    fun agreeAddFriend(
        ctx: Context,
        id: Int,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Keys the request by "id", not by the peer's "outId" that requestAddFriend sends.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .addParam("id", id)
            .observableP { agreeAddFriend(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //批量删除通知
    fun batchDeleteNotificationById(
        ids: List<Int>,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ) {
        // This is the only call here that does not use RetrofitQuickBuild. It takes no Context and
        // returns no Disposable the caller could dispose; a failed or refused deletion is reported
        // through failed.
        // Each id is sent in a request of its own. An empty list sends none and reports success.
        RetrofitHolder.whenServiceReady(BatchDeleteNotificationConsumer(ids, success, failed))
    }

    //取消好友请求
    fun cancelFriendRequest(
        ctx: Context,
        outId: Int,
        consumer: (String, EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Takes a two-argument consumer; the overload further down with a one-argument success
        // callback forwards here, and a call chooses between them by the number of parameters its
        // lambda declares.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .addParam("outId", outId)
            .observableP { cancelFriendRequest(it) }
            .onResultWithMessage({ message, result -> consumer(message, result) }, { failed(it) })
            .buildAndDisposable()
    }

    //删除通知
    fun deleteNotificationById(
        ctx: Context,
        id: Int,
        success: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Single-id delete; unlike batchDeleteNotificationById it needs a Context and returns a
        // Disposable. deleteNotification forwards here.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .addParam("id", id)
            .observableP { deleteNotificationById(it) }
            .onResult(success) { failed(it) }.buildAndDisposable()
    }

    //刷新行业视频
    fun flushIndustryVideoById(
        ctx: Context,
        id: Int,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Sends only the id under "id"; flushVideo forwards here.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .addParam("id", id)
            .observableP { flushIndustryVideoById(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //获取通知对应的视频详情
    fun getNotifyVideoDetail(
        ctx: Context,
        outId: Int,
        source: Int,
        success: (LessonContentModel) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Sends outId and source together; getLessonDetail forwards here with the same arguments
        // in the same order.
        return RetrofitQuickBuild<LessonContentModel>().withContext(ctx)
            .addParam("outId", outId)
            .addParam("source", source)
            .observableP { notifyVideoDetail(it) }
            .onResult(success) { failed(it) }.buildAndDisposable()
    }

    //取消关注用户
    fun industryCancelFocusUserWithId(
        ctx: Context,
        userId: Int,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // The followed user is keyed "userId" here and in industryFocusUserWithId, not "outId" as
        // in the friend calls.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .addParam("userId", userId)
            .observableP { cancelFocusUserWithId(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //关注用户
    fun industryFocusUserWithId(
        ctx: Context,
        userId: Int,
        consumer: (EmptyResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Counterpart of industryCancelFocusUserWithId, differing only in the service method
        // focusUserWithId.
        return RetrofitQuickBuild<EmptyResult>().withContext(ctx)
            .addParam("userId", userId)
            .observableP { focusUserWithId(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }

    //加载同城的行业视频列表，未传城市时使用当前定位的城市
    fun loadSameCityVideoListWithIndustry(
        ctx: Context,
        city: String?,
        page: Int,
        pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // The builder is kept in a local so the city field can be added as a separate step after
        // page and pageSize.
        val quickBuild = RetrofitQuickBuild<PageInfoResult<LessonContentModel>>().withContext(ctx)
            .addParam("page", page)
            .addParam("pageSize", pageSize)
        // An explicit city is used as given; with null, the city of the application's current
        // location is used, and if the location or its city is null too, null itself is passed to
        // addParam. For example, city "A" sends "A" whatever the location holds.
        quickBuild.addParam("city", city ?: MyApplication.getInstance().location?.city)
        // The service method and both callbacks are attached to the same builder, which by now
        // holds all three fields.
        return quickBuild.observableP { sameCityVideoListWithIndustry(it) }
            .onResult({ consumer(it) }, { failed(it) })
            .buildAndDisposable()
    }

    //可能认识的好友列表
    fun mayKnowFriendList(
        ctx: Context,
        consumer: (ArrayList<MineFriendListResult.FriendContent>) -> Unit,
        failed: (String) -> Unit
    ): Disposable {
        // Built like myIndustryListManager, with no request fields before withService.
        return RetrofitQuickBuild<ArrayList<MineFriendListResult.FriendContent>>().withContext(ctx)
            .withService { mayKnowFriendList(it) }
            .onResult(consumer) { failed(it) }.buildAndDisposable()
    }


    // The same calls under the names the other screens use.

    fun addFriend(ctx: Context, outId: Int, next: (String, EmptyResult) -> Unit, failed: (String) -> Unit) =
        requestAddFriend(ctx, outId, next, failed)

    /**
     * Same as addFriend: every argument goes to requestAddFriend unchanged.
     */
    fun addFriendRequest(ctx: Context, outId: Int, next: (String, EmptyResult) -> Unit, failed: (String) -> Unit) =
        requestAddFriend(ctx, outId, next, failed)

    /**
     * Adapts a one-argument callback by dropping the message from requestAddFriend and passing on
     * only the EmptyResult. Both sendFriendRequest overloads take four arguments, so a lambda
     * using it or one parameter selects this one and a two-parameter lambda selects the next.
     */
    fun sendFriendRequest(ctx: Context, outId: Int, success: (EmptyResult) -> Unit, failed: (String) -> Unit) =
        requestAddFriend(ctx, outId, { _, result -> success(result) }, failed)

    /**
     * Two-argument form, forwarding straight to requestAddFriend.
     */
    fun sendFriendRequest(ctx: Context, outId: Int, next: (String, EmptyResult) -> Unit, failed: (String) -> Unit) =
        requestAddFriend(ctx, outId, next, failed)

    /**
     * The lambda here declares two parameters, so the call resolves to the two-argument
     * cancelFriendRequest above rather than back to this overload; the message is then discarded.
     */
    fun cancelFriendRequest(ctx: Context, outId: Int, success: (EmptyResult) -> Unit, failed: (String) -> Unit) =
        cancelFriendRequest(ctx, outId, { _, result -> success(result) }, failed)

    /**
     * Forwards to the two-argument cancelFriendRequest unchanged.
     */
    fun cancelAddFriend(ctx: Context, outId: Int, next: (String, EmptyResult) -> Unit, failed: (String) -> Unit) =
        cancelFriendRequest(ctx, outId, next, failed)

    /**
     * Plain alias of deleteNotificationById.
     */
    fun deleteNotification(ctx: Context, id: Int, success: (EmptyResult) -> Unit, failed: (String) -> Unit) =
        deleteNotificationById(ctx, id, success, failed)

    /**
     * Plain alias of deleteIndustryVideoById.
     */
    fun deleteVideo(ctx: Context, id: Int, success: (EmptyResult) -> Unit, failed: (String) -> Unit) =
        deleteIndustryVideoById(ctx, id, success, failed)

    /**
     * Plain alias of flushIndustryVideoById.
     */
    fun flushVideo(ctx: Context, id: Int, success: (EmptyResult) -> Unit, failed: (String) -> Unit) =
        flushIndustryVideoById(ctx, id, success, failed)

    /**
     * Alias of obtainMyFriendList, so it also sends an empty nickname.
     */
    fun getFriendList(ctx: Context, success: (MineFriendListResult?) -> Unit, failed: (String) -> Unit) =
        obtainMyFriendList(ctx, success, failed)

    /**
     * Plain alias of mayKnowFriendList.
     */
    fun obtainMayKnowFriendList(
        ctx: Context, success: (ArrayList<MineFriendListResult.FriendContent>) -> Unit, failed: (String) -> Unit
    ) = mayKnowFriendList(ctx, success, failed)

    /**
     * Narrows the nullable result: a null IndustryContentResult calls neither success nor failed,
     * so in that case the caller gets no callback at all.
     */
    fun getIndustryContent(ctx: Context, success: (IndustryContentResult) -> Unit, failed: (String) -> Unit) =
        myIndustryListManager(ctx, { it?.let(success) }, failed)

    /**
     * Same null narrowing as getIndustryContent, for another user's list looked up by outId.
     */
    fun obtainUserIndustryList(ctx: Context, outId: Int, done: (IndustryContentResult) -> Unit, failed: (String) -> Unit) =
        userIndustryListManager(ctx, outId, { it?.let(done) }, failed)

    /**
     * Alias of getNotifyVideoDetail with outId and source in the same order.
     */
    fun getLessonDetail(ctx: Context, outId: Int, source: Int, success: (LessonContentModel) -> Unit, failed: (String) -> Unit) =
        getNotifyVideoDetail(ctx, outId, source, success, failed)

    /**
     * userId is sent as the "id" field of obtainCommonFriendListWithUid, together with its fixed
     * empty nickname.
     */
    fun loadCommonFriends(
        ctx: Context, userId: Int, success: (ArrayList<MineFriendListResult.FriendContent>) -> Unit, failed: (String) -> Unit
    ) = obtainCommonFriendListWithUid(ctx, userId, success, failed)

    /**
     * saveIndustryInfo and updateIndustryInfo both forward to updatePeerUserInfo unchanged.
     */
    fun saveIndustryInfo(ctx: Context, info: UpdateIndustryInfo, success: (EmptyResult?) -> Unit, failed: (String) -> Unit) =
        updatePeerUserInfo(ctx, info, success, failed)

    /**
     * Second alias of updatePeerUserInfo, identical to saveIndustryInfo.
     */
    fun updateIndustryInfo(ctx: Context, info: UpdateIndustryInfo, success: (EmptyResult?) -> Unit, failed: (String) -> Unit) =
        updatePeerUserInfo(ctx, info, success, failed)

    /**
     * The keyWord argument becomes the importantWord field through updateCustomKeyWordWithUser.
     */
    fun saveKeyWord(ctx: Context, keyWord: String, success: (EmptyResult?) -> Unit, failed: (String) -> Unit) =
        updateCustomKeyWordWithUser(ctx, keyWord, success, failed)

    /** The same-trade list narrowed to the user's keyword scope. */
    fun loadVideoListWithSameIndustryScope(
        ctx: Context, scopeKey: String?, page: Int, pageSize: Int,
        consumer: (PageInfoResult<LessonContentModel>) -> Unit, failed: (String) -> Unit
    ): Disposable = RetrofitQuickBuild<PageInfoResult<LessonContentModel>>().withContext(ctx)
        .addParam("page", page).addParam("pageSize", pageSize).addParam("keyWord", scopeKey)
        .observableP { videoListWithSameIndustry(it) }
        .onResult(consumer, failed).buildAndDisposable()

    /**
     * Forwards page and pageSize to loadVideoListWithSameIndustry, and no other field is added.
     */
    fun loadVideoListWithOnlyIndustryIdList(
        ctx: Context, page: Int, pageSize: Int, consumer: (PageInfoResult<LessonContentModel>) -> Unit, failed: (String) -> Unit
    ) = loadVideoListWithSameIndustry(ctx, page, pageSize, consumer, failed)

    /**
     * Same forwarding as loadVideoListWithOnlyIndustryIdList.
     */
    fun loadVideoListHorWithIndustryIdListSpecial(
        ctx: Context, page: Int, pageSize: Int, consumer: (PageInfoResult<LessonContentModel>) -> Unit, failed: (String) -> Unit
    ) = loadVideoListWithSameIndustry(ctx, page, pageSize, consumer, failed)

    /** Videos loaded ahead of the same-trade screen. */
    var preloadedVideos: List<LessonContentModel> = emptyList()
        /**
         * Only code inside the object can assign the property, which here means setPreloadData,
         * and it starts as an empty list.
         */
        private set

    /**
     * Replaces the stored list with the given reference; no copy is made here, so later changes to
     * a mutable list passed in show through preloadedVideos.
     */
    fun setPreloadData(videos: List<LessonContentModel>) {
        preloadedVideos = videos
    }
}
