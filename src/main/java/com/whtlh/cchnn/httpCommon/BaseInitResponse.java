package com.whtlh.cchnn.httpCommon;

/** What every API call answers: {"code": 200, "message": "...", "result": {...}}; 200 is success. */
public class BaseInitResponse<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public boolean isOk() {
        return code == 200;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
