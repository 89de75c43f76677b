/*
 * Wraps a server reply: a numeric code, a success flag, a message and a payload of type T. Each is
 * read and written through plain getters and setters, with no checks tying the fields together.
 */
package com.ixvebex.pc.bean.base;

/**
 * 基类返回
 */

public class BaseResp<T> {

    private int code;
    private T dataBody;
    private String message;
    private boolean success;

    public int getCode() {
        return code;
    }

    public T getDataBody() {
        return dataBody;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataBody(T dataBody) {
        this.dataBody = dataBody;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
