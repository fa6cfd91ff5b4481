/*
 * Shows the signed-in user's profile and lets the user change the avatar or open a separate edit
 * screen for each other field. Each onResume reloads the profile from the server, fills the views
 * bound through ButterKnife, and caches the returned UserInfoDto in Hawk under
 * "hawk_user_account". An avatar change is a chain of calls: the image picker returns to
 * onActivityResult, updateAvatarRequest uploads the file, and updateAvatar saves the returned URL
 * with the profile. updateAvatar relies on the cached DTO, so it does nothing until a profile load
 * has succeeded at least once.
 */
package cn.melbelia.znpd.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.LoginDto;
import cn.melbelia.znpd.dto.UserInfoDto;

import com.bumptech.glide.Glide;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.utils.glide.GlideUtil;
import com.orhanobut.hawk.Hawk;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 用户详细信息界面
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * Request code that ties the picker launched in onClick to the result check in
     * onActivityResult; both places must use this same value.
     */
    private static final int RC_CHOOSE_PIC = 1003;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.group)
    TextView group;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.office)
    TextView office;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.avatar_layout)
    LinearLayout mAvatarLayout;
    @BindView(R.id.user_name_layout)
    LinearLayout mUserNameLayout;
    @BindView(R.id.group_layout)
    LinearLayout mGroupLayout;
    @BindView(R.id.sex_layout)
    LinearLayout mSexLayout;
    @BindView(R.id.region_layout)
    LinearLayout mRegionLayout;
    @BindView(R.id.phone_layout)
    LinearLayout mPhoneLayout;
    @BindView(R.id.user_old)
    TextView mUserOld;
    @BindView(R.id.user_old_layout)
    LinearLayout mUserOldLayout;
    private ISListConfig mConfig;
    /**
     * Local path of the image most recently sent for upload, set before the upload request starts.
     */
    private String mAvatarPath;

    @Override
    protected int getViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.personal_info));
        initPicSelector();
    }

    private void initPicSelector() {
        // Registers a Glide-backed loader with the picker's shared ISNav instance so the picker
        // can display image thumbnails from their paths.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        });
        // Picker settings: a single image only, with the camera offered, and the choice cropped to
        // a 1:1 square of 200 by 200. The title bar and status bar use the app's main color.
        mConfig = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.TRANSPARENT)
                .btnTextColor(Color.WHITE)
                .statusBarColor(ContextCompat.getColor(mContext, R.color.main_color))
                .backResId(R.drawable.nav_ic_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(ContextCompat.getColor(mContext, R.color.main_color))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not only in init, makes edits saved on the Change* screens
        // show up when the user comes back here.
        setUserInfo();
    }

    /**
     * The avatar row opens the image picker, which returns to onActivityResult. Every other row
     * starts its edit screen with no extras, and that screen's changes reach this page through the
     * reload in onResume.
     */
    @OnClick({R.id.avatar_layout, R.id.user_name_layout, R.id.group_layout, R.id.sex_layout, R.id.region_layout, R.id.phone_layout, R.id.user_old_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar_layout:
                ISNav.getInstance().toListActivity(this, mConfig, RC_CHOOSE_PIC);
                break;
            case R.id.user_name_layout:
                startActivity(null, ChangeUserNameActivity.class);
                break;
            case R.id.group_layout:
                startActivity(null, ChangeUserGroupActivity.class);
                break;
            case R.id.sex_layout:
                startActivity(null, ChangeUserSexActivity.class);
                break;
            case R.id.region_layout:
                startActivity(null, ChangeUserRegionActivity.class);
                break;
            case R.id.phone_layout:
                startActivity(null, ChangeUserPhoneActivity.class);
                break;
            case R.id.user_old_layout:
                startActivity(null, ChangeOldActivity.class);
                break;
        }
    }

    /**
     * 设置用户信息及头像
     */
    private void setUserInfo() {
        // showLoading is paired with dismissLoading in both the success and the fail callback, so
        // the spinner closes whatever the outcome.
        showLoading();
        Api.USER_API
                .user_info(Http.sessionId)
                .enqueue(new CallBack<UserInfoDto>() {
                    @Override
                    public void success(UserInfoDto dto) {
                        dismissLoading();
                        LogUtil.i("MineFragment " + dto.toString());
                        GlideUtil.loadPicture(dto.getImg_url(), mAvatar);
                        userName.setText(dto.getReal_name());
                        mUserOld.setText(dto.getAge());
                        group.setText(dto.getUser_class());
                        // Only "0" and "1" are mapped; any other gender value, null included,
                        // leaves the previous text in place.
                        switch (String.valueOf(dto.getGender())) {
                            case "0":
                                sex.setText("女");
                                break;
                            case "1":
                                sex.setText("男");
                                break;
                        }
                        region.setText(dto.getProvince());
                        phoneNumber.setText(dto.getMobile());
                        office.setText(dto.getPosition());
                        // The account text comes from the login data stored in Hawk, not from this
                        // response.
                        account.setText(Hawk.<LoginDto>get("hawk_login_dto").getUsername());
                        // This cached copy is what updateAvatar later reads back, so the other
                        // profile fields can be resent with a new avatar URL.
                        Hawk.put("hawk_user_account", dto);
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        dismissLoading();
                        showErrorMsg(errorCode, errorMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests and cancelled picks.
        if (requestCode == RC_CHOOSE_PIC && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The picker returns its chosen paths as a string list under the "result" key.
                List<String> pathList = data.getStringArrayListExtra("result");
                for (String path : pathList) {
                    LogUtil.e("path=" + path);
                }
                // Only the first path is uploaded, which matches the single-select, maxNum(1)
                // config. An empty list triggers no upload.
                if (pathList.size() > 0) {
                    updateAvatarRequest(pathList.get(0));
                }
            }
        }

    }

    /**
     * 上传头像到服务器
     */
    private void updateAvatarRequest(String imgPath) {
        mAvatarPath = imgPath;
        showLoading();
        File file = new File(imgPath);
        // The file is sent as a multipart part named "img_file", and the session id goes as a
        // separate plain part with no media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("img_file", file.getName(), requestBody);
        RequestBody sessionId = RequestBody.create(null, Http.sessionId);
        Api.EVENT_API
                .case_image_upload(sessionId, body)
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String imgUrl) {
                        dismissLoading();
                        // The reply may hold several URLs joined by commas, and only the first is
                        // used. For example, "a.jpg,b.jpg" gives "a.jpg", and a reply with no
                        // comma is used whole.
                        String[] url = imgUrl.split(",");
                        updateAvatar(url[0]);
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        dismissLoading();
                        showErrorMsg(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 保存头像
     */
    private void updateAvatar(String imgUrl) {
        // Reads the profile cached by setUserInfo. If none is cached, the uploaded URL is not
        // saved and the avatar on screen stays as it was.
        final UserInfoDto userInfoDto = Hawk.get("hawk_user_account");
        if (userInfoDto != null) {
            showLoading();
            // Sends the cached values of the other fields together with the new image URL, so the
            // profile is saved with only the avatar changed.
            Api.USER_API
                    .edit_user_profile(Http.sessionId,
                            userInfoDto.getReal_name(),
                            userInfoDto.getGender(),
                            userInfoDto.getUser_class(),
                            userInfoDto.getAge(),
                            userInfoDto.getProvince(),
                            userInfoDto.getMobile(),
                            imgUrl)
                    .enqueue(new CallBack<EmptyDto>() {
                        @Override
                        public void success(EmptyDto dto) {
                            dismissLoading();
                            // The view and the cache are updated only after the server accepts the
                            // change.
                            GlideUtil.loadPicture(imgUrl, mAvatar);
                            // Keeps the cached copy in step, so a later avatar change in the same
                            // session resends the current values.
                            userInfoDto.setImg_url(imgUrl);
                            Hawk.put("hawk_user_account", userInfoDto);
                        }

                        @Override
                        public void fail(String errorCode, String errorMsg) {
                            dismissLoading();
                            showErrorMsg(errorCode, errorMsg);
                        }
                    });
        }
    }
}
