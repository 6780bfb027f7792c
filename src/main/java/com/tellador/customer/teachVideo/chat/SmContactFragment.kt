/*
 * Lists the device's phone contacts that the server recognises as users, grouped under sticky
 * pinyin-initial headers, with a letter bar for jumping and an add/cancel friend button on each
 * row. A search coroutine on the IO dispatcher reads contact rows into ContactHolder objects and
 * hands them to pendingQueue in batches, waking a long-running consumer through dataContinuation.
 * The consumer sends each batch to fetchBatchUserInfo, appends the matched contacts to contacts,
 * re-sorts and re-indexes them, and then waits on userInfoChannel before polling again. Typing in
 * the search box restarts the producer, and onDestroy closes the channel and cancels the jobs.
 */
package com.tellador.customer.teachVideo.chat

import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.content.ContentResolverCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gavin.com.library.PowerfulStickyDecoration
import com.github.promeg.pinyinhelper.Pinyin
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.tellador.customer.R
import com.tellador.customer.app.GlideApp
import com.tellador.customer.databinding.FragmentContactListBinding
import com.tellador.customer.databinding.ItemPhoneUserInfoLayoutBinding
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.QueryUserInfoParam
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.UiThreadHelper
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.adapter.buildAdapterLayout
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import com.ixsatix.bclient.stores.enhance.releaseWhen
import com.ixsatix.bclient.stores.enhance.setDividerEdgeVisible
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.TextResHelper
import io.rong.imlib.model.Conversation
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.abs
import listener.StickyGroupListener

class SmContactFragment : Fragment(R.layout.fragment_contact_list) {
    internal lateinit var binding: FragmentContactListBinding
    private var searchJob: Job? = null
    /**
     * Set by the consumer only while it is suspended on an empty queue. The producer resumes it
     * with 1 and the consumer's 5-second timer resumes it with 0. It is null whenever the consumer
     * is not waiting.
     */
    internal var dataContinuation: CancellableContinuation<Int>? = null
    /**
     * Rendezvous channel. The fetch callback sends once per finished batch, and the consumer
     * receives before it polls again. onDestroy closes it and sets it to null, which makes the
     * consumer return.
     */
    private var userInfoChannel: Channel<Int>? = null
    private var retrieveJob: Job? = null
    private var pendingJob: Job? = null
    /**
     * The Phone data table holds one row per phone number, so a contact with two numbers produces
     * two ContactHolder entries.
     */
    private var phoneContentUri: Uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
    internal lateinit var listAdapter: ListSimpleAdapter<ContactHolder>
    /**
     * Accumulates matched contacts across batches. sortAndIndexContacts sorts it in place, and the
     * adapter only ever receives copies of it.
     */
    internal var contacts: MutableList<ContactHolder> =  mutableListOf()
    // Whether contacts holds the results of a keyword search rather than the whole list
    private var contactsFiltered = false
    /**
     * Maps an initial to the position of its first contact in the sorted list. Each sort
     * overwrites entries letter by letter, and scrollToLetter reads them.
     */
    private var letterIndex: ArrayMap<String, Int> = ArrayMap()
    /**
     * Concurrent because the producer adds from the IO dispatcher while the consumer polls from
     * the Default dispatcher.
     */
    private var pendingQueue: ConcurrentLinkedQueue<ContactHolder> = ConcurrentLinkedQueue<ContactHolder>()

    private val projection = arrayOf(
        ContactsContract.Contacts._ID,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
        ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
        ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
    )
    private var permissionDesc: String =
        ResourceHelper.getString(R.string.contact_request_permission_desc)
    /**
     * Used both as the producer's chunk size and in the consumer's threshold for sending a batch.
     */
    private var batchSize = 20

    // 电话 -> ContactHolder
    private var contactsByPhone: ArrayMap<String, ContactHolder> = ArrayMap()
    // 字母列表当前选中的位置
    internal var selectedPosition = -1

