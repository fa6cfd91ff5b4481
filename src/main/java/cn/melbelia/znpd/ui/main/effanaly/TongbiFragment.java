/*
 * Shows a column chart of figures for a chosen project, room and period, filtered through four
 * spinners. On first init the project list is fetched. Its names fill spinner 1 behind a
 * placeholder at index 0, the room list for the first project fills spinner 2, and a chart request
 * follows. Every spinner change goes through one shared listener that resets dependent spinners,
 * reloads rooms when a project is picked, and requests the chart again. In spinners 1 and 2 a list
 * position is the spinner index minus one, and index 0 means no filter, sent as a null id.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.ChartProjectListDto;
import cn.melbelia.znpd.dto.NHChartDto;
import cn.melbelia.znpd.dto.PdsListDto;
import cn.melbelia.znpd.utils.Constants;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

public class TongbiFragment extends BaseFragment {
    @BindView(R.id.sp1)
    MaterialSpinner mSp1;
    @BindView(R.id.sp2)
    MaterialSpinner mSp2;
    @BindView(R.id.sp3)
    MaterialSpinner mSp3;
    @BindView(R.id.sp4)
    MaterialSpinner mSp4;
    @BindView(R.id.chart)
    ColumnChartView mChart;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;


    /**
     * Projects from the last non-null response; spinner 1 index n maps to element n-1. Null until
     * that response arrives.
     */
    private List<ChartProjectListDto> mChartProjectListDtos;

    /**
     * Rooms for the most recently requested project, read with spinner 2 index minus one.
     */
    private List<PdsListDto> mPdsListDtos;


    /**
     * Shared by all four spinners, so view tells which one fired. The placeholder in spinner 1
     * resets spinners 2 and 3. A real project resets spinner 2 and reloads its rooms. Each
     * selection ends with a chart request, sent before the new room list returns, so that request
     * carries only the project filter.
     */
    private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

            if (mSp1.getSelectedIndex() == 0) {
                mSp2.setSelectedIndex(0);
                mSp3.setSelectedIndex(0);
            } else {
                mSp2.getSelectedIndex();
            }

            if (view == mSp1 && mSp1.getSelectedIndex() > 0) {

                if (mSp2.getSelectedIndex() > 0) {
                    mSp2.setSelectedIndex(0);
                }
                // Example: spinner 1 index 2 selects mChartProjectListDtos.get(1).
                getPdsListRequest(mChartProjectListDtos.get(mSp1.getSelectedIndex() - 1).getPj_id());
            }

            getDataRequest();


        }
    };

    @Override
    protected int getViewId() {
        return R.layout.fragment_tongbi;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }


    @Override
    protected void firstInit(Bundle savedInstanceState) {
        // Only spinner 4 gets fixed items here; its index 0, 1 or 2 becomes period 1, 2 or 3 in
        // getDataRequest.
        mSp1.setText("地点");
        mSp2.setText("区域");
        mSp3.setText("设备名称");
        mSp4.setText("日");
        mSp4.setItems("日", "月", "年");
        mSp1.setOnItemSelectedListener(mListener);
        mSp2.setOnItemSelectedListener(mListener);
        mSp3.setOnItemSelectedListener(mListener);
        mSp4.setOnItemSelectedListener(mListener);

        initListener();

        // Starts the load chain: projects, then rooms for the first project, then the chart.
        getProjectListRequest();


    }


    private void getProjectListRequest() {
        Api.CHART_API.get_project_list(Http.sessionId).enqueue(new CallBack<List<ChartProjectListDto>>() {
            @Override
            public void success(List<ChartProjectListDto> response) {
                // A null body leaves spinner 1 and the list unchanged and skips the chart request.
                if (response == null) {
                    return;
                }
                mChartProjectListDtos = response;
                List<String> items = new ArrayList<>();
                // The placeholder at index 0 shifts project positions to start at 1.
                items.add("地点");
                for (ChartProjectListDto each : response) {
                    items.add(each.getName());
                }
                mSp1.setItems(items);
                mSp1.setSelectedIndex(0);
                if (!mChartProjectListDtos.isEmpty()) {
                    // Rooms of the first real project fill spinner 2 at startup, even though
                    // spinner 1 still shows its placeholder.
                    getPdsListRequest(mChartProjectListDtos.get(0).getPj_id());
                }

                // Spinner 1 is on index 0 here, so this first request has no project filter.
                getDataRequest();
            }

            @Override
            public void fail(String error, String msg) {

            }
        });

    }

    private void getDataRequest() {
        // Each id stays null when its list has not loaded or its placeholder is chosen.
        String pj_id = null;
        String room_id = null;
        if (mChartProjectListDtos != null && mSp1.getSelectedIndex() > 0) {
            pj_id = mChartProjectListDtos.get(mSp1.getSelectedIndex() - 1).getPj_id();
        }
        if (mPdsListDtos != null && mSp2.getSelectedIndex() > 0) {
            room_id = mPdsListDtos.get(mSp2.getSelectedIndex() - 1).getRoom_id();
        }
        // The period is sent as the string 1, 2 or 3 for spinner 4 index 0, 1 or 2. Response keys
        // become the x-axis labels.
        Api.CHART_API.pc_analyze(Http.sessionId, pj_id, room_id, (mSp4.getSelectedIndex() + 1) + "").enqueue(new CallBack<Map<String, List<NHChartDto>>>() {
            @Override
            public void success(Map<String, List<NHChartDto>> response) {

                generateChartData(response);

            }

            @Override
            public void fail(String error, String msg) {
                // Only error code -10001 clears the chart; other failures leave the previous chart
                // showing.
                if (CheckUtil.checkEqual("-10001", error)) {

                    generateChartData(null);
                }
            }
        });
    }

    private void getPdsListRequest(String pj_id) {
        Api.CHART_API.get_room_list(Http.sessionId, pj_id).enqueue(new CallBack<List<PdsListDto>>() {
            @Override
            public void success(List<PdsListDto> response) {
                if (response == null) {
                    return;
                }
                mPdsListDtos = response;
                List<String> strings = new ArrayList<>();
                // The placeholder keeps room positions offset by one, matching the index minus one
                // lookup in getDataRequest.
                strings.add("配电室");
                for (PdsListDto each : response) {
                    strings.add(each.getName());
                }
                mSp2.setItems(strings);
            }

            @Override
            public void fail(String error, String msg) {

            }
        });
    }

    //OnTouchListener
    private void initListener() {
        mSp2.setOnTouchListener(new View.OnTouchListener() {
            // 未选择地点时拦截区域下拉框的触摸
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mSp1.getSelectedIndex() < 1) {
                        showToast("请选择地点");
                        return true;
                    }
                }
                // Later events in the gesture are also consumed while spinner 1 is on its
                // placeholder, so the spinner never opens. Once a project is chosen, false lets it
                // handle touches normally.
                return mSp1.getSelectedIndex() < 1;
            }
        });
    }


    private void generateChartData(Map<String, List<NHChartDto>> map) {
        // Null or empty data clears the chart and leaves the legend captions untouched.
        if (map == null || map.size() == 0) {
            mChart.setColumnChartData(null);
            mChart.invalidate();
            return;
        }

        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();

        mTv1.setText("今日");
        mTv2.setText("往日");

        // Spinner 4 index 1 and 2 overwrite the captions set above for index 0.
        if (mSp4.getSelectedIndex() == 1) {
            mTv1.setText("今月");
            mTv2.setText("往月");
        } else if (mSp4.getSelectedIndex() == 2) {
            mTv1.setText("今年");
            mTv2.setText("往年");
        }

        Set<String> keys = map.keySet();

        List<Integer> colors = new ArrayList<>();


        // Subcolumn i takes colors.get(i % 4), so a fifth value in a group reuses the first color.
        colors.add(ContextCompat.getColor(mContext, R.color.main_color));
        colors.add(Color.parseColor("#85B74F"));
        colors.add(Color.parseColor("#ff0000"));
        colors.add(Color.parseColor("#0000ff"));


        List<List<SubcolumnValue>> allSubcolumnValues = new ArrayList<>();
        List<SubcolumnValue> subcolumnValues = null;

        // One subcolumn list per key, in key-set order. The loop below walks the same unchanged
        // key set, so column i gets values list i and axis label i.
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            List<NHChartDto> dtos = map.get(iterator.next());
            subcolumnValues = new ArrayList<>();
            for (int i = 0; i < dtos.size(); i++) {
                // Subcolumns cycle through the four colors. Each value must parse as a float or this
                // throws.
                subcolumnValues.add(new SubcolumnValue(Float.parseFloat(dtos.get(i).getEc_count()), colors.get(i % colors.size())).setLabel(dtos.get(i).getEc_count()));
            }
            allSubcolumnValues.add(subcolumnValues);
        }

        int i = 0;
        for (String key : keys) {
            // Axis labels sit at positions 0, 1, 2, …; three keys give labels at x = 0, 1 and 2,
            // each under its column.
            AxisValue axisValue = new AxisValue(i).setLabel(key);
            axisValues.add(axisValue);

            Column column = new Column();
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            column.setValues(allSubcolumnValues.get(i));
            columns.add(column);
            i++;
        }

        ColumnChartData columnChartData = new ColumnChartData(columns);
        //下坐标轴
        Axis xAxis = new Axis(axisValues);

        xAxis.setHasLines(true);
        xAxis.setLineColor(Constants.GRID_LINE_COLOR);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setTextSize(10);

        xAxis.setHasTiltedLabels(false);
        xAxis.setHasSeparationLine(true);
        columnChartData.setAxisXBottom(xAxis);

        //左坐标轴
        Axis yAxis = new Axis();
        yAxis.setHasLines(false);
        yAxis.setHasTiltedLabels(false);
        yAxis.setHasSeparationLine(true);

        yAxis.setHasLines(true);
        yAxis.setLineColor(Constants.GRID_LINE_COLOR);
        yAxis.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        // Y labels come from the data range and are at most 7 characters wide.
        yAxis.setAutoGenerated(true);

        yAxis.setMaxLabelChars(7);
        columnChartData.setAxisYLeft(yAxis);

        columnChartData.setValueLabelsTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));//柱状上面的颜色
        columnChartData.setValueLabelBackgroundEnabled(false);

        // Each column fills 70% of its slot, leaving a gap between neighbours.
        columnChartData.setFillRatio(0.70f);
        mChart.setInteractive(true);
        mChart.setZoomEnabled(false);

        mChart.setColumnChartData(columnChartData);
        // Set after the data, because getViewPort copies the maximum viewport computed from that
        // data.
        mChart.setCurrentViewport(getViewPort(mChart));

    }

    private Viewport getViewPort(ColumnChartView chart) {
        // Keeps the full vertical range but shows x from -1 to 3. That fits columns at 0, 1 and 2
        // with one slot of margin on each side; columns beyond 2 lie past the right edge.
        Viewport viewport = new Viewport(chart.getMaximumViewport());
        viewport.left = -1;
        viewport.right = 3;
        return viewport;
    }
}
