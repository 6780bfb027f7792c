/*
 * Converts any Throwable from a request into a ResponseThrowable that carries an int code and a
 * message, so HttpResultObserver.onError can handle every failure the same way.
 * toResponseThrowable checks the throwable's type against a fixed list, sets a code and message
 * for the first match, and falls back to code 1000.
 */
package com.tellador.customer.model.net;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandler {

    public static ResponseThrowable toResponseThrowable(Throwable throwable) {
        ResponseThrowable result;
        if (throwable instanceof HttpException) {
            result = new ResponseThrowable(throwable, 1003);
            // The 1003 passed to the constructor is overwritten by the HTTP status, so a 404
            // response yields code 404.
            result.code = ((HttpException) throwable).code();
            result.message = "Network Error";

        } else if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            // Server-side failures keep the code and message carried by the exception itself.
            result = new ResponseThrowable(throwable, serverException.code);
            result.message = serverException.message;

        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            result = new ResponseThrowable(throwable, 1001);
            result.message = "Parse Error";

        } else if (throwable instanceof ConnectException) {
            result = new ResponseThrowable(throwable, 1002);
            result.message = "网络错误";
        } else if (throwable instanceof SSLHandshakeException) {
            result = new ResponseThrowable(throwable, 1005);
            result.message = "Certificate Validation Failure";
        } else {
            result = new ResponseThrowable(throwable, 1000);
            result.message = "请检查网络连接";
        }
        return result;
    }

    class ServerException extends RuntimeException {
        int code;
        String message;
    }

    /**
     * Because the constructor calls super(throwable), getMessage() returns the cause's text. The
     * public message field is separate, and in this code only toResponseThrowable sets it.
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }

}
