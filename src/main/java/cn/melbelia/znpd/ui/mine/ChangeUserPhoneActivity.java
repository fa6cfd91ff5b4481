/*
 * Lets the user change the phone number on their profile. The typed number goes in the mobile
 * position of the profile update, with the other fields taken from the profile cached in init.
 * Empty input or no cached profile shows a prompt and sends no request. Success shows a toast and
 * closes the screen; failure shows the error.
 */
package cn.melbelia.znpd.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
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
 * 修改用户手机号
 */
public class ChangeUserPhoneActivity extends BaseActivity {

    @BindView(R.id.new_phone)
    EditText mNewPhone;
    @BindView(R.id.change)
    Button mChange;
    /**
     * This is null when no profile is cached.
     */
    private UserInfoDto mUserInfo;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.change_phone));
        mUserInfo = Hawk.get("hawk_user_account", null);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_change_user_phone;
    }


    @OnClick(R.id.change)
    public void onClick() {
        if (TextUtils.isEmpty(mNewPhone.getText().toString()) || mUserInfo == null) {
            // This uses the resource-id form of showToast, where the other branches pass a string
            // from getString.
            showToast(R.string.please_enter_your_mobile_phone_number);
            return;
        }
        showLoading();
        // The sixth argument is the new number. Nothing is checked beyond non-empty, so any typed
        // text is sent.
        Api.USER_API.edit_user_profile(Http.sessionId, mUserInfo.getReal_name(),
                mUserInfo.getGender(), mUserInfo.getUser_class(),
                mUserInfo.getAge(), mUserInfo.getProvince(), mNewPhone.getText().toString(),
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
