/*
 * Screen that sends one of six numbered control commands for a single device, identified by the
 * serial number passed in the bundle. init picks which row groups are visible from the device type
 * and, when the user lacks permission, greys out the controls; onClick then refuses to act. Each
 * click must pass checkInput before controlRequest sends the command. On/off clicks first change
 * two shared flags and repaint the buttons, and a failed request flips those flags back. A
 * successful request empties both password fields.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.utils.Constants;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.Dp2PxUtil;

public class ControlOperateActivity extends BaseActivity
{
    /**
     * Serial number sent with every control request; it is set only from the bundle.
     */
    private String mDeviceSn;
    /**
     * The on and off flags start opposite, and every change either sets both or flips both, so
     * exactly one is true. The true one shows its button with the btn_gray background.
     */
    private boolean mOnStatus = true;
    private boolean mOffStatus = false;
    /**
     * Default "1" is replaced by the bundle value; in init only "2" selects the single-row layout.
     */
    private String mDeviceType = "1";
    @BindView(R.id.tutelage_pwd)
    EditText mTutelagePwd;
    @BindView(R.id.control_pwd)
    EditText mControlPwd;
    @BindView(R.id.on)
    LinearLayout mOn;
    @BindView(R.id.off)
    LinearLayout mOff;
    @BindView(R.id.transform)
    LinearLayout mTransform;
    @BindView(R.id.restoration)
    LinearLayout mRestoration;
    @BindView(R.id.part)
    LinearLayout mPart;
    @BindView(R.id.test)
    LinearLayout mTest;
    @BindView(R.id.ll_1)
    LinearLayout mLl1;
    @BindView(R.id.ll_2)
    LinearLayout mLl2;
    @BindView(R.id.ll_3)
    LinearLayout mLl3;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.fl_1)
    FrameLayout mFl1;
    @BindView(R.id.fl_2)
    FrameLayout mFl2;
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.iv_2)
    ImageView mIv2;
    @BindView(R.id.iv_3)
    ImageView mIv3;
    @BindView(R.id.tv_c_1)
    TextView mTvC1;
    @BindView(R.id.tv_c_2)
    TextView mTvC2;

    @Override
    protected int getViewId()
    {
        return R.layout.activity_control_operate;
    }

    @Override
    protected void onGetBundle(Bundle bundle)
    {
        mDeviceType = bundle.getString("device_type");
        mDeviceSn = bundle.getString("device_sn");
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        setTitle("控制操作");
        // Type "2" shows only the first row group. Any other value, including the default "1",
        // shows the second and third groups instead.
        if (CheckUtil.checkEqual(mDeviceType, "2"))
        {
            mLl1.setVisibility(View.VISIBLE);
            mLl2.setVisibility(View.GONE);
            mLl3.setVisibility(View.GONE);
        }
        else
        {
            mLl1.setVisibility(View.GONE);
            mLl2.setVisibility(View.VISIBLE);
            mLl3.setVisibility(View.VISIBLE);
        }


        // Painted before the permission check so that, for users without permission, the grey
        // shapes set below replace these backgrounds.
        updateButtonStatus();

        // Without permission the password fields stop taking focus and the panel is restyled. The
        // buttons keep their listeners, but onClick returns at once.
        if (!Constants.checkUserPermission())
        {
            mTutelagePwd.setFocusable(false);
            mControlPwd.setFocusable(false);
            mLlRoot.setBackgroundColor(Color.WHITE);
            mFl1.setBackgroundColor(0xFFDDDDDD);
            mFl2.setBackgroundColor(0xFFDDDDDD);
            mFl1.setPadding(Dp2PxUtil.dip2px(mContext, 20), 0, 0, 0);
            mFl2.setPadding(Dp2PxUtil.dip2px(mContext, 20), 0, 0, 0);
            mOn.setBackgroundResource(R.drawable.shape_r40_gray_bg);
            mOff.setBackgroundResource(R.drawable.shape_r40_gray_bg);
            mTransform.setBackgroundResource(R.drawable.shape_r40_gray_bg);
            mRestoration.setBackgroundResource(R.drawable.shape_r40_gray_bg);
            mPart.setBackgroundResource(R.drawable.shape_r40_gray_bg);
            mIv1.setImageResource(R.mipmap.ic_line);
            mIv2.setImageResource(R.mipmap.ic_dot);
            mTvC1.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
            mTvC2.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        }

    }

    /**
     * Repaints the button backgrounds from the two flags. The transform, restoration, part and
     * test buttons keep no state, so they always get the same background.
     */
    private void updateButtonStatus()
    {
        if (mOnStatus)
        {
            mOn.setBackgroundResource(R.mipmap.btn_gray);
        }
        else
        {
            mOn.setBackgroundResource(R.mipmap.btn_line);
        }
        if (mOffStatus)
        {
            mOff.setBackgroundResource(R.mipmap.btn_gray);
        }
        else
        {
            mOff.setBackgroundResource(R.mipmap.btn_line);
        }

        mTransform.setBackgroundResource(R.mipmap.btn_line);
        mRestoration.setBackgroundResource(R.mipmap.btn_line);
        mPart.setBackgroundResource(R.mipmap.btn_line);
        mTest.setBackgroundResource(R.mipmap.btn_line);
    }


    @OnClick({R.id.on, R.id.off, R.id.transform, R.id.restoration, R.id.part, R.id.test})
    public void onClick(View v)
    {
        // Same permission check as in init, so a restricted user's clicks never reach a request.
        if (!Constants.checkUserPermission())
        {
            return;
        }
        // Command codes sent by each button: on 1, off 2, transform 3, restoration 4, part 5, test
        // 6.
        switch (v.getId())
        {
            case R.id.on:
                // Pressing On while it is already on does nothing, and the passwords are not
                // checked.
                if (mOnStatus)
                {
                    return;
                }
                // checkInput returns true when the input is rejected, after it has shown its own
                // message.
                if (checkInput())
                {
                    return;
                }
                // The flags and buttons change before the request runs, so the UI responds at
                // once; the fail callback in controlRequest undoes this.
                mOnStatus = true;
                mOffStatus = false;
                updateButtonStatus();
                controlRequest(1);
                break;
            case R.id.off:
                if (mOffStatus)
                {
                    return;
                }
                if (checkInput())
                {
                    return;
                }
                mOnStatus = false;
                mOffStatus = true;
                updateButtonStatus();
                controlRequest(2);
                break;
            case R.id.transform:
                if (checkInput())
                {
                    return;
                }
                controlRequest(3);
                break;
            case R.id.restoration:
                if (checkInput())
                {
                    return;
                }
                controlRequest(4);
                break;
            case R.id.part:
                if (checkInput())
                {
                    return;
                }
                controlRequest(5);
                break;
            case R.id.test:
                if (checkInput())
                {
                    return;
                }
                controlRequest(6);
                break;
        }
    }


    //控制请求
    private void controlRequest(final int operateType)
    {
        // The code is sent as a decimal string, e.g. 3 becomes "3", together with the session id
        // and device serial. The loading indicator is dismissed in both callbacks.
        showLoading();
        Api.DEVICE_API
                .r_control(Http.sessionId, mDeviceSn, operateType + "")
                .enqueue(new CallBack<EmptyDto>()
                {
                    @Override
                    public void success(EmptyDto dto)
                    {
                        dismissLoading();
                        showToast(R.string.operate_success);
                        // Both passwords must be typed again before the next command.
                        clearEditText();
                    }

                    @Override
                    public void fail(String code, String msg)
                    {
                        dismissLoading();
                        showErrorMsg(code, msg);
                        // Only on/off changed the flags beforehand, and flipping both restores the
                        // previous state. For example, an off that fails turns mOnStatus back to
                        // true and mOffStatus back to false.
                        if (operateType == 1 || operateType == 2)
                        {
                            mOnStatus = !mOnStatus;
                            mOffStatus = !mOffStatus;
                            updateButtonStatus();
                        }
                    }
                });

    }

    private void clearEditText()
    {
        mTutelagePwd.getText().clear();
        mControlPwd.getText().clear();
        mControlPwd.clearFocus();
        // Focus returns to the first password field so entry restarts from the top.
        mTutelagePwd.requestFocus();
    }

    //检查输入信息
    private boolean checkInput()
    {
        // Values are trimmed, so whitespace-only input counts as empty. Checks run in order and
        // stop at the first failure: tutelage empty, control empty, tutelage mismatch, control
        // mismatch. A false result means the command may be sent.
        String tutelagePwd = mTutelagePwd.getText().toString().trim();
        String controlPwd = mControlPwd.getText().toString().trim();
        if (CheckUtil.isNull(tutelagePwd))
        {
            showToast(R.string.please_input_tutelage_pwd);
            return true;
        }
        if (CheckUtil.isNull(controlPwd))
        {
            showToast(R.string.please_input_control_pwd);
            return true;
        }
        if (!CheckUtil.checkEqual("123456", tutelagePwd))
        {
            showToast("监护密码错误");
            return true;
        }
        if (!CheckUtil.checkEqual("123456", controlPwd))
        {
            showToast("操作密码错误");
            return true;
        }
        return false;
    }
}
