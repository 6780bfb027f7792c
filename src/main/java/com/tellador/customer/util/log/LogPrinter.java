/*
 * Writes a message to the Android log at a given level, cutting long messages into 4000-character
 * pieces that are each logged as a separate entry.
 */
package com.tellador.customer.util.log;

import android.util.Log;

public class LogPrinter {

    public static void printChunked(int priority, String tag, String msg) {
        int chunkSize = 4000;
        int length = msg.length();
        // Example: 9000 characters gives two full chunks, 0–4000 and 4000–8000, and the call after
        // the loop prints 8000–9000.
        int chunkCount = length / chunkSize;
        if (chunkCount > 0) {
            int start = 0;
            for (int i = 0; i < chunkCount; i++) {
                int end = start + chunkSize;
                printByLevel(priority, tag, msg.substring(start, end));
                start = end;
            }
            printByLevel(priority, tag, msg.substring(start));
        } else {
            printByLevel(priority, tag, msg);
        }
    }

    private static void printByLevel(int level, String tag, String msg) {
        // A level outside the six LogUtil level constants matches no case, so the message is
        // dropped without any output.
        switch (level) {
            case LogUtil.V:
                Log.v(tag, msg);
                break;
            case LogUtil.D:
                Log.d(tag, msg);
                break;
            case LogUtil.I:
                Log.i(tag, msg);
                break;
            case LogUtil.W:
                Log.w(tag, msg);
                break;
            case LogUtil.E:
                Log.e(tag, msg);
                break;
            case LogUtil.A:
                Log.wtf(tag, msg);
                break;
        }
    }
}
