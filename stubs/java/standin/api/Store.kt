package standin.api

import com.google.gson.JsonObject
import standin.api.StandInApi.Companion.obj
import standin.api.StandInApi.Failure
import java.util.UUID
import kotlin.random.Random

/**
 * What the stand-in API server holds (part of the stand-in for the app's own server), with the
 * rules that several calls share. Records are JSON objects shaped as the app's result beans read
 * them. It starts with a small shop catalogue, the course dictionary and one teacher's videos;
 * the files they name (pictures, music, videos) are in the [storage] bucket, under its URLs.
 */
class Store(private val storage: Storage) {
    private var nextId = 1
    fun id() = nextId++
    fun now() = System.currentTimeMillis()

    val users = ArrayList<JsonObject>()
    val tokens = HashMap<String, Int>()
    val expired = HashSet<String>()
    val codes = HashMap<String, String>()

    val categories = ArrayList<JsonObject>()
    val subCategories = ArrayList<JsonObject>()
    val products = ArrayList<JsonObject>()
    val shops = ArrayList<JsonObject>()
    val banners = ArrayList<JsonObject>()
    val specials = ArrayList<JsonObject>()
    val searches = LinkedHashMap<String, Int>()
    val carts = ArrayList<JsonObject>()
    val orders = ArrayList<JsonObject>()
    val addresses = ArrayList<JsonObject>()
    val collects = ArrayList<JsonObject>()
    val shopComments = ArrayList<JsonObject>()
    val messages = ArrayList<JsonObject>()
    val coupons = ArrayList<JsonObject>()
    /** The shops' own offers (spend userdMoney, reduceMoney off), apart from the users' coupons. */
    val shopCoupons = ArrayList<JsonObject>()
    val payments = ArrayList<JsonObject>()
    val withdraws = ArrayList<JsonObject>()
    val feedbacks = ArrayList<JsonObject>()

    val videos = ArrayList<JsonObject>()
    val videoComments = ArrayList<JsonObject>()
    val replies = ArrayList<JsonObject>()
    val praises = HashSet<String>()
    val commentPraises = HashSet<String>()
    val videoCollects = HashSet<String>()
    val focuses = HashSet<String>()
    val peerFollows = HashSet<String>()
    val hiddenKeys = HashSet<String>()
    val tops = HashSet<String>()
    val votes = HashSet<String>()
    val applies = HashSet<Int>()
    /** When the video contest opens (it runs four weeks): by default a week ago. */
    var contestStart = now() - 7L * 24 * 3600 * 1000
    val records = ArrayList<JsonObject>()
    val notices = ArrayList<JsonObject>()
    val friends = ArrayList<JsonObject>()
    val chats = ArrayList<JsonObject>()
    val music = ArrayList<JsonObject>()
    val goodsTypes = ArrayList<JsonObject>()
    val activityProducts = ArrayList<JsonObject>()
    val activityOrders = ArrayList<JsonObject>()
    /** Numbered from 1 in the calls, stages too, as the real server's dictionary numbers them (生活 4, the app's default for it; a stage of 0 is none to the app). */
    val courseTypes = listOf("语文", "数学", "英语", "生活")
    val stages = listOf("小学", "初中", "高中")

    init {
        seed()
    }

    fun user(id: Int) = users.firstOrNull { it.int("id") == id }

    fun userByTel(tel: String) = users.firstOrNull { it.str("tel") == tel }

    /** The user a token stands for; a missing, unknown or expired one fails only where needed. */
    fun userOf(token: String, required: Boolean): JsonObject? {
        val failure = when {
            token.isEmpty() -> Failure(2, "请先登录")
            token !in tokens -> Failure(3, "登录信息无效，请重新登录")
            token in expired -> Failure(2, "登录已过期，请重新登录")
            else -> return user(tokens.getValue(token))
        }
        if (required) throw failure
        return null
    }

    fun newUser(tel: String, nickname: String = "用户" + tel.takeLast(4)): JsonObject {
        val user = obj(
            "id" to id(), "tel" to tel, "nickname" to nickname, "password" to "", "gender" to 0,
            "avatarurl" to "", "birthday" to "", "city" to "", "peerTrade" to "", "importantWord" to "",
            "goodsWord" to "", "teacherIntro" to "", "peerIntro" to "", "balance" to 0, "startTime" to now()
        )
        users.add(user)
        // every new account gets a whole-shop and a convenience-store coupon for 30 days
        coupons.add(coupon(user.int("id"), 1, 0, 5.0, 50.0))
        coupons.add(coupon(user.int("id"), 2, shops.first().int("id"), 3.0, 20.0))
        return user
    }

    private fun coupon(userId: Int, type: Int, shopId: Int, reduce: Double, threshold: Double) = obj(
        "id" to id(), "userId" to userId, "type" to type, "shopId" to shopId, "reduceMoney" to reduce,
        "userdMoney" to threshold, "startTime" to now(), "endTime" to now() + 30L * 24 * 3600 * 1000, "status" to 0
    )

