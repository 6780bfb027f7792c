/*
 * addTo registers each handler below on the given StandInApi, grouped as users, catalogue, cart,
 * orders and account. Each handler reads request fields through Call, reads or changes the JSON
 * objects kept in the shared Store, and answers with a value or throws Failure(1, message). view
 * adds the user's cart count and favourite to a product, and rows adds the product and its prices
 * to the user's cart rows, each building on copy() of the stored object. Orders move by status:
 * created at 1, cancelled from 1, 2 or 7 to 6, confirmed from 3 to 4, rated from 4 to 5, and
 * deleted only at 5 or 6.
 */
package standin.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import standin.api.StandInApi.Call
import standin.api.StandInApi.Companion.array
import standin.api.StandInApi.Companion.obj
import standin.api.StandInApi.Companion.page
import standin.api.StandInApi.Failure

/**
 * The stand-in API server's account, shop, cart, order, address, favourite, message and wallet
 * calls (part of the stand-in for the app's own server).
 */
internal object ShopRoutes {
    private val empty get() = JsonObject()

    fun addTo(api: StandInApi) {
        val s = api.store
        users(api, s)
        catalogue(api, s)
        cart(api, s)
        orders(api, s)
        account(api, s)
    }

    private fun users(api: StandInApi, s: Store) {
        // answers with the number the code went to (the screens take a non-null string)
        api.route("/verify/getCode", false) { s.issueCode(it.str("tel")); it.str("tel") }
        api.route("/verify/checkCode", false) { s.checkCode(it.str("tel"), it.str("code")); "ok" }
        api.route("/user/quickLogin", false) {
            val tel = it.str("tel")
            s.checkCode(tel, it.str("code"))
            s.codes.remove(tel)
            s.signIn(s.userByTel(tel) ?: s.newUser(tel))
        }
        api.route("/user/login", false) {
            val user = s.userByTel(it.str("tel"))
            if (user == null || user.str("password").isEmpty() || user.str("password") != it.str("password")) {
                throw Failure(1, "账号或密码错误")
            }
            s.signIn(user)
        }
        api.route("/user/alterPass", false) {
            val user = it.userOrNull ?: s.userByTel(it.str("tel")) ?: throw Failure(1, "用户不存在")
            if (it.has("code")) s.checkCode(user.str("tel"), it.str("code"))
            user.addProperty("password", it.str("password")); empty
        }
        api.route("/user/setNameAndPass", true) {
            it.user.addProperty("nickname", it.str("nickname"))
            it.user.addProperty("password", it.str("password")); empty
        }
        for ((path, key) in listOf("updateNickname" to "nickname", "updateBirthday" to "birthday",
            "updateGender" to "gender", "updateAvatar" to "avatarurl")) {
            api.route("/user/$path", true) { it.user.add(key, it.body[key]); empty }
        }
        api.route("/user/updateTelVerify", true) { s.checkCode(it.user.str("tel"), it.str("code")); empty }
        api.route("/user/updateTel", true) {
            val tel = it.str("tel")
            s.checkCode(tel, it.str("code"))
            if (s.userByTel(tel) != null) throw Failure(1, "该手机号已注册")
            it.user.addProperty("tel", tel); empty
        }
        fun found(c: Call, user: JsonObject) = obj("id" to user.int("id"), "tel" to user.str("tel"), "nickname" to user.str("nickname"),
            "avatarurl" to user.str("avatarurl"), "hasAdd" to if (s.friends.any { f -> f.int("reviewStatus") == 2 &&
                setOf(f.int("userId"), f.int("outId")) == setOf(c.uid, user.int("id")) }) 1 else 0)
        api.route("/user/searchByTel", true) { c -> s.users.filter { it.str("tel") == c.str("tel") }.map { found(c, it) } }
        api.route("/user/queryUsers", true) { c ->
            val tels = c.body.getAsJsonArray("list")?.map { it.asJsonObject.str("tel") } ?: emptyList()
            s.users.filter { it.str("tel") in tels && it.int("id") != c.uid }.map { found(c, it) }
        }
        api.route("/user/info", false) { c ->
            val user = s.user(c.int("userId")) ?: throw Failure(1, "用户不存在")
            val uid = c.userOrNull?.int("id") ?: 0
            val record = s.friends.firstOrNull { setOf(it.int("userId"), it.int("outId")) == setOf(uid, user.int("id")) }
            obj("id" to user.int("id"), "nickname" to user.str("nickname"), "avatarUrl" to user.str("avatarurl"),
                "hasAdd" to when (record?.int("reviewStatus")) { 2, 4 -> 2; 1 -> 1; else -> 0 }, "hasBlack" to if (record?.int("reviewStatus") == 4) 1 else 0)
        }
        api.route("/user/oneKeyLogin", false) { throw Failure(1, "本机号码一键登录不可用，请用验证码登录") }
        api.route("/user/feedBack", true) { s.feedbacks.add(it.body.apply { addProperty("userId", it.uid) }); empty }
        api.route("/user/createReview", true) { s.feedbacks.add(it.body.apply { addProperty("userId", it.uid) }); empty }
    }

