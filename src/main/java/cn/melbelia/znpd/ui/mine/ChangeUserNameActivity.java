/*
 * Lets the user change their displayed name. The click handler rejects an empty name or a missing
 * cached profile with one prompt. Otherwise it sends the cached profile with only the real-name
 * field replaced by the typed text. Success shows a toast and closes the screen; failure shows the
 * server's error and leaves the input for another try.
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
 * 修改用户昵称
 */
public class ChangeUserNameActivity extends BaseActivity {

    @BindView(R.id.new_name)
    EditText newName;
    /**
     * The profile is read from Hawk in init, or is null if none is stored.
     */
    private UserInfoDto mUserInfo;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.change_name));
        mUserInfo = Hawk.get("hawk_user_account", null);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_change_user_name;
    }

    @OnClick(R.id.change)
    public void onClick() {
        // A missing profile gets the same enter-your-name prompt as empty input.
        if(TextUtils.isEmpty(newName.getText().toString()) || mUserInfo == null){
            showToast(getString(R.string.please_enter_your_name));
            return;
        }
        showLoading();
        // The first profile argument is the new name; the remaining six are copied from the cached
        // profile.
        Api.USER_API.edit_user_profile(Http.sessionId, newName.getText().toString(),
                mUserInfo.getGender(), mUserInfo.getUser_class(),
                mUserInfo.getAge(), mUserInfo.getProvince(), mUserInfo.getMobile(),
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
