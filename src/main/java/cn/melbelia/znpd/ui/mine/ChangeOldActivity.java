/*
 * Lets the user change the age in their profile. init reads the cached user profile stored under
 * "hawk_user_account". The click handler checks the input, then sends the whole profile back with
 * only the age replaced by the typed text. On success a toast is shown and the screen closes; on
 * failure the error is shown and the screen stays open.
 */
package cn.melbelia.znpd.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.UserInfoDto;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

/**
 * 修改年龄
 */
public class ChangeOldActivity extends BaseActivity {

    @BindView(R.id.et)
    EditText mEt;
    /**
     * The cached profile is read once in init. It is null when nothing is stored, and then every
     * submit returns without doing anything.
     */
    private UserInfoDto mUserInfo;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.change_old));
        mUserInfo = Hawk.get("hawk_user_account", null);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_change_old;
    }


    @OnClick(R.id.change)
    public void onClick() {
        // Empty input only shows a prompt; nothing is sent.
        if(TextUtils.isEmpty(mEt.getText().toString())){
            showToast(getString(R.string.put_old));
            return;
        }
        if(mUserInfo == null){
            return;
        }
        showLoading();
        // The arguments are positional: name, gender, class, age, province, mobile and image URL.
        // All but the age come unchanged from the cached profile.
        Api.USER_API.edit_user_profile(Http.sessionId, mUserInfo.getReal_name(),
                mUserInfo.getGender(), mUserInfo.getUser_class(),
                mEt.getText().toString(), mUserInfo.getProvince(), mUserInfo.getMobile(),
                mUserInfo.getImg_url()).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto s) {
                dismissLoading();
                showToast(getString(R.string.change_success));
                finish();
            }

            @Override
            public void fail(String code, String msg) {
                dismissLoading();
                showErrorMsg(code, msg);
            }
        });
    }
}
