package com.library.http;

/**
 * <b>功   能：</b>服务器统一返回格式 {"code":"200","msg":"...","data":...}<br>
 * 字段名与成功码只在这里定义
 */
public class JsonResult<T> {

    //成功码
    public static final String CODE_SUCCESS = "200";

    private String code;
    private String msg;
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
