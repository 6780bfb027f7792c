package standin.api

import com.sun.net.httpserver.HttpExchange

/**
 * Stand-in for the web pages of the app's server (part of the API stand-in) that the app opens
 * in its web screens under "h5/": about us, help, the user agreement, privacy, joining as a shop,
 * each a plain HTML page with its title and a line of text, and a shop's details (shopDetail.html?id=),
 * its name, address and phone from what the store holds. Another path answers 404.
 */
internal class Pages(private val store: Store) {
    private val pages = mapOf(
        "/h5/aboutUs.html" to ("关于我们" to "我们为附近的便利店和老师提供下单与视频服务。"),
        "/h5/help.html" to ("帮助中心" to "下单、支付和售后遇到问题，请联系客服。"),
        "/h5/userAgreement.html" to ("用户服务协议" to "使用本应用即表示您同意本协议。"),
        "/h5/privacy.html" to ("隐私政策" to "我们只收集提供服务所需的信息。"),
        "/h5/joinShop.html" to ("商家入驻" to "便利店商家可在此申请入驻。")
    )

    fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val id = Regex("(?:^|&)id=(\\d+)").find(exchange.requestURI.rawQuery.orEmpty())?.groupValues?.get(1)?.toInt()
        val page = if (path == "/h5/shopDetail.html") synchronized(store) {
            store.shops.firstOrNull { it.int("id") == id }?.let { it.str("name") to "${it.str("address")}${it.str("address_detail")}，电话 ${it.str("tel")}" }
        } else pages[path]
        val (title, text) = page ?: ("页面不存在" to path)
        val bytes = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>"
            .toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(if (page == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