    /**
     * initRv must run before initItemDecorations, because the decoration callbacks read the
     * lateinit listAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentContactListBinding.bind(view)
        initRv()
        initItemDecorations()

        // 请求联系人权限
        PermissionHelper().requestContactsPermission(requireActivity(), permissionDesc) {
            // The first search runs once permission is granted, using whatever text is already in
            // the box.
            beginSearch(binding.searchFriendEt.text.toString())
        }

        // Each text change records its time and cancels the previous pending job. The new job
        // searches only if no newer input has been recorded since.
        var lastInputTime = System.currentTimeMillis()
        var delaySearchJob: Job? = null
        val textWatcher = binding.searchFriendEt.doAfterTextChanged { text ->
            val inputTime = System.currentTimeMillis()
            lastInputTime = inputTime
            delaySearchJob?.cancel()
            delaySearchJob = lifecycleScope.launch {
                // 只处理最后一次输入
                if (inputTime == lastInputTime) onSearchTextChanged(text?.toString() ?: "")
            }
        }
        releaseWhen {
            binding.searchFriendEt.removeTextChangedListener(textWatcher)
        }
        // The letter bar and the consumer start only once the fragment is resumed. Contacts queued
        // before then wait in pendingQueue until the consumer's first poll.
        lifecycleScope.launchWhenResumed {
            initLetterSearchLayout()
            processUserInfoRetrieved()
        }
    }

    /**
     * 处理字母列表的触摸
     * 找到触摸位置下的子View，并获取对应的ViewHolder
     * 若之前选中的位置与触摸的位置不同，则将之前的位置设置为未选中
     * 调用onLetterSelected方法，传入触摸的位置
     * 将触摸的位置设置为选中
     */
    internal fun handleTouch(view: RecyclerView, x:Float, y:Float) {
        // Touch coordinates that fall between rows find no child, so the touch is ignored.
        val childView = view.findChildViewUnder(x, y) ?: return
        val touchPosition = view.findContainingViewHolder(childView) ?: return
        // Re-tapping the current letter skips the deselect, so it stays highlighted.
        if(selectedPosition != touchPosition.bindingAdapterPosition){
            setItemSelected(selectedPosition, false)
        }
        onLetterSelected(touchPosition.bindingAdapterPosition)
        setItemSelected(touchPosition.bindingAdapterPosition, true)
    }

