package com.library.http;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <b>功   能：</b>统一处理返回结果：成功码回调 success，其余回调 fail<br>
 */
public abstract class CallBack<T> implements Callback<JsonResult<T>> {

    //本地错误码（网络、解析等），不与服务器的 -10001、5000102 冲突
    public static final String CODE_LOCAL_ERROR = "-1";

    public abstract void success(T data);

    public abstract void fail(String code, String msg);

    @Override
    public void onResponse(Call<JsonResult<T>> call, Response<JsonResult<T>> response) {
        if (!response.isSuccessful()) {
            fail(CODE_LOCAL_ERROR, "服务器异常（" + response.code() + "）");
            return;
        }
        JsonResult<T> result = response.body();
        if (result == null) {
            fail(CODE_LOCAL_ERROR, "服务器无返回数据");
            return;
        }
        if (result.isSuccess()) {
            success(result.getData());
        } else {
            String msg = result.getMsg();
            fail(result.getCode(), msg == null ? "请求失败" : msg);
        }
    }

    @Override
    public void onFailure(Call<JsonResult<T>> call, Throwable t) {
        if (t instanceof IOException && !(t instanceof MalformedJsonException)) {
            fail(CODE_LOCAL_ERROR, "网络连接失败，请检查网络");
        } else {
            //返回内容不是正确的 JSON 或类型不符
            fail(CODE_LOCAL_ERROR, "数据解析失败");
        }
    }
}