    /** A new session for the user, answered as QuickLoginResult. */
    fun signIn(user: JsonObject): JsonObject {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.int("id")
        return obj(
            "token" to token, "userId" to user.int("id"), "nickName" to user.str("nickname"),
            "avatarUrl" to user.str("avatarurl"), "tel" to user.str("tel"),
            "importantWord" to user.str("importantWord"), "goodsWord" to user.str("goodsWord"),
            "peerTrade" to user.str("peerTrade"), "teacherName" to user.str("nickname"),
            "teacherIntro" to user.str("teacherIntro"),
            "isPrefect" to if (user.str("password").isEmpty()) 0 else 1, "isReview" to 0
        )
    }

    fun issueCode(tel: String): String {
        val code = (100000 + Random.nextInt(900000)).toString()
        codes[tel] = code
        return code
    }

    fun checkCode(tel: String, code: String) {
        if (code.isEmpty() || codes[tel] != code) throw Failure(1, "验证码错误")
    }

    fun product(id: Int) = products.firstOrNull { it.int("id") == id } ?: throw Failure(1, "商品不存在")

    fun order(userId: Int, id: Int, list: List<JsonObject> = orders) =
        list.firstOrNull { it.int("id") == id && it.int("userId") == userId } ?: throw Failure(1, "订单不存在")

    /** Paid: waiting to be sent, or booked when it has a delivery time. */
    fun pay(orderId: Int) {
        val order = (orders + activityOrders).first { it.int("id") == orderId }
        if (order.int("status") != 1) throw Failure(1, "订单不是待付款状态")
        order.addProperty("status", if (order.long("subscribeTime") > 0) 7 else 2)
        order.addProperty("payTime", now())
        message(order.int("userId"), 1, "订单已支付", "订单${order.str("orderNo")}已支付", order)
    }

    fun send(orderId: Int) {
        val order = (orders + activityOrders).first { it.int("id") == orderId }
        if (order.int("status") != 2 && order.int("status") != 7) throw Failure(1, "订单尚未支付")
        order.addProperty("status", 3)
        order.addProperty("sendTime", now())
        order.addProperty("needTime", 30L * 60 * 1000)
        message(order.int("userId"), 1, "订单已发货", "订单${order.str("orderNo")}已发货", order)
    }

    /** A message in the user's inbox: type 1 orders, 2 notices, 3 events (read as name, content and img). */
    fun message(userId: Int, type: Int, title: String, content: String, order: JsonObject? = null) {
        val first = order?.getAsJsonArray("orderInfoList")?.firstOrNull()?.asJsonObject
        messages.add(obj(
            "id" to id(), "userId" to userId, "type" to type, "title" to title, "name" to title, "content" to content,
            "isRead" to 0, "status" to 0, "createTime" to now(), "updateTime" to now(),
            "outId" to (order?.int("id") ?: 0), "orderStatus" to (order?.int("status") ?: 0).toString(),
            "productName" to first?.str("name"), "productImg" to (first?.str("img") ?: ""), "img" to (first?.str("img") ?: ""),
            "productCount" to order?.getAsJsonArray("orderInfoList")?.size()?.toString()
        ))
    }

    /** A notice for the user about another user: kind 1 friend request, 2 comment, 3 praise. */
    fun notice(userId: Int, kind: Int, from: JsonObject, content: String, outId: Int, source: Int = 0) {
        notices.add(obj(
            "id" to id(), "userId" to userId, "kind" to kind, "type" to kind, "outId" to outId,
            "name" to from.str("nickname"), "avatarUrl" to from.str("avatarurl"), "content" to content,
            "title" to content, "source" to source, "reviewStatus" to if (kind == 1) 1 else 0,
            "status" to 0, "isRead" to 0, "createTime" to now()
        ))
    }

    /** The URL of video [id]'s clip in the storage, a test picture [CLIP_SECONDS] long. */
    fun clip(id: Int) = storage.media("video/v$id.mp4", CLIP_SECONDS)

