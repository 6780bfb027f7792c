/*
 * Re-indents JSON text and writes it to the debug log line by line, header first, between two
 * LogBorder calls.
 */
package com.tellador.customer.util.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLogger {

    public static void printJson(String tag, String content, String header) {
        String json = content;
        try {
            // Only text starting with "{" or "[" is re-indented by four spaces; a parse failure is
            // swallowed and the raw text is logged unchanged.
            if (content.startsWith("{")) {
                json = new JSONObject(content).toString(4);
            } else if (content.startsWith("[")) {
                json = new JSONArray(content).toString(4);
            }
        } catch (JSONException ignored) {
        }
        LogBorder.setBorder(tag, true);
        String[] lines = (header + LogUtil.LINE_SEPARATOR + json).split(LogUtil.LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "║ " + line);
        }
        LogBorder.setBorder(tag, false);
    }
}
