/*
 * Stand-in for RxFFmpeg's RxFFmpegInvoke (io.microshow:rxffmpeg, not served; its FFmpeg is a native
 * library that is not here): the single instance; a command run through it fails at once with
 * UnsupportedOperationException, so callers take their error path; exit, onCancel and onDestroy
 * have nothing running to stop.
 */
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.error(new UnsupportedOperationException(
                "FFmpeg (native) is not available: " + String.join(" ", command)));
    }

    public void exit() {
    }

    public void onCancel() {
    }

    public void onDestroy() {
    }
}
