/*
 * Draws a column chart that compares ec_count values for one customer, with optional area and
 * industry filters and a day/month/year period. firstInit labels the four spinners, gives all of
 * them one shared listener, and requests the customer list. When a non-empty customer list
 * arrives, it fills mSp1, requests the area and industry lists, and sends the first data request.
 * After that, any spinner pick re-sends the data request using all four current selections. The
 * reply maps a key to a list of values; generateChartData sorts the keys and draws one column per
 * key, with one subcolumn per list entry.
 */
package cn.melbelia.znpd.ui.main.company;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.AreaListDto;
import cn.melbelia.znpd.dto.CustomerListDto;
import cn.melbelia.znpd.dto.HangYeListDto;
import cn.melbelia.znpd.dto.NHDuibiDto;
import cn.melbelia.znpd.utils.Constants;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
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

public class NHDBChartFragment extends BaseFragment {
    @BindView(R.id.chart)
    ColumnChartView mChart;
    @BindView(R.id.sp1)
    MaterialSpinner mSp1;
    @BindView(R.id.sp2)
    MaterialSpinner mSp2;
    @BindView(R.id.sp3)
    MaterialSpinner mSp3;
    @BindView(R.id.sp4)
    MaterialSpinner mSp4;
    /**
     * Set only when a non-empty customer list arrives, and kept in the same order as mSp1's items,
     * so a spinner index is also an index into this list.
     */
    private List<CustomerListDto> mCustomerListDtos;
    /**
     * Spinner index 0 of mSp2 is a placeholder heading, so the area at index k in this list shows
     * at spinner index k+1; null until the area reply arrives.
     */
    private List<AreaListDto> mAreaListDtos;
    /**
     * Indexed the same way as the area list against mSp3, with a placeholder at index 0; null
     * until the industry reply arrives.
     */
    private List<HangYeListDto> mHangYeListDtos;

