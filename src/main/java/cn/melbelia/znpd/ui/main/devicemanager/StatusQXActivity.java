/*
 * Shows a device's state history as a single line chart. The device serial and model come from the
 * launch bundle. init fills the period spinner and asks the server for the curve types of that
 * model, whose display values fill the first spinner. Once they arrive, and after any selection in
 * the five spinners, getDataRequest fetches a key-to-value map for the chosen type and period.
 * generateChartData then sorts the keys into x positions, builds the line and axes and sets the
 * first viewport. mKeyValueDtos links the first spinner's index to the type name sent to the
 * server.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.KeyValueDto;
import cn.melbelia.znpd.utils.Constants;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.Dp2PxUtil;
import com.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Describe:状态曲线
 */
public class StatusQXActivity extends BaseActivity {

    @BindView(R.id.sp1)
    MaterialSpinner mSp1;
    @BindView(R.id.sp2)
    MaterialSpinner mSp2;
    @BindView(R.id.sp3)
    MaterialSpinner mSp3;
    @BindView(R.id.sp4)
    MaterialSpinner mSp4;
    @BindView(R.id.sp5)
    MaterialSpinner mSp5;
    @BindView(R.id.chart)
    LineChartView mChart;
    private String mSn;//设备SN码
    private String mMType;//设备型号

