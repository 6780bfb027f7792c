/*
 * Holds one API answer; T is the payload type that each call expects. status is a boxed Integer,
 * so it stays null when the answer lacks the field and must be null-checked before unboxing, and
 * data stays null when the answer has no payload.
 */
package com.tellador.customer.model.entity.res;

/**
 * The envelope every API answer comes in: {"status": int, "message": string, "data": ...}.
 */
public class HttpResult<T> {
    private Integer status;
    private String message;
    private T data;

    public HttpResult() {
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
