package standin.api

import com.sun.net.httpserver.HttpExchange
import standin.api.StandInApi.Companion.obj
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/**
 * Stand-in for the file storage the app's update check reads (part of the API stand-in): it
 * serves the files it holds by path (a "Range: bytes=N-" request from N on), and answers a path
 * it does not hold with the storage's XML error <Error><Code>NoSuchKey</Code><Message>...
 * It starts empty; [publish] puts a release there: its APK and the update file that names it,
 * {"status":0,"data":{appCode, appVersion, appNotes, appUrl, md5, forceUpdate}}.
 *
 * It also stands in for the app's object storage bucket (Huawei OBS, reached through its SDK;
 * [serveBucket], at the bucket's own address, which the start gives the app). It takes the SDK's
 * requests (path style, the bucket named first, as the address is an IP): put object, multipart
 * upload (initiate with ?uploads, parts with ?uploadId&partNumber, complete with the part list),
 * delete; it keeps the objects in memory and serves them under the bucket's address plus the key,
 * the URL the app builds. Errors are the storage's XML; a bucket quota ([quota] bytes, 0 for
 * none) refuses what would go beyond it with InsufficientStorageSpace.
 *
 * The files the stand-in's own data names ([media]: pictures, music, videos) are objects of the
 * bucket too, made on their first read: a picture a small PNG of one colour, a sound a tone
 * (MP3), a video a test picture with a tone (H.264 and AAC in MP4), the last two by Debian's
 * ffmpeg; each is made once a process.
 */
class Storage(private val baseUrl: String, private val bucketUrl: String) {
    private val files = HashMap<String, ByteArray>()
    private class Stored(val bytes: ByteArray, val type: String)
    private val objects = HashMap<String, Stored>()
    private val uploads = HashMap<String, TreeMap<Int, ByteArray>>()
    private val types = HashMap<String, String>()
    private var nextUpload = 1
    /** The files the stand-in's data names and nobody has read yet: key and length in seconds. */
    private val pending = HashMap<String, Int>()

    /** The bucket's quota in bytes; 0 for no limit. */
    @Volatile
    var quota = 0L

    /** The object stored under this key, if any. */
    @Synchronized
    fun objectAt(key: String): ByteArray? = objects[key]?.bytes

    /**
     * The URL of a file the stand-in's data names, by its key (its kind by the ending: .png, .mp3
     * or .mp4); a sound or video lasts [seconds]. The bucket makes it when it is first read.
     */
    @Synchronized
    fun media(key: String, seconds: Int = 0): String {
        if (key !in objects) pending[key] = seconds
        return "$bucketUrl/$key"
    }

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
        // A range such as bytes=100-199 is read here only for its start, so the answer runs from
        // byte 100 to the end of the file and carries no Content-Range header. Real object
        // storage, which follows HTTP ranges, sends only bytes 100 to 199 and names them in
        // Content-Range.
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

