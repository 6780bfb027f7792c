/*
 * Stand-in for RxFFmpeg's RxFFmpegCommandList (io.microshow:rxffmpeg, not served): the arguments of
 * an FFmpeg command, starting with "ffmpeg", appended one by one.
 */
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {
    public RxFFmpegCommandList() {
        add("ffmpeg");
    }

    public RxFFmpegCommandList append(String s) {
        add(s);
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