    /**
     * Curve types for the device model, in the same order as the first spinner's items; each
     * entry's value is shown and its name is sent as the line type. It stays null until the type
     * request succeeds.
     */
    private List<KeyValueDto> mKeyValueDtos;
    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getString returns null for a missing key, so an absent "sn" or "m_type" reaches
        // the requests as null.
        mSn=bundle.getString("sn");
        mMType=bundle.getString("m_type");

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("状态曲线");
        // Only the first four spinners get dropdowns spanning the full screen width; the period
        // spinner keeps its default.
        mSp1.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        mSp2.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        mSp3.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        mSp4.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        mSp5.setText("日");
        // The period index chosen here is sent as index plus one, and it also picks the x label
        // unit and the viewport width in generateChartData.
        mSp5.setItems("日", "月", "年");
        // All five spinners share one listener, so a selection in any of them triggers a full
        // refetch using the current state of all of them.
        mSp1.setOnItemSelectedListener(mListener);
        mSp2.setOnItemSelectedListener(mListener);
        mSp3.setOnItemSelectedListener(mListener);
        mSp4.setOnItemSelectedListener(mListener);
        mSp5.setOnItemSelectedListener(mListener);
        // The data request is chained from this request's success, so the first chart load waits
        // for the type list.
        getQXTypeRequest();
    }

    private void getQXTypeRequest() {
        Api.CHART_API.get_line_type(Http.sessionId, mMType).enqueue(new CallBack<List<KeyValueDto>>() {
            @Override
            public void success(List<KeyValueDto> keyValueDtos) {
                // On a null list neither the spinner nor the chart is filled, and no data request
                // is made.
                if (keyValueDtos != null) {
                    mKeyValueDtos = keyValueDtos;
                    List<String> strings = new ArrayList<>();
                    for (KeyValueDto keyValueDto : keyValueDtos) {
                        strings.add(keyValueDto.value);
                    }
                    // Items keep the server's order, so a spinner index maps straight back to the
                    // same entry in mKeyValueDtos.
                    mSp1.setItems(strings);
                    getDataRequest();
                }
            }

            @Override
            public void fail(String errorCode, String message) {
                showErrorMsg(errorCode, message);
            }
        });
    }

    private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            getDataRequest();
        }
    };

    private void getDataRequest() {
        // Type name for the first spinner's selected index, or null while the type list is not
        // loaded, in which case the request goes out without a type.
        String lineType = mKeyValueDtos != null ? mKeyValueDtos.get(mSp1.getSelectedIndex()).name : null;
        showLoading();
        // The period parameter is the period index plus one: 日 sends "1", 月 "2", 年 "3".
        Api.CHART_API.machine_status_log(Http.sessionId, mSn, lineType, (mSp5.getSelectedIndex() + 1) + "").enqueue(new CallBack<Map<String, Float>>() {
            @Override
            public void success(Map<String, Float> stringFloatMap) {
                // Loading is dismissed on both success and failure, so the indicator closes
                // whichever way the reply ends.
                dismissLoading();
                if (stringFloatMap != null) {
                    generateChartData(stringFloatMap, mSp5.getSelectedIndex());
                } else {
                    // A null map clears the previous chart instead of leaving stale points on
                    // screen.
                    mChart.setLineChartData(null);
                    showToast("数据为空");
                }
            }

            @Override
            public void fail(String errorCode, String message) {
                dismissLoading();
                showErrorMsg(errorCode, message);
            }
        });
    }

    /**
     * 生成曲线数据
     *
     * @param stringFloatMap
     * @param unit           0:时,1:天,2:月
     */
    private void generateChartData(Map<String, Float> stringFloatMap, int unit) {
        Set<String> keySet = stringFloatMap.keySet();
        //升序排列
        TreeSet<String> treeSet = new TreeSet<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Keys that parse as integers sort numerically, so "2" comes before "10"; other
                // keys use plain string order.
                if (StringUtil.isInteger(o1)) {
                    return Integer.valueOf(o1) - Integer.valueOf(o2);
                } else {
                    return o1.compareTo(o2);
                }
            }
        });
        treeSet.addAll(keySet);
        String unitName = "时";
        // unit is the period spinner's index, so labels are one step finer than the period: 日 (0)
        // gives hours, 月 (1) days, 年 (2) months. Only the hour suffix is ever appended below.
        switch (unit) {
            case 0:
                unitName = "时";
                break;
            case 1:
                unitName = "日";
                break;
            case 2:
                unitName = "月";
                break;
        }

        int numValues = 1;//线条的个数，这里为1，所以只画一条线
        List<Line> lines = new ArrayList<>();
        for (int i = 0; i < numValues; ++i) {
            List<PointValue> values = new ArrayList<>();
            // The line starts and ends at y 0, one step outside the data. With keys "1", "2", "3"
            // the points sit at x 0, 1, 2, 3, 4, with zeros at 0 and 4.
            values.add(new PointValue(0, 0));
            int xValue = 0;
            for (String str : treeSet) {
                // x follows the sorted key order, not the key's value, so gaps between keys are
                // not shown as gaps on the chart.
                values.add(new PointValue(++xValue, stringFloatMap.get(str)));
            }
            values.add(new PointValue(treeSet.size() + 1, 0));
            Line line = new Line(values);
            line.setColor(ContextCompat.getColor(mContext, R.color.main_color));
            line.setCubic(false); // 曲线是否平滑，即是曲线还是折线
            line.setFilled(false); // 是否填充曲线的面积
            line.setHasLabels(false); // 曲线的数据坐标是否加上备注
            line.setHasLabelsOnlyForSelected(false);
            line.setHasLines(true); // 是否用线显示。如果为false 则没有曲线只有点显示
            line.setHasPoints(false);
            line.setStrokeWidth(1);
            line.setPointRadius(3);//节点的半径
            lines.add(line);
        }

        LineChartData data = new LineChartData(lines);

        //底部X轴
        Axis axisX = new Axis();
        axisX.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        axisX.setLineColor(Constants.GRID_LINE_COLOR);//X轴所在线的颜色
        axisX.setHasLines(true);
        axisX.setHasSeparationLine(true);
        List<AxisValue> axisValues = new ArrayList<>();
        int i = 0;
        // Labels reuse the same sorted order and the same 1-based counter, so each label sits
        // under its point; the two zero anchors get no label.
        for (String str : treeSet) {
            AxisValue axisValue = new AxisValue(++i);
            if (unit == 0) {
                // Hourly keys get the 时 suffix, so "8" becomes "8时"; day and month keys show as
                // they are.
                axisValue.setLabel(str + unitName);
            } else {
                axisValue.setLabel(str);
            }
            axisValues.add(axisValue);
        }
        axisX.setValues(axisValues);
        data.setAxisXBottom(axisX);

        //左侧Y轴
        Axis axisY = new Axis();
        axisY.setName("");//y轴标注
        axisY.setTextSize(10);//设置字体大小
        axisY.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        axisY.setHasSeparationLine(true);//是否在文字下有线
        axisY.setHasLines(true);
        axisY.setInside(true);
        axisY.setLineColor(Constants.GRID_LINE_COLOR);
        data.setAxisYLeft(axisY);
        data.setBaseValue(Float.NEGATIVE_INFINITY);


        mChart.setZoomEnabled(false);
        mChart.setInteractive(true);
        mChart.setLineChartData(data);
        // The viewport is set after the data so that the maximum viewport reflects the new points.
        mChart.setCurrentViewport(getViewPort(mChart, unit));
    }

    private Viewport getViewPort(LineChartView lineChartView, int unit) {
        // Copies the chart's maximum viewport so top and bottom keep the data's y range. It then
        // sets x to start at 0 and end at 4 for the 月 choice, or at 7 otherwise; points beyond
        // that lie outside the first view.
        final Viewport maxViewport = new Viewport(lineChartView.getMaximumViewport());
        maxViewport.left = 0;
        if (unit == 1) {
            maxViewport.right = 4;
        } else {
            maxViewport.right = 7;
        }
        return maxViewport;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_status_qx;
    }
}
