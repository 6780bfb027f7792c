package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.Map;

/**
 * Stand-in for FFmpegMediaMetadataRetriever (not served; the real one needs its ffmpeg native
 * libraries): the called members, handed on to Android's own MediaMetadataRetriever, with the
 * library's string metadata keys mapped to Android's.
 */
public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_DURATION = "duration";
    public static final String METADATA_KEY_VIDEO_WIDTH = "video_width";
    public static final String METADATA_KEY_VIDEO_HEIGHT = "video_height";
    public static final String METADATA_KEY_VIDEO_ROTATION = "rotate";
    public static final String METADATA_KEY_AUDIO_CODEC = "audio_codec";
    public static final int OPTION_PREVIOUS_SYNC = MediaMetadataRetriever.OPTION_PREVIOUS_SYNC;
    public static final int OPTION_NEXT_SYNC = MediaMetadataRetriever.OPTION_NEXT_SYNC;
    public static final int OPTION_CLOSEST_SYNC = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
    public static final int OPTION_CLOSEST = MediaMetadataRetriever.OPTION_CLOSEST;

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) {
        retriever.setDataSource(path);
    }

    public void setDataSource(String uri, Map<String, String> headers) {
        if (uri.startsWith("http")) {
            retriever.setDataSource(uri, headers);
        } else {
            retriever.setDataSource(uri);
        }
    }

    /** The value for one of the keys above, or null when the source has none. */
    public String extractMetadata(String key) {
        int androidKey;
        switch (key) {
            case METADATA_KEY_DURATION: androidKey = MediaMetadataRetriever.METADATA_KEY_DURATION; break;
            case METADATA_KEY_VIDEO_WIDTH: androidKey = MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH; break;
            case METADATA_KEY_VIDEO_HEIGHT: androidKey = MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT; break;
            case METADATA_KEY_VIDEO_ROTATION: androidKey = MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION; break;
            case METADATA_KEY_AUDIO_CODEC: androidKey = MediaMetadataRetriever.METADATA_KEY_MIMETYPE; break;
            default: return null;
        }
        return retriever.extractMetadata(androidKey);
    }

    public Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height) {
        Bitmap frame = retriever.getFrameAtTime(timeUs, option);
        if (frame == null || width <= 0 || height <= 0) {
            return frame;
        }
        return Bitmap.createScaledBitmap(frame, width, height, true);
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // already released
        }
    }
}
