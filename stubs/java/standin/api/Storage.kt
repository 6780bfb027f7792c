package standin.api

import com.sun.net.httpserver.HttpExchange
import standin.api.StandInApi.Companion.obj
import java.security.MessageDigest

/**
 * Stand-in for the file storage the app's update check reads (part of the API stand-in): it
 * serves the files it holds by path (a "Range: bytes=N-" request from N on), and answers a path
 * it does not hold with the storage's XML error <Error><Code>NoSuchKey</Code><Message>...
 * It starts empty; [publish] puts a release there: its APK and the update file that names it,
 * {"status":0,"data":{appCode, appVersion, appNotes, appUrl, md5, forceUpdate}}.
 */
class Storage(private val baseUrl: String) {
    private val files = HashMap<String, ByteArray>()

    /** Makes this the current release; the update file gives the APK's address and md5. */
    @Synchronized
    fun publish(code: Long, version: String, notes: String, forceUpdate: Boolean, apk: ByteArray) {
        val apkPath = "/androidApk/android_c_client/androidc_$version.apk"
        val md5 = MessageDigest.getInstance("MD5").digest(apk).joinToString("") { "%02x".format(it) }
        val release = obj(
            "appCode" to code.toString(), "appVersion" to version, "appNotes" to notes,
            "appUrl" to baseUrl + apkPath.removePrefix("/"), "md5" to md5, "forceUpdate" to forceUpdate
        )
        files[apkPath] = apk
        files[UPDATE_FILE] = obj("status" to 0, "message" to "success", "data" to release)
            .toString().toByteArray(Charsets.UTF_8)
    }

    /** Takes the update file away: reading it then gets the storage's error. */
    @Synchronized
    fun withdraw() {
        files.remove(UPDATE_FILE)
    }

    fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val file = synchronized(this) { files[path] }
        val range = Regex("bytes=(\\d+)-").find(exchange.requestHeaders.getFirst("Range").orEmpty())
        val from = range?.groupValues?.get(1)?.toInt()?.coerceAtMost(file?.size ?: 0) ?: 0
        val bytes = file?.copyOfRange(from, file.size) ?: ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
            "<Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message>" +
            "<Key>${path.removePrefix("/")}</Key></Error>").toByteArray(Charsets.UTF_8)
        val status = if (file == null) 404 else if (from > 0) 206 else 200
        exchange.responseHeaders.add(
            "Content-Type", when {
                file == null -> "application/xml"
                path.endsWith(".json") -> "application/json"
                else -> "application/vnd.android.package-archive"
            }
        )
        if (exchange.requestMethod == "HEAD") {
            exchange.responseHeaders.add("Content-Length", bytes.size.toString())
            exchange.sendResponseHeaders(status, -1)
        } else {
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        exchange.close()
    }

    companion object {
        const val UPDATE_FILE = "/androidApk/android_c_client/androidc_update.json"
    }
}