    /** A product as the user sees it: with how many the cart holds and the favourite record. */
    private fun view(s: Store, product: JsonObject, call: Call): JsonObject {
        val uid = call.userOrNull?.int("id") ?: 0
        return product.copy().apply {
            addProperty("cartCount", s.carts.filter { c -> c.int("userId") == uid && c.int("productId") == product.int("id") }
                .sumOf { c -> c.int("number") })
            s.collects.firstOrNull { c -> c.int("userId") == uid && c.int("outId") == product.int("id") }
                ?.let { c -> add("collect", obj("id" to c.int("id"), "outId" to c.int("outId"), "type" to 1)) }
        }
    }

    private fun catalogue(api: StandInApi, s: Store) {
        api.route("/shop/model/list", false) { s.categories }
        api.route("/shop/model/getGood", false) { c -> s.subCategories.filter { it.int("modelId") == c.int("id") } }
        api.route("/shop/model/bannerList", false) { c -> s.banners.filter { !c.has("type") || it.int("type") == c.int("type") } }
        api.route("/shop/specialArea/getSpecialAreas", false) { s.specials }
        api.route("/shop/product/hotSearch", false) {
            (s.searches.entries.sortedByDescending { it.value }.map { it.key } + s.products.map { it.str("name") }).distinct().take(10)
        }
        api.route("/shop/product/search", false) { c ->
            val name = c.str("name")
            if (name.isNotEmpty()) s.searches[name] = (s.searches[name] ?: 0) + 1
            page(s.products.filter { it.str("name").contains(name) }.map { view(s, it, c) }, c)
        }
        api.route("/shop/product/recommend", false) { c ->
            val ids = c.ints("ids")
            page(s.products.filter { ids.isEmpty() || it.int("id") in ids }.map { view(s, it, c) }, c)
        }
        api.route("/shop/product/getProductInfo", false) { c -> view(s, s.product(c.int("id")), c) }
        api.route("/shop/product/getProducts", false) { c ->
            page(s.products.filter { !c.has("goodId") || it.int("goodId") == c.int("goodId") }.map { view(s, it, c) }, c)
        }
        api.route("/shop/product/getYouLike", false) { c ->
            val inCart = s.carts.filter { it.int("userId") == (c.userOrNull?.int("id") ?: 0) }.map { it.int("productId") }
            s.products.filter { it.int("id") !in inCart }.map { view(s, it, c) }
        }
        api.route("/shop/shop/getShopPrice", false) { c ->
            val chosen = s.carts.filter { it.int("userId") == (c.userOrNull?.int("id") ?: 0) && it.int("status") == 1 }
            fun total(key: String) = chosen.sumOf { s.product(it.int("productId")).double(key) * it.int("number") }
            // each shop's offer for the chosen lines as ShopPriceListResult reads it (its time in ms)
            page(s.shops.map { it.copy().apply {
                addProperty("nowPrice", total("price")); addProperty("originalPrice", total("originalPrice"))
                addProperty("score", it.double("good_score")); addProperty("needTime", it.int("delivery_time") * 60 * 1000)
                addProperty("sales_volume_month", s.orders.count { o -> o.int("shopId") == it.int("id") })
            } }
                .sortedBy { if (c.int("sort") == 1) it.double("distance") else 0.0 }, c)
        }
        api.route("/shop/shop/getShopAddress", true) { c ->
            val address = s.addresses.filter { it.int("userId") == c.uid }.let { all -> all.firstOrNull { it.get("isChecked").asBoolean } ?: all.firstOrNull() }
                ?: throw Failure(1, "请先添加收货地址")
            obj("addressId" to address.int("id"), "address" to address.str("address") + address.str("addressDetail"),
                "receiver" to address.str("receiver"), "tel" to address.str("tel"), "service" to "送货上门", "time" to "立即送达")
        }
        api.route("/shop/shop/getShopCar", true) { c ->
            val shop = s.shops.firstOrNull { it.int("id") == c.int("shopId") } ?: s.shops.first()
            obj(
                "shopCoupons" to s.shopCoupons.filter { it.int("shopId") == shop.int("id") },
                "shoppingCarts" to rows(s, c).filter { it.int("status") == 1 }.onEach {
                    // ShopPriceActivity sums nowPrice and originalPrice without the number: the line's amounts
                    it.addProperty("nowPrice", it.double("nowPrice") * it.int("number"))
                    it.addProperty("originalPrice", it.double("originalPrice") * it.int("number"))
                    // The shop's offer for the line (a line it lacks, lack 1, has none).
                    if (it.int("lack") != 1) it.add("shopProducts", JsonArray().apply { add(obj("id" to it.int("id"),
                        "shopId" to shop.int("id"), "productId" to it.int("productId"), "goodId" to it.int("goodId"),
                        "number" to it.int("number"), "nowPrice" to it.double("nowPrice"),
                        "originalPrice" to it.double("originalPrice"), "product" to it["product"], "status" to 1)) })
                }
            )
        }
    }

