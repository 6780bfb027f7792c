/*
 * Wraps the RongCloud IM SDK for the app: initSdk builds the caches on a background coroutine,
 * initializes the SDK on the main thread, adjusts conversation settings, connects with the stored
 * login token, and later installs a user-info provider. Connection changes flow from one shared
 * status listener into connectionObservable, which whenConnected uses to defer work until the
 * state is CONNECTED. Profiles fetched with VideoModel.requestUserInfo are written both into the
 * SDK's user-info cache and into strangerCache, which getUserInfoCached reads before falling back
 * to a fetch. Both caches are lateinit and created only by initCaches, so most readers check
 * isInitialized first, and clearCaches and logout empty them.
 */
package com.tellador.customer.helper

import android.net.Uri
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.google.gson.JsonElement
import com.tellador.customer.app.MyApplication
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.res.StrangerUserInfoCache
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.chat.ChatImageEngine
import com.tellador.customer.teachVideo.chat.messageprovider.SmTextMessageItemProvider
import com.ixsatix.bclient.stores.util.ConnectionObservable
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.extension.RongExtensionManager
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider
import io.rong.imkit.feature.forward.ForwardClickActions
import io.rong.imkit.feature.forward.MergeForwardClickActions
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage
import io.rong.sight.SightExtensionModule
import java.util.Observable
import java.util.Observer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RongImClientHelper{
    /**
     * Counts reconnects triggered by TOKEN_INCORRECT; the status listener stops retrying once it
     * reaches 10.
     */
    private var reconnectCount = 0

    /**
     * 会话连接状态
     */
    private var statusListener: RongIMClient.ConnectionStatusListener? = null
    /**
     * Created once by getConnectCallback and reused, so every connect call passes the same
     * callback instance.
     */
    private var connectCallback: RongIMClient.ConnectCallback? = null

    /**
     * 用户信息缓存
     */
    private lateinit var strangerCache:Cache<String,StrangerUserInfoCache>
    /** 我的好友信息缓存  key 为ID **/
    private lateinit var friendContentCache:Cache<Int,MineFriendListResult.FriendContent>

    /**
     * Notified on each CONNECTED status; observers come from addConnectionObserver, including the
     * one-shot observers of whenConnected.
     */
    private val connectionObservable = ConnectionObservable()

    // hasInit
    private val cacheInitialized = AtomicBoolean(false)

    /**
     * 保存融云那边的用户信息
     */
    private fun saveRongImAppUserInfo(){
        // Builds the SDK's current user from the id, nickname and avatar held in PersistKeys; the
        // numeric id is turned into a string to match the SDK's string user ids.
        val setCurrentUserInfoFunc = {
            val userProperties = PersistKeys
            val userId = userProperties.userId
            val avatarUrl = userProperties.avatarUrl
            val nickname = userProperties.nickname
            val userInfo = UserInfo(userId.toString(), nickname, Uri.parse(avatarUrl))
            RongIM.getInstance().setCurrentUserInfo(userInfo)
            RongIM.getInstance().refreshUserInfoCache(userInfo)
        }

        // When logged in, the user is applied now; otherwise it waits for the application's token
        // and applies it only if the token is non-empty.
        if (QuickAccessRegistry.isLoggedIn()) {
            setCurrentUserInfoFunc()
        } else {
            MyApplication.instance.awaitToken { s ->
                if (s.isNotEmpty()) setCurrentUserInfoFunc()
            }
        }
    }

    /**
     * 配置 融云的提供者！
     */
    private fun configureProviders(){
        // For a null or empty id it returns null at once. Otherwise it starts an asynchronous
        // request and also returns null, so the profile reaches the SDK later through
        // refreshUserInfoCache.
        RongIM.setUserInfoProvider({ userId -> // 提供者 每次发送消息，或者拉取本地消息都会携带该参数
            if (null == userId || userId.isEmpty()) return@setUserInfoProvider null
            val context = AppContextHelper.context()
            VideoModel.requestUserInfo(context, userId, { data ->
                val aUrl = if (data.has("avatarUrl")) {
                    // Missing fields fall back to an empty string, so a user with no avatar gets
                    // Uri.parse("").
                    asStringOrEmpty(data["avatarUrl"])
                } else {
                    ""
                }
                val nickname = if (data.has("nickname")) {
                    asStringOrEmpty(data["nickname"])
                } else {
                    ""
                }

                // hasAdd and hasBlack are read as ints and default to 0 when the key is absent.
                val hasAdd = if (data.has("hasAdd")) {
                    data["hasAdd"].asInt
                } else {
                    0
                }
                val hasBlack = if (data.has("hasBlack")) {
                    data["hasBlack"].asInt
                } else {
                    0
                }

                val userInfo = UserInfo(userId, nickname, Uri.parse(aUrl))
                RongIM.getInstance().refreshUserInfoCache(userInfo)

                // 缓存用户信息
                val strangerInfo = StrangerUserInfoCache()
                strangerInfo.hasAdd = hasAdd
                strangerInfo.hasBlack = hasBlack
                strangerInfo.nickName = nickname
            strangerInfo.userId = userId
                // Keyed by the same id string that getUserInfoCached looks up, so later reads of
                // this user skip the network.
                strangerCache.put(userId, strangerInfo)
            }, { _ ->
            })
            null
        }, true)// true 会拉取各种用户信息加载 UserInfoCache 下次发送或者拉取各种消息时 会直接缓存拿取数据

        // Sets the image engine used for chat image preview.
        RongConfigCenter.featureConfig().kitImageEngine = ChatImageEngine.get()// 配置图片预览交互
    }

    /**
     * json字符安全
     */
    private fun asStringOrEmpty(element: JsonElement): String = if (element.isJsonNull) {
        ""
    } else {
        // Gson's asString throws for objects and arrays; such failures are logged and turned into
        // an empty string instead of aborting the callback.
        runCatching { element.asString }.getOrElse {
            it.printStackTrace()
            ""
        }
    }

    /**
     * 连接状态监听，令牌错误时重连
     */
    private fun getStatusListener(): RongIMClient.ConnectionStatusListener {
        // Created lazily once and stored, so repeated connectRongIM calls register the same
        // listener object.
        var listener = statusListener
        if (listener == null) {
            listener = RongIMClient.ConnectionStatusListener { status ->
                println("xxxx rongIM status ${status.value} ${status.message}")
                when {
                    // Each TOKEN_INCORRECT status starts one more connect attempt; after the 10th
                    // attempt further statuses of this kind are only logged.
                    status == RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT -> {
                        if (reconnectCount < 10) {
                            reconnectCount++
                            // 重连
                            connectRongIM()
                        }
                    }
                    status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED -> {
                        // java.util.Observable ignores notifyObservers unless setChanged was
                        // called first, so this order is required.
                        connectionObservable.setChanged()
                        connectionObservable.notifyObservers()
                    }
                    else -> Unit
                }
            }
            statusListener = listener
        }
        return listener!!
    }

    /**
     * 连接服务器的回调
     */
    private fun getConnectCallback(): RongIMClient.ConnectCallback {
        // Same lazy pattern as the status listener; the callbacks only log.
        var callback = connectCallback
        if (callback == null) {
            callback = object : RongIMClient.ConnectCallback() {
                override fun onError(errorCode: RongIMClient.ConnectionErrorCode) {
                    println("xxxx onError")
                }

                override fun onDatabaseOpened(code: RongIMClient.DatabaseOpenStatus) {
                    println("xxxx onDatabaseOpened")
                }

                override fun onSuccess(userId: String) {
                    println("xxxx onSuccess")

                }
            }
            connectCallback = callback
        }
        return callback!!
    }

    /** 初始化用户信息缓存 **/
    private fun initCaches() {
        // Once the flag is set, later calls keep the existing caches and their contents.
        if (cacheInitialized.get()) return
        if (::strangerCache.isInitialized) {
            strangerCache.invalidateAll()
        }
        // Guava evicts entries once a cache exceeds its limit: 1000 strangers, 256 friends.
        strangerCache = CacheBuilder.newBuilder().maximumSize(1000).build()
        friendContentCache = CacheBuilder.newBuilder().maximumSize(256).build()
        cacheInitialized.compareAndSet(false, true)
    }

    /** 请求用户信息和设置缓存 **/
    private fun fetchUserInfoAndCache(userId:String,blocking:(StrangerUserInfoCache) -> Unit,error:(() -> Unit)?){
        // Always goes to the network. On success both the SDK cache and strangerCache are updated
        // before blocking runs; on failure only error is called, and that may be null.
        VideoModel.requestUserInfo(AppContextHelper.context(), userId, { data ->
            var aUrl = ""
            var nickname = ""
            if (data.has("avatarUrl")) { // 判空！
                aUrl = asStringOrEmpty(data["avatarUrl"])
            }
            if (data.has("nickname")) {
                nickname = asStringOrEmpty(data["nickname"])
            }
            val hasAdd = if (data.has("hasAdd")) {
                data["hasAdd"].asInt
            } else {
                0
            }
            val hasBlack = if (data.has("hasBlack")) {
                data["hasBlack"].asInt
            } else {
                0
            }

            val userInfo = UserInfo(userId, nickname, Uri.parse(aUrl))
            RongIM.getInstance().refreshUserInfoCache(userInfo)

            // 缓存用户信息
            val strangerInfo = StrangerUserInfoCache()
            strangerInfo.hasAdd = hasAdd
            strangerInfo.hasBlack = hasBlack
            strangerInfo.nickName = nickname
            strangerInfo.userId = userId
            strangerCache.put(userId, strangerInfo)
            // The caller receives the same object that was just cached.
            blocking.invoke(strangerInfo)
        }, { _ ->
            error?.invoke()
        })
    }

    /** 消除联系人详情缓存 **/
    fun clearCaches() {
        // Each cache is checked separately because they only exist after initCaches has run.
        if (::strangerCache.isInitialized) {
            strangerCache.invalidateAll()
        }
        if (::friendContentCache.isInitialized) {
            friendContentCache.invalidateAll()
        }
    }

    /**
     * 连接到 融云IM
     */
    fun connectRongIM(){
        val loginToken = PersistKeys.token
        // With an empty token nothing is connected and no listener is registered; the attempt is
        // only logged.
        if(loginToken.isNotEmpty()){
            RongIM.connect(loginToken, 30, getConnectCallback())
            // Called on every connect, with the same listener instance each time.
            IMCenter.getInstance().addConnectionStatusListener(getStatusListener())
        }else{
            println("xxxx rong loginToken is null...")
        }
    }

    /**
     * 已连接时立刻执行，否则等连接成功后执行
     */
    fun whenConnected(blocking: () -> Unit){
        val connectedStatus = RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED

        // 立刻执行
        if(RongIMClient.getInstance().currentConnectionStatus == connectedStatus){
            // When already connected, blocking runs synchronously on the caller's thread;
            // otherwise it runs on the first CONNECTED notification.
            blocking.invoke()
        }else{
            // 等待执行！ 设置某个观察者
            addConnectionObserver(object: java.util.Observer {
                override fun update(target: Observable?, data: Any?) {
                    blocking.invoke()
                    // Removing itself makes the observer one-shot, so later reconnects do not run
                    // blocking again.
                    target?.deleteObserver(this)
                }
            })
        }
    }

    /** 每次都拉取 **/
    fun fetchUserInfo(userId:String,blocking:(StrangerUserInfoCache) -> Unit){
        // Skips the cache lookup, and failures are ignored because no error callback is passed.
        fetchUserInfoAndCache(userId, blocking, null)
    }

    /**
     * Sends willSendText as a private text message whose target id is fromUserId as a string.
     * success takes no arguments, and failure is optional.
     */
    fun sendTextMessage(fromUserId:Int,willSendText:String,success:() -> Unit,failure:((Message?, RongIMClient.ErrorCode?) -> Unit)?){
        val targetId = fromUserId.toString()
        val conversation_type = Conversation.ConversationType.PRIVATE
        val content = TextMessage.obtain(willSendText)
        RongIMClient.getInstance().sendMessage(
            conversation_type,
            targetId,
            content,
            null,
            null,
            object : IRongCallback.ISendMessageCallback {
                /**
                 * 消息发送成功。
                 */
                override fun onSuccess(s: Message?) {
                    println("xxxx sendPrivateMessage onSuccess")
                    success.invoke()
                }

                /**
                 * 消息发送失败。
                 */
                override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                    println("xxxx sendPrivateMessage onError ${errorCode?.code} ${errorCode?.message}")
                    failure?.invoke(message, errorCode)
                }

                override fun onAttached(msg: Message?) {
                    println("xxxx sendPrivateMessage onAttached")
                }
            })
    }

    /**
     * Observers are notified each time the status listener sees CONNECTED.
     */
    fun addConnectionObserver(observer: Observer) = connectionObservable.addObserver(observer)

    /** 通过朋友ID拿取朋友的电话 **/
    fun getFriendTel(friendId:Int):String?{
        // Returns null when the cache was never created, when the friend is not cached, or when
        // the cached entry has no tel.
        if(!::friendContentCache.isInitialized) return null
        return friendContentCache.getIfPresent(friendId)?.tel
    }

    /** 拉取历史消息记录 **/
    fun getHistoryMessages(targetId:String,page:Int,pageSize:Int,blocking: (List<Message>?, RongIMClient.ErrorCode?) -> Unit){
        val type = Conversation.ConversationType.PRIVATE
        println("xxxx getHistoryMessages targetId = $targetId")
        // The callback gets either the message list with a null error or a null list with the
        // error code.
        RongIMClient.getInstance().getHistoryMessages(type, targetId,page , pageSize, object:
            RongIMClient.ResultCallback<List<Message>>() {
            override fun onSuccess(messageList: List<Message>) {
                blocking.invoke(messageList, null)
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
                blocking.invoke(null,errorCode)
            }
        })
    }
    /** 本地尝试拿取用户信息 **/
    fun getCachedUserInfo(userId: String,blocking:(StrangerUserInfoCache) -> Unit){
        // No error callback is passed, so a failed fetch after a cache miss is silent.
        getUserInfoCached(userId, blocking, null)
    }

    fun getUserInfoCached(userId: String,blocking:(StrangerUserInfoCache) -> Unit,error:(() -> Unit)?){
        // Before initCaches has run this returns without calling either callback.
        if(!::strangerCache.isInitialized) return
        // A hit calls blocking synchronously; a miss calls it later, from the fetch result.
        strangerCache.getIfPresent(userId)?.also {
            blocking.invoke(it)
        } ?: run {
            fetchUserInfoAndCache(userId, blocking, error)
        }
    }

    fun initSdk(){
        // A fire-and-forget coroutine on the default dispatcher, so initSdk returns before the SDK
        // is ready.
        CoroutineScope(Dispatchers.Default).launch {
            initCaches()

            // 在主线程初始化融云 SDK
            val timeMsg = System.currentTimeMillis()
            // The SDK is initialized on the main thread while the rest of the setup stays on the
            // background dispatcher; ret is always true.
            val ret = withContext(Dispatchers.Main) {
                RongIM.init(MyApplication.instance, "YOUR_RONG_APP_KEY")
                true
            }
            println("RongIM.init ret = $ret")
            delay(66)
            RongIM.getInstance().setMessageAttachedUserInfo(true)// 消息附带用户信息App端拉取
            val conversationConfig = RongConfigCenter.conversationConfig() // 会话相关配置
            conversationConfig.setEnableReadReceipt(false)// 消息已读回执
            RongExtensionManager.getInstance().registerExtensionModule(SightExtensionModule())// 扩展模块 视频消息
            conversationConfig.messageListProvider.replaceProvider(TextMessageItemProvider::class.java,SmTextMessageItemProvider())// 替换文本消息Provider
            // 将合并转发按钮 放在第一位
            val moreClickActions = RongConfigCenter.conversationConfig().moreClickActions
            // When combined sending is enabled, every ForwardClickActions entry is removed and
            // MergeForwardClickActions is inserted at index 0, making it the first action.
            if (conversationConfig.rc_enable_send_combine_message) {
                moreClickActions.removeAll { it is ForwardClickActions }
                moreClickActions.add(0, MergeForwardClickActions())
            }
            connectRongIM()
            println("xxxx rongIM spend time is ${System.currentTimeMillis() - timeMsg}")
            // Runs saveRongImAppUserInfo right away if already connected, or on the next CONNECTED
            // status.
            whenConnected {
                saveRongImAppUserInfo()
            }
            delay(2000)
            // The user-info provider is installed only after the 2000 ms delay.
            configureProviders()
        }
    }

    /** 退出登录 **/
    fun logout(){
        // Local caches are emptied before the SDK logout, so nothing cached for the previous user
        // is read afterwards.
        clearCaches()
        RongIMClient.getInstance().logout()
    }

    fun putFriendContent(friendId:Int,result:MineFriendListResult.FriendContent){
        // Entries are silently dropped if initCaches has not run yet.
        if(::friendContentCache.isInitialized){
            friendContentCache.put(friendId, result)
        }
    }

    fun putStrangerInfo(key:String,data:StrangerUserInfoCache){
        // Needs initCaches to have run first, since strangerCache is used here without an
        // isInitialized check.
        strangerCache.put(key,data)
    }
}