    /** One request of the OBS SDK, or a read of an object by its URL. */
    fun serveBucket(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path.removePrefix("/")
        // The request's Authorization signature is never read. OBS refuses an SDK request whose
        // signature does not match the account's keys.
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=', "") }
        val body = exchange.requestBody.readBytes()
        if (method == "GET" || method == "HEAD") {
            // a file of the stand-in's data, unless something was put under its key since
            val seconds = synchronized(this) { pending[path]?.takeIf { path !in objects } }
            if (seconds != null) {
                val made = make(path, seconds)
                synchronized(this) { if (pending.remove(path) != null) objects.putIfAbsent(path, made) }
            }
        }
        // the SDK's requests name the bucket first; an object's URL is the bucket's address and the key
        val key = if (method == "GET" || method == "HEAD") path else path.substringAfter('/')
        var status = 200
        var type = "application/xml"
        var bytes = ByteArray(0)
        synchronized(this) {
            val held = objects.values.sumOf { it.bytes.size.toLong() } + uploads.values.sumOf { parts -> parts.values.sumOf { it.size.toLong() } }
            val parts = uploads[query["uploadId"]]
            val error = when {
                method in listOf("PUT", "POST") && query["uploadId"] != null && parts == null -> Triple("NoSuchUpload", 404, "The specified upload does not exist.")
                method == "PUT" && quota > 0 && held + body.size > quota -> Triple("InsufficientStorageSpace", 403, "Insufficient storage space.")
                (method == "GET" || method == "HEAD") && key !in objects -> Triple("NoSuchKey", 404, "The specified key does not exist.")
                else -> null
            }
            when {
                error != null -> {
                    status = error.second
                    bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>${error.first}</Code>" +
                        "<Message>${error.third}</Message><Key>$key</Key><RequestId>${System.nanoTime()}</RequestId></Error>").toByteArray()
                }
                method == "PUT" && parts != null -> {
                    parts[query["partNumber"]!!.toInt()] = body
                    exchange.responseHeaders.add("ETag", etag(body))
                }
                method == "PUT" -> {
                    objects[key] = Stored(body, exchange.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream")
                    exchange.responseHeaders.add("ETag", etag(body))
                }
                method == "POST" && "uploads" in query -> {
                    val id = "upload${nextUpload++}"
                    uploads[id] = TreeMap()
                    types[id] = exchange.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream"
                    bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><InitiateMultipartUploadResult><Bucket>${path.substringBefore('/')}</Bucket>" +
                        "<Key>$key</Key><UploadId>$id</UploadId></InitiateMultipartUploadResult>").toByteArray()
                }
                method == "POST" && parts != null -> {
                    // the object is the parts the complete request lists, in their order
                    val listed = Regex("<PartNumber>(\\d+)</PartNumber>").findAll(body.toString(Charsets.UTF_8)).map { it.groupValues[1].toInt() }
                    // Part numbers that the complete request lists but that were never uploaded
                    // are skipped, and the listed ETags are not compared. OBS refuses such a
                    // request with InvalidPart.
                    val whole = listed.mapNotNull { parts[it] }.fold(ByteArray(0)) { all, part -> all + part }
                    uploads.remove(query["uploadId"])
                    objects[key] = Stored(whole, types.remove(query["uploadId"])!!)
                    bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><CompleteMultipartUploadResult><Location>/$path</Location>" +
                        "<Bucket>${path.substringBefore('/')}</Bucket><Key>$key</Key><ETag>${etag(whole)}</ETag></CompleteMultipartUploadResult>").toByteArray()
                }
                method == "DELETE" -> {
                    // an object, or an upload given up (?uploadId)
                    if (query["uploadId"] == null) { objects.remove(key); pending.remove(key) } else uploads.remove(query["uploadId"])
                    status = 204
                }
                else -> objects[key]!!.let { bytes = it.bytes; type = it.type }
            }
        }
        // As in serve, only the start of the range counts and no Content-Range header goes out.
        // OBS returns just the bytes that were asked for, with Content-Range.
        val range = Regex("bytes=(\\d+)-").find(exchange.requestHeaders.getFirst("Range").orEmpty())
        val from = if (status == 200) range?.groupValues?.get(1)?.toInt()?.coerceAtMost(bytes.size) ?: 0 else 0
        if (from > 0) status = 206
        exchange.responseHeaders.add("Content-Type", type)
        if (method == "HEAD" || status == 204) {
            if (method == "HEAD") exchange.responseHeaders.add("Content-Length", bytes.size.toString())
            exchange.sendResponseHeaders(status, -1)
        } else {
            exchange.sendResponseHeaders(status, (bytes.size - from).toLong())
            exchange.responseBody.use { it.write(bytes, from, bytes.size - from) }
        }
        exchange.close()
    }

    /** A file of the stand-in's data, made once a process and then held. */
    private fun make(key: String, seconds: Int): Stored = when (key.substringAfterLast('.')) {
        "png" -> Stored(made.computeIfAbsent(key) {
            // one colour for each file, from its key
            val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { color = Color.getHSBColor((key.hashCode() and 0xff) / 255f, 0.5f, 0.85f); fillRect(0, 0, 64, 64); dispose() }
            ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }, "image/png")
        "mp3" -> Stored(made.computeIfAbsent("$key:$seconds") {
            // a tone of its own for each file
            ffmpeg("mp3", "-f", "lavfi", "-i", "sine=frequency=${330 + (key.hashCode() and 0xff)}:duration=$seconds", "-c:a", "libmp3lame")
        }, "audio/mpeg")
        else -> Stored(made.computeIfAbsent("mp4:$seconds") {
            ffmpeg("mp4", "-f", "lavfi", "-i", "testsrc=duration=$seconds:size=320x240:rate=25", "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-movflags", "+faststart")
        }, "video/mp4")
    }

    private fun etag(bytes: ByteArray) = "\"" + MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) } + "\""

    companion object {
        const val UPDATE_FILE = "/androidApk/android_c_client/androidc_update.json"
        private val made = ConcurrentHashMap<String, ByteArray>()

        /** What Debian's ffmpeg writes from these arguments into a file of this ending. */
        private fun ffmpeg(ending: String, vararg args: String): ByteArray {
            val out = File.createTempFile("standin", ".$ending")
            try {
                val run = ProcessBuilder(listOf("ffmpeg", "-v", "error", "-y") + args + out.path).redirectErrorStream(true).start()
                val said = run.inputStream.readBytes().toString(Charsets.UTF_8)
                check(run.waitFor() == 0) { "ffmpeg made no .$ending: $said" }
                return out.readBytes()
            } finally {
                out.delete()
            }
        }
    }
}
