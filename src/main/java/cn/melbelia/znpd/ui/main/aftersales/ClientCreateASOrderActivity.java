/*
 * Builds a customer after-sales ticket for one device serial and lets the user complete and submit
 * it. On startup the serial is read from the bundle, and the server is asked to auto-create a
 * ticket for it. That ticket's detail is then loaded into the header and detail views, while fault
 * types are fetched into a spinner by a separate call. Chosen pictures are held in mData with a
 * trailing empty add slot. On Edit they are uploaded one after another, and the returned URLs are
 * joined into the edit request. Pass and reject buttons, shown only with permission, post a
 * decision for the same ticket id.
 */
package cn.melbelia.znpd.ui.main.aftersales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.ASOrderDetailDto;
import cn.melbelia.znpd.dto.AlarmTypeDto;
import cn.melbelia.znpd.dto.AutoCreateOrderDto;
import cn.melbelia.znpd.dto.CreateOrderResponseDto;
import cn.melbelia.znpd.ui.main.adapter.PicSelectAdapter;
import cn.melbelia.znpd.ui.main.devicemanager.DianqiyuanjianDetailActivity;
import cn.melbelia.znpd.utils.Constants;
import cn.melbelia.znpd.widget.SimpleCalendarView;

import com.bumptech.glide.Glide;
import com.haibin.calendarview.Calendar;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonResult;
import com.library.utils.LogUtil;
import com.library.widget.NGridView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.Constant;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

public class ClientCreateASOrderActivity extends BaseActivity implements SimpleCalendarView.DateSelectCallBack {

    public static final String KEY = "orderId";
    public static final String STATUSKEY = "orderStatus";

