package standin.api

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * Stand-in for the app's own API server, which cannot be had: a small HTTP server on 127.0.0.1
 * that keeps in memory what the app sends (users, carts, addresses, orders, comments, videos,
 * friends, messages) and answers every call of the app's API in its envelope
 * {"status", "message", "data"}, with lists computed from what it holds and paged by the body's
 * "page" and "pageSize".
 *
 * Status 0 is success, 1 a refused request (with the reason as message), 2 a login that is
 * missing or expired, 3 a token the server does not know. Sign-in takes a phone and password or
 * an SMS code that this server issues (read it with [smsCode]); payments always answer unpaid and
 * only a test's own [markPaid] pays an order.
 *
 * [start] runs one server per process, on the app's default port 8080 or else a free one, and
 * points the app at it through the system property [BASE_URL_PROPERTY], which
 * AppConfigs.Server.getBaseUrl() reads.
 */
class StandInApi private constructor(private val server: HttpServer, bucket: HttpServer) {
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    /** The object bucket's address: its objects' URLs are that address and the key. */
    val bucketUrl = "http://127.0.0.1:${bucket.address.port}"
    /** The file storage the update check reads, on the same address; its object bucket on [bucketUrl]. */
    val storage = Storage(baseUrl, bucketUrl)
    val store = Store(storage)
    private val routes = HashMap<String, Route>()

    private class Route(val auth: Boolean, val handler: (Call) -> Any?)

    /** A refused request: its status and message go out in the envelope. */
    class Failure(val status: Int, message: String) : RuntimeException(message)

    /** One request: its JSON body and the signed-in user, if any. */
    class Call(val body: JsonObject, private val signedIn: JsonObject?) {
        val user: JsonObject get() = signedIn ?: throw Failure(2, "请先登录")
        val userOrNull: JsonObject? get() = signedIn
        val uid: Int get() = user.int("id")

        fun has(key: String) = body.has(key) && !body[key].isJsonNull &&
            (!body[key].isJsonPrimitive || body[key].asString.isNotEmpty())
        fun int(key: String, default: Int = 0) = if (has(key)) body[key].asDouble.toInt() else default
        fun long(key: String, default: Long = 0) = if (has(key)) body[key].asDouble.toLong() else default
        fun double(key: String) = if (has(key)) body[key].asDouble else 0.0
        fun str(key: String) = if (body.has(key) && !body[key].isJsonNull) body[key].asString else ""
        fun ints(key: String): List<Int> = when {
            !body.has(key) || body[key].isJsonNull -> emptyList()
            body[key].isJsonArray -> body[key].asJsonArray.map { it.asDouble.toInt() }
            else -> body[key].asString.split(',').filter { it.isNotBlank() }.map { it.trim().toDouble().toInt() }
        }
    }

    /** Adds a call; auth says whether it needs a signed-in user. */
    fun route(path: String, auth: Boolean, handler: (Call) -> Any?) {
        routes[path] = Route(auth, handler)
    }

