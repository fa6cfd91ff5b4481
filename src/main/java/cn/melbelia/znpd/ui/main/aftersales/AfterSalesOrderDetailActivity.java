/*
 * Shows one after-sales work order. The order id and status come from the launch bundle, the order
 * detail is fetched from the server and copied into the views, and a calendar marks the days that
 * have orders in the displayed month. orderDetailDto stays null until a fetch succeeds, and the
 * new-order, edit and header handlers check it before reading fields. Editing opens the create
 * screen for a result, and an OK result triggers a refetch. Pass and not-pass call server
 * endpoints and close this screen when the reply carries a ticket id.
 */
package cn.melbelia.znpd.ui.main.aftersales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.ASOrderDetailDto;
import cn.melbelia.znpd.dto.CreateOrderResponseDto;
import cn.melbelia.znpd.dto.OrderDto;
import cn.melbelia.znpd.ui.main.adapter.PicSelectAdapter;
import cn.melbelia.znpd.ui.main.devicemanager.DianqiyuanjianDetailActivity;
import cn.melbelia.znpd.utils.Constants;
import cn.melbelia.znpd.widget.SimpleCalendarView;

import com.haibin.calendarview.Calendar;
import com.library.activity.BaseActivity;
import com.library.activity.BigImageShowActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.widget.NGridView;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单详情
 */
