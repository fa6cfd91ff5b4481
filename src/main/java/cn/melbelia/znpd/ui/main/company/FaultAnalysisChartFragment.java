/*
 * Shows fault statistics either as a pie chart (type 0) or as a column chart (type 1), chosen by
 * the int passed to newInstance. Filters come from the host FaultAnalysisChartActivity (customer,
 * area, industry, time range) and from spinners. sp1 holds product series; sp2 holds sub-types
 * fetched after a series is picked, or alarm types in column mode. Every spinner selection ends in
 * getDataRequest, whose response generateChartData or generateChartData2 draws, together with a
 * RecyclerView of colored rows that serves as the legend. Each spinner keeps a placeholder at
 * index 0, so selected index n maps to element n - 1 of its list.
 */
package cn.melbelia.znpd.ui.main.company;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.AlarmTypeDto;
import cn.melbelia.znpd.dto.ChartShowDto;
import cn.melbelia.znpd.dto.DeviceChildDto;
import cn.melbelia.znpd.dto.DeviceTypeListDto;
import cn.melbelia.znpd.dto.GZFXPCTDDto;
import cn.melbelia.znpd.dto.NHChartDto;
import cn.melbelia.znpd.ui.main.effanaly.adapter.ChartShowAdapter;
import cn.melbelia.znpd.utils.CalcUtil;
import cn.melbelia.znpd.utils.Constants;
import cn.melbelia.znpd.utils.RandomColorUtil;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.Dp2PxUtil;
import com.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

public class FaultAnalysisChartFragment extends BaseFragment {


    @BindView(R.id.chart1)
    PieChart mChart1;
    @BindView(R.id.chart2)
    ColumnChartView mChart2;
    @BindView(R.id.sp1)
    MaterialSpinner mSp1;
    @BindView(R.id.sp2)
    MaterialSpinner mSp2;
    @BindView(R.id.sp3)
    MaterialSpinner mSp3;

    /**
     * Chart mode read back from the arguments in firstInit: 0 takes the pie path with the sub-type
     * filter and 1 the column path with the alarm-type filter; several methods branch on it.
     */
    private int mType;

