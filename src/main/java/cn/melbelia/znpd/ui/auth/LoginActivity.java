/*
 * Collects an account and password and rejects either one that is empty after trimming. Otherwise
 * it sends a login request while a loading indicator shows. On a non-null result it copies the
 * token and account level into the shared Http fields, saves the login flag, the result, the token
 * and the level in Hawk, opens the main screen and finishes. A null result or a failed request
 * only dismisses the loading indicator and shows a message.
 */
package cn.melbelia.znpd.ui.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.MainActivity;
import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.LoginDto;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected boolean isUseStatusView() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initListener();
    }

    private void initListener() {
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }


    @OnClick(R.id.btn_login)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.btn_login) {
            // Because of the trimming, input made only of spaces counts as empty in the checks
            // below.
            String account = mEtAccount.getText().toString().trim();
            String pwd = mEtPwd.getText().toString().trim();
            //账号 密码判空
            if (CheckUtil.isNull(account)){
                showToast(getString(R.string.please_input_account));
                return;
            }
            if (CheckUtil.isNull(pwd)){
                showToast(getString(R.string.please_input_password));
                return;
            }
            loginRequest(account, pwd);
        }
    }

    private void loginRequest(String account, String pwd) {
        // Both callback paths below call dismissLoading to pair with this.
        showLoading();
        Api.AUTH_API.user_login(account, pwd)
                .enqueue(new CallBack<LoginDto>() {
                    @Override
                    public void success(LoginDto loginDto) {
                        dismissLoading();
                        if (loginDto != null) {
                            // MainFragment's info request reads Http.sessionId, so the token lives
                            // here as well as in Hawk.
                            Http.sessionId = loginDto.getToken();
                            startActivity(null, MainActivity.class);
                            Hawk.put("hawk_has_login", true);
                            Hawk.put("hawk_login_dto", loginDto);
                            Hawk.put("hawk_session_id", loginDto.getToken());
                            Hawk.put("hawk_user_role", loginDto.getAcc_level());
                            Http.userRole = loginDto.getAcc_level();
                            // Finishing removes the login screen, so Back from the main screen
                            // does not return to it.
                            finish();
                        } else {
                            showToast(getString(R.string.get_info_fail));
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        dismissLoading();
                        showErrorMsg(errorCode, errorMsg);
                    }
                });
    }
}
