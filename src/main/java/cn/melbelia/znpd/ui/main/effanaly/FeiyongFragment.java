/*
 * Shows cost analysis as a stacked column chart with three parts per entry, the x axis labelled by
 * entry name. The spinners start with fixed items. The site and area spinners are replaced by
 * server lists once the project list and a room list arrive, while the equipment spinner keeps its
 * fixed items. The cached lists map spinner index minus one to an id, because index 0 is a
 * placeholder. Any selection runs a reset cascade and requests the report again, and the chart
 * opens on a window from x = -1 to x = 4.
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
import cn.melbelia.znpd.dto.FeiYongDto;
import cn.melbelia.znpd.dto.PdsListDto;
import cn.melbelia.znpd.utils.Constants;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * 费用分析
 */
public class FeiyongFragment extends BaseFragment {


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
    @BindView(R.id.tv_3)
    TextView mTv3;

    private List<ChartProjectListDto> mChartProjectListDtos;
    private List<PdsListDto> mPdsListDtos;

    @Override
    protected int getViewId() {
        return R.layout.fragment_feiyong;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        mSp1.setText("地点");
        mSp2.setText("区域");
        mSp3.setText("设备名称");
        // These lists are shown only until the server lists replace them. Before the project list
        // arrives, choosing one of them refreshes the data but loads no rooms, because of the null
        // check in the listener.
        mSp1.setItems("地点", "深圳", "广州", "贵州");
        mSp2.setItems("区域", "配电室1", "配电室2", "配电室3", "配电室4");
        mSp3.setItems("设备名称", "设备1", "设备2", "设备3");
        mSp4.setItems("日", "月", "年");
        mSp1.setOnItemSelectedListener(mListener);
        mSp2.setOnItemSelectedListener(mListener);
        // Unlike the energy share screen, the equipment spinner here also triggers a new request
        // on change.
        mSp3.setOnItemSelectedListener(mListener);
        mSp4.setOnItemSelectedListener(mListener);
        initListener();
        getProjectListRequest();
    }

    private void getProjectListRequest() {
        Api.CHART_API.get_project_list(Http.sessionId).enqueue(new CallBack<List<ChartProjectListDto>>() {
            @Override
            public void success(List<ChartProjectListDto> result) {
                if (null != result) {
                    mChartProjectListDtos = result;
                    List<String> items = new ArrayList<>();
                    items.add("地点");
                    for (ChartProjectListDto dto : result) {
                        items.add(dto.getName());
                    }
                    mSp1.setItems(items);
                    mSp1.setSelectedIndex(0);
                    if (!mChartProjectListDtos.isEmpty()) {
                        getPdsListRequest(mChartProjectListDtos.get(0).getPj_id());
                    }
                    getDataRequest();
                }
            }

            @Override
            public void fail(String errorCode, String message) {
                // Only this request reports its failure to the user. The room and report requests
                // ignore failures.
                showErrorMsg(errorCode, message);
            }
        });
    }