    private fun handle(exchange: HttpExchange) {
        val answer = JsonObject()
        try {
            val route = routes[exchange.requestURI.path.trimEnd('/')] ?: throw Failure(404, "no such call")
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = parseBody(text, exchange.requestURI.rawQuery)
            val token = exchange.requestHeaders.getFirst("token").orEmpty()
            val user = synchronized(store) { store.userOf(token, route.auth) }
            val data = synchronized(store) { route.handler(Call(body, user)) }
            answer.addProperty("status", 0)
            answer.addProperty("message", "success")
            if (data != null && data != Unit) answer.add("data", toJson(data))
        } catch (failure: Failure) {
            answer.addProperty("status", failure.status)
            answer.addProperty("message", failure.message)
        } catch (error: Exception) {
            answer.addProperty("status", 1)
            answer.addProperty("message", "请求有误: ${error.message}")
        }
        val bytes = answer.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseBody(text: String, query: String?): JsonObject {
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).let {
            if (it.isJsonObject) it.asJsonObject else JsonObject().apply { add("list", it) }
        }
        query?.split('&')?.filter { it.contains('=') }?.forEach {
            val (key, value) = it.split('=', limit = 2)
            body.addProperty(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"))
        }
        return body
    }

    /** The last SMS code issued for this phone, as the user would read it. */
    fun smsCode(tel: String): String? = synchronized(store) { store.codes[tel] }

    /** Ends every session held now: their next call answers "login expired". */
    fun expireSessions() = synchronized(store) { store.expired.addAll(store.tokens.keys) }

    /** The shop side of a payment: the order counts as paid from now on. */
    fun markPaid(orderId: Int) = synchronized(store) { store.pay(orderId) }

    /** The shop side of delivery: a paid order is sent out. */
    fun markSent(orderId: Int) = synchronized(store) { store.send(orderId) }

    companion object {
        const val BASE_URL_PROPERTY = "tellador.api.baseUrl"
        /** Read by the app's ObsUploader: the address of its object bucket. */
        const val OBS_ENDPOINT_PROPERTY = "tellador.obs.endpoint"
        private const val DEFAULT_PORT = 8080
        private val gson = Gson()
        @Volatile
        private var running: StandInApi? = null

        /** Starts the server on a free port, once per process, and points the app at it. */
        @JvmStatic
        @Synchronized
        fun start(): StandInApi {
            // a test of another sandbox (class loader) may have pointed the app at its own server
            running?.let { System.setProperty(BASE_URL_PROPERTY, it.baseUrl); System.setProperty(OBS_ENDPOINT_PROPERTY, it.bucketUrl); return it }
            // the app's default port first, so a client built before the start still reaches it
            val local = InetAddress.getByName("127.0.0.1")
            val http = try {
                HttpServer.create(InetSocketAddress(local, DEFAULT_PORT), 0)
            } catch (taken: BindException) {
                HttpServer.create(InetSocketAddress(local, 0), 0)
            }
            // the object bucket has an address of its own
            val bucket = HttpServer.create(InetSocketAddress(local, 0), 0)
            val api = StandInApi(http, bucket)
            http.createContext("/h5/", Pages(api.store)::serve)
            ShopRoutes.addTo(api)
            VideoRoutes.addTo(api)
            http.createContext("/") { api.handle(it) }
            http.createContext("/androidApk/") { api.storage.serve(it) }
            http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-api").apply { isDaemon = true } }
            http.start()
            bucket.createContext("/") { api.storage.serveBucket(it) }
            bucket.executor = http.executor
            bucket.start()
            System.setProperty(BASE_URL_PROPERTY, api.baseUrl)
            System.setProperty(OBS_ENDPOINT_PROPERTY, api.bucketUrl)
            running = api
            return api
        }

        @JvmStatic
        fun main(args: Array<String>) {
            println("stand-in API at " + start().baseUrl)
        }

        fun toJson(value: Any?): JsonElement = when (value) {
            null -> JsonNull.INSTANCE
            is JsonElement -> value
            else -> gson.toJsonTree(value)
        }

        fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
            pairs.forEach { (key, value) -> if (value != null) add(key, toJson(value)) }
        }

        fun array(items: Iterable<Any?>) = JsonArray().apply { items.forEach { add(toJson(it)) } }

        /** One page of items, numbered from 1, as PageInfoResult reads it. */
        fun page(items: List<Any?>, call: Call): JsonObject {
            val pageNum = call.int("page", 1).coerceAtLeast(1)
            val pageSize = call.int("pageSize", 10).coerceAtLeast(1)
            val from = ((pageNum - 1) * pageSize).coerceAtMost(items.size)
            val to = (from + pageSize).coerceAtMost(items.size)
            return obj(
                "list" to array(items.subList(from, to)), "total" to items.size,
                "pageNum" to pageNum, "pageSize" to pageSize, "hasNextPage" to (to < items.size)
            )
        }
    }
}

internal fun JsonObject.int(key: String) = if (has(key) && !get(key).isJsonNull) get(key).asDouble.toInt() else 0
internal fun JsonObject.long(key: String) = if (has(key) && !get(key).isJsonNull) get(key).asDouble.toLong() else 0L
internal fun JsonObject.double(key: String) = if (has(key) && !get(key).isJsonNull) get(key).asDouble else 0.0
internal fun JsonObject.str(key: String) = if (has(key) && !get(key).isJsonNull) get(key).asString else ""
internal fun JsonObject.copy(): JsonObject = deepCopy()
