// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.picture;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import io.rong.imkit.KitImageEngine;
import io.rong.imkit.picture.entity.LocalMedia;
import java.util.ArrayList;
import java.util.List;

/** Opens the system picker for pictures (and videos) and reads what it returns. */
public class PictureSelector {
    private final Fragment fragment;

    private PictureSelector(Fragment fragment) { this.fragment = fragment; }

    public static PictureSelector create(Fragment fragment) { return new PictureSelector(fragment); }

    public Model openGallery(int mimeType) { return new Model(fragment, mimeType); }

    /** The picked items of a picker result: its data uri and any clip items. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> out = new ArrayList<>();
        if (data == null) return out;
        String type = data.getType() == null ? "image/*" : data.getType();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                out.add(new LocalMedia(data.getClipData().getItemAt(i).getUri().toString(), type, 0));
            }
        } else if (data.getData() != null) {
            out.add(new LocalMedia(data.getData().toString(), type, 0));
        }
        return out;
    }

    public static class Model {
        private final Fragment fragment;
        private final int mimeType;
        private int maxSelectNum = 9;

        Model(Fragment fragment, int mimeType) {
            this.fragment = fragment;
            this.mimeType = mimeType;
        }

        /**
         * Ignored, as are the orientation, video limit, span count and GIF setters, which the real
         * selector applies in its own gallery screen.
         */
        public Model loadImageEngine(KitImageEngine engine) { return this; }

        public Model setRequestedOrientation(int orientation) { return this; }

        public Model videoDurationLimit(int seconds) { return this; }

        public Model maxSelectNum(int num) { maxSelectNum = num; return this; }

        public Model imageSpanCount(int count) { return this; }

        public Model isGif(boolean gif) { return this; }

        @SuppressWarnings("deprecation")
        public void forResult(int requestCode) {
            // Opens the system content picker instead of the library's own gallery activity, so
            // items come back as plain uris with no duration.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mimeType == 1 ? "image/*" : "*/*");
            if (mimeType != 1) intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
