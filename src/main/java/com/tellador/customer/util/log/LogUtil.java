/*
 * Central logging entry point: each public method passes a level, an optional tag and its
 * arguments to printLog. Unless logging is switched off, printLog builds a tag, a caller header
 * and the message text from the current stack trace and the arguments. Plain levels go to
 * LogPrinter as header plus text, while the JSON and XML types hand text and header separately to
 * JsonLogger or XmlLogger.
 */
package com.tellador.customer.util.log;

import android.text.TextUtils;

public class LogUtil {

    public static final int V = 0x1;
    public static final int D = 0x2;
    public static final int I = 0x3;
    public static final int W = 0x4;
    public static final int E = 0x5;
    public static final int A = 0x6;
    public static final int JSON = 0x7;
    public static final int XML = 0x8;
    /**
     * JsonLogger and XmlLogger split formatted text on this separator to get their log lines.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");


    /**
     * After setDebug(false), printLog returns at once, so no stack trace is read and nothing is
     * logged.
     */
    private static boolean enabled = true;

    /**
     * When true, the tag falls back to the caller's class name and then to "LogUtil"; when false,
     * customTag replaces any tag, including one passed in.
     */
    private static boolean useDefaultTag = true;
    private static String customTag;

    public static void debug(Object msg) {
        printLog(D, null, msg);
    }

    /**
     * The caller's array is passed through as the varargs, so several values are listed by
     * formatParams as Param entries.
     */
    public static void debugWithTag(String tag, Object... args) {
        printLog(D, tag, args);
    }

    public static void error(String msg) {
        printLog(E, null, msg);
    }

    public static void errorWithTag(String tag, Object... args) {
        printLog(E, tag, args);
    }

    public static void e(Object msg) {
        printLog(E, null, msg);
    }

    public static void e2(String tag, Object... args) {
        printLog(E, tag, args);
    }

    public static void w(String tag, Object... args) {
        printLog(W, tag, args);
    }

    public static void i(String tag, Object... args) {
        printLog(I, tag, args);
    }

    public static void i2(String tag, Object... args) {
        printLog(I, tag, args);
    }

    public static void i3(Object msg) {
        printLog(I, null, msg);
    }

    public static void log(Object msg) {
        printLog(D, null, msg);
    }

    public static void logDebug(Object msg) {
        printLog(D, null, msg);
    }

    public static void print(Object msg) {
        printLog(D, null, msg);
    }

    public static void setDebug(boolean debug) {
        enabled = debug;
    }

    private static void printLog(int type, String tag, Object... args) {
        if (!enabled) return;
        String[] info = buildLogInfo(tag, args);
        String finalTag = info[0];
        String content = info[1];
        String header = info[2];
        // For leveled output the header is glued straight onto the text, e.g. "[
        // (MainActivity.java:42)#OnCreate ] hello".
        String fullMessage = header + content;
        switch (type) {
            case V:
            case D:
            case I:
            case W:
            case E:
            case A:
                LogPrinter.printChunked(type, finalTag, fullMessage);
                break;
            case JSON:
                JsonLogger.printJson(finalTag, content, header);
                break;
            case XML:
                XmlLogger.printXml(finalTag, content, header);
                break;
        }
    }

    private static String[] buildLogInfo(String tag, Object... objects) {
        // index 5 is the caller of the public logging method
        StackTraceElement callerElement = Thread.currentThread().getStackTrace()[5];
        String className = callerElement.getClassName();
        String[] classNameInfo = className.split("\\.");
        if (classNameInfo.length > 0) {
            // Keeps the simple name: "com.x.MainActivity$1" becomes "MainActivity$1.java", and the
            // check below trims it to "MainActivity.java".
            className = classNameInfo[classNameInfo.length - 1] + ".java";
        }
        if (className.contains("$")) {
            className = className.split("\\$")[0] + ".java";
        }
        String methodName = callerElement.getMethodName();
        int lineNumber = callerElement.getLineNumber();
        // StackTraceElement uses a negative line number when the line is unknown; such values are
        // shown as 0.
        lineNumber = lineNumber < 0 ? 0 : lineNumber;
        // Capitalizes the first letter, e.g. "onCreate" becomes "OnCreate".
        String methodNameShort = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);

        String finalTag = tag == null ? className : tag;
        if (useDefaultTag && TextUtils.isEmpty(finalTag)) {
            finalTag = "LogUtil";
        } else if (!useDefaultTag) {
            finalTag = customTag;
        }

        String headString = "[ (" + className + ":" + lineNumber + ")#" + methodNameShort + " ] ";
        // Only a null varargs array, not a null element inside it, gives this placeholder text.
        String msg = objects == null ? "Log with null object" : formatParams(objects);
        return new String[]{finalTag, msg, headString};
    }

    private static String formatParams(Object... args) {
        String message = "null";
        // Several arguments are listed one per line as Param[i] = value. A single argument is
        // printed bare, and a null one prints "null". An empty varargs array prints "null".
        if (args.length > 1) {
            StringBuilder paramsStr = new StringBuilder();
            paramsStr.append("\n");
            for (int i = 0; i < args.length; i++) {
                Object object = args[i];
                if (object == null) {
                    paramsStr.append("Param").append("[").append(i).append("]").append(" = ").append("null").append("\n");
                } else {
                    paramsStr.append("Param").append("[").append(i).append("]").append(" = ").append(object.toString()).append("\n");
                }
            }
            message = paramsStr.toString();
        } else if (args.length == 1) {
            Object object = args[0];
            if (object != null) {
                message = object.toString();
            }
        }
        return message;
    }

    public static void infoWithTag(String tag, Object... args) {
        printLog(I, tag, args);
    }
}