public class AfterSalesOrderDetailActivity extends BaseActivity implements
        SimpleCalendarView.DateSelectCallBack {

    /**
     * Bundle key for the order id that is passed to setOrder, pass and not-pass, and forwarded to
     * the edit screen as "orderId".
     */
    public static final String KEY = "orderId";
    /**
     * Bundle key for the status int that picks the state label, the edit bar and the processed
     * (gray) header style.
     */
    public static final String STATUSKEY = "orderStatus";
    /**
     * Request code for the edit screen; onActivityResult refetches only for this code and only on
     * RESULT_OK.
     */
    private static final int RC_EDIT = 0x480;//编辑

    @BindView(R.id.gv_pic)
    NGridView mGvPic;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.order_image)
    ImageView orderImage;
    @BindView(R.id.new_order)
    TextView newOrder;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.short_location)
    TextView shortLocation;
    @BindView(R.id.equipment_name)
    TextView equipmentName;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.mission)
    TextView mission;
    @BindView(R.id.tv_fault_description)
    TextView mTvFaultDescription;
    @BindView(R.id.tv_processing_specification)
    TextView mTvProcessingSpecification;
    @BindView(R.id.tv_record_costs)
    TextView mTvRecordCosts;
    @BindView(R.id.executor)
    TextView executor;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.order_type)
    TextView orderType;

    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.creation_time2)
    TextView creationTime2;

    @BindView(R.id.creator)
    TextView creator;
    @BindView(R.id.component_detail)
    ImageView mComponentDetail;
    @BindView(R.id.ll_edit)
    LinearLayout mLLEdit;//编辑
    @BindView(R.id.edit)
    Button mEdit;
    @BindView(R.id.pass)
    Button mPass;
    @BindView(R.id.no_pass)
    Button mNoPass;


    @BindView(R.id.ll_title_bar)
    LinearLayout mLlTitleBar;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.scv)
    SimpleCalendarView mScv;
    @BindView(R.id.iv_back)
    ImageView mIvBack;


    /**
     * Replaced in onGetBundle; Bundle.getString returns null for a missing key, so after that it
     * may be null instead of empty.
     */
    private String orderId = "";
    /**
     * Stays 0 when the bundle lacks STATUSKEY; compared against Constants status values in init
     * and in setOrder's header styling.
     */
    private int orderStatus = 0;
    /**
     * Null until the first successful setOrder, then replaced by each later successful fetch, such
     * as the one after editing.
     */
    private ASOrderDetailDto orderDetailDto;

    private PicSelectAdapter mAdapter;
    /**
     * Image URLs shown in the grid; cleared and refilled in place by setOrder before the adapter
     * is notified, and sent as "imgs" when editing.
     */
    private ArrayList<String> mData;
    //select image
    private ISListConfig mConfig;

    /**
     * Flipped on each iv_date click; true means the last click made the calendar visible, false
     * means it hid it.
     */
    private boolean mShowCalendar = false;

    /**
     * Called with the launch bundle to read the order id and status that init and setOrder use.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        orderId = bundle.getString(KEY);
        // Passing the current value as default keeps 0 when no status was supplied.
        orderStatus = bundle.getInt(STATUSKEY, orderStatus);
    }

    /**
     * Sets up the static parts of the screen from orderStatus and the user's permission, then
     * starts the detail fetch, prepares the calendar and the image grid, and attaches listeners.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.order_detail));

        newOrder.setVisibility(View.VISIBLE);
        // Starts a new order for the same machine, customer and project, so it needs a loaded
        // detail; before that it only shows a toast.
        newOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailDto == null) {
                    showToast(R.string.get_info_fail);
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("sn", orderDetailDto.getMachine_sn());
                bundle.putString("equipmentName", orderDetailDto.getMachine_name());
                bundle.putString("customername", orderDetailDto.getCustomer_name());
                bundle.putString("project", orderDetailDto.getPj_name());

                startActivity(bundle, CreateAfterSalesOrderActivity.class);
            }
        });

        // UNTREATED and OVERDUE also show the edit bar; BEING_PROCESSED and unknown values leave
        // the state label and edit bar as the layout has them.
        switch (orderStatus) {
            case Constants.UNTREATED:
                state.setText(R.string.unhandle);
                mLLEdit.setVisibility(View.VISIBLE);
                break;
            case Constants.BEING_PROCESSED:
                break;
            case Constants.PROCESSED:
                state.setText(R.string.handled);
                break;
            case Constants.OVERDUE:
                state.setText(R.string.overdue);
                mLLEdit.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The pass and not-pass buttons appear only when Constants.checkUserPermission() returns
        // true and are removed from layout otherwise.
        if (Constants.checkUserPermission()){
            mPass.setVisibility(View.VISIBLE);
            mNoPass.setVisibility(View.VISIBLE);
        }else {
            mPass.setVisibility(View.GONE);
            mNoPass.setVisibility(View.GONE);
        }

        // Only enqueues the request, so the views are filled later in its success callback.
        setOrder(orderId);
        initCalendarData();
        //select image
        mData = new ArrayList<>();
        mAdapter = new PicSelectAdapter(mContext, mData, true);
        mGvPic.setAdapter(mAdapter);

        initListener();
    }


    /**
     * Clicking a thumbnail opens the URL at that grid position full screen; positions match mData
     * because the adapter was built from it.
     */
    private void initListener() {
        mGvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BigImageShowActivity.start(mContext, mData.get(position));
            }
        });

        //日历
        mScv.setDaySelectCallBack(this);
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_after_sales_order_detail;
    }

    /**
     * Handles the edit, header, calendar-toggle, pass and not-pass clicks; the edit and header
     * cases do nothing until the detail has loaded.
     */
    @OnClick({R.id.edit, R.id.head_layout, R.id.iv_date, R.id.pass, R.id.no_pass})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.no_pass:
                noPassOrder();
                break;
            case R.id.pass:
                passOrder();
                break;
            case R.id.edit:
                if (orderDetailDto == null)
                    break;
                // Any exception while copying detail fields into the bundle is printed and shown
                // as a toast, and the edit screen is not opened.
                try {
                    Bundle bundle = new Bundle();
                    //设备名称
                    bundle.putString("equipmentName", orderDetailDto.getMachine_name());
                    bundle.putString("orderType", orderDetailDto.getTicket_type());
                    bundle.putString("E_level", orderDetailDto.getE_level());
                    //执行人
                    bundle.putString("executor", orderDetailDto.getStaff_name());
                    //任务
                    bundle.putString("mission", orderDetailDto.getMission());
                    //备注
                    bundle.putString("remarks", orderDetailDto.getMark());
                    bundle.putString("orderId", orderId);
                    bundle.putString("period", orderDetailDto.getPeriod());
                    bundle.putString("sn", orderDetailDto.getMachine_sn());

                    bundle.putString("customername", orderDetailDto.getCustomer_name());
                    bundle.putString("project", orderDetailDto.getPj_name());

                    // Images are sent only when at least one exists, so an order without images
                    // passes no "imgs" key.
                    if (mData != null && mData.size() > 0)
                        bundle.putStringArrayList("imgs", mData);

                    // Marks the create screen as an edit of orderId; when it returns with
                    // RESULT_OK, onActivityResult reloads this order.
                    bundle.putBoolean("edit", true);
                    startForResult(bundle, RC_EDIT, CreateAfterSalesOrderActivity.class);

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("数据有误");
                }
                break;

            case R.id.head_layout:
                if (orderDetailDto == null)
                    break;
                Bundle bundle = new Bundle();
                // The header opens the device detail screen, passing the machine serial number
                // under the key "id".
                bundle.putString("id", orderDetailDto.getMachine_sn());
                startActivity(bundle, DianqiyuanjianDetailActivity.class);
                break;

            case R.id.iv_date:
                // Toggles calendar visibility: the first click shows it, the second hides it, and
                // so on.
                mShowCalendar = !mShowCalendar;
                if (mShowCalendar) {
                    mScv.setVisibility(View.VISIBLE);
                } else {
                    mScv.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == RC_EDIT) {
            setOrder(orderId);
        }
    }

    /**
     * Fetches the order detail with the session id, stores it in orderDetailDto, and fills every
     * detail view. When the creation date is readable it also moves the calendar to that day and
     * loads that month's marks. The loading indicator is dismissed on both success and failure.
     */
    private void setOrder(String id) {
        showLoading();
        Api.EVENT_API.s_ticket_detail(Http.sessionId, id).enqueue(new CallBack<ASOrderDetailDto>() {
            @Override
            public void success(ASOrderDetailDto response) {
                dismissLoading();
                // A null body leaves the previous detail and views unchanged.
                if (response == null)
                    return;
                orderDetailDto = response;
                // The level picks icon and header colour: extra urgent is red, urgent orange,
                // ordinary yellow, and a processed order uses the gray background with the "_ed"
                // icon. A null or other level keeps the current images.
                if (response.getE_level() != null)
                    switch (response.getE_level()) {
                        case Constants.EXTRA_URGENT:
                            if (orderStatus == Constants.PROCESSED) {
                                orderImage.setImageResource(R.mipmap.icon_tj_ed);
                                headLayout.setBackgroundResource(R.drawable.shape_r16_gray);
                            } else {
                                orderImage.setImageResource(R.mipmap.icon_tj);
                                headLayout.setBackgroundResource(R.drawable.shape_r16_red);
                            }
                            break;

                        case Constants.URGENCY:
                            if (orderStatus == Constants.PROCESSED) {
                                orderImage.setImageResource(R.mipmap.icon_jj_ed);
                                headLayout.setBackgroundResource(R.drawable.shape_r16_gray);
                            } else {
                                orderImage.setImageResource(R.mipmap.icon_jj);//紧急
                                headLayout.setBackgroundResource(R.drawable.shape_r16_orange);
                            }
                            break;

                        case Constants.ORDINARY:
                            if (orderStatus == Constants.PROCESSED) {
                                orderImage.setImageResource(R.mipmap.icon_yb_ed);
                                headLayout.setBackgroundResource(R.drawable.shape_r16_gray);
                            } else {
                                orderImage.setImageResource(R.mipmap.icon_yb);
                                headLayout.setBackgroundResource(R.drawable.shape_r16_yellow);
                            }
                            break;
                    }
                shortLocation.setText(response.getPd_room());
                equipmentName.setText(response.getMachine_name());
                location.setText(response.getAddress());
                createTime.setText(response.getCreate_time());
                mission.setText(response.getMission());

                // Images are replaced only when img_url is non-empty; "a.jpg,b.jpg" splits into
                // two grid items, while an empty value keeps the previous list.
                if (!TextUtils.isEmpty(response.getImg_url())) {
                    mData.clear();
                    String[] imgArr = response.getImg_url().split(",");
                    for (int i = 0; i < imgArr.length; i++) {
                        mData.add(imgArr[i]);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                mTvFaultDescription.setText(response.getMark());
                mTvProcessingSpecification.setText(response.getH_mark());
                mTvRecordCosts.setText(response.getFee_log());

                executor.setText(response.getStaff_name());
                startTime.setText(response.getStart_time());
                endTime.setText(response.getEnd_time());

                // The period is shown with the day unit appended, so "3" becomes "3天".
                time.setText(response.getPeriod() + "天");

                creator.setText(response.getCreater());
                creationTime2.setText(response.getCreate_time());

                // Unrecognised or missing ticket types fall back to the same label as SITE.
                if (CheckUtil.checkEqual(Constants.SITE, response.getTicket_type())) {
                    orderType.setText(R.string.site);
                } else if (CheckUtil.checkEqual(Constants.PLANNING, response.getTicket_type())) {
                    orderType.setText(R.string.planning);
                } else if (CheckUtil.checkEqual(Constants.ALARM, response.getTicket_type())) {
                    orderType.setText(R.string.alarm);
                } else
                    orderType.setText(R.string.site);

                // Takes the first ten characters of the creation time as year-month-day, in
                // "yyyy-MM-dd" form; a missing or shorter one leaves the calendar as it is. For
                // "2019-03-07 10:15:00" this scrolls the calendar to 2019, 3, 7 and then requests
                // the month 2019-03.
                if (CheckUtil.isNull(response.getCreate_time()) || response.getCreate_time().length() < 10)
                    return;
                String[] datas = response.getCreate_time().substring(0, 10).split("-");
                mScv.getCalendarView().scrollToCalendar(Integer.valueOf(datas[0]), Integer.valueOf(datas[1]), Integer.valueOf(datas[2]));

                getCalendarRequest(Integer.valueOf(datas[0]), Integer.valueOf(datas[1]));
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                // Shows the server error and leaves the previously shown detail in place.
                dismissLoading();
                showErrorMsg(errorCode, errorMsg);
            }
        });
    }

    /**
     * Loads the order list for one month and marks each order's creation day on the calendar.
     * Called after a detail fetch and on each date selection.
     */
    private void getCalendarRequest(int year, int month) {
        // Pads the month to two digits, so (2019, 3) requests "2019-03" and (2019, 11) requests
        // "2019-11".
        String monthStr = "" + month;
        if (month < 10) {
            monthStr = "0" + month;
        }
        Api.EVENT_API.s_ticket_list_calendar(Http.sessionId, year + "-" + monthStr)
                .enqueue(new CallBack<List<OrderDto>>() {
                    @Override
                    public void success(List<OrderDto> response) {
                        // Old marks are cleared before the null check, so a null body leaves the
                        // calendar without any marks.
                        mScv.getCalendarView().clearSchemeDate();
                        if (response != null) {
                            List<Calendar> list = new ArrayList<>();
                            for (OrderDto info : response) {
                                // Only creation times of exactly 19 characters, such as
                                // "2019-03-07 10:15:00", are marked; other entries are skipped.
                                if (!CheckUtil.isNull(info.getCreate_time())
                                        && info.getCreate_time().length() == 19) {
                                    String date = info.getCreate_time().substring(0, 10);
                                    String[] datas = date.split("-");
                                    list.add(getSchemeCalendar(Integer.parseInt(datas[0]),
                                            Integer.parseInt(datas[1]), Integer.parseInt(datas[2])));
                                }
                            }
                            mScv.getCalendarView().setSchemeDate(list);
                        }
                    }

                    // A failed request shows nothing and keeps whatever marks the calendar already
                    // has.
                    @Override
                    public void fail(String errorCode, String errorMsg) {

                    }
                });
    }


    /**
     * Approves the order on the server. A reply with a non-empty ticket id shows a confirmation
     * and closes the screen; otherwise a failure toast is shown and the screen stays open.
     */
    private void passOrder() {
        showLoading();
        Api.EVENT_API.pass_s_ticket(Http.sessionId, orderId).enqueue(new CallBack<CreateOrderResponseDto>() {
            @Override
            public void success(CreateOrderResponseDto response) {
                dismissLoading();
                if (!TextUtils.isEmpty(response.getTicket_id())) {
                    showToast(R.string.already_pass);
                    finish();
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
     * Rejects the order on the server, using the same success test as passOrder: a non-empty
     * ticket id closes the screen, anything else shows a failure toast.
     */
    private void noPassOrder() {
        showLoading();
        Api.EVENT_API.denied_s_ticket(Http.sessionId,orderId).enqueue(new CallBack<CreateOrderResponseDto>() {
            @Override
            public void success(CreateOrderResponseDto response) {
                dismissLoading();
                if (!TextUtils.isEmpty(response.getTicket_id())) {
                    showToast(R.string.operate_success);
                    finish();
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
     * Starts the calendar with an empty mark list; marks come only from getCalendarRequest
     * responses.
     */
    private void initCalendarData() {
        ArrayList<Calendar> list = new ArrayList<>();

        mScv.getCalendarView().getCurYear();
        mScv.getCalendarView().getCurMonth();

        mScv.getCalendarView().setSchemeDate(list);
    }

    /**
     * Builds a marked calendar day in the app's main colour with empty scheme text, for
     * setSchemeDate.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(ContextCompat.getColor(mContext, R.color.main_color));
        calendar.setScheme("");
        return calendar;
    }

    /**
     * Reloads marks for the selected date's year and month; the day itself is not used.
     */
    @Override
    public void onDateSelected(int year, int month, int day) {
        getCalendarRequest(year, month);
    }
}
