/*
 * Area electricity report with a place spinner, an area spinner, a start date, an end date and a
 * column chart. firstInit seeds the date range and builds the listeners, then loads the place
 * list. Its success sends the first report request. Choosing a place loads that place's areas. Any
 * spinner selection or valid date pick sends a new report request, whose result generateChartData
 * draws. Both spinners keep a placeholder at index 0, so spinner index k maps to element k-1 of
 * the stored place or area list, and index 0 means no filter.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.ChartProjectListDto;
import cn.melbelia.znpd.dto.NHChartDto;
import cn.melbelia.znpd.dto.PdsListDto;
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

/**
 * Description :区域用电报表
 */

public class EnergyAreaFragment extends BaseFragment {

    @BindView(R.id.sp1)
    MaterialSpinner mSp1;
    @BindView(R.id.sp2)
    MaterialSpinner mSp2;
    @BindView(R.id.chart)
    ColumnChartView mChart;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;

    /**
     * One format serves both display and parsing, and getDataRequest turns its yyyy/MM/dd text
     * into yyyy-MM-dd.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Picker for the start date shown in mTv1. mTpv2 is the matching picker for the end date in
     * mTv2. Both are built in initListener and opened from onViewClicked.
     */
    private TimePickerView mTpv;

    private TimePickerView mTpv2;

    @Override
    protected void init(Bundle savedInstanceState) {


    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        //设置默认时间
        mTv2.setText(mSdf.format(System.currentTimeMillis()));
        // The default start is the same day one month earlier than the end date.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        mTv1.setText(mSdf.format(c.getTimeInMillis()));
        // The dropdowns span the full screen width.
        mSp1.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        mSp2.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        mSp1.setText("地点");
        mSp2.setText("区域");
        mSp1.setOnItemSelectedListener(mListener);
        mSp2.setOnItemSelectedListener(mListener);
        // The pickers and the area-spinner guard are built before the place list loads, so the
        // later requests find them in place.
        initListener();
        getProjectListRequest();
    }

    /**
     * 获取地点数据列表
     */
    private void getProjectListRequest() {
        // A successful place list is kept in mChartProjectListDtos. A null body leaves the spinner
        // unchanged and sends no report request, and a failure only shows the error.
        Api.CHART_API.get_project_list(Http.sessionId).enqueue(new CallBack<List<ChartProjectListDto>>() {
            @Override
            public void success(List<ChartProjectListDto> chartProjectListDtos) {
                if (chartProjectListDtos != null) {
                    mChartProjectListDtos = chartProjectListDtos;
                    List<String> list = new ArrayList<>();
                    list.add("地点");
                    for (ChartProjectListDto dto : chartProjectListDtos) {
                        list.add(dto.getName());
                    }
                    mSp1.setItems(list);
                    // The place spinner is reset to the placeholder, so the first report below is
                    // requested with no place and no area.
                    mSp1.setSelectedIndex(0);

                    getDataRequest();
                }
            }

            @Override
            public void fail(String code, String msg) {
                showErrorMsg(code, msg);
            }
        });
    }

    /**
     * 获取区域
     */
    private void getPdsListRequest(String pj_id) {
        // Loads the areas for the chosen place into mPdsListDtos and mSp2, using the same
        // placeholder offset. The fail branch is empty, so on failure the previous area list and
        // spinner items stay as they were.
        Api.CHART_API.get_room_list(Http.sessionId, pj_id).enqueue(new CallBack<List<PdsListDto>>() {
            @Override
            public void success(List<PdsListDto> pdsListDtos) {
                if (pdsListDtos != null) {
                    mPdsListDtos = pdsListDtos;
                    List<String> list = new ArrayList<>();
                    list.add("区域");
                    for (PdsListDto dto : pdsListDtos) {
                        list.add(dto.getName());
                    }
                    mSp2.setItems(list);
                    mSp2.setSelectedIndex(0);
                }
            }

            @Override
            public void fail(String code, String msg) {

            }
        });
    }

