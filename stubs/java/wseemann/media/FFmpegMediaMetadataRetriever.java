/*
 * Probes the source once in setDataSource and keeps the result in a map that extractMetadata
 * reads, while each frame request starts a new ffmpeg process with the same source and header
 * arguments; unlike the library, which fills many more keys, only the five declared keys ever get
 * a value, and any other key gives null.
 */
package wseemann.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for FFmpegMediaMetadataRetriever (not served; the real one needs its ffmpeg native
 * libraries): the called members, handed on to Debian's ffprobe and ffmpeg programs (package
 * ffmpeg). The metadata of a file or URL (with its headers) comes from ffprobe: duration in
 * milliseconds, the video's width, height and rotation, the audio's codec; a frame is decoded by
 * ffmpeg at the time asked, scaled where asked.
 */
public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_DURATION = "duration";
    public static final String METADATA_KEY_VIDEO_WIDTH = "video_width";
    public static final String METADATA_KEY_VIDEO_HEIGHT = "video_height";
    public static final String METADATA_KEY_VIDEO_ROTATION = "rotate";
    public static final String METADATA_KEY_AUDIO_CODEC = "audio_codec";
    public static final int OPTION_PREVIOUS_SYNC = 0;
    public static final int OPTION_NEXT_SYNC = 1;
    public static final int OPTION_CLOSEST_SYNC = 2;
    public static final int OPTION_CLOSEST = 3;

    private String source;
    private final List<String> headerArguments = new ArrayList<>();
    private Map<String, String> metadata;

    public void setDataSource(String path) {
        setDataSource(path, null);
    }

    public void setDataSource(String uri, Map<String, String> headers) {
        if (uri == null) throw new IllegalArgumentException("no data source");
        source = uri;
        headerArguments.clear();
        if (headers != null && !headers.isEmpty()) {
            StringBuilder lines = new StringBuilder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                lines.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
            }
            headerArguments.addAll(Arrays.asList("-headers", lines.toString()));
        }
        metadata = probe();
        if (metadata == null) throw new IllegalArgumentException("can't read " + uri);
    }

    /** The value for one of the keys above, or null when the source has none. */
    public String extractMetadata(String key) {
        return metadata == null ? null : metadata.get(key);
    }

    /** The source's metadata, or null when ffprobe can't read it. */
    private Map<String, String> probe() {
        Map<String, String> found = new HashMap<>();
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-of", "json",
                "-show_entries", "format=duration:stream=codec_type,codec_name,width,height:stream_tags=rotate:stream_side_data=rotation"));
        command.addAll(headerArguments);
        command.add(source);
        byte[] out = run(command);
        if (out == null) return null;
        JsonObject probed = JsonParser.parseString(new String(out, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject format = probed.getAsJsonObject("format");
        if (format != null && format.has("duration")) {
            found.put(METADATA_KEY_DURATION, String.valueOf(Math.round(format.get("duration").getAsDouble() * 1000)));
        }
        if (!probed.has("streams")) return found;
        for (JsonElement element : probed.getAsJsonArray("streams")) {
            JsonObject stream = element.getAsJsonObject();
            String type = stream.has("codec_type") ? stream.get("codec_type").getAsString() : "";
            if (type.equals("video") && !found.containsKey(METADATA_KEY_VIDEO_WIDTH)) {
                found.put(METADATA_KEY_VIDEO_WIDTH, stream.get("width").getAsString());
                found.put(METADATA_KEY_VIDEO_HEIGHT, stream.get("height").getAsString());
                found.put(METADATA_KEY_VIDEO_ROTATION, String.valueOf(rotation(stream)));
            } else if (type.equals("audio") && !found.containsKey(METADATA_KEY_AUDIO_CODEC) && stream.has("codec_name")) {
                found.put(METADATA_KEY_AUDIO_CODEC, stream.get("codec_name").getAsString());
            }
        }
        return found;
    }

    /** The clockwise rotation the video is shown with: its rotate tag, or its display matrix turned the other way. */
    private static int rotation(JsonObject stream) {
        JsonObject tags = stream.getAsJsonObject("tags");
        if (tags != null && tags.has("rotate")) return tags.get("rotate").getAsInt();
        if (stream.has("side_data_list")) {
            for (JsonElement side : stream.getAsJsonArray("side_data_list")) {
                if (side.getAsJsonObject().has("rotation")) {
                    return Math.floorMod(-side.getAsJsonObject().get("rotation").getAsInt(), 360);
                }
            }
        }
        return 0;
    }

    /** The frame at (or, for the sync options, at the key frame near) timeUs, scaled to width x height when both are above 0. */
    public Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error"));
        if (option != OPTION_CLOSEST) command.add("-noaccurate_seek");
        if (timeUs > 0) command.addAll(Arrays.asList("-ss", String.valueOf(timeUs / 1_000_000.0)));
        command.addAll(headerArguments);
        command.addAll(Arrays.asList("-i", source, "-frames:v", "1"));
        if (width > 0 && height > 0) command.addAll(Arrays.asList("-vf", "scale=" + width + ":" + height));
        command.addAll(Arrays.asList("-f", "image2pipe", "-c:v", "png", "-"));
        byte[] png = run(command);
        return png == null || png.length == 0 ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /** What the program wrote, or null when it failed. */
    private static byte[] run(List<String> command) {
        try {
            Process process = new ProcessBuilder(command).redirectInput(new File("/dev/null"))
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(out);
            }
            return process.waitFor() == 0 ? out.toByteArray() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public void release() {
        metadata = null;
    }
}
