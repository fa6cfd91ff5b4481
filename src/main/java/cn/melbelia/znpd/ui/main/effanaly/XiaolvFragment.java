/*
 * Shows consumption and produce counts as a two-bar column chart, filtered by a location spinner,
 * a room spinner and a day/month/year period spinner. firstInit wires the spinners, then
 * getProjectListRequest fills the location spinner and triggers getDataRequest, whose oc_analyze
 * result goes to generateChartData. The location and room lists are kept in fields and read back
 * by spinner index, with index 0 always a placeholder, so list element n-1 matches spinner index
 * n. Touch listeners keep the room spinner closed until a location is picked, and sp3 closed until
 * a room is picked.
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
import cn.melbelia.znpd.dto.NHCCDto;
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
import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;

/**
 * @Description 效率分析（超额分析）
 */

public class XiaolvFragment extends BaseFragment {


    /**
     * Locations from the last successful get_project_list call; null until then, and read as
     * element mSp1 index - 1.
     */
    private List<ChartProjectListDto> mChartProjectListDtos;
    /**
     * Rooms of the most recently requested location; null until a room list arrives, read as
     * element mSp2 index - 1.
     */
    private List<PdsListDto> mPdsListDtos;
    @BindView(R.id.chart)
    ComboLineColumnChartView mChart;
    @BindView(R.id.sp1)
    MaterialSpinner mSp1;
    @BindView(R.id.sp2)
    MaterialSpinner mSp2;
    @BindView(R.id.sp3)
    MaterialSpinner mSp3;
    @BindView(R.id.sp4)
    MaterialSpinner mSp4;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    /**
     * Shared by all four spinners, so any selection ends in a new chart request. Example: picking
     * location index 3 resets the room to its placeholder and requests rooms for
     * mChartProjectListDtos.get(2), since a room id from the previous location no longer fits.
     */
    private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            // With location back on its placeholder, the dependent spinners are reset so
            // getDataRequest sends no room filter left over from an earlier choice.
            if (mSp1.getSelectedIndex() == 0) {
                mSp2.setSelectedIndex(0);
                mSp3.setSelectedIndex(0);
            } else {
                mSp2.getSelectedIndex();
            }
            if (view == mSp1) {
                if (mSp1.getSelectedIndex() > 0) {
                    if (mSp2.getSelectedIndex() > 0) {
                        mSp2.setSelectedIndex(0);
                    }
                    getPdsListRequest(mChartProjectListDtos.get(mSp1.getSelectedIndex() - 1).getPj_id());
                }
            }
            // Runs for every spinner, so a period change on mSp4 also refetches with the current
            // filters.
            getDataRequest();
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.fragment_xiaolv;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {

        mSp1.setText("地点");
        mSp2.setText("区域");
        // Period index 0, 1 or 2 is sent as "1", "2" or "3" by getDataRequest.
        mSp4.setItems("日", "月", "年");
        // Listeners are attached before getProjectListRequest so that selections made after the
        // list arrives already reach the shared listener.
        mSp1.setOnItemSelectedListener(mListener);
        mSp2.setOnItemSelectedListener(mListener);
        mSp3.setOnItemSelectedListener(mListener);
        mSp4.setOnItemSelectedListener(mListener);
        initListener();
        getProjectListRequest();
    }

