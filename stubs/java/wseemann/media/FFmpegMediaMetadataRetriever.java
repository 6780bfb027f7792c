// Stand-in for FFmpegMediaMetadataRetriever (com.github.wseemann, not served here; it needs FFmpeg's
// native libraries). Android's own MediaMetadataRetriever does the work: the keys map to its keys,
// and "rotate" to its rotation key. Only the members the app calls.
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;
import java.util.Map;

public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_DURATION = "duration";
    public static final String METADATA_KEY_VIDEO_WIDTH = "video_width";
    public static final String METADATA_KEY_VIDEO_HEIGHT = "video_height";
    public static final String METADATA_KEY_VIDEO_ROTATION = "rotate";
    public static final String METADATA_KEY_AUDIO_CODEC = "audio_codec";
    public static final int OPTION_CLOSEST_SYNC = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
    public static final int OPTION_CLOSEST = MediaMetadataRetriever.OPTION_CLOSEST;

    private static final Map<String, Integer> KEYS = new HashMap<>();

    static {
        KEYS.put(METADATA_KEY_DURATION, MediaMetadataRetriever.METADATA_KEY_DURATION);
        KEYS.put(METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        KEYS.put(METADATA_KEY_VIDEO_HEIGHT, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        KEYS.put(METADATA_KEY_VIDEO_ROTATION, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        KEYS.put(METADATA_KEY_AUDIO_CODEC, MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
    }

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) {
        retriever.setDataSource(path);
    }

    public void setDataSource(String url, Map<String, String> headers) {
        retriever.setDataSource(url, headers);
    }

    /** The value of the key, or null for a key it does not know or a value the file lacks. */
    public String extractMetadata(String key) {
        Integer androidKey = KEYS.get(key);
        return androidKey == null ? null : retriever.extractMetadata(androidKey);
    }

    public Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height) {
        return retriever.getScaledFrameAtTime(timeUs, option, width, height);
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // Releasing twice or after a failed setDataSource has nothing left to free.
        }
    }
}
