/*
 * Shows what share of energy each entry of a report takes, as a donut pie chart with a matching
 * legend list below it. On first start it loads the project list into the site spinner and the
 * room list for the first project into the area spinner, then requests the report. The cached
 * project and room lists line up with the spinners, offset by one because each spinner has a
 * placeholder at index 0. Later selections on the site, area and period spinners cascade resets,
 * reload rooms when the site changes, and request the report again.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.ChartProjectListDto;
import cn.melbelia.znpd.dto.ChartShowDto;
import cn.melbelia.znpd.dto.NHChartDto;
import cn.melbelia.znpd.dto.PdsListDto;
import cn.melbelia.znpd.ui.main.effanaly.adapter.ChartShowAdapter;
import cn.melbelia.znpd.utils.CalcUtil;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class EnergyZhanBiFragment extends BaseFragment {

    @BindView(R.id.chart)
    PieChartView mChart;
    @BindView(R.id.sp1)
    MaterialSpinner mSp1;
    @BindView(R.id.sp2)
    MaterialSpinner mSp2;
    @BindView(R.id.sp3)
    MaterialSpinner mSp3;
    @BindView(R.id.sp4)
    MaterialSpinner mSp4;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Holds the same list as mData, so filling mData and calling notifyDataSetChanged refreshes
     * the legend.
     */
    private ChartShowAdapter mAdapter;
    private List<ChartShowDto> mData;
    /**
     * Set when the project list arrives; spinner index i maps to element i - 1 because index 0 is
     * the placeholder.
     */
    private List<ChartProjectListDto> mChartProjectListDtos;
    private List<PdsListDto> mPdsListDtos;

    @Override
    protected int getViewId() {
        return R.layout.fragment_zhanbi_energy;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * mSp3 gets no selection listener, so its choice never triggers a request. The mSp4 items give
     * indexes 0 to 2, which become the period values "1" to "3" sent with the report request.
     */
    @Override
    protected void firstInit(Bundle savedInstanceState) {
        mSp1.setText("地点");
        mSp2.setText("区域");
        mSp3.setText("设备名称");
        mSp4.setItems("日", "月", "年");
        mSp1.setOnItemSelectedListener(mListener);
        mSp2.setOnItemSelectedListener(mListener);
        mSp4.setOnItemSelectedListener(mListener);

        mData = new ArrayList<>();
        mAdapter = new ChartShowAdapter(mData);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);
        initListener();
        getProjectListRequest();
    }

    private void initListener() {
        mSp2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming the touch keeps the area spinner from opening while no site is chosen.
                // The toast is shown only on ACTION_DOWN, so one gesture gives one toast, while
                // the later events of that gesture are still consumed by the return below.
                if (event.getAction() == MotionEvent.ACTION_DOWN && mSp1.getSelectedIndex() < 1) {
                    showToast("请选择地点");
                    return true;
                }
                return mSp1.getSelectedIndex() < 1;
            }
        });
        mSp3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && mSp2.getSelectedIndex() < 1) {
                    showToast("请选择区域");
                    return true;
                }
                return mSp2.getSelectedIndex() < 1;
            }
        });
    }

    private void getProjectListRequest() {
        Api.CHART_API.get_project_list(Http.sessionId).enqueue(new CallBack<List<ChartProjectListDto>>() {
            @Override
            public void success(List<ChartProjectListDto> result) {
                // A null result leaves the spinners and caches unchanged, and a failed call does
                // nothing.
                if (null != result) {
                    mChartProjectListDtos = result;
                    List<String> items = new ArrayList<>();
                    items.add("地点");
                    for (ChartProjectListDto dto : result) {
                        items.add(dto.getName());
                    }
                    mSp1.setItems(items);
                    mSp1.setSelectedIndex(0);
                    // Rooms are loaded for the first project even though the site spinner is reset
                    // to the placeholder.
                    if (!mChartProjectListDtos.isEmpty()) {
                        getPdsListRequest(mChartProjectListDtos.get(0).getPj_id());
                    }
                    // The site is still on its placeholder here, so this first report is requested
                    // with a null project id.
                    getDataRequest();
                }
            }

            @Override
            public void fail(String errorCode, String message) {

            }
        });
    }

    private void getPdsListRequest(String id) {
        Api.CHART_API.get_room_list(Http.sessionId, id).enqueue(new CallBack<List<PdsListDto>>() {
            @Override
            public void success(List<PdsListDto> result) {
                if (null != result) {
                    // Cached so that getDataRequest can turn the area index minus one into a room
                    // id.
                    mPdsListDtos = result;
                    List<String> items = new ArrayList<>();
                    items.add("配电室");
                    for (PdsListDto dto : result) {
                        items.add(dto.getName());
                    }
                    mSp2.setItems(items);
                }
            }

            @Override
            public void fail(String errorCode, String message) {

            }
        });
    }


    /**
     * Shared by the site, area and period spinners, so any change there runs the reset cascade and
     * then a fresh report request.
     */
    private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            // With no site chosen, the area is forced back to its placeholder. With a site but no
            // area, the equipment spinner is reset instead.
            if (mSp1.getSelectedIndex() == 0) {
                mSp2.setSelectedIndex(0);
            } else {
                if (mSp2.getSelectedIndex() == 0) {
                    mSp3.setSelectedIndex(0);
                }
            }
            // A new site clears the area choice, because the old room list belongs to the previous
            // project, and then loads that project's rooms. For example, site index 2 loads rooms
            // for the project at list position 1.
            if (view == mSp1) {
                if (mSp1.getSelectedIndex() > 0) {
                    if (mSp2.getSelectedIndex() > 0)
                        mSp2.setSelectedIndex(0);
                    getPdsListRequest(mChartProjectListDtos.get(mSp1.getSelectedIndex() - 1).getPj_id());
                }
            }
            getDataRequest();
        }
    };

    private void getDataRequest() {
        String pjId;
        String roomId;
        // A null id is sent when the list has not loaded yet or the placeholder is selected.
        if (mChartProjectListDtos == null || mSp1.getSelectedIndex() <= 0) {
            pjId = null;
        } else {
            pjId = mChartProjectListDtos.get(mSp1.getSelectedIndex() - 1).getPj_id();
        }
        if (mPdsListDtos == null || mSp2.getSelectedIndex() <= 0) {
            roomId = null;
        } else {
            roomId = mPdsListDtos.get(mSp2.getSelectedIndex() - 1).getRoom_id();
        }
        // The period is the spinner index plus one, sent as a string: "日" at index 0 gives "1",
        // and "年" at index 2 gives "3".
        Api.CHART_API.pc_proportion_report(Http.sessionId, pjId, roomId, (mSp4.getSelectedIndex() + 1) + "").enqueue(new CallBack<List<NHChartDto>>() {
            @Override
            public void success(List<NHChartDto> result) {
                generateChartData(result);
            }

            @Override
            public void fail(String errorCode, String message) {

            }
        });
    }

    private void generateChartData(List<NHChartDto> result) {
        // A null report clears both the chart and the legend, so stale slices do not stay on
        // screen.
        if (result == null) {
            mChart.setPieChartData(null);
            mChart.invalidate();
            mData.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }

        List<SliceValue> mtList = new ArrayList<>();
        List<SliceValue> values;

        values = new ArrayList<>();
        // Four colours, repeated in turn when a reply has more entries.
        List<Integer> cols = new ArrayList<>();
        cols.add(ContextCompat.getColor(mContext, R.color.main_color));
        cols.add(Color.parseColor("#85B74F"));
        cols.add(Color.parseColor("#ff0000"));
        cols.add(Color.parseColor("#0000ff"));

        // The sum of all readings is computed first because each slice label needs it. A reading
        // that is not a number makes Float.parseFloat throw.
        float total = 0f;
        for (int i = 0; i < result.size(); i++) {
            total += Float.parseFloat(result.get(i).getEc_count());
        }

        mData.clear();
        for (int i = 0; i < result.size(); i++) {
            ChartShowDto showDto = new ChartShowDto();
            showDto.text1 = result.get(i).getName();
            // The colour is chosen by i % 4, so the fifth entry (i = 4) reuses the first colour.
            // The legend row and its slice always get the same colour.
            showDto.color = cols.get(i % cols.size());
            float value = Float.parseFloat(result.get(i).getEc_count());
            SliceValue sliceValue = new SliceValue(value, cols.get(i % cols.size()));
            sliceValue.setLabel(CalcUtil.accuracy(value, total, 1));
            // The legend shows the raw reading with a kW·h unit, while the slice shows the label
            // built from value and total.
            showDto.text2 = result.get(i).getEc_count() + "kW·h";
            values.add(sliceValue);
            mData.add(showDto);
        }
        mAdapter.notifyDataSetChanged();


        PieChartData data = new PieChartData();
        data.setHasLabels(true);
        data.setHasLabelsOnlyForSelected(false);
        data.setHasLabelsOutside(false);
        // The center hole is white and drawn at half the chart's radius, which turns the pie into
        // a donut.
        data.setHasCenterCircle(true);
        data.setValues(values);
        data.setCenterCircleColor(Color.WHITE);
        data.setCenterCircleScale(0.5f);
        mChart.setPieChartData(data);
        mChart.setValueSelectionEnabled(true);
        // A fill ratio of 1 lets the circle take up the full size of the view.
        mChart.setCircleFillRatio(1);
    }
}
