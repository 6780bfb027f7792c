/*
 * Stand-in for RxFFmpeg's RxFFmpegProgress (io.microshow:rxffmpeg, not served): the progress of an
 * FFmpeg command: percent of the input's duration reached, and the output's time in milliseconds.
 */
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    public int state;
    public int progress;
    public long progressTime;

    public RxFFmpegProgress(int state, int progress, long progressTime) {
        this.state = state;
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