    private fun seed() {
        // named as two of the store tab's category cells, which open a category by its name
        val food = obj("id" to id(), "name" to "酒水饮料")
        val home = obj("id" to id(), "name" to "个护美发")
        categories += listOf(food, home)
        fun sub(parent: JsonObject, name: String) = obj("id" to id(), "modelId" to parent.int("id"), "name" to name)
        subCategories += listOf(sub(food, "酒类"), sub(food, "零食"), sub(home, "纸品"), sub(home, "清洁"))
        shops += obj(
            "id" to id(), "name" to "便利店(中心店)", "img" to storage.media("img/shop1.png"), "address" to "中心路1号",
            "address_detail" to "一层", "contacts" to "店长", "tel" to "02000000001", "latitude" to "23.1",
            "longitude" to "113.3", "distance" to 500, "good_score" to 4.8, "deliver_score" to 4.7,
            "goodCount" to 120, "badCount" to 2, "delivery_time" to 30
        )
        shops += obj(
            "id" to id(), "name" to "便利店(东门店)", "img" to storage.media("img/shop2.png"), "address" to "东门路8号",
            "address_detail" to "", "contacts" to "店长", "tel" to "02000000002", "latitude" to "23.2",
            "longitude" to "113.4", "distance" to 1500, "good_score" to 4.5, "deliver_score" to 4.6,
            "goodCount" to 80, "badCount" to 4, "delivery_time" to 45
        )
        shops.first().let { shop -> shopCoupons += obj("id" to id(), "shopId" to shop.int("id"), "shopName" to shop.str("name"),
            "reduceMoney" to 2, "userdMoney" to 20, "startTime" to now(), "endTime" to now() + 365L * 24 * 3600 * 1000, "status" to 0) }
        fun product(goods: JsonObject, name: String, price: Double, unit: String) = id().let { id -> obj(
            "id" to id, "goodId" to goods.int("id"), "shopId" to shops.first().int("id"), "name" to name,
            "img" to storage.media("img/p$id.png"), "brand" to "自营", "unit" to unit,
            "parameter" to "$name 1$unit", "price" to price, "originalPrice" to price + 2, "number" to 0,
            "type" to 1, "status" to 1.0
        ) }
        products += listOf(
            product(subCategories[0], "啤酒", 6.0, "瓶"), product(subCategories[0], "米酒", 18.0, "瓶"),
            product(subCategories[1], "薯片", 8.5, "袋"), product(subCategories[1], "饼干", 12.0, "盒"),
            product(subCategories[2], "抽纸", 15.0, "提"), product(subCategories[3], "洗洁精", 9.9, "瓶")
        )
        banners += products.take(2).map { obj("id" to id(), "type" to 2, "img" to it.str("img"), "url" to "") }
        specials += listOf(1, 2, 3).map { obj("id" to id(), "type" to it, "name" to "专区$it", "largeImg" to storage.media("img/special$it.png")) }
        // the app draws each goods type's icon by its number, 1 to 6, and a badge for discounts 1, 2, 2.5 and 3
        goodsTypes += listOf("拼团", "淘货", "精品", "压仓", "平价", "库存").mapIndexed { i, name ->
            obj("id" to i + 1, "name" to name, "discount" to listOf("1", "2", "2.5", "3")[i % 4], "status" to 1)
        }
        music += listOf("晨光", "远方", "小路").mapIndexed { i, name ->
            obj("id" to id(), "name" to name, "singerName" to "乐队$i", "musicTime" to 5 + i * 2, "url" to storage.media("music/$i.mp3", 5 + i * 2))
        }
        activityProducts += obj(
            "id" to id(), "productId" to products[0].int("id"), "name" to "啤酒整箱", "img" to storage.media("img/p1.png"),
            "url" to storage.media("video/promo1.mp4", CLIP_SECONDS), "price" to 72.0, "finalPrice" to 60.0, "number" to 100, "count" to 2,
            "originalCount" to 1, "restrictCount" to 10
        )
        val teacher = newUser("13800000000", "王老师")
        teacher.addProperty("teacherIntro", "小学语文老师")
        teacher.addProperty("city", "广州")
        teacher.addProperty("peerTrade", "文具")
        fun video(source: Int, courseType: String, stage: String, title: String) = id().let { id -> obj(
            "id" to id, "vid" to id, "source" to source, "courseType" to courseType, "stage" to stage, "name" to title,
            "title" to title, "courseName" to title, "courseIntro" to title, "img" to storage.media("img/v$id.png"),
            "url" to clip(id), "userId" to teacher.int("id"), "outId" to teacher.int("id"),
            "teacherId" to teacher.int("id"), "teacherName" to "王老师", "techName" to "王老师",
            "avatarUrl" to "", "keyWord" to "", "city" to "广州", "status" to 0, "createTime" to now(),
            "praiseCount" to 0, "commentCount" to 0, "collectCount" to 0, "count" to 0, "videoTime" to CLIP_SECONDS * 1000
        ) }
        videos += listOf(
            video(1, "语文", "小学", "古诗朗读"), video(1, "数学", "初中", "一元方程"),
            video(2, "生活", "小学", "整理书包"), video(4, "英语", "高中", "英语口语"),
            video(3, "文具", "", "文具批发"), video(5, "食品", "", "临期饼干").also { it.addProperty("goodsType", goodsTypes.last().int("id")) }
        )
    }

    companion object {
        /** How long the seeded videos' clips last (a player moves on when one ends). */
        const val CLIP_SECONDS = 60
    }
}
