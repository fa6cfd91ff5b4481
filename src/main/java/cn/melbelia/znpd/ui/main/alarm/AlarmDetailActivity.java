/*
 * Loads one alarm by id and fills the detail screen: level icon and header color, type, time,
 * address, equipment, room fields, and whether the ticket row shows. The status from the bundle
 * decides whether the header is drawn gray. The response is kept so that taps on the header, order
 * and history can open the component detail, ticket detail and status history screens. Before a
 * response arrives those taps do nothing.
 */
package cn.melbelia.znpd.ui.main.alarm;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.AlarmDetailDto;
import cn.melbelia.znpd.ui.main.devicemanager.DeviceStatusActivity;
import cn.melbelia.znpd.ui.main.devicemanager.DianqiyuanjianDetailActivity;
import cn.melbelia.znpd.ui.main.workorder.OrderDetailActivity;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;

/*
 * 告警详情
 */
public class AlarmDetailActivity extends BaseActivity {
    /**
     * Holds the same string that onGetBundle reads the alarm id under, so launchers can use it as
     * the bundle key.
     */
    public static final String KEY = "mAlarmId";

    @BindView(R.id.head_layout)
    RelativeLayout mHeadLayout;
    @BindView(R.id.location_detail)
    TextView locationDetail;
    @BindView(R.id.equipment_name)
    TextView equipmentName;
    @BindView(R.id.malfunction_type)
    TextView malfunctionType;
    @BindView(R.id.pdc)
    TextView pdc;
    @BindView(R.id.pdr)
    TextView pdr;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.alarm_state_new)
    TextView alarmStateNew;
    @BindView(R.id.alarm_time_small_new)
    TextView alarmTimeSmallNew;
    @BindView(R.id.alarm_image)
    ImageView alarmImage;
    @BindView(R.id.alarm_time)
    TextView alarmTime;
    @BindView(R.id.alarm_type)
    TextView alarmType;
    @BindView(R.id.alarm_state)
    TextView alarmState;

    @BindView(R.id.alarm_time_small)
    TextView alarmTimeSmall;

    @BindView(R.id.ll_ticket)
    LinearLayout mLlTicket;

    private AlarmDetailDto mAlarmDetailDto;

    /**
     * The empty default is replaced in onGetBundle, and becomes null if the bundle lacks the key.
     */
    public String mAlarmId = "";//告警id
    private int mStatus = 0;// 确定是不是置灰, 状态 1 和 2 置灰

    @Override
    protected void onGetBundle(Bundle b) {
        mAlarmId = b.getString("mAlarmId");
        // Falls back to 0 when status is absent, and isGray treats 0 as not gray.
        mStatus = b.getInt("status", mStatus);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_alarm_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.alarm_detail));
        setAlarmDetail(mAlarmId);
    }

    @OnClick({R.id.head_layout, R.id.order, R.id.history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_layout:
                //电气元件详情
                if (mAlarmDetailDto != null) {
                    Bundle b = new Bundle();
                    b.putString("id", mAlarmDetailDto.machine_sn); // 电器元件 id
                    startActivity(b, DianqiyuanjianDetailActivity.class);
                }
                break;
            case R.id.order:
                //工单详情
                if (mAlarmDetailDto != null) {
                    Bundle b2 = new Bundle();
                    b2.putString("orderId", mAlarmDetailDto.getTicket_id());
                    startActivity(b2, OrderDetailActivity.class);
                }
                break;
            case R.id.history:
                // 历史记录
                if (mAlarmDetailDto != null) {
                    Bundle b3 = new Bundle();
                    b3.putString("title", getString(R.string.history_record));
                    b3.putString("sn", mAlarmDetailDto.machine_sn);
                    // The history screen receives the machine serial, this alarm's id and a fixed
                    // title.
                    b3.putString("id", mAlarmId);
                    startActivity(b3, DeviceStatusActivity.class);
                }
                break;
        }
    }

    /*
     * 告警详情
     */
    private void setAlarmDetail(String alarmId) {
        showLoading();
        // In this call the alarm id comes before the session id.
        Api.EVENT_API.alarm(alarmId, Http.sessionId).enqueue(new CallBack<AlarmDetailDto>() {
            @Override
            public void success(AlarmDetailDto data) {
                dismissLoading();
                // On a null response the views keep their layout contents, although the loading
                // indicator is still dismissed.
                if (data != null) {
                    mAlarmDetailDto = data;
                    // Levels "1", "2" and "3" each pick an icon with a red, orange or yellow
                    // header, or the _ed icon with a gray header when isGray holds. Any other
                    // level leaves the icon and header as laid out.
                    switch (data.getAlarm_level()) {
                        case "1":
                            // Appending "" turns the int into a string for isGray; for example,
                            // status 2 becomes "2", which grays the header.
                            if (isGray(mStatus + "")) {
                                alarmImage.setImageResource(R.mipmap.icon_h_ed);
                                mHeadLayout.setBackgroundResource(R.drawable.shape_r16_gray);
                            } else {
                                alarmImage.setImageResource(R.mipmap.icon_h);
                                mHeadLayout.setBackgroundResource(R.drawable.shape_r16_red);
                            }
                            break;
                        case "2":
                            if (isGray(mStatus + "")) {
                                alarmImage.setImageResource(R.mipmap.icon_m_ed);
                                mHeadLayout.setBackgroundResource(R.drawable.shape_r16_gray);
                            } else {
                                alarmImage.setImageResource(R.mipmap.icon_m);
                                mHeadLayout.setBackgroundResource(R.drawable.shape_r16_orange);
                            }
                            break;
                        case "3":
                            if (isGray(mStatus + "")) {
                                alarmImage.setImageResource(R.mipmap.icon_l_ed);
                                mHeadLayout.setBackgroundResource(R.drawable.shape_r16_gray);
                            } else {
                                alarmImage.setImageResource(R.mipmap.icon_l);
                                mHeadLayout.setBackgroundResource(R.drawable.shape_r16_yellow);
                            }
                            break;
                    }

                    // The same alarm type also fills malfunctionType, and the alarm time fills
                    // three views.
                    alarmType.setText(data.getAlarm_type());
                    alarmTime.setText(data.getAlarm_time());

                    locationDetail.setText(data.getAddress());
                    // equipmentName shows the M_id value.
                    equipmentName.setText(data.getM_id());
                    malfunctionType.setText(data.getAlarm_type());
                    pdc.setText(data.getPd_bin());
                    pdr.setText(data.getPd_room());
                    location.setText(data.getProject_name());
                    alarmTimeSmall.setText(data.getAlarm_time());
                    alarmTimeSmallNew.setText(data.getAlarm_time());

                    // The ticket row shows only when the alarm has a ticket id, which the order
                    // tap then opens.
                    if (CheckUtil.isNull(data.getTicket_id())) {
                        mLlTicket.setVisibility(View.GONE);
                    } else {
                        mLlTicket.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void fail(String errorCode, String msg) {
                dismissLoading();
                showErrorMsg(errorCode, msg);
            }
        });
    }

    private boolean isGray(String status) {
        // Only status strings "1" and "2" gray the header, so the default 0 keeps the colored
        // header.
        return CheckUtil.checkEqual(status, "1") || CheckUtil.checkEqual(status, "2");
    }

}
