/*
 * Lets the user fill in an after-sales work order and sends it to the server, as a new order or as
 * an edit of an existing one. The order holds a device, a date, a type, an urgency, an executor, a
 * task and up to nine pictures. Values in the starting bundle prefill the form, and a non-empty
 * orderId selects edit mode. The device comes back from the device list or QR scan screens and the
 * pictures from an image selector, both through onActivityResult. Submitting uploads the pictures
 * one by one and joins their addresses, then commit validates the form and sends the create or
 * edit request.
 */
package cn.melbelia.znpd.ui.main.aftersales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.ASOrderDto;
import cn.melbelia.znpd.dto.CreateOrderResponseDto;
import cn.melbelia.znpd.ui.main.adapter.PicSelectAdapter;
import cn.melbelia.znpd.ui.main.localcontrol.ScanQRCodeActivity;
import cn.melbelia.znpd.ui.main.workorder.DeviceListActivity;
import cn.melbelia.znpd.utils.Constants;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.widget.NGridView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.Constant;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * <创建售后工单>
 */
public class CreateAfterSalesOrderActivity extends BaseActivity {

    /**
     * Shared by the device search screen and the QR scan screen, so onActivityResult handles both
     * results the same way, reading the name and sn extras.
     */
    private static final int RC_CHOOSE_DEVICE = 1002;
    @BindView(R.id.customer_name)
    TextView mCustomerName;
    @BindView(R.id.project)
    TextView mProject;
    @BindView(R.id.input_device_name)
    TextView deviceName;
    @BindView(R.id.search)
    ImageView mSearch;
    @BindView(R.id.scan_code)
    ImageView mScanCode;
    @BindView(R.id.sp1)
    MaterialSpinner sp1;
    @BindView(R.id.sp2)
    MaterialSpinner sp2;
    @BindView(R.id.input_executor_name)
    TextView executorName;
    @BindView(R.id.task)
    TextView task;
    @BindView(R.id.select_time)
    EditText selectTime;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.commit)
    Button mCommit;
    @BindView(R.id.gv_pic)
    NGridView mGvPic;

    private TimePickerView mTpv;
    /**
     * Milliseconds of the date last picked. commit sends the formatted text of selectTime, not
     * this value.
     */
    private long mTime;
    /**
     * Device serial sent with the order. It comes from the bundle or from a device result and is
     * sent as it is, possibly null, since commit checks only the displayed device name.
     */
    private String mSn;
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Empty selects create mode in init and in commit. The bundle may replace it with null when it
     * has no orderId, and TextUtils.isEmpty treats null the same as empty.
     */
    private String mOrderId = "";
    private boolean mEditMode;
    private PicSelectAdapter mAdapter;
    /**
     * Picture paths or addresses shown in the grid, ending after init in an empty string that
     * serves as the add tile. The adapter holds this same list, so changes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Built in initPicSelector and read again by the grid click handler for maxNum, so it must
     * exist before the grid can be tapped.
     */
    private ISListConfig mConfig;

    private static final int RC_CHOOSE_PIC = 1003;

    @Override
    protected int getViewId() {
        return R.layout.activity_create_after_sales_order;
    }

    /**
     * This default is kept when the bundle lacks the key. After that it changes only through
     * mListener, whose positions must stay in the order of the spinner items set in init.
     */
    private String ORDER_TYPE = Constants.SITE;//工单类型（1-现场; 2-计划; 3-报警）
    private String ORDER_LEVEL = Constants.ORDINARY;//紧急（1-特急；2-紧急; 3-普通）


    @Override
    protected void onGetBundle(Bundle bundle) {
        // Without a bundle every field keeps its default and mOrderId stays empty, so the screen
        // opens in create mode.
        if (bundle == null) {
            return;
        }
        mCustomerName.setText(bundle.getString("customername"));
        mProject.setText(bundle.getString("project"));
        deviceName.setText(bundle.getString("equipmentName"));
        ORDER_TYPE = bundle.getString("orderType", ORDER_TYPE);
        ORDER_LEVEL = bundle.getString("E_level", ORDER_LEVEL);
        executorName.setText(bundle.getString("executor"));
        task.setText(bundle.getString("mission"));
        mOrderId = bundle.getString("orderId");
        selectTime.setText(bundle.getString("period"));
        mEditMode = bundle.getBoolean("edit");
        mSn = bundle.getString("sn");

        // Pictures of the order being edited. An empty or absent list leaves mData as it was
        // rather than clearing it.
        List<String> imgs = bundle.getStringArrayList("imgs");
        if (imgs != null && imgs.size() > 0) {
            mData.clear();
            mData.addAll(imgs);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (TextUtils.isEmpty(mOrderId)) {
            setTitle(R.string.create_order_new);
        } else {
            setTitle(getString(R.string.edit_order));
        }
        // Item order matters: index 0, 1 and 2 map to site, planning and alarm here, in the
        // switches below and in mListener.
        sp1.setItems(getString(R.string.site), getString(R.string.planning), getString(R.string.alarm));
        sp1.setOnItemSelectedListener(mListener);
        sp2.setItems(getString(R.string.extra_urgent), getString(R.string.urgency), getString(R.string.ordinary));
        sp2.setOnItemSelectedListener(mListener);
        // A value that matches none of the constants sets no index. The spinner then keeps its own
        // selection, while ORDER_TYPE keeps the unmatched value until the user picks an item.
        switch (ORDER_TYPE) {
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
        // Only the year, month and day columns are shown. The picked Date is formatted with mSdf
        // into the text field that commit validates and sends.
        mTpv = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTime = date.getTime();
                selectTime.setText(mSdf.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20).setOutSideCancelable(true).isCyclic(true)
                .setTitleColor(Color.BLACK).setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(true).isDialog(false).build();

        initPicSelector();

        // The adapter receives mData itself, so the placeholder appended next, after any pictures
        // from the bundle, becomes the last grid item and the one that opens the selector.
        mAdapter = new PicSelectAdapter(mContext, mData);
        mData.add("");
        mGvPic.setAdapter(mAdapter);
        initListener();
    }

    private void initPicSelector() {
        // Registers a loader that draws thumbnails with Glide on the selector's shared instance.
        // The registration is global and not tied to this screen.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        // Allows at most nine pictures, chosen several at a time, with a camera entry first and no
        // cropping. maxNum is also the limit enforced in the grid click handler.
        mConfig = new ISListConfig.Builder()// 是否多选
                .multiSelect(true)// 是否记住上次选中记录
                .rememberSelected(true)// “确定”按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                .statusBarColor(ContextCompat.getColor(mContext, R.color.title_bar_color))// “确定”按钮文字颜色
                .btnTextColor(ContextCompat.getColor(mContext, R.color.white))
                .backResId(R.drawable.nav_ic_back)
                .title("图片")
                .titleColor(ContextCompat.getColor(mContext, R.color.white))
                .titleBgColor(ContextCompat.getColor(mContext, R.color.title_bar_color))
                // 设置裁剪比例
                .cropSize(1, 1, 200, 200).needCrop(false)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大图片选择数量
                .maxNum(9)
                .allImagesText("所有图片").build();
    }

    private void initListener() {
        mGvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last item, the placeholder, reacts; taps on existing pictures do
                // nothing.
                if (position == mData.size() - 1) {
                    // The list holds the pictures plus the placeholder, so the limit is maxNum +
                    // 1. With nine pictures the size is 10, 10 >= 10, and a toast is shown instead
                    // of opening the selector.
                    if (mData.size() >= mConfig.maxNum + 1) {
                        showToast("最多选择" + mConfig.maxNum + "张图片");
                        return;
                    } else {
                        // The selector's shared selection is refilled with the current pictures,
                        // minus the placeholder, so it opens with them already checked. It returns
                        // the full set, which onActivityResult uses to replace mData.
                        Constant.imageList.clear();
                        Constant.imageList.addAll(mData);
                        Constant.imageList.remove("");
                        ISNav.getInstance().toListActivity(mContext, mConfig, RC_CHOOSE_PIC);
                    }
                }
            }
        });

    }

    private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            // Both spinners share this listener, so the view id decides which value changes.
            // Positions follow the item order set in init.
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
     * Only search, scan_code and commit have cases. Clicks on the other listed views, including
     * ll_time, change nothing.
     */
    @OnClick({R.id.input_device_name, R.id.scan_code, R.id.search, R.id.input_executor_name, R.id.task, R.id.commit, R.id.ll_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                startForResult(null, RC_CHOOSE_DEVICE, DeviceListActivity.class);
                break;
            case R.id.scan_code:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                startForResult(bundle1, RC_CHOOSE_DEVICE, ScanQRCodeActivity.class);
                break;
            case R.id.commit:
                // More than one entry means at least one real picture besides the placeholder. The
                // index and the collected addresses are reset so that an earlier failed attempt
                // does not leak into this one.
                if (mData.size() > 1) {
                    mUploadIndex = 0;
                    urls.clear();
                    updateLoadImg(mData);
                } else {
                    commit("");
                }
                break;
            case R.id.ll_time:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed screen leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == RC_CHOOSE_DEVICE) {
            deviceName.setText(data.getStringExtra("name"));
            mSn = data.getStringExtra("sn");
        }
        if (requestCode == RC_CHOOSE_PIC && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<String> list = data.getStringArrayListExtra("result");

                for (String s : list) {
                    LogUtil.e("path=" + s);
                }
                // The selection replaces the list rather than adding to it, because the selector
                // was opened with the current pictures already chosen. The placeholder is appended
                // again to keep it last.
                mData.clear();
                mData.addAll(list);
                mData.add("");
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * url is the comma-joined list of picture addresses, each followed by a comma, or empty when
     * there are no pictures. The checks run in order and stop with a toast at the first empty
     * field, before any loading indicator is shown.
     */
    public void commit(String url) {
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
            showToast(getString(R.string.please_input) + getString(R.string.task));
            return;
        }
        showLoading();
        // An empty order id sends a create request. Otherwise the edit request carries the same
        // fields plus the id.
        if (TextUtils.isEmpty(mOrderId)) {
            Api.EVENT_API.create_s_ticket(
                    Http.sessionId
                    , mSn//   产品设备 SN
                    , selectTime.getText().toString().trim()//      选择的日期
                    , ORDER_TYPE//    工单类型
                    , ORDER_LEVEL//    工单级别
                    , executorName.getText().toString()//    执行人
                    , task.getText().toString()// 任务
                    , url)
                    .enqueue(new CallBack<ASOrderDto>() {

                        @Override
                        public void success(ASOrderDto data) {
                            dismissLoading();
                            // A null body on success only hides the loading indicator; the screen
                            // stays open.
                            if (data != null) {
                                showToast(R.string.create_order_su);
                                finish();
                            }
                        }

                        @Override
                        public void fail(String errorCode, String msg) {
                            dismissLoading();
                            showErrorMsg(errorCode, msg);
                        }
                    });
        } else {
            StringBuilder sb = new StringBuilder();
            for (String image : mData) {
                sb.append(image).append(",");
            }
            Api.EVENT_API.edit_s_ticket(Http.sessionId, mOrderId, mSn, selectTime.getText().toString(),
                    ORDER_TYPE, ORDER_LEVEL, executorName.getText().toString(),
                    task.getText().toString(), url)
                    .enqueue(new CallBack<CreateOrderResponseDto>() {
                        @Override
                        public void success(CreateOrderResponseDto data) {
                            showToast(getString(R.string.edit_successful));
                            finishResult();
                        }

                        @Override
                        public void fail(String errorCode, String msg) {
                            dismissLoading();
                            showErrorMsg(errorCode, msg);
                        }
                    });
        }

    }

    /**
     * Position in the picture list of the entry being uploaded, and the addresses gathered so far.
     * Both are reset on failure, on an empty reply and before commit.
     */
    private int mUploadIndex = 0;
    private List<String> urls = new ArrayList<>();

    /**
     * Uploads images one at a time: each success starts the next one, at mUploadIndex. The last
     * entry, the placeholder, is never uploaded.
     */
    private void updateLoadImg(final List<String> list) {
        // An empty entry ends the chain here, with no commit and no error shown.
        if (TextUtils.isEmpty(list.get(mUploadIndex))) {
            return;
        }
        showLoading();
        CallBack<String> uploaded = new CallBack<String>() {
                    @Override
                    public void success(String data) {
                        dismissLoading();
                        if (!TextUtils.isEmpty(data)) {
                            // Commas are stripped because the addresses are later joined with
                            // commas for commit.
                            urls.add(data.replace(",", ""));
                            mUploadIndex++;
                            // size - 1 leaves out the placeholder. For [a, b, ""] (size 3): after
                            // a, mUploadIndex is 1 and 1 < 2, so b is uploaded; after b, it is 2
                            // and the order is committed.
                            if (mUploadIndex < list.size() - 1) {
                                updateLoadImg(list);
                            } else {
                                mUploadIndex = 0;
                                StringBuilder sb = new StringBuilder();
                                for (String s : urls) {
                                    sb.append(s).append(",");
                                }
                                commit(sb.toString());
                            }
                        } else {
                            // An empty reply aborts silently: no message is shown, nothing is
                            // committed, and the state is reset for the next attempt.
                            mUploadIndex = 0;
                            urls.clear();
                        }
                    }

                    @Override
                    public void fail(String errorCode, String msg) {
                        dismissLoading();
                        showErrorMsg(errorCode, msg);
                        mUploadIndex = 0;
                        urls.clear();
                    }
                };
        // An address the edited order already has is kept as it is, not uploaded again as a file.
        if (list.get(mUploadIndex).startsWith("http")) {
            // success runs at once on this thread, hiding the loading indicator just shown and
            // moving on to the next entry. A run of existing addresses therefore recurses
            // directly.
            uploaded.success(list.get(mUploadIndex));
        } else {
            File file = new File(list.get(mUploadIndex));
            // The file goes in a multipart part named img_file under its own file name, with the
            // session id as a plain part that has no media type. The reply string is what success
            // collects into urls.
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part photo = MultipartBody.Part.createFormData("img_file", file.getName(), photoRequestBody);
            RequestBody sessionId = RequestBody.create(null, Http.sessionId);
            Api.EVENT_API.case_image_upload(sessionId, photo).enqueue(uploaded);
        }
    }
}
