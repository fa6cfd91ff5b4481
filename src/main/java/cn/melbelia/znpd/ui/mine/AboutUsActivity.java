/*
 * Shows the about-us screen. init sets the title, loads a fixed header image into the top
 * ImageView and requests the about text with the current session id. The loading indicator is
 * shown before the request and dismissed in both callbacks. On success a non-null text replaces
 * the TextView content; on failure the error code and message are shown.
 */
package cn.melbelia.znpd.ui.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.glide.GlideUtil;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.tv)
    TextView mTv;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.about_us);
        GlideUtil.loadPicture("http://cdn.example/img/gz1.jpg", mIvTop);
        getDataRequest();
    }

    private void getDataRequest() {
        showLoading();
        Api.AUTH_API.about_us(Http.sessionId).enqueue(new CallBack<String>() {
            @Override
            public void success(String s) {
                dismissLoading();
                // A null body leaves the layout's default text in place.
                if (s != null) {
                    mTv.setText(s);
                }
            }

            @Override
            public void fail(String code, String msg) {
                dismissLoading();
                showErrorMsg(code, msg);
            }
        });
    }


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_about_us;
    }
}
