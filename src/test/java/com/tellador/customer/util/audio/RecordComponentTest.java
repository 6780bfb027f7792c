/*
 * Records through RecordComponent against a MockWebServer socket and a ShadowAudioRecord that
 * produces a sine wave. The server counts binary audio bytes, records text frames, answers each
 * text frame with a final result, and closes when the client closes. The test starts the recorder,
 * waits until audio reaches the server, then stops and recognises. It then checks the callback's
 * text, that the end marker was the only text frame, and that whole 16-bit samples arrived.
 */
package com.tellador.customer.util.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.tellador.customer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;

/**
 * Voice input as the chat's translation panel records it: the microphone's PCM goes to the speech
 * recognition socket, the end marker follows, and the server's final text comes back to the
 * recorder's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordComponentTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Clears the audio source so that a later test's AudioRecord is not fed by this one.
        ShadowAudioRecord.clearSource();
        server.shutdown();
    }

    /**
     * Allows up to 500 rounds of idling and a 10 ms sleep, about five seconds. The last idle and
     * check turn a timeout into a failed assertion rather than a hang.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void recordsSendsAudioAndReceivesTheRecognisedText() throws Exception {
        AtomicInteger audioBytes = new AtomicInteger();
        List<String> texts = new CopyOnWriteArrayList<>();
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override public void onMessage(WebSocket webSocket, ByteString bytes) { audioBytes.addAndGet(bytes.size()); }

            @Override public void onMessage(WebSocket webSocket, String text) {
                texts.add(text);
                // Each text frame gets one final result back; the end marker is the only text the
                // recorder sends.
                webSocket.send("{\"result\":\"你好\",\"isFinal\":true}");
            }

            // Completes the close handshake with the normal code 1000.
            @Override public void onClosing(WebSocket webSocket, int code, String reason) { webSocket.close(1000, null); }
        }));
        server.start();
        // Points the recogniser's socket at the mock server's /recognize path.
        System.setProperty("speech.recognize.url", "ws://" + server.getHostName() + ":" + server.getPort() + "/recognize");
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // The 20 ms sleep paces reads like a live microphone; an interrupted read returns
                // no samples.
                try { Thread.sleep(20); } catch (InterruptedException e) { return 0; }
                // Each read gives the same sine wave from i = 0, with a period of 8π, about 25
                // samples, and an amplitude of 8000, well inside a short.
                for (int i = 0; i < size; i++) data[offset + i] = (short) (8000 * Math.sin(i / 4.0));
                return size;
            }
        });

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() runs onCreate, as AppCompat needs its theme when the
        // window is made.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecordComponent recorder = new RecordComponent(activity);
        List<String> results = new ArrayList<>();
        // The callback is a Kotlin function, so the Java lambda returns Unit.INSTANCE.
        recorder.setResultCallback(result -> { results.add(result.getFinalResult()); return kotlin.Unit.INSTANCE; });
        recorder.start();
        shadowOf(Looper.getMainLooper()).idle();

        recorder.startRecord();
        waitFor(() -> audioBytes.get() > 0);
        assertTrue(recorder.stopRecordAndRecognize());
        waitFor(() -> results.size() == 1);

        assertEquals("你好", results.get(0));
        assertEquals(List.of("{\"end\":true}"), texts);
        // An even byte count means only whole 16-bit samples were sent.
        assertEquals(0, audioBytes.get() % 2);
        recorder.release();
    }
}
