/*
 * Screen for creating a work order or editing an existing one, chosen by whether an order id
 * arrived in the launch bundle. onGetBundle pre-fills the form and the type and level codes, init
 * sets the title and spinner defaults from them, and the spinner listener keeps ORDER_TYPE and
 * ORDER_LEVEL in step with the user's choice. The device is picked either by QR scan or from
 * DeviceListActivity, both returning through onActivityResult with a name and serial number.
 * Commit checks the required fields, then sends a create or change request and closes the screen
 * once the server answers with a ticket id.
 */
package cn.melbelia.znpd.ui.main.workorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.CreateOrderResponseDto;
import cn.melbelia.znpd.ui.main.localcontrol.ScanQRCodeActivity;
import cn.melbelia.znpd.utils.Constants;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CreateNewOrderActivity extends BaseActivity {
    @BindView(R.id.sp1)
    MaterialSpinner sp1;
    @BindView(R.id.sp2)
    MaterialSpinner sp2;
    @BindView(R.id.input_device_name)
    TextView deviceName;
    @BindView(R.id.select_time)
    EditText selectTime;
    @BindView(R.id.input_executor_name)
    TextView executorName;
    @BindView(R.id.task)
    TextView task;//任务
    @BindView(R.id.remarks)
    TextView
            remarks;//备注
    private TimePickerView mTpv;
    private long mTime;
    /**
     * Holds one of the Constants type codes sent with the order; spinner positions 0, 1 and 2 map
     * to SITE, PLANNING and ALARM.
     */
    private String ORDER_TYPE = Constants.SITE;//默认现场工单
    /**
     * Holds one of the Constants level codes sent with the order; spinner positions 0, 1 and 2 map
     * to EXTRA_URGENT, URGENCY and ORDINARY.
     */
    private String ORDER_LEVEL = Constants.ORDINARY;//默认普通工单
    /**
     * Formats a picked date as a four-digit year, two-digit month and two-digit day joined by
     * hyphens; that text goes into selectTime and is what commit sends as the order time.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * One request code serves both device pickers, QR scan and list, so onActivityResult handles
     * either result the same way.
     */
    private static final int RC_CHOOSE_DEVICE = 1002;
    /**
     * Empty means a new order; a non-empty id switches the title and commit to edit mode.
     * onGetBundle may set it to null, which TextUtils.isEmpty also treats as a new order.
     */
    private String mOrderId = "";
    /**
     * Serial number of the chosen device, sent with both create and change requests; set from the
     * bundle or from a picker result.
     */
    private String mSn;

    @Override
    protected int getViewId() {
        return R.layout.activity_create_new_order;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Without a bundle the form starts blank with the default type and level.
        if (bundle == null) {
            return;
        }
        deviceName.setText(bundle.getString("equipmentName"));
        // getString with a default keeps the current code when the key is absent or maps to null,
        // so the string switches in init never receive null.
        ORDER_TYPE = bundle.getString("orderType", ORDER_TYPE);
        ORDER_LEVEL = bundle.getString("E_level", ORDER_LEVEL);
        executorName.setText(bundle.getString("executor"));
        task.setText(bundle.getString("mission"));
        remarks.setText(bundle.getString("remarks"));
        // No default here: a missing orderId yields null, which means create mode.
        mOrderId = bundle.getString("orderId");
        selectTime.setText(bundle.getString("peroid"));
        mSn = bundle.getString("sn");
    }

    @Override
    protected void init(Bundle bundle) {
        // Relies on onGetBundle having run first, since mOrderId, ORDER_TYPE and ORDER_LEVEL are
        // read here.
        if (TextUtils.isEmpty(mOrderId)) {
            setTitle(R.string.create_new_order);
        } else {
            setTitle(getString(R.string.edit_order));
        }
        //工单类型
        sp1.setItems(getString(R.string.site), getString(R.string.planning), getString(R
                .string.alarm));
        // The same listener serves both spinners and tells them apart by view id.
        sp1.setOnItemSelectedListener(mListener);
        //工单级别
        sp2.setItems(getString(R.string.extra_urgent), getString(R.string
                .urgency), getString(R.string.ordinary));
        sp2.setOnItemSelectedListener(mListener);
        //设置默认值
        switch (ORDER_TYPE) {
            // Case order must match the setItems order above and the listener's position mapping.
            // A code matching no case leaves the spinner at its own default selection, while that
            // code is still the one sent on commit.
            case Constants.SITE:
                sp1.setSelectedIndex(0);
                break;
            case Constants.PLANNING:
                sp1.setSelectedIndex(1);
                break;
            case Constants.ALARM:
                sp1.setSelectedIndex(2);
                break;
        }
        switch (ORDER_LEVEL) {
            case Constants.EXTRA_URGENT:
                sp2.setSelectedIndex(0);
                break;
            case Constants.URGENCY:
                sp2.setSelectedIndex(1);
                break;
            case Constants.ORDINARY:
                sp2.setSelectedIndex(2);
                break;
        }
        //时间选择器
        mTpv = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the day is shown and sent, because the yyyy-MM-dd pattern drops any time of
                // day from the picked date.
                mTime = date.getTime();
                selectTime.setText(mSdf.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor
                        (Color
                                .BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE).setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .isDialog(false)
                .build();
    }

    /**
     * Turns a spinner position into the matching Constants code, following the setItems order; for
     * example, picking the second item of sp2 (index 1) stores URGENCY.
     */
    private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner
            .OnItemSelectedListener<String>() {

        @Override
        public void onItemSelected(MaterialSpinner view, int position, long
                id, String item) {
            if (view.getId() == R.id.sp1) {
                switch (position) {
                    case 0:
                        ORDER_TYPE = Constants.SITE;
                        break;
                    case 1:
                        ORDER_TYPE = Constants.PLANNING;
                        break;
                    case 2:
                        ORDER_TYPE = Constants.ALARM;
                        break;
                }
            }
            if (view.getId() == R.id.sp2) {
                switch (position) {
                    case 0:
                        ORDER_LEVEL = Constants.EXTRA_URGENT;
                        break;
                    case 1:
                        ORDER_LEVEL = Constants.URGENCY;
                        break;
                    case 2:
                        ORDER_LEVEL = Constants.ORDINARY;
                        break;
                }
            }
        }
    };

    /**
     * Both device pickers start for a result under RC_CHOOSE_DEVICE; the QR scanner also receives
     * type 1 through its bundle.
     */
    @OnClick({R.id.scan_code, R.id.search, R.id.input_device_name, R.id
            .ll_time, R
            .id.input_executor_name, R.id.task, R.id.remarks, R.id.commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_device_name:
                break;
            case R.id.ll_time:
                break;
            case R.id.input_executor_name:
                break;
            case R.id.scan_code:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                startForResult(bundle1, RC_CHOOSE_DEVICE, ScanQRCodeActivity.class);
                break;
            case R.id.search:
                startForResult(null, RC_CHOOSE_DEVICE, DeviceListActivity.class);
                break;
            case R.id.task:
                break;
            case R.id.remarks:
                break;
            case R.id.commit:
                // Required fields are checked in the order device, time, executor, task; the first
                // empty one shows its message and stops the commit, and remarks may stay empty.
                if (TextUtils.isEmpty(deviceName.getText().toString())) {
                    showToast(getString(R.string.please_enter_the_device_name));
                    return;
                }
                if (TextUtils.isEmpty(selectTime.getText().toString())) {
                    showToast(getString(R.string.please_input_time));
                    return;
                }
                if (TextUtils.isEmpty(executorName.getText().toString())) {
                    showToast(getString(R.string.please_input_executor_name));
                    return;
                }
                if (TextUtils.isEmpty(task.getText().toString())) {
                    showToast(getString(R.string.please_input)+getString(R.string.task));
                    return;
                }
                commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current device name and serial unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RC_CHOOSE_DEVICE:
                // Both pickers must return name and sn extras; DeviceListActivity puts exactly
                // these keys.
                deviceName.setText(data.getStringExtra("name"));
                mSn = data.getStringExtra("sn");
                break;
        }
    }

    /**
     * The loading indicator is shown before the request and dismissed in every callback. Create
     * and edit differ in the API call used, the trimmed time sent when editing, and how the screen
     * closes.
     */
    public void commit() {
        showLoading();
        if (TextUtils.isEmpty(mOrderId)) {
            // The empty string fills a new_order parameter that this form does not collect.
            Api.EVENT_API.new_order(Http.sessionId, mSn, selectTime.getText()
                    .toString(),
                    ORDER_TYPE, ORDER_LEVEL, executorName.getText()
                    .toString(), task.getText()
                    .toString(), "", remarks.getText().toString()).enqueue(new
                    CallBack<CreateOrderResponseDto>() {
                @Override
                public void success(CreateOrderResponseDto response) {
                    dismissLoading();
                    // A success reply without a ticket id only hides the loading indicator and
                    // keeps the form open.
                    if (!TextUtils.isEmpty(response.getTicket_id())) {
                        showToast(R.string.create_order_su);
                        finish();
                    }
                }

                @Override
                public void fail(String code, String msg) {
                    dismissLoading();
                    // On failure the form stays filled, so the user can submit again.
                    showErrorMsg(code, msg);
                }
            });
        } else {
            Api.EVENT_API.change_order(Http.sessionId, mSn, mOrderId, selectTime.getText()
                    .toString().trim(),
                    ORDER_TYPE, ORDER_LEVEL, executorName.getText()
                    .toString(), task.getText()
                    .toString(), remarks.getText().toString()).enqueue(new
                    CallBack<CreateOrderResponseDto>() {
                @Override
                public void success(CreateOrderResponseDto response) {
                    dismissLoading();
                    if (!TextUtils.isEmpty(response.getTicket_id())) {
                        LogUtil.i("aaaaa " + response.getTicket_id());
                        showToast(R.string.commit_succeed);
                        // Edit mode closes through finishResult rather than finish, unlike the
                        // create path.
                        finishResult();
                    }
                }

                @Override
                public void fail(String code, String msg) {
                    dismissLoading();
                    showErrorMsg(code, msg);
                }
            });
        }
    }
}
