package com.library.http;

import android.content.Context;

import com.library.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <b>功   能：</b>网络请求入口，服务器地址取自 R.string.server_url<br>
 */
public class Http {

    public static Http http;
    //登录后的 token
    public static String sessionId;
    //账户等级
    public static String userRole;

    private Retrofit mRetrofit;

    private Http(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    //不读取 Hawk（Hawk 在其后初始化）
    public static void initHttp(Context context) {
        http = new Http(context.getString(R.string.server_url));
    }

    public <T> T createApi(Class<T> cls) {
        return mRetrofit.create(cls);
    }
}
