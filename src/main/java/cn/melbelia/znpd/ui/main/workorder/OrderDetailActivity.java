/*
 * Shows one work order fetched from the server and lets the user act on it. onGetBundle reads the
 * ticket id and status that init relies on. init then loads the ticket with setOrder and marks
 * days that have orders on a calendar, starting with the current month. The loaded OrderDetailDto
 * is kept in orderDetailDto, and the edit, header and new-order actions read from it, so each
 * checks for null first. Approving or rejecting closes the screen when the server returns a ticket
 * id. A successful edit reloads the ticket.
 */
package cn.melbelia.znpd.ui.main.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.CreateOrderResponseDto;
import cn.melbelia.znpd.dto.OrderDetailDto;
import cn.melbelia.znpd.dto.OrderDto;
import cn.melbelia.znpd.ui.main.devicemanager.DianqiyuanjianDetailActivity;
import cn.melbelia.znpd.utils.Constants;
import cn.melbelia.znpd.widget.SimpleCalendarView;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements SimpleCalendarView.DateSelectCallBack {

    /**
     * Bundle keys callers use to pass the ticket id as a String and the status as an int;
     * SearchOrderActivity fills both.
     */
    public final static String KEY = "orderId";
    public final static String STATUSKEY = "orderStatus";
    @BindView(R.id.equipment_name)
    TextView equipmentName;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.mission)
    TextView mission;
    @BindView(R.id.remarks)
    TextView remarks;
    @BindView(R.id.executor)
    TextView executor;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.creator)
    TextView creator;
    @BindView(R.id.creation_time)
    TextView creationTime;
    @BindView(R.id.order_type)
    TextView orderType;
    @BindView(R.id.scv)
    SimpleCalendarView mScv;

    /**
     * Ticket id sent with every server call in this class; onGetBundle replaces this empty
     * default.
     */
    private String orderId = "";
    /**
     * Compared with Constants.UNTREATED, BEING_PROCESSED and PROCESSED; a value matching none
     * leaves the state text unset and the edit row untouched in init.
     */
    private int orderStatus = 0;
    /**
     * Null until the first successful setOrder response; the edit, header and new-order handlers
     * do nothing useful until it is filled.
     */
    private OrderDetailDto orderDetailDto;
    @BindView(R.id.pass)
    Button pass;
    @BindView(R.id.no_pass)
    Button noPass;

    /**
     * Request code for the edit screen; onActivityResult matches it to reload the ticket.
     */
    private static final int RC_EDIT = 120;

    @BindView(R.id.short_location)
    TextView shortLocation;
    @BindView(R.id.new_order)
    TextView newOrder;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.order_image)
    ImageView orderImage;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.ll_edit)
    LinearLayout mLLEdit;
    /**
     * Tracks whether the calendar is showing; starts false, so the first iv_date tap makes it
     * visible.
     */
    private boolean mShowCalendar = false;

    @Override
    protected void onGetBundle(Bundle bundle) {
        orderId = bundle.getString(KEY);
        orderId = TextUtils.isEmpty(orderId) ? "1" : orderId;
        // getInt falls back to the current field value, 0, when the status key is absent.
        orderStatus = bundle.getInt(STATUSKEY, orderStatus);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.order_detail));
        mScv.setDaySelectCallBack(this);
        // Approve and reject are shown only to users who pass the permission check; the handlers
        // in OnClick do no check of their own.
        if (Constants.checkUserPermission()) {
            pass.setVisibility(View.VISIBLE);
            noPass.setVisibility(View.VISIBLE);
        } else {
            pass.setVisibility(View.GONE);
            noPass.setVisibility(View.GONE);
        }
        newOrder.setVisibility(View.VISIBLE);
        // Starts a fresh order for the same machine, prefilled only with its serial number and
        // name, so it needs the loaded details.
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
                startActivity(bundle, CreateNewOrderActivity.class);
            }
        });

        // Only an untreated order reveals the edit row.
        switch (orderStatus) {
            case Constants.UNTREATED:
                state.setText(R.string.unhandle);
                mLLEdit.setVisibility(View.VISIBLE);
                break;
            case Constants.BEING_PROCESSED:
                state.setText(R.string.in_hand);
                break;
            case Constants.PROCESSED:
                state.setText(R.string.handled);
                break;
        }
        setOrder(orderId);
        // Calendar.MONTH counts from zero, so adding 1 gives the 1 to 12 month the request
        // expects, e.g. index 2 becomes month 3.
        getCalendarRequest(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);

    }

    /**
     * Builds the year-month query by zero-padding the month: 7 becomes "07" and 11 stays "11",
     * joined to the year with a hyphen.
     */
    private void getCalendarRequest(int year, int month) {
        String date = month + "";
        date = month < 10 ? "0" + date : date;
        Api.EVENT_API.order_list_calendar(Http.sessionId, year + "-" + date).enqueue(new CallBack<List<OrderDto>>() {
            @Override
            public void success(List<OrderDto> data) {
                // Old marks are cleared before new ones are applied so a month switch does not
                // keep the previous month's days; a failed request leaves the existing marks.
                mScv.getCalendarView().clearSchemeDate();
                if (data != null) {
                    List<com.haibin.calendarview.Calendar> list_schemeCalendars = new ArrayList<>();
                    for (OrderDto orderDto : data) {
                        // Only create_time values exactly 19 characters long are used; their first
                        // 10 characters split on hyphens give year, month and day.
                        if (CheckUtil.isNull(orderDto.getCreate_time()) || orderDto.getCreate_time().length() != 19) {
                            continue;
                        }
                        String[] tmp = orderDto.getCreate_time().substring(0, 10).split("-");
                        list_schemeCalendars.add(getSchemeCalendar(Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]), Integer.parseInt(tmp[2])));
                    }
                    // One mark per order, so several orders on one day add several entries for
                    // that date.
                    mScv.getCalendarView().setSchemeDate(list_schemeCalendars);
                }

            }

            @Override
            public void fail(String errCode, String errMsg) {
            }
        });
    }

    /**
     * Single handler for the five views wired in OrderDetailActivity_ViewBinding, dispatched by
     * view id.
     */
    @OnClick({R.id.pass, R.id.no_pass, R.id.iv_date, R.id.edit, R.id.head_layout})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.pass:
                this.passOrder();
                break;
            case R.id.no_pass:
                this.noPassOrder();
                break;
            case R.id.iv_date:
                mShowCalendar = !mShowCalendar;
                if (mShowCalendar) {
                    mScv.setVisibility(View.VISIBLE);
                } else {
                    mScv.setVisibility(View.GONE);
                }
                break;
            case R.id.edit:
                // Editing needs the loaded details; a tap before setOrder succeeds is ignored
                // silently.
                if (null == orderDetailDto) {
                    break;
                }
                // Copies the current ticket's fields into the bundle under the keys as they stand,
                // and starts the editor with RC_EDIT so that a save brings a reload.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("equipmentName", orderDetailDto.getMachine_name());
                    bundle.putString("orderType", orderDetailDto.getTicket_type());
                    bundle.putString("E_level", orderDetailDto.getE_level());
                    bundle.putString("executor", orderDetailDto.getStaff_name());
                    bundle.putString("mission", orderDetailDto.getMission());
                    bundle.putString("remarks", orderDetailDto.getMark());
                    bundle.putString("orderId", orderId);
                    bundle.putString("peroid", orderDetailDto.getPeriod());
                    bundle.putString("sn", orderDetailDto.getMachine_sn());
                    bundle.putString("equipmentName", orderDetailDto.getMachine_name());
                    startForResult(bundle, RC_EDIT, CreateNewOrderActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("数据有误");
                }
                break;
            case R.id.head_layout:
                if (null == orderDetailDto) {
                    break;
                }
                // Tapping the header opens the device detail screen for this ticket's machine,
                // passing its serial number under "id".
                Bundle bundle = new Bundle();
                bundle.putString("id", orderDetailDto.getMachine_sn());
                startActivity(bundle,DianqiyuanjianDetailActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit changes nothing; only an OK result for RC_EDIT triggers
        // setOrder again.
        if (resultCode!=RESULT_OK){
            return;
        }
        switch (requestCode){
            case RC_EDIT:
                setOrder(orderId);
                break;
        }
    }

    /**
     * The loading overlay stays up until either callback; a null response keeps the previous
     * details and orderDetailDto.
     */
    private void setOrder(String orderId) {
        showLoading();
        Api.EVENT_API.order(Http.sessionId, orderId).enqueue(new CallBack<OrderDetailDto>() {
            @Override
            public void success(OrderDetailDto data) {
                dismissLoading();
                if (null == data) {
                    return;
                }
                orderDetailDto = data;
                // Urgency picks the icon and header colour, and a processed order swaps them for
                // the "_ed" icon and grey shape; a null or unmatched level leaves the header as it
                // was.
                if (data.getE_level() != null) {
                    switch (data.getE_level()) {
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
                                orderImage.setImageResource(R.mipmap.icon_jj);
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
                }
                shortLocation.setText(data.getPd_room());
                equipmentName.setText(data.getMachine_name());
                mission.setText(data.getMission());
                remarks.setText(data.getMark());
                executor.setText(data.getStaff_name());
                // The period is shown with the localized day suffix appended.
                time.setText(data.getPeriod() + getString(R.string.day));
                creator.setText(data.getCreater());
                createTime.setText(data.getCreate_time());
                startTime.setText(data.getStart_time());
                endTime.setText(data.getEnd_time());
                creationTime.setText(data.getCreate_time());
                // Ticket type selects the label; any unmatched type falls back to the site label.
                if (CheckUtil.checkEqual(Constants.SITE, data.getTicket_type())) {
                    orderType.setText(R.string.site);
                } else if (CheckUtil.checkEqual(Constants.PLANNING, data.getTicket_type())) {
                    orderType.setText(R.string.planning);
                } else if (CheckUtil.checkEqual(Constants.ALARM, data.getTicket_type())) {
                    orderType.setText(R.string.alarm);
                } else {
                    orderType.setText(R.string.site);
                }
            }

            @Override
            public void fail(String errCode, String errMsg) {
                dismissLoading();
                showErrorMsg(errCode, errMsg);
            }
        });
    }

    /**
     * Approval counts as done only when the response carries a non-empty ticket id; the screen
     * then closes, otherwise a failure toast is shown.
     */
    private void passOrder() {
        showLoading();
        Api.EVENT_API.pass_order(Http.sessionId, orderId).enqueue(new CallBack<CreateOrderResponseDto>() {
            @Override
            public void success(CreateOrderResponseDto data) {
                dismissLoading();
                if (!TextUtils.isEmpty(data.getTicket_id())) {
                    showToast(R.string.already_pass);
                    finish();
                } else {
                    showToast(R.string.operation_failure);
                }
            }

            @Override
            public void fail(String errCode, String errMsg) {
                dismissLoading();
                showErrorMsg(errCode, errMsg);
            }
        });
    }

    /**
     * 驳回工单
     */
    private void noPassOrder() {
        // Uses the same success rule as passOrder against the reject endpoint, with a different
        // success message.
        showLoading();
        Api.EVENT_API.denied_m_ticket(Http.sessionId, orderId).enqueue(new CallBack<CreateOrderResponseDto>() {
            @Override
            public void success(CreateOrderResponseDto data) {
                dismissLoading();
                if (!TextUtils.isEmpty(data.getTicket_id())) {
                    showToast(R.string.operate_success);
                    finish();
                } else {
                    showToast(R.string.operation_failure);
                }
            }

            @Override
            public void fail(String errCode, String errMsg) {
                dismissLoading();
                showErrorMsg(errCode, errMsg);
            }
        });
    }

    /**
     * Builds a calendar marker for one day in the app's main colour with empty scheme text.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(ContextCompat.getColor(mContext, R.color.main_color));//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("");
        return calendar;
    }

    @Override
    public void onDateSelected(int year, int month, int date) {
        getCalendarRequest(year, month);

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }
}
