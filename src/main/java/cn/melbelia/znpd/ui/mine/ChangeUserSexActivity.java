/*
 * Lets the user set their gender with two buttons. The click handler maps the tapped button to a
 * code string. changeSex sends that code in the gender position of the profile update, together
 * with the rest of the cached profile. Success shows a toast and closes the screen; failure shows
 * the error.
 */
package cn.melbelia.znpd.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
 * 修改性别
 */
public class ChangeUserSexActivity extends BaseActivity {
    private UserInfoDto mUserInfo;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.sex));
        mUserInfo = Hawk.get("hawk_user_account", null);
    }

    @OnClick({R.id.man, R.id.woman})
    public void OnClick(View view) {
        // sex stays null for any other id, and changeSex treats that as no selection.
        String sex = null;
        switch (view.getId()) {
            case R.id.man:
                // Man maps to "1" and woman maps to "0".
                sex = "1";
                break;
            case R.id.woman:
                sex = "0";
                break;
        }
        changeSex(sex);
    }

    private void changeSex(String sex) {
        // A null sex or a missing profile returns quietly without a request.
        if(TextUtils.isEmpty(sex) || mUserInfo == null){
            return;
        }
        showLoading();
        // The second argument is the new gender code; the others come from the profile cached in
        // init.
        Api.USER_API.edit_user_profile(Http.sessionId, mUserInfo.getReal_name(),
                sex, mUserInfo.getUser_class(),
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

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_change_user_sex;
    }
}
