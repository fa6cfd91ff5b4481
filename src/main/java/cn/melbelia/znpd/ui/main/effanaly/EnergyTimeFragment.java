/*
 * Shows live energy use for a project chosen in mSp2, which can be narrowed by a room in mSp3 and
 * a cabinet in mSp4. firstInit loads the projects, and that response loads the first project's
 * rooms and sends the first consumption request; picking a room loads its cabinets. Every
 * consumption response, success or failure, schedules another request through mHandler 5 seconds
 * later, which makes a polling loop that onDestroy stops. The room and cabinet spinners keep a
 * placeholder at index 0, so spinner index i maps to list item i-1, while project indexes map
 * directly. Each response fills the text views and redraws a two-column chart of yesterday's
 * against current usage.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.ChartProjectListDto;
import cn.melbelia.znpd.dto.CurrentConsumptionDto;
import cn.melbelia.znpd.dto.PdgListDto;
import cn.melbelia.znpd.dto.PdsListDto;
import cn.melbelia.znpd.utils.Constants;
import cn.melbelia.znpd.widget.OpenCircleView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.Dp2PxUtil;
import com.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * 能耗状态-实时
 */
public class EnergyTimeFragment extends BaseFragment {
    /**
     * mSp1 shares mListener, but a choice in it only runs the cabinet-reset check at the top of
     * that listener; it never sends a request.
     */
    @BindView(R.id.sp1)
    MaterialSpinner   mSp1;
    @BindView(R.id.sp2)
    MaterialSpinner   mSp2;
    @BindView(R.id.sp3)
    MaterialSpinner   mSp3;
    @BindView(R.id.sp4)
    MaterialSpinner   mSp4;
    @BindView(R.id.chart_1)
    ColumnChartView   mChart1;
    @BindView(R.id.v_1)
    OpenCircleView    mV1;
    @BindView(R.id.v_2)
    OpenCircleView    mV2;
    @BindView(R.id.v_3)
    OpenCircleView    mV3;
    @BindView(R.id.v_4)
    OpenCircleView    mV4;
    @BindView(R.id.tv_dydj)
    TextView          mTvDydj;
    @BindView(R.id.tv_ssnh1)
    TextView          mTvSsnh1;
    @BindView(R.id.tv_byqsl)
    TextView          mTvByqsl;
    @BindView(R.id.tv_ssdl)
    TextView          mTvSsdl;
    @BindView(R.id.tv_ssnh2)
    TextView          mTvSsnh2;
    @BindView(R.id.tv_yggl)
    TextView          mTvYggl;
    @BindView(R.id.tv_wggl)
    TextView          mTvWggl;
    @BindView(R.id.tv_szgl)
    TextView          mTvSzgl;
    /**
     * Message code for the delayed poll; the handler sends a consumption request whenever it
     * receives this code.
     */
    public final int MSG_NH_DATA = 101;//获取实时能耗

