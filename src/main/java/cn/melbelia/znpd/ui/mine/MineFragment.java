package cn.melbelia.znpd.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.auth.LoginActivity;

import com.library.activity.BaseFragment;
import com.library.http.Http;
import com.library.utils.StatusBarUtil;
import com.orhanobut.hawk.Hawk;

/**
 * "Mine" tab: opens the profile and about screens, and logs out.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.v_status)
    View mVStatus;

    @Override
    protected int getViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Same status strip as the main tab, since MainActivity makes the status bar translucent.
        if (StatusBarUtil.isSetFillBar()) {
            mVStatus.setVisibility(View.VISIBLE);
        } else {
            mVStatus.setVisibility(View.GONE);
        }
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_personal_info, R.id.tv_about_us, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_personal_info:
                startActivity(null, UserInfoActivity.class);
                break;
            case R.id.tv_about_us:
                startActivity(null, AboutUsActivity.class);
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    /**
     * Clears what LoginActivity and UserInfoActivity stored, then goes back to the login screen.
     * The first-install flag and the search history are kept.
     */
    private void logout() {
        Hawk.delete("hawk_has_login");
        Hawk.delete("hawk_login_dto");
        Hawk.delete("hawk_session_id");
        Hawk.delete("hawk_user_role");
        Hawk.delete("hawk_user_account");
        Http.sessionId = null;
        Http.userRole = null;
        startActivity(null, LoginActivity.class);
        finish();
    }
}