    /** The user's cart rows with their products and prices. */
    private fun rows(s: Store, c: Call) = s.carts.filter { it.int("userId") == c.uid }.map {
        val product = s.product(it.int("productId"))
        it.copy().apply {
            add("product", product)
            addProperty("nowPrice", product.double("price"))
            addProperty("originalPrice", product.double("originalPrice"))
        }
    }

    private fun cart(api: StandInApi, s: Store) {
        fun row(c: Call, id: Int) = s.carts.firstOrNull { it.int("id") == id && it.int("userId") == c.uid } ?: throw Failure(1, "购物车里没有这件商品")
        fun add(c: Call, productId: Int, number: Int): JsonObject {
            val product = s.product(productId)
            val row = s.carts.firstOrNull { it.int("userId") == c.uid && it.int("productId") == productId }
                ?: obj("id" to s.id(), "userId" to c.uid, "goodId" to product.int("goodId"), "productId" to productId,
                    "number" to 0, "status" to 1, "subscribe" to 0, "addressId" to 0, "lack" to 0).also { s.carts.add(it) }
            row.addProperty("number", row.int("number") + number.coerceAtLeast(1))
            return obj("id" to row.int("id"), "number" to row.int("number"))
        }
        api.route("/shop/cart/getCart", true) { c ->
            rows(s, c).groupBy { it.int("goodId") }.map { (goodId, list) ->
                obj("goodId" to goodId, "goodName" to s.subCategories.firstOrNull { it.int("id") == goodId }?.str("name"), "shoppingCarts" to list)
            }
        }
        api.route("/shop/cart/addCart", true) { c -> add(c, c.int("productId"), c.int("number", 1)) }
        // "Buy again": the order's lines go back into the cart.
        api.route("/shop/cart/getAnother", true) { c ->
            s.order(c.uid, c.int("id")).getAsJsonArray("orderInfoList").map { add(c, it.asJsonObject.int("productId"), it.asJsonObject.int("number")) }
        }
        api.route("/shop/cart/updateCartNumber", true) { c ->
            val row = row(c, c.int("id"))
            if (c.int("number") <= 0) s.carts.remove(row) else row.addProperty("number", c.int("number")); empty
        }
        api.route("/shop/cart/updateCartStatus", true) { c ->
            val statuses = c.ints("statusList")
            c.ints("idList").forEachIndexed { i, id -> row(c, id).addProperty("status", statuses.getOrElse(i) { statuses.lastOrNull() ?: 1 }) }; empty
        }
        api.route("/shop/cart/updateCartSubscribe", true) { c ->
            s.carts.filter { it.int("userId") == c.uid }.forEach { it.addProperty("subscribe", c.long("subscribe")) }; empty
        }
        api.route("/shop/cart/updateCartAddress", true) { c ->
            s.carts.filter { it.int("userId") == c.uid }.forEach { it.addProperty("addressId", c.int("addressId")) }; empty
        }
        api.route("/shop/cart/removeCart", true) { c -> c.ints("idList").forEach { s.carts.remove(row(c, it)) }; empty }
        api.route("/shop/cart/removeCartAll", true) { c -> s.carts.removeAll { it.int("userId") == c.uid }; empty }
    }