    /**
     * 获取用电区域报表
     */
    private void getDataRequest() {
        // Index 0 on either spinner is sent as null. For example, place index 2 picks the second
        // stored place. The area lookup reads mPdsListDtos without a null check, so an area index
        // above 0 requires that list to have loaded.
        String pj_id = mChartProjectListDtos != null && mSp1.getSelectedIndex() > 0 ?
                mChartProjectListDtos.get(mSp1.getSelectedIndex() - 1).getPj_id() : null;
        String room_id = mSp2.getSelectedIndex() > 0 ?
                mPdsListDtos.get(mSp2.getSelectedIndex() - 1).getRoom_id() : null;
        // The displayed dates use slashes, and the request sends them with dashes.
        String from_time = mTv1.getText().toString().replace("/", "-");
        String to_time = mTv2.getText().toString().replace("/", "-");
        // The loading indicator is dismissed on both success and failure.
        showLoading();
        Api.CHART_API.pc_area_report(Http.sessionId, pj_id, room_id, from_time, to_time)
                .enqueue(new CallBack<List<NHChartDto>>() {
                    @Override
                    public void success(List<NHChartDto> nhChartDtos) {
                        dismissLoading();
                        generateChartData(nhChartDtos);
                    }

                    @Override
                    public void fail(String code, String msg) {
                        dismissLoading();
                        showErrorMsg(code, msg);
                    }
                });
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        // Blocks the area spinner until a place is chosen. On touch-down with place index below 1,
        // it shows a toast and consumes the event. Every later event of that gesture also returns
        // true, so the spinner never reacts to it.
        mSp2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mSp1.getSelectedIndex() < 1) {
                        showToast("请选择地点");
                        return true;
                    }
                }
                return mSp1.getSelectedIndex() < 1;

            }
        });
        // The start picker opens on the date one month back, matching the default in mTv1. The end
        // picker sets no initial date.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        mTpv = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text is updated before the check, so an inverted range stays on screen with
                // a toast and no request is sent.
                mTv1.setText(mSdf.format(date));
                try {
                    // Both dates are re-parsed from the shown text, so the comparison is at day
                    // precision. An equal start and end passes and fetches.
                    Date d1 = mSdf.parse(mTv1.getText().toString());
                    Date d2 = mSdf.parse(mTv2.getText().toString());
                    if (d1.getTime() > d2.getTime()) {
                        showToast("时间范围错误");
                        return;
                    } else {
                        getDataRequest();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setDate(c)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .isDialog(false)//是否显示为对话框样式
                .build();
        // Mirrors the start picker: it writes mTv2, then fetches only when the start is not after
        // the end.
        mTpv2 = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTv2.setText(mSdf.format(date));
                try {
                    Date d1 = mSdf.parse(mTv1.getText().toString());
                    Date d2 = mSdf.parse(mTv2.getText().toString());
                    if (d1.getTime() > d2.getTime()) {
                        showToast("时间范围错误");
                        return;
                    } else {
                        getDataRequest();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * 填充数据
     */
    private void generateChartData(List<NHChartDto> li) {
        // A null list clears the chart and shows a toast. An empty list draws a chart with no
        // columns.
        if (li == null) {
            showToast("没有数据呢");
            mChart.setColumnChartData(null);
            return;
        }
        List<Integer> colors = new ArrayList<>();
        List<AxisValue> ax = new ArrayList<>();  //x轴标签集合
        List<Column> columns = new ArrayList<>();//不同颜色的柱形集合
        // Only the first color is used, because the inner loop below runs once per item.
        colors.add(ContextCompat.getColor(mContext, R.color.main_color));
        colors.add(Color.parseColor("#85B74F"));
        colors.add(Color.parseColor("#ff0000"));
        List<List<SubcolumnValue>> values = new ArrayList<>();
        // Each item becomes one column with one subcolumn, whose height is its ec_count parsed as
        // a float. A non-numeric count makes Float.parseFloat throw NumberFormatException.
        for (int j = 0; j < li.size(); j++) {
            List<SubcolumnValue> subcolumnValue = new ArrayList<>();
            for (int i = 0; i < 1; i++) {
                subcolumnValue.add(new SubcolumnValue(Float.parseFloat(li.get(j).getEc_count()), colors.get(i)));
            }
            values.add(subcolumnValue);
        }

        for (int i = 0; i < li.size(); i++) {
            // Axis value i labels column i with the item's name. The "" + concatenation shows a
            // null name as the text null.
            ax.add(new AxisValue(i).setLabel("" + li.get(i).getName()));
            Column column = new Column();
            column.setHasLabels(true);
            //if true show values on the top of column and it will show when touch it,
            //otherwise value will show when touch. the default value is false
            column.setHasLabelsOnlyForSelected(false);
            column.setValues(values.get(i));
            columns.add(column);
        }

        ColumnChartData data = new ColumnChartData(columns);
        Axis axisX = new Axis(ax);
        axisX.setHasLines(true);
        axisX.setLineColor(Constants.GRID_LINE_COLOR);
        axisX.setTextColor(Color.parseColor("#666666"));
        axisX.setTextSize(10);//设置字体大小
        axisX.setHasTiltedLabels(false);  //X轴下面坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setHasSeparationLine(true);//有断开的轴向线
        data.setAxisXBottom(axisX);

        Axis axisY = new Axis();  //Y轴
        axisY.setHasLines(false);
        axisY.setHasTiltedLabels(false);   //Y轴文字是否是斜的显示
        axisY.setHasSeparationLine(true);  // 轴向线
        axisY.setHasLines(true);//轴线
        axisY.setLineColor(Constants.GRID_LINE_COLOR);//设置轴线颜色
        axisY.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        // The chart computes the Y labels from the data range.
        axisY.setAutoGenerated(true);
        axisY.setMaxLabelChars(8);//Y轴标识的格式
        data.setAxisYLeft(axisY);//Y轴设置在左边

        data.setValueLabelsTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        //柱形上标识（文字的颜色设置）
        data.setValueLabelBackgroundEnabled(false); //背景

        // Each column fills half the width of its slot.
        data.setFillRatio(0.5f);//控制宽度
        mChart.setInteractive(true);
        mChart.setZoomEnabled(false);     //不允许放大
        mChart.setColumnChartData(data);
        // The viewport is set after the data so that the maximum viewport reflects the new
        // columns.
        mChart.setCurrentViewport(getViewPort(mChart,li.size()));
    }
    /**
     * Starts from the chart's maximum viewport and sets the horizontal window from -1 to
     * columnCount+1, leaving one empty slot on each side. For example, 3 columns give -1 to 4.
     * With more than 3 columns, right is fixed at 2.5, so the columns from index 3 onward lie
     * outside the initial window.
     */
    private Viewport getViewPort(ColumnChartView chart,int columnCount){
        Viewport v = new Viewport(chart.getMaximumViewport());
        v.left = -1;
        v.right = columnCount+1;
        if(columnCount>3){
            v.right = 2.5f;
        }
        return v;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_area_energy;
    }

    /**
     * Each date text opens its own picker. The pickers exist only after firstInit has run
     * initListener.
     */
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

    /**
     * Place list from the last successful request; null until then.
     */
    private List<ChartProjectListDto> mChartProjectListDtos;

    /**
     * Area list for the last place whose area request succeeded; null until then.
     */
    private List<PdsListDto> mPdsListDtos;

    /**
     * Shared by both spinners. Going back to the place placeholder resets the area spinner.
     * Choosing a real place resets the area and reloads that place's areas. Every selection ends
     * with a report request, so a place change requests a report before its area list arrives.
     */
    private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            if (mSp1.getSelectedIndex() == 0) {
                mSp2.setSelectedIndex(0);
            }
            //第一个sp
            if (view == mSp1 && mSp1.getSelectedIndex() > 0) {
                if(mSp2.getSelectedIndex()>0){
                        mSp2.setSelectedIndex(0);
                }
                // Subtracts one from the place index because entry 0 is the placeholder.
                getPdsListRequest(mChartProjectListDtos.get(mSp1.getSelectedIndex() - 1).getPj_id());
            }

            getDataRequest();
        }
    };

}