    /**
     * 查询联系人数据并返回一个Cursor对象
     */
    private fun queryContacts(query: String?): Cursor? {
        // A null or empty query reads every phone row. beginSearch passes an empty string when the
        // box is empty.
        val cursor =
            if (query == null || query.isEmpty()) {
                // From API 26 the Bundle overload is used, and an empty bundle means no selection
                // and no sort order. Older versions use the String-selection overload with all
                // nulls.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    @Suppress("AnnotateVersionCheck") requireContext().contentResolver.query(
                        phoneContentUri,
                        projection,
                        bundleOf(),
                        null
                    )
                } else {
                    @Suppress("DEPRECATION") requireContext().contentResolver.query(
                        phoneContentUri,
                        projection,
                        null,
                        null,
                        null
                    )
                }
            } else {
                queryContactsByKeyword(query)
            }
        return cursor
    }

    /**
     * 根据给定的查询关键词查询联系人
     */
    private fun queryContactsByKeyword(query: String): Cursor {
        // The keyword matches anywhere in the name or in the number as stored, before beginSearch
        // strips spaces and dashes. Any % or _ in the keyword acts as a LIKE wildcard.
        val selection = "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} LIKE ? or ${ContactsContract.CommonDataKinds.Phone.NUMBER} LIKE ?"
        val selectArgs = arrayOf("%${query}%", "%${query}%")
        return ContentResolverCompat.query(
            requireContext().contentResolver,
            phoneContentUri,
            projection,
            selection,
            selectArgs,
            null,
            null
        )
    }

    // 带+号的国际号码只保留国内号码部分
    private fun normalizePhone(phone: String): String {
        // Only numbers starting with "+" are parsed; for example "008613812345678" is returned
        // unchanged.
        if (!phone.startsWith("+")) return phone
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            val parsed = phoneUtil.parse(phone, "CN") // 默认中国号码
            // For example "+8613812345678" parses to national number 13812345678, so the country
            // code is dropped.
            parsed?.nationalNumber?.toString() ?: phone
        } catch (e: Exception) {
            phone
        }
    }

    /**
     * 获取用户信息，如果获取不到则返回空列表
     * @param list 待获取的用户信息列表
     * @param blocking 阻塞回调函数，参数为是否获取成功和获取到的用户信息列表
     */
    private fun fetchBatchUserInfo(list: List<ContactHolder>, blocking: (Boolean, List<ContactHolder>) -> Unit) {
        // Each contact is registered by phone so the response can be matched back. If two contacts
        // share a phone, the later one replaces the earlier, and only the later one can be
        // matched.
        val userInfoParam = list.map { contact ->
            contactsByPhone[contact.phone] = contact
            QueryUserInfoParam().also {
                it.tel = contact.phone
                it.nickname = contact.nickname
            }
        }.sortedBy { it.nickname }
        // On success, each returned entry whose tel is in contactsByPhone copies its id and hasAdd
        // into that ContactHolder. Entries with an unknown tel are skipped. The callback receives
        // only the matched contacts, or an empty list when the response is empty.
        VideoModel.batchQueryUserInfo(requireContext(), userInfoParam, next = { userInfo ->
            val list = if(userInfo.isNotEmpty()) mutableListOf<ContactHolder>()
            else emptyList()
            userInfo.forEach tag@{
                val contact = contactsByPhone[it.tel] ?: return@tag
                contact.userId = it.id
                contact.status = it.hasAdd
                println("xxxx phone = ${it.tel} hasAdd = ${it.hasAdd}")
                (list as MutableList<ContactHolder>).add(contact)
            }
            contactsByPhone.clear()
            blocking(true, list)
        }) {
            // The failure path reports false with an empty list and leaves contactsByPhone as it
            // is.
            blocking(false, emptyList())
        }
    }

    // 联系人实体类
    class ContactHolder {
        var nickname = ""
        var phone = ""
        /**
         * Stays 0 until a server match sets it. Only matched contacts reach the list, so listed
         * rows carry the id the server returned.
         */
        var userId = 0
        var avatarUrl: String? = null
        // 添加好友的状态 0:可添加 1:可取消 2:已是好友
        var status = 0
        /**
         * 联系人名字首字母
         */
        var letter: String? = null

        /**
         * Compares nickname, phone, userId, avatarUrl and status but not letter, so holders that
         * differ only in their cached initial are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The exact-class check means a subclass instance never equals a ContactHolder.
            if (other == null || other::class.java != ContactHolder::class.java) return false

            other as ContactHolder

            if (nickname != other.nickname) return false
            if (phone != other.phone) return false
            if (userId != other.userId) return false
            if (avatarUrl != other.avatarUrl) return false

            return status == other.status
        }

        /**
         * Hashes the same five fields that equals compares.
         */
        override fun hashCode(): Int {
            var result = nickname.hashCode()
            result = 31 * result + phone.hashCode()
            result = 31 * result + userId
            result = 31 * result + (avatarUrl?.hashCode() ?: 0)
            result = 31 * result + status
            return result
        }

    }

    /**
     * 获取名字拼音首字母，名字为空时返回#
     */
    private fun getPinyinInitial(source: String): String {
        // For example "张三" converts its first character to "ZHANG", which is cut to "Z". A blank
        // name yields "#".
        return if (source.isNotBlank()) {
            val sub = source.trim().substring(0, 1)
            var pingyin = Pinyin.toPinyin(sub, "")
            if (pingyin.length > 1) {
                pingyin = pingyin.substring(0, 1)
            }
            // An empty conversion is returned as is rather than uppercased.
            if (pingyin.isNotEmpty()) {
                pingyin.uppercase()
            } else
                pingyin
        } else "#"
    }

    /**
     * 添加字母分组的吸顶头部和分隔线
     */
    private fun initItemDecorations() {
        // A single callback feeds both the sticky header and the divider decoration, so both group
        // rows by the same initial.
        val callBack = object : StickyGroupListener {
            override fun getGroupId(position: Int): String? {
                // Positions outside the adapter range have no group, and returning null covers
                // them.
                if (position >= listAdapter.itemCount) return null
                if(position < 0) return null
                val contactHolder = listAdapter.getItem(position)
                var letter = contactHolder.letter ?: ""
                // The initial is computed once and cached on the holder, so later header draws
                // skip the pinyin conversion.
                if(letter.isEmpty()){
                    letter = getPinyinInitial(contactHolder.nickname)
                    contactHolder.letter = letter
                }
                return letter
            }

            override fun getGroupView(position: Int): View? {
                if (position < 0) return null
                if (position >= listAdapter.itemCount) return null
                val letter = getGroupId(position)
                // A fresh header view is inflated for every call and labelled with the group's
                // initial.
                val view = layoutInflater.inflate(R.layout.sticky_item_group, binding.contactRv, false)
                (view.findViewById<View>(R.id.tv) as TextView).text = letter
                return view
            }
        }

        val stickHeaderItemDecoration = PowerfulStickyDecoration.Builder.init(callBack)
            .setGroupBackground(Color.parseColor("#FFEDEDED"))
            .setGroupHeight(ResourceHelper.dp2px(34f))
            .setCacheEnable(true)
            .setSticky(true)
            .build()
        val divideItemDecoration = CustomItemDecoration.Builder()
            .setGroupListener(callBack)
            .setGroupColor(Color.parseColor("#FFF6F6F8"))
            .setGroupHeight(ResourceHelper.dp2px(1f))
            .setStartInset(0)
            .setEndInset(0)
            .setStartInset(ResourceHelper.dp2px(15f))
            .setEndInset(ResourceHelper.dp2px(15f))
            .build()
        binding.contactRv.addItemDecoration(stickHeaderItemDecoration)
        binding.contactRv.addItemDecoration(divideItemDecoration)

    }


    /**
     * 初始化字母搜索布局
     * 设置选中字母TextView的背景
     * 创建适配器对象，并设置数据绑定
     * 设置字母点击事件监听器
     * 将适配器对象设置到RecyclerView中
     * 设置触摸事件监听器
     * 初始化字母列表并提交给适配器
     */
    private fun initLetterSearchLayout() {
        // The same round drawable backs the bubble that shows the selected letter.
        binding.selectLetterTv.background =
            DrawableHelper.createRoundDrawable(Color.parseColor("#FFCBCBCB"), 8f)
        val letterAdapter = ListSimpleAdapter<String>(
            this,
            R.layout.layout_letter_search
        )
        letterAdapter.buildAdapterLayout({ holder, t -> },
            {holder, t -> },
            { holder, t -> })

        letterAdapter.setOnItemClick { holder, t, index, view ->
        }

        binding.letterSearchRv.adapter = letterAdapter
        // 用于记录手指按下时的坐标
        var touchDownX = 0F
        var touchDownY = 0F
        // Returning true on every event, including ACTION_DOWN, sends the whole gesture to
        // onTouchEvent, so the rows themselves never receive touches.
        binding.letterSearchRv.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    touchDownX = e.x
                    touchDownY = e.y
                }
                // 拦截事件，交给 onTouchEvent 处理
                return true
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                when (e.action) {
                    // A gesture counts as a tap only if it ends, or is cancelled, within the
                    // system touch slop of where it started. A drag along the bar selects nothing.
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        // 计算移动的距离，未超过触摸阈值时视为点击
                        val distanceX = touchDownX - e.x
                        val distanceY = touchDownY - e.y
                        val touchSlop = ViewConfiguration.get(rv.context).scaledTouchSlop

                        if (abs(distanceX) <= touchSlop && abs(distanceY) <= touchSlop) {
                            // The release point, not the press point, decides which letter is
                            // chosen.
                            handleTouch(rv, e.x, e.y)
                        }
                    }
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }

        })
        // The bar holds 28 entries: "⬆" at position 0, then A to Z, then "#". letterIndex never
        // has a "⬆" key, so tapping it highlights the arrow without scrolling.
        val letterMap = mutableListOf<String>()
        for(i in 0 until 26){
            letterMap.add(('A' + i).toString())
        }
        letterMap.add(0, "⬆")
        letterMap.add("#")
        letterAdapter.submitList(letterMap)
    }

    /**
     * 初始化联系人列表
     *
     * 该方法用于初始化联系人列表，设置列表适配器，并添加分隔线。
     */
    private fun initRv() {
        val listAdapter = ListSimpleAdapter<ContactHolder>(
            this,
            R.layout.item_phone_user_info_layout
        )
        this.listAdapter = listAdapter
        listAdapter.setOnItemLongClick { _, _, _, _ ->

        }

        // Bind callback. Status 2 shows a disabled "already friend" label, status 0 shows "add",
        // and status 1 shows "cancel".
        listAdapter.buildAdapterLayout({ _, _ -> },
            { holder, t ->
                val bind = DataBindingUtil.bind<ItemPhoneUserInfoLayoutBinding>(holder.itemView)!!
                val img = t.avatarUrl
                if (!img.isNullOrEmpty())
                    // When the contact has no photo URI, the default head image is set instead.
                    GlideApp.with(bind.imageView).asDrawable().load(Uri.parse(img)).dontAnimate()
                        .transform(MultiTransformation(CenterCrop(), RoundedCorners(ResourceHelper.dp2px(6f))))
                        .into(bind.imageView)
                else bind.imageView.setImageResource(R.mipmap.default_head_img)
                bind.textView.text = t.nickname
                bind.spannableTextView.text = t.phone
                bind.roundTextView.visibility = View.VISIBLE
                if (t.status == 2) {
                    bind.roundTextView.text =
                        TextResHelper.getString(R.string.user_is_add_friend)
                    bind.roundTextView.isEnabled = false
                    bind.roundTextView.setDisableBackGround(Color.TRANSPARENT)
                } else {
                    bind.roundTextView.isEnabled = true
                    if (t.status == 0) {
                        bind.roundTextView.text = TextResHelper.getString(R.string.add)
                        bind.roundTextView.setAppSolidColor(Color.parseColor("#FFF1F1F1"))
                    } else {
                        bind.roundTextView.text = TextResHelper.getString(R.string.cancel)
                        bind.roundTextView.setAppSolidColor(Color.parseColor("#FFE5E5E5"))
                    }
                    bind.roundTextView.refreshBackground()
                }

                bind.roundTextView.setOnClickListener {
                    // The holder is passed rather than the position, so the position is read at
                    // click time.
                    onAddFriend(holder)
                }
            },
            // 点击条目打开私聊会话
            { _, t ->
                ConversationLauncher.launch(requireContext(), Conversation.ConversationType.PRIVATE, t.userId.toString())
            })

        // 设置列表分隔线
        binding.contactRv.setDividerEdgeVisible(
            0.5f, 15f, 15f,
            Color.parseColor("#FFEEEEEE"), false
        )
        binding.contactRv.adapter = listAdapter
    }

    /**
     * 处理添加好友或取消好友申请
     * @param holder 用户信息的Holder对象
     */
    private fun onAddFriend(holder: ViewHolder) {
        // 获取用户的位置
        val pos = holder.bindingAdapterPosition

        // 获取用户的信息
        val contactHolder = listAdapter.getItem(pos)
        // Status 2 matches neither branch, so clicking an existing friend does nothing.
        val contactId = contactHolder.userId
        if (contactHolder.status == 1) {
            // On success the holder's status flips to 0. The row is redrawn only if it is still
            // bound, but the holder's status changes either way.
            VideoSameIndustryModel.cancelAddFriend(
                requireContext(),
                contactId,
                next = { _, _ ->
                    contactHolder.status = 0
                    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION)
                        listAdapter.notifyItemChanged(holder.bindingAdapterPosition)
                }
            ) {
            }
        } else if (contactHolder.status == 0){
            // On success the status becomes 1, so the same button now cancels the request.
            VideoSameIndustryModel.addFriend(
                requireContext(), contactId,
                next = { _, _ ->
                    contactHolder.status = 1
                    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION)
                        listAdapter.notifyItemChanged(holder.bindingAdapterPosition)
                }
            ) {
            }
        }
    }

    private fun beginSearch(keyword: String) {
        println("xxxx beginSearch $keyword")
        // Only one search runs at a time; starting another cancels the running one.
        searchJob?.cancel()
        searchJob =
            lifecycleScope.launch(Dispatchers.IO) {
                val cursor = queryContacts(keyword)
                // An empty or null result returns without touching pendingQueue or the list.
                if (cursor == null || cursor.count <= 0) {
                    cursor?.close()
                    return@launch
                }
                val contacts = mutableListOf<ContactHolder>()
                // The signed-in user's own number, compared below after normalization to leave
                // them out.
                val phoneNumber = PersistKeys.tel
                runCatching {
                    while (cursor.moveToNext()) {
                        val contact = ContactHolder()
                        val nameColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                        contact.nickname = if(nameColumnIndex >= 0) cursor.getString(nameColumnIndex) ?: "" else ""
                        val isSetNumColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER)
                        // Null when the column is missing or null, which then gives an empty
                        // phone.
                        val isSetNum = if(isSetNumColumnIndex >= 0 && !cursor.isNull(isSetNumColumnIndex)) cursor.getInt(isSetNumColumnIndex) else null
                        val formatPhone = if (isSetNum == 1) {
                            val numberColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            val number = if(numberColumnIndex >= 0) cursor.getString(numberColumnIndex) else null
                            if (!number.isNullOrEmpty()) {
                                // For example "+86 138-1234-5678" becomes "+8613812345678" and
                                // then "13812345678".
                                normalizePhone(
                                    number.replace(" ", "")
                                        .replace("-", "")
                                )
                            }
                            else ""
                        } else //通讯录此联系人没有电话号码的情况
                            ""
                        if (formatPhone == phoneNumber) {
                            continue
                        }
                        contact.phone = formatPhone
                        val photoThumbUriColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI)
                        // The thumbnail URI is preferred; the full photo URI is the fallback.
                        var photo = if(photoThumbUriColumnIndex >= 0) cursor.getString(photoThumbUriColumnIndex) else null
                        if (photo == null) {
                            val thumbUriColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI)
                            photo = if(thumbUriColumnIndex >= 0) cursor.getString(thumbUriColumnIndex) else null
                        }
                        contact.avatarUrl = photo
                        contacts.add(contact)
                    }
                    if (contacts.isEmpty()) {
                        println("xxxx sql seach no data $keyword")
                        // A search with no rows clears the queue so older results stop flowing to
                        // the consumer.
                        pendingQueue.clear()
                    } else
                        onContactDataArrived(contacts)
                    cursor.close()
                    true
                }.onFailure {
                    println("xxxx runCatching occur a error")
                    UiThreadHelper.runOnUiThread {
                        println("xxxx cursor.close()")
                        cursor.close()
                    }
                }
            }
    }

    /**
     * 数据较多时分批放入待处理队列，每批间隔200ms，并唤醒等待数据的处理协程
     */
    private suspend fun onContactDataArrived(data: List<ContactHolder>) {
        println("xxxx onContactDataArrived ${data.size}")
        // Entries left over from an earlier search are dropped before the new data is queued.
        pendingQueue.clear()
        var end = batchSize
        // Up to batchSize contacts are queued at once and the consumer is woken immediately.
        if(data.size <= end)
        {
            pendingQueue.addAll(data)
            dataContinuation?.let {
                if(it.isActive) it.resume(1)
            }
            return
        }
        // With 45 contacts: rows 0 to 20 are queued, then after 200 ms rows 20 to 40, then rows 40
        // to 45, and then the loop ends. The final partial chunk resumes the consumer only if the
        // queue holds at least 20. Otherwise the consumer's 5-second timer picks it up.
        var start = 0
        while (true) {
            val newInsert = data.subList(start, end)
            pendingQueue.addAll(newInsert)
            if(pendingQueue.size >= batchSize)
            {
                dataContinuation?.let {
                    if(it.isActive) it.resume(1)
                }
            }
            var nextEnd = batchSize + end
            if (end >= data.size) break
            if (nextEnd > data.size) nextEnd = data.size
            // Only this delay is suspending, so cancelling searchJob takes effect here.
            delay(200)
            start = end
            end = nextEnd
        }
    }

    /**
     * 后台循环从待处理队列取出联系人，攒够一批或超过5秒后批量查询用户信息，
     * 队列为空时挂起等待新数据
     */
    private fun processUserInfoRetrieved() {
        // The consumer polls one contact per iteration and sends the batch only once it holds more
        // than batchSize items (21) or 5 seconds have passed since the last response.
        val channel = Channel<Int>()
        userInfoChannel = channel
        retrieveJob = lifecycleScope.launch(Dispatchers.Default) {
            val waitBatch = ArrayList<ContactHolder>()
            var lastTime = System.currentTimeMillis()
            var waitJob: Job? = null
            while(true){
                val dequeue = pendingQueue.poll()
                if(dequeue != null){
                    waitBatch.add(dequeue)
                }
                else{
                    println("xxxx no data with sleep")
                    // The timer is launched in the consumer's own scope, so cancelling retrieveJob
                    // also cancels it.
                    suspendCancellableCoroutine<Int> { self ->
                        dataContinuation = self
                        self.invokeOnCancellation { dataContinuation = null }
                        waitJob = launch {
                            // 等待超时后继续循环，以便提交未满一批的数据
                            delay(5000L)
                            dataContinuation?.let {
                                if (it.isActive) it.resume(0)
                            }
                        }
                    }
                    waitJob?.cancel()
                    waitJob = null
                    // Cleared after waking so a late resume from the producer does not reach a
                    // finished continuation.
                    dataContinuation = null
                    pendingQueue.poll()?.let {
                        waitBatch.add(it)
                    }
                }
                // The continue skips the 33 ms delay at the bottom, so the queue is drained
                // without pausing until a batch is due.
                if (waitBatch.size <= batchSize
                    && System.currentTimeMillis() - lastTime <= 5000L) {
                    continue
                }
                if(waitBatch.isNotEmpty()){
                    // The callback clears the batch, restarts the 5-second window, merges and
                    // re-sorts, and submits a copy to the adapter.
                    fetchBatchUserInfo(waitBatch){ _, userInfoList ->
                        waitBatch.clear()
                        lastTime = System.currentTimeMillis()
                        contacts.addAll(userInfoList)
                        sortAndIndexContacts(contacts) { sorted ->
                            listAdapter.submitList(ArrayList(sorted))
                        }
                        // The send runs in its own coroutine so the callback is not blocked by the
                        // rendezvous channel.
                        lifecycleScope.launch { channel.send(1) }
                    }
                    val result = runCatching {
                        // Blocks further polling until the batch callback sends. It throws once
                        // onDestroy closes the channel.
                        val ret = channel.receive()
                        println("xxxx ret = $ret begin loop")
                    }
                    // The consumer stops after onDestroy, or if receiving fails.
                    if (userInfoChannel == null || result.isFailure) return@launch
                }
                // 1000 / 30 gives a 33 ms pause after each batch is sent, or after an empty
                // 5-second window.
                delay((1000 / 30).toLong())
            }
        }
    }

    /**
     * 在字母列表中选中某个位置，显示该字母并滚动联系人列表
     */
    private fun onLetterSelected(position: Int) {
        // The letter shown in the bubble is the bar entry at the tapped position, whether or not
        // any contact starts with it.
        val adapter = binding.letterSearchRv.adapter as ListSimpleAdapter<String>
        val letter = adapter.getItem(position)
        binding.selectLetterTv.text = letter
        scrollToLetter(letter)
    }

    internal fun onSearchTextChanged(keyword: String) {
        // Only when a keyword search is cleared are the contacts re-queried. Otherwise the
        // collected list is shown again.
        if (keyword.isEmpty()) {
            if (contacts.isNotEmpty() && !contactsFiltered) {
                // An empty keyword reuses the contacts already collected instead of querying
                // again, unless they are the results of a keyword search.
                listAdapter.submitList(ArrayList(contacts))
            } else {
                contacts.clear()
                contactsFiltered = false
                beginSearch(keyword)
            }
        } else {
            // A non-empty keyword empties the visible list at once, before the filtered results
            // arrive in batches.
            listAdapter.getListDiffer()?.submitList(emptyList())
            contacts.clear()
            contactsFiltered = true
            beginSearch(keyword)
        }
    }

    /**
     * 滚动联系人列表到该字母的第一个联系人
     */
    private fun scrollToLetter(selectLetter: String): Boolean {
        // 通过字母位置定位列表位置
        val position = letterIndex.getOrDefault(selectLetter, -1)
        // With letterIndex {"A"=0, "Z"=5}, "Z" scrolls row 5 to the top. "M" gives -1 and returns
        // false without scrolling.
        if (position in 0..<listAdapter.itemCount) {
            // Posted so the scroll runs after any pending layout of a newly submitted list.
            binding.contactRv.post {
                val manager = binding.contactRv.layoutManager as LinearLayoutManager
                manager.scrollToPositionWithOffset(position, 0)
            }
            return true
        }
        return false
    }

    internal fun sortAndIndexContacts(
        contacts: MutableList<ContactHolder>,
        next: (MutableList<ContactHolder>) -> Unit
    ) {
        // Fills missing initials the same way getGroupId does, so headers and the index agree.
        contacts.forEach {
            if (it.letter.isNullOrEmpty())
                it.letter = getPinyinInitial(it.nickname)
        }
        if (contacts.size > 1)
            // sortBy is stable, so contacts with the same initial keep their arrival order. "#"
            // sorts before "A", so unnamed contacts come first.
            contacts.sortBy { it.letter }
        var lastLetter = ""
        // For example, letters A, L, L, Z give the index A=0, L=1, Z=3.
        contacts.forEachIndexed { index, contact ->
            val curLetter = contact.letter ?: ""
            if (curLetter != lastLetter) //字母与上一项不同时，记录该字母在列表中的起始位置
                letterIndex[curLetter] = index
            lastLetter = curLetter
        }
        // next runs synchronously on the caller's thread with the same sorted list.
        next(contacts)
    }

    /**
     * 设置某个条目的选择状态
     * @param pos [Int] 条目位置
     */
    internal fun setItemSelected(pos: Int, isSelected: Boolean) {
        val adapter = binding.letterSearchRv.adapter as ListSimpleAdapter<*>
        adapter.setItemSelected(pos, isSelected)
        // The notify carries a payload, so the row gets a partial rebind.
        adapter.notifyItemChanged(pos, 111)
        if (isSelected) //选中某位置时，记录该值
            selectedPosition = pos
        else if(selectedPosition == pos)
            selectedPosition = -1
    }

    override fun onDestroy() {
        super.onDestroy()
        contacts.clear()
        searchJob?.cancel()
        // Closing the channel makes the consumer's pending receive fail, so it returns even before
        // retrieveJob is cancelled.
        userInfoChannel?.close()
        userInfoChannel = null
        retrieveJob?.cancel()
        pendingJob?.cancel()
    }
}
