/*
 * Fetches two texts from the user API and puts them in two TextViews, one request after the other.
 * init sets the title and starts the protocol request; its success and failure both chain to the
 * other request, whose reply ends the loading dialog, so the single showLoading is matched by a
 * single dismissLoading.
 */
package cn.melbelia.znpd.ui.main.helpcenter;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;

/**
 * 帮助中心: shows the user protocol and the other help text sent by the server.
 */
public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_other)
    TextView mTvOther;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.help_center);
        getProtocolRequest();
    }

    /**
     * Loads the protocol, then the other text; the loading stays up until the second reply.
     */
    private void getProtocolRequest() {
        showLoading();
        Api.USER_API.user_protocol(Http.sessionId).enqueue(new CallBack<String>() {
            @Override
            public void success(String s) {
                // A null reply leaves the text unchanged but the chain still continues.
                if (s != null) {
                    mTvProtocol.setText(s);
                }
                getOtherRequest();
            }

            @Override
            public void fail(String code, String msg) {
                // Still fetches the other text, so one failed request neither stops the second nor
                // leaves the loading shown.
                showErrorMsg(code, msg);
                getOtherRequest();
            }
        });
    }

    private void getOtherRequest() {
        Api.USER_API.other(Http.sessionId).enqueue(new CallBack<String>() {
            @Override
            public void success(String s) {
                // Dismissed before the null check so the loading closes even on an empty reply.
                dismissLoading();
                if (s != null) {
                    mTvOther.setText(s);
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
        return R.layout.activity_help_center;
    }
}
