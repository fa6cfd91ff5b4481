/*
 * Shows a full-screen splash, and after TIME (1.5 seconds) opens the login screen when Hawk has no
 * saved login flag, or the main screen when it has one, then finishes. A launch that only brings
 * the existing task to the front closes at once. onDestroy drops any jump that is still pending.
 */
package cn.melbelia.znpd.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import cn.melbelia.znpd.MainActivity;
import cn.melbelia.znpd.R;

import com.library.activity.BaseActivity;
import com.orhanobut.hawk.Hawk;

public class SplashActivity extends BaseActivity {
    //ms
    private final static long TIME = 1500L;
    /**
     * Created on the main thread during construction, so the posted Runnable also runs there.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getViewId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //如果从桌面入口启动的话就不再走 创建了
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning here also skips posting the delayed jump, so no second login or main
            // screen is started.
            finishSimple();
            return;
        }

        getSwipeBackLayout().setEnableGesture(false);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isFirst = Hawk.get("hawk_first_install", true);
                Bundle bundle = new Bundle();
                bundle.putBoolean("first", true);
                // The default is false, so a fresh install with nothing stored always goes to
                // login.
                boolean hasLogin = Hawk.get("hawk_has_login", false);
                if (!hasLogin) {
                    startActivity(bundle,LoginActivity.class);
                } else {
                    startActivity(null,MainActivity.class);
                }
                finish();
            }
        }, TIME);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending jump, so a splash closed early does not launch another screen
        // afterwards.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Left empty so Back cannot leave the splash before the timed jump.
     */
    @Override
    public void onBackPressed() {
    }

}