    private fun orders(api: StandInApi, s: Store) {
        fun order(c: Call, key: String = "id") = s.order(c.uid, c.int(key))
        fun move(c: Call, from: Set<Int>, to: Int, refusal: String): JsonObject {
            val order = order(c)
            if (order.int("status") !in from) throw Failure(1, refusal)
            order.addProperty("status", to)
            return empty
        }
        api.route("/shop/order/createOrder", true) { c ->
            val shop = s.shops.firstOrNull { it.int("id") == c.int("shopId") } ?: throw Failure(1, "店铺不存在")
            val address = s.addresses.firstOrNull { it.int("id") == c.int("addressId") && it.int("userId") == c.uid }
                ?: throw Failure(1, "请选择收货地址")
            val infos = c.body.getAsJsonArray("orderInfos")?.map { it.asJsonObject } ?: emptyList()
            if (infos.isEmpty()) throw Failure(1, "请选择商品")
            val lines = infos.map {
                val product = s.product(it.int("productId"))
                // a price sent is the line's amount, as getShopCar answered it
                val price = if (it.has("price")) it.double("price") else product.double("price") * it.int("number")
                obj("id" to s.id(), "productId" to product.int("id"), "name" to product.str("name"), "img" to product.str("img"),
                    "number" to it.int("number"), "totalPrice" to price, "originalPrice" to product.double("originalPrice"))
            }
            var price = lines.sumOf { it.double("totalPrice") }
            var save = 0.0
            // the user's coupon is used up; the shop's offer (shopCouponId) stays for the next order
            val userCoupon = s.coupons.firstOrNull { it.int("id") == c.int("couponId") && it.int("userId") == c.uid && it.int("status") == 0 }
            val shopCoupon = s.shopCoupons.firstOrNull { it.int("id") == c.int("shopCouponId") && it.int("shopId") == shop.int("id") }
            for (coupon in listOfNotNull(userCoupon, shopCoupon)) {
                if (price >= coupon.double("userdMoney")) {
                    price -= coupon.double("reduceMoney"); save += coupon.double("reduceMoney")
                    if (coupon === userCoupon) coupon.addProperty("status", 1)
                }
            }
            val ordered = lines.map { it.int("productId") }
            s.carts.removeAll { it.int("userId") == c.uid && it.int("productId") in ordered }
            val order = obj(
                "id" to s.id(), "userId" to c.uid, "orderNo" to "NO" + s.now() + s.orders.size, "shopId" to shop.int("id"),
                "shopName" to shop.str("name"), "shopImg" to shop.str("img"), "shopTel" to shop.str("tel"),
                "distance" to shop.double("distance"), "salesVolumeMonth" to s.orders.count { it.int("shopId") == shop.int("id") },
                "price" to price, "saveMoney" to save, "status" to 1, "urge" to 0, "drawback" to 0, "createTime" to s.now(),
                "subscribeTime" to c.long("subscribeTime"), "address" to address, "orderInfoList" to lines, "refundList" to array(emptyList())
            )
            s.orders.add(order)
            s.message(c.uid, 1, "订单已提交", "订单${order.str("orderNo")}待付款", order)
            obj("id" to order.int("id"), "shopId" to shop.int("id"), "price" to price)
        }
        api.route("/shop/order/getOrders", true) { c ->
            page(s.orders.filter { it.int("userId") == c.uid && (c.int("status") == 0 || it.int("status") == c.int("status")) &&
                it.str("orderNo").contains(c.str("orderNo")) }.reversed(), c)
        }
        api.route("/shop/order/searchByShopOrOrdeNo", true) { c ->
            val word = c.str("shopName")
            page(s.orders.filter { it.int("userId") == c.uid && (it.str("shopName").contains(word) || it.str("orderNo").contains(word)) }.reversed(), c)
        }
        api.route("/shop/order/getOrderInfo", true) { c -> order(c) }
        api.route("/shop/order/payOrder", true) { c -> order(c); throw Failure(1, "支付未完成，订单仍待付款") }
        api.route("/shop/order/cancelOrder", true) { c ->
            val paid = order(c).int("status") != 1
            move(c, setOf(1, 2, 7), 6, "订单不能取消")
            // A paid order's money goes back: a refund (type 1) the payment service is still handling.
            if (paid) order(c).let { it.getAsJsonArray("refundList").add(obj("id" to s.id(), "orderId" to it.int("id"), "type" to 1,
                "userId" to c.uid, "money" to it.double("price"), "status" to 1, "refundStatus" to 1, "createTime" to s.now())) }
            empty
        }
        api.route("/shop/order/confirmOrder", true) { c -> move(c, setOf(3), 4, "订单还未发货") }
        // The app's urge button ("立即催单").
        api.route("/shop/order/urgeOrder", true) { c ->
            order(c).takeIf { it.int("status") == 2 }?.addProperty("urge", 1) ?: throw Failure(1, "订单不能催单"); empty
        }
        api.route("/shop/order/delOrder", true) { c ->
            val order = order(c)
            if (order.int("status") !in setOf(5, 6)) throw Failure(1, "订单未完成，不能删除")
            s.orders.remove(order); empty
        }
        api.route("/shop/order/updateSubscribeTime", true) { c ->
            val order = order(c)
            val time = c.long("subscribeTime")
            order.addProperty("subscribeTime", time)
            if (order.int("status") == 2 && time > 0) order.addProperty("status", 7)
            if (order.int("status") == 7 && time <= 0) order.addProperty("status", 2); empty
        }
        api.route("/shop/order/comment", true) { c ->
            val order = order(c, "orderId")
            if (order.int("status") != 4) throw Failure(1, "订单还不能评价")
            order.addProperty("status", 5)
            s.shopComments.add(obj(
                "id" to s.id().toString(), "userId" to c.uid, "orderId" to order.int("id"), "shopId" to order.int("shopId"),
                "goodScore" to c.double("goodScore"), "serveScore" to c.double("serveScore"), "deliverScore" to c.double("deliverScore"),
                "score" to c.int("goodScore"), "content" to c.str("content"), "img" to c.str("img"), "createTime" to s.now(),
                "orderInfoList" to order.get("orderInfoList"), "shop" to obj("id" to order.int("shopId"), "name" to order.str("shopName"), "img" to order.str("shopImg")),
                "user" to obj("id" to c.uid, "nickname" to c.user.str("nickname"), "avatarurl" to c.user.str("avatarurl"))
            )); empty
        }
        fun refund(c: Call, type: Int): JsonObject {
            val order = order(c, "orderId")
            if (order.int("status") !in setOf(2, 3, 4, 5, 7)) throw Failure(1, "订单还不能申请")
            order.getAsJsonArray("refundList").add(obj(
                "id" to s.id(), "orderId" to order.int("id"), "orderInfoId" to c.str("orderInfoId"), "type" to type,
                "userId" to c.uid, "name" to c.str("name"), "tel" to c.str("tel"), "img" to c.str("img"),
                "description" to c.str("description"), "reason" to c.str("reason"), "money" to c.double("money"),
                "status" to 1, "refundStatus" to 0, "createTime" to s.now(),
                if (type == 2) "complainStatus" to 1 else "serviceStatus" to 1,
                if (type == 2) "complainNo" to "TS" + s.now() else "serviceNo" to "SH" + s.now()
            ))
            order.addProperty("drawback", 1)
            return empty
        }
        fun withdraw(c: Call, type: Int): JsonObject {
            val id = c.int("id")
            s.orders.filter { it.int("userId") == c.uid }.forEach { order ->
                val list = order.getAsJsonArray("refundList")
                list.removeAll { it.asJsonObject.int("type") == type && (it.asJsonObject.int("id") == id || order.int("id") == id) }
                if (list.size() == 0) order.addProperty("drawback", 0)
            }
            return empty
        }
        // The app's refund types: 1 a cancelled order's refund, 2 an after-sales complaint, 3 an appeal.
        api.route("/shop/order/complainOrder", true) { c -> refund(c, 2) }
        api.route("/shop/order/serviceOrder", true) { c -> refund(c, 3) }
        api.route("/shop/order/cancelComplain", true) { c -> withdraw(c, 2) }
        api.route("/shop/order/cancelService", true) { c -> withdraw(c, 3) }
        api.route("/shop/comment/getCommentCount", true) { c -> s.shopComments.count { it.int("userId") == c.uid } }
        // type 1 good (4 or 5 stars for the goods), 2 middling (3), 3 bad (fewer); 0 or none all
        fun kind(comment: JsonObject) = when { comment.int("score") >= 4 -> 1; comment.int("score") == 3 -> 2; else -> 3 }
        api.route("/shop/comment/getComments", true) { c ->
            page(s.shopComments.filter { it.int("userId") == (if (c.has("userId")) c.int("userId") else c.uid) &&
                (c.int("type") == 0 || kind(it) == c.int("type")) }.reversed(), c)
        }
        api.route("/shop/comment/deleteCommentById", true) { c ->
            if (!s.shopComments.removeIf { it.str("id") == c.str("id") && it.int("userId") == c.uid }) throw Failure(1, "评价不存在"); empty
        }
        api.route("/activity/order/productList", false) { s.activityProducts }
        api.route("/activity/order/firstOrder", true) { c -> obj("firstOrder" to if (s.activityOrders.none { it.int("userId") == c.uid }) 1 else 0) }
        api.route("/activity/order/createOrder", true) { c ->
            val address = s.addresses.firstOrNull { it.int("id") == c.int("addressId") && it.int("userId") == c.uid }
                ?: s.addresses.firstOrNull { it.int("userId") == c.uid } ?: throw Failure(1, "请选择收货地址")
            val lines = (c.body.getAsJsonArray("orderInfos") ?: c.body.getAsJsonArray("fullOrderInfos") ?: c.body.getAsJsonArray("videoOrderInfos"))?.map { it.asJsonObject } ?: emptyList()
            if (lines.isEmpty()) throw Failure(1, "请选择商品")
            // the app's Gson sends only a line's productId, price and number (the list's declared type): the rest comes from the product
            // the promotion's rule: on a user's first promotion order the first `count` pieces of a product cost its finalPrice, the others its price
            val first = s.activityOrders.none { it.int("userId") == c.uid }
            val infos = lines.map { line -> val p = s.activityProducts.firstOrNull { it.int("productId") == line.int("productId") }
                val cheap = if (first && p != null) p.int("count").coerceIn(0, line.int("number")) else 0
                obj("id" to s.id(), "productId" to line.int("productId"), "name" to (p?.str("name") ?: line.str("title")), "img" to (p?.str("img") ?: line.str("img")),
                "number" to line.int("number"), "totalPrice" to if (p == null) line.double("price") * line.int("number") else cheap * p.double("finalPrice") + (line.int("number") - cheap) * p.double("price"),
                "originalPrice" to (p?.double("price") ?: line.double("originPrice"))) }
            val order = obj("id" to s.id(), "userId" to c.uid, "orderNo" to "HD" + s.now(), "status" to 1, "createTime" to s.now(),
                "price" to infos.sumOf { it.double("totalPrice") }, "shopName" to "活动专区", "shopTel" to s.shops.first().str("tel"),
                "address" to address, "orderInfoList" to infos, "refundList" to array(emptyList()))
            s.activityOrders.add(order)
            obj("id" to order.int("id"), "money" to order.double("price"))
        }
        api.route("/activity/order/payOrder", true) { c -> s.order(c.uid, c.int("id"), s.activityOrders); throw Failure(1, "支付未完成，订单仍待付款") }
        api.route("/activity/order/confirmOrder", true) { c ->
            val order = s.order(c.uid, c.int("id"), s.activityOrders)
            if (order.int("status") != 3) throw Failure(1, "订单还未发货")
            order.addProperty("status", 5); order
        }
        api.route("/activity/order/delete", true) { c -> s.activityOrders.remove(s.order(c.uid, c.int("id"), s.activityOrders)); empty }
        // the promotion's freight to one of the user's addresses: it ships free
        api.route("/activity/order/province", true) { c ->
            s.addresses.firstOrNull { it.int("id") == c.int("id") && it.int("userId") == c.uid } ?: throw Failure(1, "请选择收货地址")
            obj("money" to 0.0)
        }
        api.route("/activity/order/getOrders", true) { c -> page(s.activityOrders.filter { it.int("userId") == c.uid }.reversed(), c) }
        api.route("/activity/order/getOrderInfo", true) { c -> s.order(c.uid, c.int("id"), s.activityOrders) }
    }