    /**
     * Indexed directly by mSp2's selected index, since the project spinner has no placeholder.
     */
    private List<ChartProjectListDto>      mChartProjectListDtos;
    /**
     * Offset by one from mSp3: spinner index 3 reads element 2. Stays null until the first room
     * list arrives.
     */
    private List<PdsListDto>               mPdsListDtos;
    /**
     * Offset by one from mSp4 in the same way as the room list.
     */
    private List<PdgListDto>               mPdgListDtos;
    /**
     * Latest non-null consumption response; generateChartData reads its usage values.
     */
    private CurrentConsumptionDto          mCurrentConsumptionDto;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        // The colour fields are set directly, so invalidate is needed for mV1 to redraw with them.
        // The other three circles keep their defaults.
        mV1.mInnerColor = 0x4cff1c1c;
        mV1.mProgressColor = 0xffff1c1c;
        mV1.setCurrentValue(60);
        mV1.invalidate();
        // Each dropdown is as wide as the screen.
        mSp1.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        mSp2.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        mSp3.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        mSp4.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        // Placeholder labels show until the lists arrive; the room and cabinet lists later hold
        // the same words at index 0.
        mSp2.setText("项目地");
        mSp3.setText("配电室");
        mSp4.setText("配电柜");
        mSp1.setOnItemSelectedListener(mListener);
        mSp2.setOnItemSelectedListener(mListener);
        mSp3.setOnItemSelectedListener(mListener);
        mSp4.setOnItemSelectedListener(mListener);
        initListener();
        // Everything that follows starts from this call, so the room list, the cabinet list and
        // polling all wait for a non-empty project list.
        getProjectListRequest();
    }

    /**
     * Loads the project list into mSp2 and selects the first project. It then loads that project's
     * rooms and starts polling. Nothing happens on failure or on a null or empty list.
     */
    private void getProjectListRequest() {
        Api.CHART_API.get_project_list(Http.sessionId).enqueue(new CallBack<List<ChartProjectListDto>>() {
            @Override
            public void success(List<ChartProjectListDto> chartProjectListDtos) {
                if (chartProjectListDtos != null && !chartProjectListDtos.isEmpty()) {
                    mChartProjectListDtos = chartProjectListDtos;
                    List<String> items = new ArrayList<>();
                    for (ChartProjectListDto dto : chartProjectListDtos) {
                        items.add(dto.getName());
                    }
                    mSp2.setItems(items);
                    mSp2.setSelectedIndex(0);
                    getPdsListRequest(mChartProjectListDtos.get(0).getPj_id());
                    // This first request goes out before the room list returns; mSp3 is still at
                    // index 0, so only the project id is sent.
                    getNhRequest();
                }
            }

            @Override
            public void fail(String errCode, String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops any queued poll. A request already in flight can still queue a new message when it
        // returns, and the isAdded check in mHandler stops that one from sending a request.
        mHandler.removeMessages(MSG_NH_DATA);
        LogUtil.e("EnergyTimeFragment onDestroy");
        super.onDestroy();
    }

    /**
     * One listener serves all four spinners; the view argument picks the branch.
     */
    private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            // Runs for every spinner: while no real room is chosen, the cabinet falls back to its
            // placeholder, so a stale cabinet id is never sent.
            if (mSp3.getSelectedIndex() == 0) {
                mSp4.setSelectedIndex(0);
            }

            if (view == mSp2) {
                // A new project makes the old room and cabinet choices meaningless.
                mSp3.setSelectedIndex(0);
                mSp4.setSelectedIndex(0);
                // The consumption request below goes out at once with the room and cabinet at
                // index 0, so it covers the whole new project while its room list is still
                // loading.
                getPdsListRequest(mChartProjectListDtos.get(mSp2.getSelectedIndex()).getPj_id());
                getNhRequest();
            } else if (view == mSp3) {
                mSp4.setSelectedIndex(0);
                // Index 0 is the "配电室" placeholder and loads nothing. For example, index 2 reads
                // mPdsListDtos.get(1) and loads that room's cabinets.
                if (mSp3.getSelectedIndex() > 0) {
                    getPdgListRequest(mPdsListDtos.get(mSp3.getSelectedIndex() - 1).getRoom_id());
                    getNhRequest();
                }
            } else if (view == mSp4) {
                getNhRequest();
            }
        }
    };

    private void initListener() {
        mSp4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Until a real room is chosen, every touch on mSp4 is consumed so its dropdown
                // cannot open. The toast shows only on ACTION_DOWN, so one gesture gives one
                // toast.
                if (event.getAction() == MotionEvent.ACTION_DOWN && mSp3.getSelectedIndex() < 1) {
                    showToast("请选择配电室");
                    return true;
                }
                return mSp3.getSelectedIndex() < 1;
            }
        });
    }

    /**
     * Returning false lets Handler.handleMessage run as well; a plain Handler's version does
     * nothing.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // isAdded stops the loop once the fragment is no longer attached, even if a message
            // slipped in after onDestroy.
            if (msg.what == MSG_NH_DATA && isAdded()) {
                getNhRequest();
            }
            return false;
        }
    });

    /**
     * Builds the request from the current spinner picks; a null rid or bid means not narrowed to
     * that level. For example, project index 1, room index 0 and cabinet index 0 send only the
     * second project's id.
     */
    private void getNhRequest() {
        String pid = mChartProjectListDtos.get(mSp2.getSelectedIndex()).getPj_id();
        String rid = null;
        String bid = null;
        if (mSp3.getSelectedIndex() > 0) {
            rid = mPdsListDtos.get(mSp3.getSelectedIndex() - 1).getRoom_id();
        }
        if (mSp4.getSelectedIndex() > 0) {
            bid = mPdgListDtos.get(mSp4.getSelectedIndex() - 1).getBin_id();
        }
        Api.DEVICE_API.current_p_consumption(Http.sessionId, pid, rid, bid).enqueue(new CallBack<CurrentConsumptionDto>() {
            @Override
            public void success(CurrentConsumptionDto currentConsumptionDto) {
                // Removing before sending leaves at most one queued poll. Overlapping requests,
                // such as a spinner change during a poll, fold into a single 5-second chain
                // instead of several.
                mHandler.removeMessages(MSG_NH_DATA);
                mHandler.sendEmptyMessageDelayed(MSG_NH_DATA, 5000);
                if (currentConsumptionDto != null) {
                    mCurrentConsumptionDto = currentConsumptionDto;
                    // Consumption is shown twice: once with a label and once as a bare value.
                    mTvSsnh1.setText("实时能耗：" + currentConsumptionDto.getConsumption());
                    mTvSsnh2.setText(currentConsumptionDto.getConsumption());
                    mTvDydj.setText("电压等级：" + currentConsumptionDto.getV_level());
                    mTvByqsl.setText("变压器数量：" + currentConsumptionDto.getTransformer_count());
                    mTvSsdl.setText("实时电流：" + currentConsumptionDto.getElectric());
                    mTvYggl.setText(currentConsumptionDto.getPt());
                    mTvWggl.setText(currentConsumptionDto.getQt());
                    mTvSzgl.setText(currentConsumptionDto.getSt());
                    generateChartData();
                }
            }

            @Override
            public void fail(String errCode, String msg) {
                // A failure keeps polling at the same 5-second rate, and the views keep their last
                // values.
                mHandler.removeMessages(MSG_NH_DATA);
                mHandler.sendEmptyMessageDelayed(MSG_NH_DATA, 5000);
            }
        });
    }

    private void getPdsListRequest(String projectId) {
        Api.CHART_API.get_room_list(Http.sessionId, projectId).enqueue(new CallBack<List<PdsListDto>>() {
            @Override
            public void success(List<PdsListDto> pdsListDtos) {
                // A null response leaves the old list and items in place; an empty list leaves
                // only the placeholder.
                if (pdsListDtos != null) {
                    mPdsListDtos = pdsListDtos;
                    List<String> items = new ArrayList<>();
                    // The placeholder at index 0 is why every room lookup subtracts one from
                    // mSp3's index.
                    items.add("配电室");
                    for (PdsListDto dto : pdsListDtos) {
                        items.add(dto.getName());
                    }
                    mSp3.setItems(items);
                }
            }

            @Override
            public void fail(String errCode, String msg) {

            }
        });
    }

    private void getPdgListRequest(String roomId) {
        Api.CHART_API.get_bin_list(Http.sessionId, roomId).enqueue(new CallBack<List<PdgListDto>>() {
            @Override
            public void success(List<PdgListDto> pdgListDtos) {
                // Same rule as the room list: null keeps the old cabinets, and the placeholder at
                // index 0 causes the minus-one offset in lookups.
                if (pdgListDtos != null) {
                    mPdgListDtos = pdgListDtos;
                    List<String> items = new ArrayList<>();
                    items.add("配电柜");
                    for (PdgListDto dto : pdgListDtos) {
                        items.add(dto.getName());
                    }
                    mSp4.setItems(items);
                }
            }

            @Override
            public void fail(String errCode, String msg) {

            }
        });
    }

    /**
     * Builds a two-bar chart: bar 0 is yesterday's usage in green and bar 1 is current usage in
     * the main colour. Each height comes from parsing the string value, and the label shows the
     * string as received. For example, "12.5" gives a bar 12.5 high labelled "12.5".
     */
    private void generateChartData() {
        if (mCurrentConsumptionDto == null) {
            return;
        }
        int columnCount = 2;
        int subColumnCount = 1;
        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> subcolumnValues;

        List<List<SubcolumnValue>> subcolumnValuesList = new ArrayList<>();

        // First pass builds the subcolumn lists; second pass wraps each in a Column. With 2
        // columns and 1 subcolumn, the outer index alone picks yesterday or now.
        for (int i = 0; i < columnCount; ++i) {
            subcolumnValues = new ArrayList<>();
            for (int j = 0; j < subColumnCount; ++j) {
                if (i == 0) {
                    subcolumnValues.add(new SubcolumnValue(Float.parseFloat(mCurrentConsumptionDto.getP_usage_yest()), Color
                            .parseColor("#85B74F")).setLabel("" + mCurrentConsumptionDto.getP_usage_yest()));
                } else {
                    subcolumnValues.add(new SubcolumnValue(Float.parseFloat(mCurrentConsumptionDto.getP_usage_now()), ContextCompat
                            .getColor(mContext, R.color.main_color)).setLabel("" + mCurrentConsumptionDto.getP_usage_now()));
                }
            }
            subcolumnValuesList.add(subcolumnValues);
        }
        for (int i = 0; i < columnCount; ++i) {
            Column column = new Column();
            // Labels show on every bar at all times, because the chart below is not interactive
            // and nothing can be selected.
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            column.setValues(subcolumnValuesList.get(i));
            columns.add(column);
        }

        ColumnChartData data = new ColumnChartData(columns);


        // axisValues is never filled, so the X axis draws grid and separation lines but no labels.
        Axis axisX = new Axis(axisValues);
        axisX.setHasLines(true);
        axisX.setLineColor(Constants.GRID_LINE_COLOR);
        axisX.setTextColor(Color.parseColor("#666666"));
        axisX.setTextSize(10);
        axisX.setHasTiltedLabels(false);
        axisX.setHasSeparationLine(true);
        data.setAxisXBottom(axisX);

        Axis axisY = new Axis();
        axisY.setHasLines(false);
        axisY.setHasTiltedLabels(false);
        axisY.setHasSeparationLine(true);
        axisY.setHasLines(true);
        axisY.setLineColor(Constants.GRID_LINE_COLOR);
        axisY.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        // Y-axis labels are worked out from the data range, so the scale follows the two values.
        axisY.setAutoGenerated(true);
        data.setAxisYLeft(axisY);

        data.setValueLabelsTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        data.setValueLabelBackgroundEnabled(false);

        // Each bar fills 40% of its slot, leaving gaps between the two bars.
        data.setFillRatio(0.4f);
        mChart1.setInteractive(false);
        mChart1.setColumnChartData(data);
    }


    @Override
    protected int getViewId() {
        return R.layout.fragment_energy_on_time;
    }
}