    /**
     * Shared by all four spinners, so any pick rebuilds the request from the current state of
     * every spinner.
     */
    private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, String s) {
            if (mSp1.getSelectedIndex() != 0) {
                mSp2.getSelectedIndex();
            }
            getDataRequest();

        }
    };

    @Override
    protected int getViewId() {
        return R.layout.fragment_nh_db_chart;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        mSp1.setText("客户");
        mSp2.setText("地区");
        mSp3.setText("行业");
        mSp4.setText("日");
        // Day, month and year; getDataRequest turns the picked index 0, 1 or 2 into type "1", "2"
        // or "3".
        mSp4.setItems(new String[]{"日", "月", "年"});
        mSp1.setOnItemSelectedListener(mListener);
        mSp2.setOnItemSelectedListener(mListener);
        mSp3.setOnItemSelectedListener(mListener);
        mSp4.setOnItemSelectedListener(mListener);
        initListener();
        getCustomerListRequest();
    }

    /**
     * A null or empty reply, or a failure, leaves mCustomerListDtos null, so every later
     * getDataRequest returns without sending anything.
     */
    private void getCustomerListRequest() {
        Api.CHART_API.get_cus_list(Http.sessionId).enqueue(new CallBack<List<CustomerListDto>>() {
            @Override
            public void success(List<CustomerListDto> data) {
                if (null != data && data.size() > 0) {
                    mCustomerListDtos = data;
                    List<String> list = new ArrayList<String>();
                    for (CustomerListDto dto : data)
                        list.add(dto.getCustomer_name());
                    mSp1.setItems(list);
                    mSp1.setSelectedIndex(0);
                    // The area, industry and data requests run in parallel, so the first chart
                    // request may go out before the area and industry spinners have items.
                    getAreaListRequest();
                    getHangYeListRequest();
                    getDataRequest();
                }
            }

            @Override
            public void fail(String errorCode, String message) {

            }
        });
    }

    private void getDataRequest() {
        // Sends the id of the customer mSp1 shows. A period picked in mSp4 before the customer list
        // loaded sends nothing.
        if (mCustomerListDtos == null) return;
        // Uses mSp1's index directly, because the customer list has no placeholder entry.
        String cus_id = mCustomerListDtos.get(mSp1.getSelectedIndex()).getCustomer_id();
        String area_id = null;
        // Index 0 is the placeholder, so it sends no area filter; for example, spinner index 3
        // sends mAreaListDtos.get(2).
        if (mSp2.getSelectedIndex() > 0)
            area_id = mAreaListDtos.get(mSp2.getSelectedIndex() - 1).getId();
        String industry_id = null;
        if (mSp3.getSelectedIndex() > 0)
            industry_id = mHangYeListDtos.get(mSp3.getSelectedIndex() - 1).getId();
        String type = "";
        // Appending an int to the empty string gives the period code: index 2 (year) becomes "3".
        type += mSp4.getSelectedIndex() + 1;
        Api.CHART_API.cus_contrast_report(Http.sessionId, cus_id, area_id, industry_id, type).enqueue(new CallBack<Map<String, List<NHDuibiDto>>>() {
            @Override
            public void success(Map<String, List<NHDuibiDto>> data) {
                // A null reply keeps the chart that was last drawn.
                if (null != data)
                    generateChartData(data);
            }

            @Override
            public void fail(String errorCode, String message) {

            }
        });
    }

    /**
     * Unlike the customer list, an empty area list is still stored, and the spinner then holds
     * only the "地区" (area) placeholder.
     */
    private void getAreaListRequest() {
        Api.CHART_API.get_area_list(Http.sessionId).enqueue(new CallBack<List<AreaListDto>>() {
            @Override
            public void success(List<AreaListDto> data) {
                if (null != data) {
                    mAreaListDtos = data;
                    List<String> TempList = new ArrayList<String>();
                    TempList.add("地区");
                    for (AreaListDto dto : data)
                        TempList.add(dto.getName());
                    mSp2.setItems(TempList);
                    mSp2.setSelectedIndex(0);
                }
            }

            @Override
            public void fail(String errorCode, String message) {

            }
        });
    }

    /**
     * Mirrors the area request: the "行业" (industry) placeholder goes first and each industry
     * follows it, in reply order.
     */
    private void getHangYeListRequest() {
        Api.CHART_API.get_industry_list(Http.sessionId).enqueue(new CallBack<List<HangYeListDto>>() {
            @Override
            public void success(List<HangYeListDto> data) {
                if (null != data) {
                    mHangYeListDtos = data;
                    List<String> TempList = new ArrayList<String>();
                    TempList.add("行业");
                    for (HangYeListDto dto : data)
                        TempList.add(dto.getName());
                    mSp3.setItems(TempList);
                    mSp3.setSelectedIndex(0);
                }
            }

            @Override
            public void fail(String errorCode, String message) {

            }
        });
    }

    private void initListener() {

    }

    /**
     * Builds the chart in two passes over one sorted key set, so column i, axis label i and
     * values.get(i) all belong to the same key.
     */
    private void generateChartData(Map<String, List<NHDuibiDto>> data) {
        Set<String> keys = data.keySet();

        // Numeric keys are sorted by value, others lexically
        TreeSet<String> sortedKeys = new TreeSet<>(new Comparator<String>()    {
            @Override
            public int compare(String o1, String o2)    {
                if(StringUtil.isInteger(o1)){
                    // Numeric order puts "2" before "10" (2 - 10 = -8), where string order would
                    // put "10" first.
                    return Integer.valueOf(o1)-Integer.valueOf(o2);
                }else {
                    return o1.compareTo(o2);
                }
            }
        });
        sortedKeys.addAll(keys);

        List<Integer> colors = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        // Four colors are used in turn by subcolumn position, so a fifth entry under one key
        // reuses the first color (4 % 4 = 0).
        colors.add(ContextCompat.getColor(mContext, R.color.main_color));
        colors.add(Color.parseColor("#85B74F"));
        colors.add(Color.parseColor("#ff0000"));
        colors.add(Color.parseColor("#0000ff"));

        List<List<SubcolumnValue>> values = new ArrayList<>();
        Iterator<String> it = sortedKeys.iterator();
        // Each key gives one list of subcolumns in sorted key order; every value is parsed as a
        // float for the bar height and kept as its raw string for the label.
        while (it.hasNext()) {
            String key = it.next();
            List<SubcolumnValue> subcolumnValues = new ArrayList<>();
            List<NHDuibiDto> dtoList = data.get(key);
            for (int i = 0; i < dtoList.size(); i++)
                //柱形表格数据
                subcolumnValues.add(new SubcolumnValue(Float.parseFloat(dtoList.get(i).getEc_count()), colors.get(i%colors.size())).setLabel(dtoList.get(i).getEc_count()));
            values.add(subcolumnValues);
        }

        //X轴 label
        int i = 0;
        Iterator<String> iteratoraxis = sortedKeys.iterator();
        // Walks the same TreeSet again in the same order, so the counter i matches the position of
        // this key's subcolumns in values.
        while (iteratoraxis.hasNext()) {
            String time = iteratoraxis.next();
            //X轴label
            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel(time);
            axisValues.add(axisValue);
            Column column = new Column();
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            column.setValues(values.get(i));
            columns.add(column);
            i++;
        }

        ColumnChartData data1 = new ColumnChartData(columns);

        Axis axisX = new Axis(axisValues);
        axisX.setHasLines(true);
        axisX.setLineColor(Constants.GRID_LINE_COLOR);
        axisX.setTextColor(Color.parseColor("#666666"));
        axisX.setTextSize(10);
        axisX.setHasTiltedLabels(false);
        axisX.setHasSeparationLine(true);
        data1.setAxisXBottom(axisX);

        Axis axisY = new Axis();

        axisY.setHasLines(false);
        axisY.setHasTiltedLabels(false);
        axisY.setHasSeparationLine(true);
        axisY.setHasLines(true);
        axisY.setLineColor(Constants.GRID_LINE_COLOR);
        axisY.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        // The Y axis takes its ticks from the data range, and labels are capped at 7 characters.
        axisY.setAutoGenerated(true);
        axisY.setMaxLabelChars(7);

        data1.setAxisYLeft(axisY);


        data1.setValueLabelsTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        data1.setValueLabelBackgroundEnabled(false);

        // Each column fills 70% of its slot on the X axis.
        data1.setFillRatio(0.7f);

        mChart.setInteractive(true);
        mChart.setZoomEnabled(false);
        mChart.setColumnChartData(data1);
        // The visible window depends on the chosen period, not on how many columns were drawn.
        mChart.setCurrentViewport(getViewPort(mChart, mSp4.getSelectedIndex()));
    }

    /**
     * Copies the maximum viewport to keep its top and bottom, then sets the X range to -1..3 for
     * month (index 1) and -1..5 for day or year.
     */
    private Viewport getViewPort(ColumnChartView chart, int position) {
        Viewport v = new Viewport(chart.getMaximumViewport());

        v.left = -1;
        if (position == 1) {
            v.right = 3;
        } else {
            v.right = 5;
        }

        return v;
    }
}