    private fun account(api: StandInApi, s: Store) {
        fun mine(c: Call, list: List<JsonObject>) = list.filter { it.int("userId") == c.uid }
        api.route("/address/list", true) { c -> page(mine(c, s.addresses), c) }
        api.route("/address/defaultAddress", true) { c -> mine(c, s.addresses).let { all -> all.firstOrNull { it.get("isChecked").asBoolean } ?: all.firstOrNull() } }
        val fields = listOf("receiver", "tel", "address", "addressDetail", "tag", "latitude", "longitude")
        api.route("/address/add", true) { c ->
            if (c.str("receiver").isEmpty() || c.str("tel").isEmpty()) throw Failure(1, "请填写收货人和电话")
            s.addresses.add(obj("id" to s.id(), "userId" to c.uid, "isChecked" to mine(c, s.addresses).isEmpty(),
                *fields.map { it to c.str(it) }.toTypedArray())); empty
        }
        api.route("/address/update", true) { c ->
            val address = mine(c, s.addresses).firstOrNull { it.int("id") == c.int("id") } ?: throw Failure(1, "地址不存在")
            fields.filter { c.body.has(it) }.forEach { address.addProperty(it, c.str(it)) }; empty
        }
        api.route("/address/delete", true) { c ->
            val address = mine(c, s.addresses).firstOrNull { it.int("id") == c.int("id") } ?: throw Failure(1, "地址不存在")
            s.addresses.remove(address)
            if (address.get("isChecked").asBoolean) mine(c, s.addresses).firstOrNull()?.addProperty("isChecked", true); empty
        }
        api.route("/collect/getCollectList", true) { c ->
            page(mine(c, s.collects).filter { !c.has("type") || c.int("type") == 0 || it.int("type") == c.int("type") }
                .map { it.copy().apply { add("product", view(s, s.product(it.int("outId")), c)) } }.reversed(), c)
        }
        api.route("/collect/addCollect", true) { c ->
            val types = c.ints("typeList")
            obj("id" to c.ints("outIdList").mapIndexed { i, outId ->
                s.product(outId)
                (mine(c, s.collects).firstOrNull { it.int("outId") == outId } ?: obj("id" to s.id(), "userId" to c.uid, "outId" to outId,
                    "type" to types.getOrElse(i) { 1 }, "status" to 1, "createTime" to s.now()).also { s.collects.add(it) }).int("id")
            })
        }
        api.route("/collect/delCollect", true) { c ->
            if (!s.collects.removeIf { it.int("id") == c.int("id") && it.int("userId") == c.uid }) throw Failure(1, "收藏不存在"); empty
        }
        api.route("/message/getAllMessageList", true) { c -> mine(c, s.messages).reversed() }
        api.route("/message/getTypeMessages", true) { c ->
            mine(c, s.messages).filter { it.int("type") == c.int("type") && (c.int("startId") == 0 || it.int("id") < c.int("startId")) }
                .reversed().take(c.int("pageSize", 20))
        }
        api.route("/message/read", true) { c ->
            (mine(c, s.messages).firstOrNull { it.int("id") == c.int("id") } ?: throw Failure(1, "消息不存在")).addProperty("isRead", 1); empty
        }
        api.route("/message/countUnreadMessage", true) { c -> mine(c, s.messages).count { it.int("isRead") == 0 } }
        api.route("/userCenter/getUserCenter", true) { c ->
            val user = c.user.copy().apply { remove("password") }
            val orders = mine(c, s.orders)
            user.deepCopy().apply {
                add("user", user)
                addProperty("countOrder", orders.size)
                addProperty("saveMoney", orders.sumOf { it.double("saveMoney") })
                addProperty("newSave", orders.lastOrNull()?.double("saveMoney") ?: 0.0)
            }
        }
        api.route("/userCenter/getUserWealth", true) { c ->
            obj("id" to c.uid, "userId" to c.uid, "balance" to c.user.int("balance"), "orderBalance" to 0,
                "paymentList" to mine(c, s.payments), "coupons" to mine(c, s.coupons).count { it.int("status") == 0 })
        }
        api.route("/userCenter/updatePayment", true) { c ->
            s.checkCode(c.str("tel"), c.str("code"))
            s.payments.removeIf { it.int("userId") == c.uid && it.int("type") == c.int("type") }
            s.payments.add(obj("id" to s.id(), "userId" to c.uid, "type" to c.int("type"), "number" to c.str("number"),
                "name" to c.str("name"), "tel" to c.str("tel"), "status" to 1, "createTime" to s.now(), "updateTime" to s.now())); empty
        }
        api.route("/userCenter/withdraw", true) { c ->
            val money = c.int("money")
            if (money <= 0 || money > c.user.int("balance")) throw Failure(1, "余额不足")
            val account = mine(c, s.payments).firstOrNull { it.int("type") == c.int("type") } ?: throw Failure(1, "请先绑定收款账户")
            c.user.addProperty("balance", c.user.int("balance") - money)
            s.withdraws.add(obj("id" to s.id(), "userId" to c.uid, "money" to money, "type" to c.int("type"), "status" to 0,
                "account" to account.str("number"), "accountName" to account.str("name"), "number" to "TX" + s.now(), "startTime" to s.now())); empty
        }
        api.route("/userCenter/getWithdrawList", true) { c -> page(mine(c, s.withdraws).reversed(), c) }
        fun coupons(c: Call) = mine(c, s.coupons).filter { c.int("type") == 0 || it.int("type") == c.int("type") }
        api.route("/userCenter/getCoupons", true) { c -> page(coupons(c), c) }
        api.route("/userCenter/getAllAvailableCoupons", true) { c -> coupons(c).filter { it.int("status") == 0 && it.long("endTime") > s.now() } }
    }
}