    private void initListener() {
        mSp2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the room spinner does not open while no
                // location is chosen; the toast fires only on ACTION_DOWN, and the rest of the
                // gesture is swallowed by the return below.
                if (event.getAction() == MotionEvent.ACTION_DOWN && mSp1.getSelectedIndex() < 1) {
                    showToast("请选择地点");
                    return true;
                }
                return mSp1.getSelectedIndex() < 1;
            }
        });


        // Same gate one level down: sp3 stays closed until a room is chosen.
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

    /**
     * Loads locations; on failure nothing happens, so the location spinner stays empty and no
     * chart request is made.
     */
    private void getProjectListRequest() {
        Api.CHART_API.get_project_list(Http.sessionId).enqueue(new CallBack<List<ChartProjectListDto>>() {
            @Override
            public void success(List<ChartProjectListDto> data) {
                if (data != null) {
                    mChartProjectListDtos = data;
                    List<String> items = new ArrayList<>();
                    items.add("地点");
                    for (ChartProjectListDto item : data) {
                        items.add(item.getName());
                    }
                    // The placeholder is added first so spinner index n lines up with data element
                    // n-1.
                    mSp1.setItems(items);
                    // Resetting to the placeholder means getDataRequest below sends a null pjId,
                    // which requests data unfiltered by location.
                    mSp1.setSelectedIndex(0);
                    // The emptiness check keeps get(0) from throwing when the server returns no
                    // locations.
                    if (!mChartProjectListDtos.isEmpty()) {
                        getPdsListRequest(mChartProjectListDtos.get(0).getPj_id());
                    }
                    getDataRequest();
                }
            }

            @Override
            public void fail(String errorCode, String error) {

            }
        });
    }

    /**
     * Each filter stays null when its spinner is on the placeholder or its list has not loaded
     * yet, so the request is then unfiltered on that level.
     */
    private void getDataRequest() {
        String pjId = null;
        String roomId = null;
        if (mChartProjectListDtos != null && mSp1.getSelectedIndex() > 0) {
            pjId = mChartProjectListDtos.get(mSp1.getSelectedIndex() - 1).getPj_id();
        }
        if (mPdsListDtos != null && mSp2.getSelectedIndex() > 0) {
            roomId = mPdsListDtos.get(mSp2.getSelectedIndex() - 1).getRoom_id();
        }
        // Period parameter is the mSp4 index plus one, e.g. the month entry at index 1 sends "2".
        Api.CHART_API.oc_analyze(Http.sessionId, pjId, roomId, (mSp4.getSelectedIndex() + 1) + "").enqueue(new CallBack<List<NHCCDto>>() {
            @Override
            public void success(List<NHCCDto> data) {
                // A null or empty result reaches generateChartData, which then clears the chart.
                generateChartData(data);
            }

            @Override
            public void fail(String errorCode, String error) {
                showErrorMsg(errorCode, error);
            }
        });
    }

    /**
     * 获取配电柜（室）列表
     *
     * @param pj_id 项目 id
     */
    private void getPdsListRequest(String pj_id) {
        // Replaces mPdsListDtos and the room items only when data is non-null; on failure the
        // previous room list stays.
        Api.CHART_API.get_room_list(Http.sessionId, pj_id).enqueue(new CallBack<List<PdsListDto>>() {
            @Override
            public void success(List<PdsListDto> data) {
                if (data != null) {
                    mPdsListDtos = data;
                    List<String> items = new ArrayList<>();
                    items.add("配电室");
                    for (PdsListDto item : data) {
                        items.add(item.getName());
                    }
                    mSp2.setItems(items);
                }
            }

            @Override
            public void fail(String errorCode, String error) {

            }
        });
    }


    /**
     * Builds one column per entry with two subcolumns, consumption count then produce count, each
     * labelled with its raw string. X-axis label i comes from entry i's name. A null or empty list
     * installs empty chart data instead.
     */
    private void generateChartData(List<NHCCDto> nhccDtos) {
        if (nhccDtos == null || nhccDtos.size() == 0) {
            mChart.setComboLineColumnChartData(new ComboLineColumnChartData());
            mChart.invalidate();
            return;
        }
        List<Integer> colours = new ArrayList<Integer>();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<Column>();

        String date = "m/d";
        if (mSp4.getSelectedIndex() == 1) {
            date = "m";
        } else if (mSp4.getSelectedIndex() == 2) {
            date = "y";
        }

        colours.add(ContextCompat.getColor(mContext, R.color.main_color));
        colours.add(Color.parseColor("#85B74F"));
        colours.add(Color.parseColor("#ff0000"));
        colours.add(Color.parseColor("#0000ff"));

        List<List<SubcolumnValue>> values = new ArrayList<>();

        for (int i = 0; i < nhccDtos.size(); i++) {
            List<SubcolumnValue> subcolumnValues = new ArrayList<>();
            // Counts arrive as strings; a non-numeric or null count makes Float.parseFloat throw,
            // and nothing here catches it.
            subcolumnValues.add(new SubcolumnValue(Float.parseFloat(nhccDtos.get(i).getConsumption_count()), colours.get(0))
                    .setLabel(nhccDtos.get(i).getConsumption_count()));

            subcolumnValues.add(new SubcolumnValue(Float.parseFloat(nhccDtos.get(i).getProduce_count()), colours.get(1))
                    .setLabel(nhccDtos.get(i).getProduce_count()));
            values.add(subcolumnValues);
        }

        // Axis value i and column i are built in the same pass, so each name sits under its own
        // pair of bars.
        for (int i = 0; i < nhccDtos.size(); i++) {
            AxisValue value = new AxisValue(i).setLabel((nhccDtos.get(i).getName()));
            axisValues.add(value);
            Column column = new Column();
            column.setHasLabels(true);

            column.setHasLabelsOnlyForSelected(false);
            column.setValues(values.get(i));
            columns.add(column);
        }

        ColumnChartData columnData = new ColumnChartData(columns);
        Axis axisX = new Axis(axisValues);
        axisX.setHasLines(true);
        axisX.setLineColor(Constants.GRID_LINE_COLOR); //设置X轴刻度颜色（纵向）
        axisX.setTextColor(Color.parseColor("#666666"));
        axisX.setTextSize(10);
        axisX.setHasTiltedLabels(false);
        axisX.setHasSeparationLine(true);

        Axis axisY = new Axis();
        axisY.setHasLines(false);
        axisY.setHasTiltedLabels(false);
        axisY.setHasSeparationLine(true);
        axisY.setHasLines(true);
        axisY.setLineColor(Constants.GRID_LINE_COLOR); //设置Y轴刻度线颜色
        axisY.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        // Y labels are generated from the data range, each at most 7 characters wide.
        axisY.setAutoGenerated(true);
        axisY.setMaxLabelChars(7);
        columnData.setValueLabelBackgroundEnabled(false);
        // Each column fills 70% of its slot, leaving a gap between neighbours.
        columnData.setFillRatio(0.7f);

        //设置柱子的值的颜色
        columnData.setValueLabelsTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));

        mChart.setInteractive(true);
        // Zoom is off but the chart stays interactive, so the user can still move the window set
        // below to reach later columns.
        mChart.setZoomEnabled(false);
        ComboLineColumnChartData combData = new ComboLineColumnChartData();
        combData.setColumnChartData(columnData);
        combData.setAxisXBottom(axisX);
        combData.setAxisYLeft(axisY);
        combData.setValueLabelBackgroundEnabled(false);
        combData.setValueLabelsTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        mChart.setComboLineColumnChartData(combData);
        // The viewport is computed after the data is set, so its top and bottom come from the new
        // data's maximum viewport.
        mChart.setCurrentViewport(getViewPort(mChart));
    }


    /**
     * Keeps the vertical range of the full data and fixes the horizontal window to x from -1 to 4.
     * Columns sit at x = 0, 1, 2 and so on, so columns 0 to 3 show first; with 10 entries, columns
     * 4 to 9 start outside the window.
     */
    private Viewport getViewPort(ComboLineColumnChartView chart) {
        Viewport viewport = new Viewport(chart.getMaximumViewport());
        viewport.left = -1;
        viewport.right = 4;
        return viewport;
    }
}
