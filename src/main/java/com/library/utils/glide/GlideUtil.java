package com.library.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * <b>功   能：</b>图片加载（使用 Application 的 Context）<br>
 * 本地资源图片直接设置，不经过 Glide（Glide 解码资源 id 需要 appcompat）
 */
public class GlideUtil {

    /**
     * Set only by init. Every load passes it to Glide.with, so init must run before any load.
     */
    private static Context sContext;

    public static void init(Context context) {
        // Keeps the application context, so an Activity passed in is not held by this static
        // field.
        sContext = context.getApplicationContext();
    }

    private static RequestManager glide() {
        return Glide.with(sContext);
    }

    public static void loadPicture(String url, ImageView imageView) {
        glide().load(url).into(imageView);
    }

    /**
     * Without the clear, a pending URL load could finish later and overwrite this resource image.
     */
    public static void loadPicture(int resId, ImageView imageView) {
        glide().clear(imageView); //取消该控件上未完成的加载
        imageView.setImageResource(resId);
    }

    //占位图同时作为失败图；url 为空时也显示占位图
    public static void loadPicture(String url, ImageView imageView, int placeholder) {
        Drawable drawable = ContextCompat.getDrawable(imageView.getContext(), placeholder);
        // An empty url becomes null, so the fallback drawable shows instead of a failed load.
        glide().load(TextUtils.isEmpty(url) ? null : url)
                .apply(new RequestOptions().placeholder(drawable).error(drawable).fallback(drawable))
                .into(imageView);
    }

    /**
     * The placeholder is ignored because the resource is set directly with no loading phase.
     */
    public static void loadPicture(int resId, ImageView imageView, int placeholder) {
        loadPicture(resId, imageView);
    }
}
