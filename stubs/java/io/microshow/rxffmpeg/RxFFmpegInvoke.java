/*
 * Stand-in for RxFFmpeg's RxFFmpegInvoke (io.microshow:rxffmpeg, not served; its FFmpeg is a native
 * library that is not here): the single instance; a command run through it is handed on to Debian's
 * ffmpeg program (package ffmpeg), run as a process off the main thread. It emits the progress as
 * ffmpeg reports the time it has reached, completes when ffmpeg exits with 0 and fails, with
 * ffmpeg's last lines, otherwise. exit and onCancel stop the commands that run.
 */
package io.microshow.rxffmpeg;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    private final Set<Process> running = ConcurrentHashMap.newKeySet();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            ProcessBuilder builder = new ProcessBuilder(Arrays.asList(command))
                    .redirectErrorStream(true).redirectInput(new File("/dev/null"));
            Process process = builder.start();
            running.add(process);
            emitter.setCancellable(process::destroy);
            ArrayDeque<String> lastLines = new ArrayDeque<>();
            long durationMs = 0;
            try (Reader output = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = output.read()) != -1) {
                    if (c != '\r' && c != '\n') {
                        line.append((char) c);
                        continue;
                    }
                    String text = line.toString();
                    line.setLength(0);
                    if (text.isEmpty()) continue;
                    if (lastLines.size() == 10) lastLines.removeFirst();
                    lastLines.addLast(text);
                    Matcher duration = DURATION.matcher(text);
                    if (durationMs == 0 && duration.find()) durationMs = millis(duration);
                    Matcher time = TIME.matcher(text);
                    if (time.find()) {
                        long timeMs = millis(time);
                        int percent = durationMs > 0 ? (int) Math.min(100, timeMs * 100 / durationMs) : 0;
                        emitter.onNext(new RxFFmpegProgress(0, percent, timeMs));
                    }
                }
                if (line.length() > 0) lastLines.addLast(line.toString());
            } finally {
                running.remove(process);
            }
            int exit = process.waitFor();
            if (exit == 0) {
                emitter.onComplete();
            } else {
                emitter.tryOnError(new IOException("ffmpeg exited with " + exit + ":\n" + String.join("\n", lastLines)));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    private static long millis(Matcher m) {
        return Math.round((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }

    /** Stops the commands that run; each of them then fails. */
    public void exit() {
        for (Process process : running) process.destroy();
    }

    public void onCancel() {
        exit();
    }

    public void onDestroy() {
    }
}