    /**
     * The view fields below are filled by ButterKnife from the id in each annotation, and the
     * OnClick handler further down is wired the same way.
     */
    @BindView(R.id.sp1)
    MaterialSpinner mSp1;
    @BindView(R.id.et_ps)
    EditText mEtPs;
    @BindView(R.id.et_fault_description)
    EditText mEtFaultDescription;
    @BindView(R.id.scv)
    SimpleCalendarView mScv;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.new_order)
    TextView mNewOrder;
    @BindView(R.id.state)
    TextView mState;
    @BindView(R.id.short_location)
    TextView mShortLocation;
    @BindView(R.id.equipment_name)
    TextView mEquipmentName;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.ll_title_bar)
    LinearLayout mLlTitleBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.mission)
    TextView mMission;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.order_type)
    TextView mOrderType;
    @BindView(R.id.end_time)
    TextView mEndTime;
    @BindView(R.id.executor)
    TextView mExecutor;
    @BindView(R.id.creation_time2)
    TextView mCreationTime2;
    @BindView(R.id.creator)
    TextView mCreator;
    @BindView(R.id.order_image)
    ImageView mOrderImage;
    @BindView(R.id.component_detail)
    ImageView mComponentDetail;
    @BindView(R.id.create_time)
    TextView mCreateTime;
    @BindView(R.id.pass)
    Button mPass;
    @BindView(R.id.no_pass)
    Button mNoPass;
    @BindView(R.id.edit)
    Button mEdit;
    @BindView(R.id.gv_pic)
    NGridView mGvPic;
    @BindView(R.id.tv_record_costs)
    TextView mTvRecordCosts;
    @BindView(R.id.head_layout)
    RelativeLayout mHeadLayout;

    /**
     * Device serial from the "sn" extra; it is sent to cus_auto_ticket and also passed as "id"
     * when opening the device detail screen.
     */
    private String mSn = "";
    /**
     * Tracks what the last iv_date tap did: each tap flips it, so the first tap shows the calendar
     * and the second hides it.
     */
    private boolean mShowCalendar = false;
    /**
     * Id of the auto-created ticket; it stays "" until getData succeeds, and pass, reject and edit
     * all send whatever it holds.
     */
    private String mTicketId = "";
    /**
     * Index in mData of the picture currently uploading; it is set back to 0 when the chain
     * finishes or fails, so a new Edit tap always starts from the first picture.
     */
    private int mUploadIndex = 0;
    /**
     * Server URLs returned by each successful upload, kept in upload order and joined with commas
     * for editOrder.
     */
    private List<String> urls = new ArrayList<>();

    /**
     * Request code that onActivityResult matches to recognise the picture selector's answer.
     */
    private static final int RC_CHOOSE_PIC = 1003;
    private ISListConfig mConfig;
    /**
     * Chosen picture paths followed by one "" entry that the grid shows as the add slot, so a size
     * of 1 means no pictures are chosen.
     */
    private List<String> mData;
    private PicSelectAdapter mAdapter;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // When the extra is absent, getString gives null, and that replaces the "" default.
        mSn = bundle.getString("sn");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_client_create_as_order;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.order_detail));

        // The state label is always set to unhandled here; setOrder never changes it, whatever the
        // loaded ticket says.
        mState.setText(R.string.unhandle);
        // Pass and reject are offered only when Constants.checkUserPermission() returns true;
        // otherwise both buttons are removed from layout.
        if (Constants.checkUserPermission()) {
            mPass.setVisibility(View.VISIBLE);
            mNoPass.setVisibility(View.VISIBLE);
        } else {
            mPass.setVisibility(View.GONE);
            mNoPass.setVisibility(View.GONE);
        }

        // getData and getAlarmType send independent requests whose answers may arrive in either
        // order; only getData's answer leads to the detail request.
        getData();
        getAlarmType(mSp1);
        initPicSelector();
        mData = new ArrayList<>();
        // The adapter holds this same list instance, so later clear/addAll on mData reach the grid
        // once notifyDataSetChanged is called.
        mAdapter = new PicSelectAdapter(mContext, mData);
        // This first "" entry is the add slot; from here on the list always ends with exactly one
        // "".
        mData.add("");
        mGvPic.setAdapter(mAdapter);

        initListener();
        initCalendarData();

    }

    /**
     * Fault type sent with the edit. It is null until the type list loads, and checkEnter refuses
     * the edit while it is null.
     */
    private AlarmTypeDto mCurAlarmType;

    /**
     * Spinner items are the type names in response order, so a spinner position indexes the same
     * entry of the response list that the listener reads.
     */
    private void getAlarmType(final MaterialSpinner spinner) {
        showLoading();
        Api.EVENT_API.alarm_type_list(Http.sessionId)
                .enqueue(new CallBack<List<AlarmTypeDto>>() {
                    @Override
                    public void success(final List<AlarmTypeDto> response) {
                        dismissLoading();
                        if (response != null) {
                            List<String> list = new ArrayList<>();
                            for (AlarmTypeDto dto : response) {
                                list.add(dto.getType_name());
                            }
                            spinner.setItems(list);

                            // Preselects the first type to match the spinner's initial item, so a
                            // user who never touches the spinner still submits a type.
                            mCurAlarmType = response.get(0);

                            spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                                @Override
                                public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                                    if (view.getId() == spinner.getId()) {
                                        mCurAlarmType = response.get(position);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        dismissLoading();
                        showErrorMsg(errorCode, errorMsg);
                    }
                });
    }


    /**
     * Registers Glide as the selector's global image loader and builds the config used each time
     * the add slot is tapped: multi-select of up to 9, camera tile first, no cropping, and earlier
     * picks remembered.
     */
    private void initPicSelector() {
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        mConfig = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(true)
                // “确定”按钮背景色
                .btnBgColor(0)
                // “确定”按钮文字颜色
                .btnTextColor(ContextCompat.getColor(mContext, R.color.white))
                // 状态栏颜色
                .statusBarColor(ContextCompat.getColor(mContext, R.color.title_bar_color))
                // 返回图标ResId
                .backResId(R.drawable.nav_ic_back)
                .title("图片")
                .titleColor(ContextCompat.getColor(mContext, R.color.white))
                .titleBgColor(ContextCompat.getColor(mContext, R.color.title_bar_color))
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9)
                .allImagesText("所有图片")
                .build();

    }

    /**
     * Only a tap on the last grid cell, the "" add slot, does anything; taps on chosen pictures
     * are ignored.
     */
    private void initListener() {
        mGvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == mData.size() - 1) {
                    // mData counts the pictures plus the slot, so maxNum + 1 means the limit is
                    // reached. For example, 9 paths plus "" gives 10 >= 10, and the toast shows
                    // instead of the selector.
                    if (mData.size() >= mConfig.maxNum + 1) {
                        showToast("最多选择" + mConfig.maxNum + "张图片");
                        return;
                    }
                    // Seeds the selector's shared preselection list with the current paths minus
                    // the "" slot, so rememberSelected shows them already ticked.
                    Constant.imageList.clear();
                    Constant.imageList.addAll(mData);
                    Constant.imageList.remove("");
                    ISNav.getInstance().toListActivity(mContext, mConfig, RC_CHOOSE_PIC);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave mData untouched.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            /**
             *选择图片
             */
            case RC_CHOOSE_PIC:
                if (resultCode == RESULT_OK && data != null) {
                    // The selector returns the whole chosen set under "result", so mData is
                    // replaced rather than appended to, and the add slot is appended again to keep
                    // it last.
                    List<String> stringArrayListExtra = data.getStringArrayListExtra("result");
                    for (String path : stringArrayListExtra) {
                        LogUtil.e("path=" + path);
                    }
                    mData.clear();
                    mData.addAll(stringArrayListExtra);
                    mData.add("");

                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    /**
     * 初始化日历数据
     */
    private void initCalendarData() {
        // Marks eight fixed days of the calendar's current month with coloured scheme labels; the
        // marks come from these constants, not from the ticket.
        List<Calendar> schemes = new ArrayList<>();
        int year = mScv.getCalendarView().getCurYear();
        int month = mScv.getCalendarView().getCurMonth();

        schemes.add(getSchemeCalendar(year, month, 3, 0xff40db25, "假"));
        schemes.add(getSchemeCalendar(year, month, 6, 0xffe69138, "事"));
        schemes.add(getSchemeCalendar(year, month, 9, 0xffdf1356, "议"));
        schemes.add(getSchemeCalendar(year, month, 13, 0xffedc56d, "记"));
        schemes.add(getSchemeCalendar(year, month, 14, 0xffedc56d, "记"));
        schemes.add(getSchemeCalendar(year, month, 15, 0xffaacc44, "假"));
        schemes.add(getSchemeCalendar(year, month, 18, 0xffbc13f0, "记"));
        schemes.add(getSchemeCalendar(year, month, 25, 0xff13acf0, "假"));


        mScv.getCalendarView().setSchemeDate(schemes);
    }


    /**
     * Builds one calendar value with a day, colour and label, for the list handed to
     * setSchemeDate.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Needed for DateSelectCallBack; picking a date changes nothing on this screen.
     */
    @Override
    public void onDateSelected(int year, int month, int day) {

    }

    /**
     * 自动报单
     */
    public void getData() {
        // The detail request runs only after the auto ticket answers. Its id is stored first, so
        // pass, reject and edit use the same ticket that setOrder shows.
        showLoading();
        Api.EVENT_API.cus_auto_ticket(Http.sessionId, mSn)
                .enqueue(new CallBack<AutoCreateOrderDto>() {
                    @Override
                    public void success(AutoCreateOrderDto response) {
                        dismissLoading();
                        if (response != null) {
                            // If the call fails or the answer is null, mTicketId stays "" and
                            // orderDetailDto stays null, which makes checkEnter block editing.
                            mTicketId = response.getTicket_id();
                            setOrder(response.getTicket_id());
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        dismissLoading();
                        showErrorMsg(errorCode, errorMsg);
                    }
                });
    }


    private ASOrderDetailDto orderDetailDto;

    /**
     * Loads the ticket detail and keeps it in orderDetailDto for checkEnter and editOrder, then
     * copies its fields into the views. create_time fills both mCreateTime and mCreationTime2.
     */
    private void setOrder(String id) {
        showLoading();
        Api.EVENT_API.s_ticket_detail(Http.sessionId, id)
                .enqueue(new CallBack<ASOrderDetailDto>() {
                    @Override
                    public void success(ASOrderDetailDto response) {
                        dismissLoading();
                        if (response != null) {
                            orderDetailDto = response;
                            // The level picks the header icon and background; a null level or one
                            // matching none of the three constants keeps the layout's defaults.
                            if (response.getE_level() != null) {
                                switch (response.getE_level()) {
                                    case Constants.EXTRA_URGENT:
                                        mOrderImage.setImageResource(R.mipmap.icon_tj);
                                        mHeadLayout.setBackgroundResource(R.drawable.shape_r16_red);
                                        break;
                                    case Constants.URGENCY:
                                        mOrderImage.setImageResource(R.mipmap.icon_jj);
                                        mHeadLayout.setBackgroundResource(R.drawable.shape_r16_orange);
                                        break;
                                    case Constants.ORDINARY:
                                        mOrderImage.setImageResource(R.mipmap.icon_yb);
                                        mHeadLayout.setBackgroundResource(R.drawable.shape_r16_yellow);
                                        break;
                                }
                            }
                            mShortLocation.setText(response.getPd_room());
                            mEquipmentName.setText(response.getMachine_name());
                            mLocation.setText(response.getAddress());
                            mCreateTime.setText(response.getCreate_time());
                            mMission.setText(response.getMission());
                            mTvRecordCosts.setText(response.getFee_log());
                            mExecutor.setText(response.getStaff_name());
                            mStartTime.setText(response.getStart_time());
                            mEndTime.setText(response.getEnd_time());
                            mTime.setText(response.getPeriod());
                            mCreator.setText(response.getCreater());
                            mCreationTime2.setText(response.getCreate_time());
                            mOrderType.setText(response.getTicket_type());
                            // Takes the first 10 characters as yyyy-MM-dd and scrolls the calendar
                            // to that day; a missing or shorter create_time leaves the calendar as
                            // it is, a differently formatted one throws here.
                            if (response.getCreate_time() == null || response.getCreate_time().length() < 10) {
                                return;
                            }
                            String[] times = response.getCreate_time().substring(0, 10).split("-");
                            mScv.getCalendarView().scrollToCalendar(Integer.valueOf(times[0]), Integer.valueOf(times[1]), Integer.valueOf(times[2]));
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        dismissLoading();
                        showErrorMsg(errorCode, errorMsg);
                    }
                });
    }

    /**
     * A single ButterKnife click handler for all six views, dispatched by view id.
     */
    @OnClick({R.id.iv_date, R.id.head_layout, R.id.pass, R.id.no_pass, R.id.edit, R.id.component_detail})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_date:
                mShowCalendar = !mShowCalendar;
                if (mShowCalendar) {
                    mScv.setVisibility(View.VISIBLE);
                } else {
                    mScv.setVisibility(View.GONE);
                }
                break;
            case R.id.head_layout:
                // The device detail screen gets the device serial as "id", not the ticket id.
                Bundle bundle = new Bundle();
                bundle.putString("id", mSn);
                startActivity(bundle, DianqiyuanjianDetailActivity.class);
                break;
            case R.id.pass:
                passOrder();
                break;
            case R.id.no_pass:
                noPassOrder();
                break;
            case R.id.edit:
                // Nothing is sent until checkEnter passes, so the upload chain and editOrder both
                // run with a loaded detail and a chosen fault type.
                if (checkEnter()) {
                    // More than one entry means at least one real picture besides the slot. The
                    // chain then starts at index 0 with empty urls; for example, 2 pictures give
                    // size 3 and two uploads before editOrder. With no pictures, the edit goes out
                    // with an empty image string.
                    if (mData.size() > 1) {
                        mUploadIndex = 0;
                        urls.clear();
                        updateLoadImg(mData);
                    } else {
                        editOrder("");
                    }

                }
                break;
        }
    }


    /**
     * Sends the loaded ticket's mission back unchanged, together with the image string, the chosen
     * fault type id and both text fields. imgUrls is either "" or comma-joined URLs ending in a
     * comma. A success toast appears only when a ticket id comes back; otherwise nothing is shown.
     */
    private void editOrder(String imgUrls) {
        showLoading();
        Api.EVENT_API.edit_cus_ticket(Http.sessionId, mTicketId, orderDetailDto.getMission(),
                imgUrls, mCurAlarmType.getId(), mEtFaultDescription.getText().toString(), mEtPs.getText().toString())
                .enqueue(new CallBack<CreateOrderResponseDto>() {
                    @Override
                    public void success(CreateOrderResponseDto response) {
                        dismissLoading();
                        if (response != null && !TextUtils.isEmpty(response.getTicket_id())) {
                            showToast(getString(R.string.edit_successful));
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        dismissLoading();
                        showErrorMsg(errorCode, errorMsg);
                    }
                });
    }

    /**
     * The loaded order, fault type, fault description and processing notes are all required; the
     * first missing one shows its prompt.
     */
    private boolean checkEnter() {
        if (orderDetailDto == null) {
            showToast(getString(R.string.get_info_fail));
            return false;
        } else if (mCurAlarmType == null) {
            showToast(getString(R.string.please_enter_the_fault_type));
            return false;
        } else if (TextUtils.isEmpty(mEtFaultDescription.getText().toString())) {
            showToast(getString(R.string.please_enter_fault_instructions));
            return false;
        } else if (TextUtils.isEmpty(mEtPs.getText().toString())) {
            showToast(getString(R.string.please_enter_processing_instructions));
            return false;
        }
        return true;
    }


    /**
     * Pass and reject differ only in the endpoint and the success text, so both go through
     * sendDecision with the current mTicketId.
     */
    private void passOrder() {
        sendDecision(Api.EVENT_API.pass_s_ticket(Http.sessionId, mTicketId), R.string.already_pass);
    }

    private void noPassOrder() {
        sendDecision(Api.EVENT_API.denied_s_ticket(Http.sessionId, mTicketId), R.string.operate_success);
    }

    /**
     * Sends a pass or reject call; a ticket id in the answer shows successText.
     */
    private void sendDecision(Call<JsonResult<CreateOrderResponseDto>> call, final int successText) {
        // A null answer or one with an empty ticket id counts as failure and shows the generic
        // failure toast; transport or server errors go to showErrorMsg instead.
        showLoading();
        call.enqueue(new CallBack<CreateOrderResponseDto>() {
            @Override
            public void success(CreateOrderResponseDto response) {
                dismissLoading();
                if (response != null && !TextUtils.isEmpty(response.getTicket_id())) {
                    showToast(successText);
                } else {
                    showToast(R.string.operation_failure);
                }
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                dismissLoading();
                showErrorMsg(errorCode, errorMsg);
            }
        });
    }

    /**
     * 上传图片
     *
     * @param paths
     */
    private void updateLoadImg(final List<String> paths) {

        // An empty path stops the chain before any request is made or the loading indicator is
        // shown; the chained index normally stops one short of the trailing "" slot.
        if (TextUtils.isEmpty(paths.get(mUploadIndex))) {
            return;
        }
        showLoading();

        File file = new File(paths.get(mUploadIndex));
        // The file is sent as the multipart part named img_file under its own file name, and the
        // session id as a separate plain part, since this endpoint takes a multipart form.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part iconPart = MultipartBody.Part.createFormData("img_file", file.getName(), imageBody);

        RequestBody sessionId = RequestBody.create(null, Http.sessionId);

        Api.EVENT_API.case_image_upload(sessionId, iconPart)
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        dismissLoading();
                        if (!TextUtils.isEmpty(response)) {
                            // Commas are stripped from each returned URL because the URLs are
                            // later joined with commas, and a stray comma would split one URL into
                            // two.
                            urls.add(response.replace(",", ""));
                            mUploadIndex++;
                            // Stops after index size-2 because the last entry of mData is the ""
                            // add-slot; with 3 pictures mData has 4 entries, so indices 0..2 are
                            // uploaded and mUploadIndex reaching 3 ends the chain.
                            if (mUploadIndex < paths.size() - 1) {
                                updateLoadImg(paths);
                            } else {
                                mUploadIndex = 0;
                                // Joins every URL with a comma after each one; for example, urls
                                // [a, b] become "a,b," for editOrder.
                                StringBuilder builder = new StringBuilder();
                                for (String url : urls) {
                                    builder.append(url);
                                    builder.append(",");
                                }
                                editOrder(builder.toString());
                            }
                        } else {
                            // An empty answer ends the chain without sending the edit. The index
                            // and collected URLs are reset, so the next Edit tap uploads every
                            // picture again from the first.
                            mUploadIndex = 0;
                            urls.clear();
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        dismissLoading();
                        showErrorMsg(errorCode, errorMsg);
                        // A failed upload also drops the URLs gathered so far; no partial edit is
                        // sent, and a retry re-uploads all pictures.
                        mUploadIndex = 0;
                        urls.clear();
                    }
                });
    }
}
