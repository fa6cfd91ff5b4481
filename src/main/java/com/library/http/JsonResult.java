package com.library.http;

import com.google.gson.annotations.SerializedName;

/**
 * <b>功   能：</b>服务器统一返回格式 {"code":"200","msg":"...","data":...}<br>
 * 字段名与成功码只在这里定义
 */
public class JsonResult<T> {

    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_DATA = "data";
    //成功码
    public static final String CODE_SUCCESS = "200";

    @SerializedName(KEY_CODE)
    private String code;
    @SerializedName(KEY_MSG)
    private String msg;
    @SerializedName(KEY_DATA)
    private T data;

    public JsonResult() {
    }

    public JsonResult(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }
}