    /**
     * Stores the mode under the "type" key that firstInit reads, so it is restored with the
     * arguments bundle when the fragment is recreated.
     */
    public static FaultAnalysisChartFragment newInstance(int type) {
        FaultAnalysisChartFragment fragment = new FaultAnalysisChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_fault_analysis_chart;
    }

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_text)
    TextView mTvText;

    /**
     * Runs after views are bound: it sets the mode-specific layout and spinner placeholders and
     * builds both legend lists. Then it starts the series request and a first data request with no
     * spinner filters, since both indexes are still 0.
     */
    @Override
    protected void firstInit(Bundle savedInstanceState) {
        mType = getArguments().getInt("type");

        mSp1.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        mSp2.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        // In pie mode, sp2 is filled only once a series is chosen; in column mode it is filled
        // with alarm types straight away.
        if (mType == 0) {
            mSp1.setText("产品系列");
            mSp2.setText("壳架电流");
            mChart1.setVisibility(View.VISIBLE);
            mChart2.setVisibility(View.GONE);
            mLlChart2.setVisibility(View.GONE);
            mFl2.setVisibility(View.GONE);
        } else {
            mSp1.setText("产品系列");
            mSp2.setText("故障类型");
            mChart1.setVisibility(View.GONE);
            mChart2.setVisibility(View.VISIBLE);
            mLlChart2.setVisibility(View.VISIBLE);
            getFaultTypeRequest();
        }
        // Both spinners share one listener, which always ends by reloading data.
        mSp1.setOnItemSelectedListener(mListener);
        mSp2.setOnItemSelectedListener(mListener);
        // The lists and adapters must exist before getDataRequest runs, because the result
        // handlers clear and refill mData (pie) and mData2 (columns).
        mData = new ArrayList<>();
        mAdapter = new ChartShowAdapter(mData);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);

        mData2 = new ArrayList<>();
        mAdapter2 = new ChartShowAdapter(mData2);
        mRv2.setLayoutManager(new LinearLayoutManager(mContext));
        mRv2.setAdapter(mAdapter2);

        initListener();
        mTvText.setText("");
        getProductListRequest();
        getDataRequest();

    }

    /**
     * Alarm types behind sp2 in column mode; sp2 index n maps to element n - 1, and the list stays
     * null until getFaultTypeRequest succeeds.
     */
    private List<AlarmTypeDto> mAlarmTypeDtos;

    /**
     * On success, rebuilds sp2 with the placeholder first; a null response leaves the previous
     * items and list in place.
     */
    private void getFaultTypeRequest() {
        Api.EVENT_API.alarm_type_list(Http.sessionId).enqueue(new CallBack<List<AlarmTypeDto>>() {
            @Override
            public void success(List<AlarmTypeDto> response) {
                if (response != null) {
                    mAlarmTypeDtos = response;
                    List<String> l = new ArrayList<>();
                    l.add("故障类型");
                    for (AlarmTypeDto dto : response) {
                        l.add(dto.getType_name());
                    }
                    mSp2.setItems(l);
                }
            }

            @Override
            public void fail(String errCode, String errMsg) {
                showErrorMsg(errCode, errMsg);
            }
        });
    }

    /**
     * Keeps sp2 consistent with sp1 before reloading. In pie mode, sp2's choices depend on the
     * chosen series, so sp2 is reset to its placeholder when sp1 is at the placeholder or has just
     * changed.
     */
    private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

            if (mSp1.getSelectedIndex() == 0) {
                //sp1 未选择
                if (mType == 0) {
                    //X需要归为默认值
                    mSp2.setSelectedIndex(0);
                }
            } else {
                //sp1已选择
                if (mSp2.getSelectedIndex() == 0) {

                }
            }
            if (mSp1 == view) {
                // Picking a real series in pie mode fetches that series' sub-types. The data
                // request below still runs at once with sp2 at index 0, so it filters by series
                // only until a sub-type is picked.
                if (mSp1.getSelectedIndex() > 0 && mType == 0) {
                    mSp2.setSelectedIndex(0);
                    getDeviceChildRequest(mDeviceTypeListDtos.get(mSp1.getSelectedIndex() - 1).getId());
                }
            }
            getDataRequest();
        }
    };

    /**
     * Collects the filters and sends one of two requests. The host activity must be a
     * FaultAnalysisChartActivity, or the casts throw ClassCastException. A spinner at index 0
     * sends null for its filter; index n sends the id of element n - 1.
     */
    private void getDataRequest() {
        String cusId = ((FaultAnalysisChartActivity) getActivity()).mCusId;
        String areaId = ((FaultAnalysisChartActivity) getActivity()).mAreaId;
        String industryId = ((FaultAnalysisChartActivity) getActivity()).mIndustryId;
        String startTime = ((FaultAnalysisChartActivity) getActivity()).mStartTime;
        String endTime = ((FaultAnalysisChartActivity) getActivity()).mEndTime;

        String deviceTypeId = null;
        if (mSp1.getSelectedIndex() > 0) {
            deviceTypeId = mDeviceTypeListDtos.get(mSp1.getSelectedIndex() - 1).getId();
        }
        String subTypeId = null;
        // In pie mode, the sub-type id comes from mDeviceChildDto's ia_type list, the same list
        // getDeviceChildRequest put into sp2 for that mode.
        if (mSp2.getSelectedIndex() > 0) {
            if (mType == 1) {
                subTypeId = mAlarmTypeDtos.get(mSp2.getSelectedIndex() - 1).getId();
            } else {
                subTypeId = mDeviceChildDto.getIa_type().get(mSp2.getSelectedIndex() - 1).getId();
            }
        }
        // Loading is shown here and dismissed in every callback branch.
        showLoading();
        if (mType == 1) {
            // Column mode also sends the time range; the keys of the returned map become the
            // x-axis categories.
            Api.CHART_API.cus_produce_detail(Http.sessionId, cusId, areaId, industryId, deviceTypeId, subTypeId, startTime, endTime).enqueue(new CallBack<Map<String, List<GZFXPCTDDto>>>() {
                @Override
                public void success(Map<String, List<GZFXPCTDDto>> response) {
                    dismissLoading();
                    generateChartData2(response);
                }

                @Override
                public void fail(String errCode, String errMsg) {
                    dismissLoading();
                    // Error code -10001 is handled as an empty result: the chart and legend are
                    // cleared instead of showing an error.
                    if ("-10001".equals(errCode)) {
                        generateChartData2(null);
                    } else {
                        showErrorMsg(errCode, errMsg);
                    }
                }
            });
        } else {

            // The pie-mode request carries no start or end time.
            Api.CHART_API.cus_alarm_detail(Http.sessionId, cusId, areaId, industryId, deviceTypeId, subTypeId).enqueue(new CallBack<List<NHChartDto>>() {
                @Override
                public void success(List<NHChartDto> response) {
                    dismissLoading();
                    generateChartData(response);
                }

                @Override
                public void fail(String errCode, String errMsg) {
                    dismissLoading();
                    showErrorMsg(errCode, errMsg);
                }
            });
        }
    }

    /**
     * Product series behind sp1, where sp1 index n maps to element n - 1. It is read only when
     * sp1's index is above 0, which needs the items set by getProductListRequest.
     */
    private List<DeviceTypeListDto> mDeviceTypeListDtos;

    private void getProductListRequest() {
        Api.CHART_API.get_dev_list(Http.sessionId).enqueue(new CallBack<List<DeviceTypeListDto>>() {
            @Override
            public void success(List<DeviceTypeListDto> response) {
                if (response != null) {
                    mDeviceTypeListDtos = response;
                    List<String> l = new ArrayList<>();
                    l.add("产品系列");
                    for (DeviceTypeListDto dto : response) {
                        l.add(dto.getType_name());
                    }
                    mSp1.setItems(l);
                }
            }

            @Override
            public void fail(String errCode, String errMsg) {
                showErrorMsg(errCode, errMsg);
            }
        });
    }

    /**
     * Blocks sp2 (pie mode only) and sp3 until a series is picked. The toast fires only on
     * ACTION_DOWN, so one tap shows it once; the later move and up events are consumed too, so the
     * spinner does not open.
     */
    private void initListener() {
        if (mType == 0) {
            mSp2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN && mSp1.getSelectedIndex() < 1) {
                        showToast("请选择产品系列");
                        return true;
                    }
                    if (mSp1.getSelectedIndex() < 1) {
                        return true;
                    }
                    return false;
                }
            });
        }
        mSp3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && mSp1.getSelectedIndex() < 1) {
                    showToast("请选择产品系列");
                    return true;
                }
                if (mSp1.getSelectedIndex() < 1) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sub-type lists for the currently chosen series, replaced on each successful
     * getDeviceChildRequest; getDataRequest reads its ia_type list in pie mode.
     */
    private DeviceChildDto mDeviceChildDto;

    /**
     * Rebuilds sp2 for the given series id: rt_type names when mType is 1, ia_type names
     * otherwise, placeholder first. A null sub-list leaves only the placeholder.
     */
    private void getDeviceChildRequest(String id) {
        Api.CHART_API.dev_search_type(Http.sessionId, id).enqueue(new CallBack<DeviceChildDto>() {
            @Override
            public void success(DeviceChildDto response) {
                if (response != null) {
                    mDeviceChildDto = response;
                    if (mType == 1) {
                        //故障
                        List<String> l2 = new ArrayList<>();
                        l2.add("故障类型");
                        if (response.getRt_type() != null) {
                            for (DeviceChildDto.RtTypeEntity entity : response.getRt_type()) {
                                l2.add(entity.getName());
                            }
                        }
                        mSp2.setItems(l2);
                    } else {
                        //壳架
                        List<String> l2 = new ArrayList<>();
                        l2.add("壳架电流");
                        if (response.getIa_type() != null) {
                            for (DeviceChildDto.IaTypeEntity entity : response.getIa_type()) {
                                l2.add(entity.getName());
                            }
                        }
                        mSp2.setItems(l2);
                    }
                }
            }

            @Override
            public void fail(String errCode, String errMsg) {
                showErrorMsg(errCode, errMsg);
            }
        });
    }

    /**
     * Rebuilds the pie and its legend rows from the counts. Each count string goes through
     * Float.parseFloat, so a null or non-numeric value throws.
     */
    private void generateChartData(List<NHChartDto> l) {
        // On the very first call getData() is still null, so there is nothing to clear.
        if (l == null) {
            if (mChart1.getData() != null)
                mChart1.getData().getDataSet().clear();
            mChart1.invalidate();
            mData.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        // The total of all ec_count values is passed with each slice value to CalcUtil.accuracy to
        // make the slice label. For counts "3" and "1", the total is 4 and the slices are 3 and 1.
        float total = 0;
        for (int i = 0; i < l.size(); i++) {
            total += Float.parseFloat(l.get(i).getEc_count());
        }

        mData.clear();
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < l.size(); i++) {
            // One random color per row, shared by the slice and the legend row at the same index,
            // so colors change on every reload.
            colors.add(Color.parseColor(RandomColorUtil.newRandomColor()));
            float f = Float.parseFloat(l.get(i).getEc_count());
            if (mType == 1) {
                f = Float.parseFloat(l.get(i).getCount());
            }
            PieEntry pieEntry = new PieEntry(f, colors.get(i));
            pieEntry.setLabel(CalcUtil.accuracy(f, total, 1));
            entries.add(pieEntry);
            ChartShowDto dto = new ChartShowDto();
            // The legend row shows the name and the raw count string followed by 次.
            dto.text2 = l.get(i).getEc_count() + "次";
            dto.text1 = l.get(i).getName();
            dto.color = colors.get(i);
            mData.add(dto);
        }
        mAdapter.notifyDataSetChanged();

        PieDataSet set1 = new PieDataSet(entries, "");
        set1.setColors(colors);
        set1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(set1);

        // Values drawn on the pie are formatted with zero decimal places.
        data.setValueFormatter(new DefaultValueFormatter(0));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);

        mChart1.setData(data);
        // undo all highlights
        mChart1.highlightValues(null);
        mChart1.setRotationEnabled(false);
        mChart1.setTransparentCircleAlpha(0);
        mChart1.getDescription().setEnabled(false);

        Legend l2 = mChart1.getLegend();
        l2.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l2.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l2.setOrientation(Legend.LegendOrientation.VERTICAL);
        l2.setDrawInside(false);
        // The built-in legend is turned off; the RecyclerView rows filled above act as the legend.
        l2.setEnabled(false);
        mChart1.invalidate();
    }

    @BindView(R.id.ll_chart2)
    LinearLayout mLlChart2;
    @BindView(R.id.fl_2)
    FrameLayout mFl2;
    @BindView(R.id.rv_2)
    RecyclerView mRv2;


    /**
     * Legend rows for the column chart, one per distinct entry name across all columns.
     */
    private List<ChartShowDto> mData2;
    private ChartShowAdapter mAdapter2;

    /**
     * Turns a map from category key to per-name counts into a column chart: one column per key and
     * one subcolumn per entry. Colors are assigned per entry name, so a name keeps the same color
     * in every column.
     */
    private void generateChartData2(Map<String, List<GZFXPCTDDto>> l) {
        if (l == null || l.size() == 0) {
            mChart2.setColumnChartData(null);
            mChart2.invalidate();
            mData2.clear();
            mAdapter2.notifyDataSetChanged();
            return;
        }
        //让横轴按照从小到大排序
        Set<String> s = l.keySet();
        // Compares keys numerically when o1 parses as an integer, otherwise as strings. Keys "10",
        // "9", "2" become 2, 9, 10 instead of the string order 10, 2, 9.
        TreeSet<String> treeSet = new TreeSet<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (StringUtil.isInteger(o1)) {
                    return Integer.valueOf(o1) - Integer.valueOf(o2);
                } else {
                    return o1.compareTo(o2);
                }
            }
        });
        treeSet.addAll(s);

        Map<String, Integer> colorMap = new HashMap<>();
        List<AxisValue> axisValueList = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        List<List<SubcolumnValue>> valueList = new ArrayList<>();
        int i = 0;

        mData2.clear();
        List<String> tps = new ArrayList<>();
        // First pass collects each distinct entry name, in first-seen order across the sorted
        // keys.
        for (String key : treeSet) {
            List<SubcolumnValue> values = new ArrayList<>();
            List<GZFXPCTDDto> list = l.get(key);
            for (i = 0; i < list.size(); i++) {
                if(!tps.contains(list.get(i).getName())){
                    tps.add(list.get(i).getName());
                }
            }
        }
        // Gives each name one random color and one legend row.
        for(String str:tps){
            int color = Color.parseColor(RandomColorUtil.newRandomColor());
            colorMap.put(str, color);
            ChartShowDto dto = new ChartShowDto();
            dto.text1 = str;
            dto.color = color;
            mData2.add(dto);
        }

        // Second pass builds the subcolumns for each key in the same sorted order, so valueList
        // index i matches the i-th key below; each label is the raw count string.
        for (String key : treeSet) {
            List<SubcolumnValue> values = new ArrayList<>();
            List<GZFXPCTDDto> list = l.get(key);
            for (i = 0; i < list.size(); i++) {
                values.add(new SubcolumnValue(Float.parseFloat(list.get(i).getCount()), colorMap.get(list.get(i).getName())).setLabel(list.get(i).getCount()));
            }
            valueList.add(values);
        }
        mAdapter2.notifyDataSetChanged();

        // Resets i so that axis positions 0, 1, 2… line up with the column indexes and with
        // valueList.
        i = 0;
        for (String name : treeSet) {
            AxisValue value = new AxisValue(i);
            //添加x轴数据
            value.setLabel("" + name);
            axisValueList.add(value);

            Column column = new Column();
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            column.setValues(valueList.get(i));

            columns.add(column);
            i++;
        }
        ColumnChartData columnChartData = new ColumnChartData(columns);
        Axis xAxis = new Axis(axisValueList);
        xAxis.setHasLines(false);
        xAxis.setLineColor(Constants.GRID_LINE_COLOR);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setTextSize(10);
        xAxis.setHasTiltedLabels(false);
        xAxis.setHasSeparationLine(true);
        columnChartData.setAxisXBottom(xAxis);
        columnChartData.setValueLabelsTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));

        Axis yAxis = new Axis();
        yAxis.setHasLines(true);
        yAxis.setHasTiltedLabels(false);
        yAxis.setHasSeparationLine(false);
        yAxis.setHasLines(true);
        yAxis.setLineColor(Constants.GRID_LINE_COLOR);
        yAxis.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        yAxis.setMaxLabelChars(7);
        yAxis.setAutoGenerated(true);
        columnChartData.setAxisYLeft(yAxis);

        columnChartData.setValueLabelBackgroundEnabled(false);
        // Each column fills 70% of its slot.
        columnChartData.setFillRatio(0.7f);
        mChart2.setInteractive(true);
        mChart2.setZoomEnabled(false);

        mChart2.setColumnChartData(columnChartData);

        // The initial viewport spans x from -1 to 5, so only the first columns are in view when
        // there are many keys.
        mChart2.setCurrentViewport(getViewPort(mChart2, 3));

    }

    /**
     * Legend rows for the pie chart, created in firstInit before the first data request.
     */
    private List<ChartShowDto> mData;
    private ChartShowAdapter mAdapter;

    /**
     * Copies the maximum viewport to keep its vertical bounds, then fixes left at -1 and right at
     * 3 when width is 1, otherwise 5. The call above passes 3, giving right = 5.
     */
    private Viewport getViewPort(ColumnChartView chart, int width) {
        Viewport viewport = new Viewport(chart.getMaximumViewport());
        viewport.left = -1;
        if (width == 1) {
            viewport.right = 3;
        } else {
            viewport.right = 5;
        }
        return viewport;
    }
}
