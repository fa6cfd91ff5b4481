/*
 * Draws a column chart of ec_count for each named entry, for one customer over a date range, with
 * optional area and industry filters. The two text views show the start and end dates as
 * yyyy/MM/dd and default to one month ago and today; tapping either one opens a date picker that
 * rewrites the text and, if start is not after end, re-sends the request. Spinner picks show a
 * loading indicator and re-send the request too. As in the comparison chart, a non-empty customer
 * list fills mSp1 and starts the area, industry and first data requests, and generateChartData
 * turns the reply list into one column per entry.
 */
package cn.melbelia.znpd.ui.main.company;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.AreaListDto;
import cn.melbelia.znpd.dto.CustomerListDto;
import cn.melbelia.znpd.dto.HangYeListDto;
import cn.melbelia.znpd.dto.NHChartDto;
import cn.melbelia.znpd.utils.Constants;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.Dp2PxUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

public class NHQYChartFragment extends BaseFragment {
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.chart)
    ColumnChartView mChart;
    @BindView(R.id.sp1)
    MaterialSpinner mSp1;
    @BindView(R.id.sp2)
    MaterialSpinner mSp2;
    @BindView(R.id.sp3)
    MaterialSpinner mSp3;
    /**
     * The start-date picker, built in initListener; onViewClicked needs initListener to have run
     * first, and firstInit calls it.
     */
    private TimePickerView mTpv;
    private TimePickerView mTpv2;
    /**
     * Used both to write the dates into mTv1 and mTv2 and to parse them back, so those texts must
     * stay in this pattern; getDataRequest then turns the slashes into dashes for the request.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy/MM/dd");
    private List<CustomerListDto> mCustomerListDtos;
    private List<AreaListDto> mAreaListDtos;
    private List<HangYeListDto> mHangYeListDtos;

    /**
     * Shows the loading indicator before each request; both reply paths in getDataRequest dismiss
     * it.
     */
    private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, String s) {
            if (mSp1.getSelectedIndex() != 0) {
                mSp2.getSelectedIndex();
            }
            showLoading();
            getDataRequest();

        }
    };

    @Override
    protected int getViewId() {
        return R.layout.fragment_nh_qy_chart;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        mTv2.setText(mSdf.format(System.currentTimeMillis()));

        // Calendar.add keeps the same day number where it exists and otherwise clamps it, so a
        // 31st moves back to the 30th in a 30-day month.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        mTv1.setText(mSdf.format(lastMonth.getTimeInMillis()));
        // Widens the customer and area dropdowns to the full screen width; the industry dropdown
        // keeps its default width.
        mSp1.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        mSp2.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        mSp1.setText("客户");
        mSp2.setText("地区");
        mSp3.setText("行业");
        mSp1.setOnItemSelectedListener(mListener);
        mSp2.setOnItemSelectedListener(mListener);
        mSp3.setOnItemSelectedListener(mListener);
        initListener();
        getCustomerListRequest();
    }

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

        // Unlike the comparison chart, the request is still sent with a null customer id before
        // the customer list has loaded.
        String cus_id = null;
        if (null != mCustomerListDtos && mCustomerListDtos.size() > 0)
            cus_id = mCustomerListDtos.get(mSp1.getSelectedIndex()).getCustomer_id();

        String area_id = null;
        // Index 0 is the placeholder heading, so spinner index k sends the id of list entry k-1; 0
        // sends no filter.
        if (mSp2.getSelectedIndex() > 0)
            area_id = mAreaListDtos.get(mSp2.getSelectedIndex() - 1).getId();
        String industry_id = null;
        if (mSp3.getSelectedIndex() > 0)
            industry_id = mHangYeListDtos.get(mSp3.getSelectedIndex() - 1).getId();
        // A text of the form yyyy/MM/dd is sent as yyyy-MM-dd.
        String startTime = mTv1.getText().toString().replace("/", "-");
        String endTime = mTv2.getText().toString().replace("/", "-");
        Api.CHART_API.cus_area_report(Http.sessionId, cus_id, area_id, industry_id, startTime, endTime).enqueue(new CallBack<List<NHChartDto>>() {
            @Override
            public void success(List<NHChartDto> data) {
                dismissLoading();
                // A null or empty reply is passed on too, and generateChartData then clears the
                // chart.
                generateChartData(data);
            }

            @Override
            public void fail(String errorCode, String message) {
                dismissLoading();
            }
        });
    }

    /**
     * An empty reply is still stored, and the spinner then shows only the "地区" (area) placeholder.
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
     * Same pattern as the area list, with "行业" (industry) as the index-0 placeholder.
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

    /**
     * Builds both date pickers with only year, month and day columns (the first three setType
     * flags). Only the start picker is preset to one month ago.
     */
    private void initListener() {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // Writes the chosen date, then parses both texts back; if start is later than end it shows
        // "时间范围错误" (time range error) and sends nothing, while equal dates are accepted.
        mTpv = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTv1.setText(mSdf.format(date));
                try {
                    Date start = mSdf.parse(mTv1.getText().toString());
                    Date end = mSdf.parse(mTv2.getText().toString());
                    if (start.getTime() > end.getTime()) {
                        showToast("时间范围错误");
                    } else {
                        getDataRequest();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)//标题文字大小
                .setDate(lastMonth)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(true) //是否只显示中间的label
                .isDialog(false)//是否显示为对话框样式
                .build();

        // Mirrors the start picker's check, but writes the end date; it is given no preset date.
        mTpv2 = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTv2.setText(mSdf.format(date));
                try {
                    Date start = mSdf.parse(mTv1.getText().toString());
                    Date end = mSdf.parse(mTv2.getText().toString());
                    if (start.getTime() > end.getTime()) {
                        showToast("时间范围错误");
                    } else {
                        getDataRequest();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(true) //是否只显示中间的label
                .isDialog(false)//是否显示为对话框样式
                .build();
    }


    private void generateChartData(List<NHChartDto> data) {
        // A null or empty reply removes the chart data and redraws, so the previous bars do not
        // remain.
        if (data == null || data.size() == 0) {
            mChart.setColumnChartData(null);
            mChart.invalidate();
            return;
        }

        List<Integer> colors = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        colors.add(ContextCompat.getColor(mContext, R.color.main_color));
        colors.add(Color.parseColor("#85B74F"));
        colors.add(Color.parseColor("#ff0000"));

        List<List<SubcolumnValue>> values = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List<SubcolumnValue> subcolumnValues = new ArrayList<>();
            // The inner loop runs once, so each entry gets one subcolumn in colors.get(0);
            // ec_count gives the float height and the raw string gives the label.
            for (int j = 0; j < 1; j++)
                //柱形表格颜色数据
                subcolumnValues.add(new SubcolumnValue(Float.parseFloat(data.get(i).getEc_count()), colors.get(j)).setLabel(data.get(i).getEc_count()));
            values.add(subcolumnValues);
        }

        for (int i = 0; i < data.size(); i++) {
            // String concatenation shows a null name as the text "null" rather than throwing.
            axisValues.add(new AxisValue(i).setLabel("" + data.get(i).getName()));
            Column column = new Column();
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            column.setValues(values.get(i));
            columns.add(column);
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

        data1.setValueLabelsTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));

        Axis axisY = new Axis();

        axisY.setHasLines(false);
        axisY.setHasTiltedLabels(false);
        axisY.setHasSeparationLine(true);
        axisY.setHasLines(true);
        axisY.setLineColor(Constants.GRID_LINE_COLOR);
        axisY.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        axisY.setAutoGenerated(true);
        // Y labels here may be up to 8 characters, one more than in the comparison chart.
        axisY.setMaxLabelChars(8);

        data1.setAxisYLeft(axisY);

        data1.setValueLabelBackgroundEnabled(false);

        // Each column fills half of its slot on the X axis.
        data1.setFillRatio(0.5f);

        mChart.setInteractive(true);
        mChart.setZoomEnabled(false);
        mChart.setColumnChartData(data1);
        mChart.setCurrentViewport(getViewPort(mChart, data.size()));
    }

    /**
     * Sets the X range to -1..datasize+1, capped at 3 once there are more than 3 entries: 2
     * entries give -1..3, 3 give -1..4, and 5 give -1..3.
     */
    private Viewport getViewPort(ColumnChartView chart, int datasize) {
        Viewport v = new Viewport(chart.getMaximumViewport());

        v.left = -1;
        v.right = datasize + 1;

        if (datasize > 3) {
            v.right = 3;

        }
        return v;
    }

    @OnClick({R.id.tv_1, R.id.tv_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                mTpv.show();
                break;
            case R.id.tv_2:
                mTpv2.show();
                break;
        }
    }
}
