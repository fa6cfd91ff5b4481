package com.library.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.library.R;
import com.library.utils.glide.GlideUtil;

/**
 * <b>功   能：</b>全屏查看图片，点击或返回关闭<br>
 */
public class BigImageShowActivity extends Activity {

    private static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BigImageShowActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_big_image_show);
        ImageView imageView = (ImageView) findViewById(R.id.iv_big_image);
        GlideUtil.loadPicture(getIntent().getStringExtra(EXTRA_URL), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