    private void getDataRequest() {
        String pjId;
        String roomId;
        if (mChartProjectListDtos == null || mSp1.getSelectedIndex() < 1) {
            pjId = null;
        } else {
            pjId = mChartProjectListDtos.get(mSp1.getSelectedIndex() - 1).getPj_id();
        }
        if (mPdsListDtos == null || mSp2.getSelectedIndex() < 1) {
            roomId = null;
        } else {
            roomId = mPdsListDtos.get(mSp2.getSelectedIndex() - 1).getRoom_id();
        }
        Api.CHART_API.pfee_analyze(Http.sessionId, pjId, roomId,(mSp4.getSelectedIndex() + 1) + "").enqueue(new CallBack<List<FeiYongDto>>() {
            @Override
            public void success(List<FeiYongDto> result) {
                // A null report is skipped, so the chart keeps whatever it showed before.
                if (null != result) generateChartData(result);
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

    private void initListener() {
        mSp2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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

    private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            // Clearing the site resets both area and equipment to their placeholders.
            if (mSp1.getSelectedIndex() == 0) {
                mSp2.setSelectedIndex(0);
                mSp3.setSelectedIndex(0);
            } else {
                mSp2.getSelectedIndex();
            }
            if (view == mSp1) {
                // The null check covers a selection made among the fixed items before the project
                // list has loaded.
                if (mSp1.getSelectedIndex() > 0 && mChartProjectListDtos != null) {
                    if (mSp2.getSelectedIndex() > 0)
                        mSp2.setSelectedIndex(0);
                    getPdsListRequest(mChartProjectListDtos.get(mSp1.getSelectedIndex() - 1).getPj_id());
                }
            }
            getDataRequest();
        }
    };


    private void generateChartData(List<FeiYongDto> result) {
        if (result == null) {
            mChart.setColumnChartData(null);
            return;
        }
        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();

        if (mSp4.getSelectedIndex() != 1) {
            mSp4.getSelectedIndex();
        }

        List<Integer> cols = new ArrayList<>();
        cols.add(Color.parseColor("#e4674f"));
        cols.add(ContextCompat.getColor(mContext, R.color.main_color));
        cols.add(Color.parseColor("#FEC400"));

        /**************列的值 ********************/
        List<List<SubcolumnValue>> valuesLists = new ArrayList<>();
        // Each entry becomes three sub-values in a fixed order (peak, normal, bot) with colours 0,
        // 1 and 2. Each sub-value is labelled with the raw server string and not with the parsed
        // float.
        for (int k = 0; k < result.size(); k++) {
            List<SubcolumnValue> values1 = new ArrayList<>();
            values1.add(new SubcolumnValue(Float.parseFloat(result.get(k).getPeak_count()), cols.get(0)).setLabel(result.get(k).getPeak_count()));
            values1.add(new SubcolumnValue(Float.parseFloat(result.get(k).getNormal_count()), cols.get(1)).setLabel(result.get(k).getNormal_count()));
            values1.add(new SubcolumnValue(Float.parseFloat(result.get(k).getBot_count()), cols.get(2)).setLabel(result.get(k).getBot_count()));
            valuesLists.add(values1);
        }
        /*************列的值*********************/

        for (int k = 0; k < result.size(); k++) {
            //轴X点的位置
            axisValues.add(new AxisValue(k).setLabel(result.get(k).getName()));
            // Column k sits at x = k, matching the axis label added for the same entry.
            Column column = new Column();
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            column.setValues(valuesLists.get(k));
            columns.add(column);
        }

        ColumnChartData data = new ColumnChartData(columns);
        // Stacking draws each column as the sum of its three parts. For example, 10, 20 and 5 give
        // a column of height 35.
        data.setStacked(true);

        Axis xAxis = new Axis(axisValues);
        xAxis.setHasLines(true);
        xAxis.setLineColor(Constants.GRID_LINE_COLOR);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setTextSize(10);
        xAxis.setHasTiltedLabels(false);
        xAxis.setHasSeparationLine(true);
        data.setAxisXBottom(xAxis);
        data.setValueLabelsTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));


        Axis yAxis = new Axis();
        yAxis.setHasLines(false);
        yAxis.setHasTiltedLabels(false);
        yAxis.setHasSeparationLine(true);
        yAxis.setHasLines(true);
        yAxis.setLineColor(Constants.GRID_LINE_COLOR);
        yAxis.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        // The y labels are generated from the data range, and each label is limited to 7
        // characters.
        yAxis.setAutoGenerated(true);
        yAxis.setMaxLabelChars(7);
        data.setAxisYLeft(yAxis);


        data.setValueLabelBackgroundEnabled(false);
        // Each column takes 70% of the width of its slot.
        data.setFillRatio(0.7f);

        mChart.setInteractive(true);
        mChart.setZoomEnabled(false);
        mChart.setColumnChartData(data);
        // The viewport is set after the data, so that the maximum viewport used by getViewPort
        // already reflects these columns.
        mChart.setCurrentViewport(getViewPort(mChart));
    }

    private Viewport getViewPort(ColumnChartView chart) {
        //只显示 -1 到 4 范围内的柱状图
        Viewport viewport = new Viewport(chart.getMaximumViewport());
        viewport.left = -1;
        viewport.right = 4;
        return viewport;
    }
}
