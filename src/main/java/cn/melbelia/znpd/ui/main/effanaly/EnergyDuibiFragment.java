/*
 * Drives the energy comparison screen: a column chart plus a colour legend list, filtered by three
 * cascading spinners (site, room, cabinet) and a time-unit spinner. firstInit wires up the
 * spinners and loads the site list. Each site or room choice fetches the list for the next level
 * down, and every spinner change calls getDataRequest, whose reply generateChartData turns into
 * one column per time bucket. The three DTO lists are the spinner items shifted by one, because
 * position 0 of each spinner is a placeholder label, so position n maps to list element n-1. Touch
 * guards keep a lower spinner closed until the level above has a real choice.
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
import cn.melbelia.znpd.dto.NHDuibiDto;
import cn.melbelia.znpd.dto.PdgListDto;
import cn.melbelia.znpd.dto.PdsListDto;
import cn.melbelia.znpd.ui.main.effanaly.adapter.ChartShowAdapter;
import cn.melbelia.znpd.utils.Constants;
import cn.melbelia.znpd.utils.RandomColorUtil;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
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

/**
 * 用能对比Fragment
 */

public class EnergyDuibiFragment extends BaseFragment {

    @BindView(R.id.chart)
    ColumnChartView mChart;
    @BindView(R.id.sp1)
    MaterialSpinner mSp1;//地点
    @BindView(R.id.sp2)
    MaterialSpinner mSp2;//区域
    @BindView(R.id.sp3)
    MaterialSpinner mSp3;//配电柜
    @BindView(R.id.sp4)
    MaterialSpinner mSp4;//单位
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Legend rows shown by mAdapter, one per sub-column position, rebuilt on each chart reply. The
     * adapter holds this same list, so it is cleared and refilled in place rather than replaced.
     */
    private List<ChartShowDto> mData;
    private ChartShowAdapter mAdapter;

    /**
     * Last loaded site, room and cabinet lists, where element n-1 backs spinner position n. A null
     * reply keeps the previous list, and mPdsListDtos is set to null when the site list comes back
     * empty.
     */
    private List<ChartProjectListDto> mChartProjectListDtos;
    private List<PdsListDto> mPdsListDtos;
    private List<PdgListDto> mPdgListDtos;


    @Override
    protected int getViewId() {
        return R.layout.fragment_duibi_energy;
    }


    /**
     * All four spinners share this listener, so it first brings the cascade back into order
     * whichever one fired: a placeholder site forces room and cabinet to their placeholders, and a
     * placeholder room forces the cabinet back too.
     */
    private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            //当第一级为"选择"时，不让进行选择
            if (mSp1.getSelectedIndex() == 0) {
                mSp2.setSelectedIndex(0);
                mSp3.setSelectedIndex(0);
            } else { //第一级不为"选择"时
                if (mSp2.getSelectedIndex() == 0) {
                    mSp3.setSelectedIndex(0);
                }
            }
            //获取配电室选项
            if (view == mSp1 && mSp1.getSelectedIndex() > 0) {
                if (mSp2.getSelectedIndex() > 0) {
                    mSp2.setSelectedIndex(0);
                }
                // A new site clears the room and the cabinet, so the getDataRequest below sends
                // neither while the room list reloads.
                mSp3.setSelectedIndex(0);
                // Minus one skips the placeholder. The reply refills mSp2 asynchronously, after
                // the data request below has already gone out.
                getPdsListRequest(mChartProjectListDtos.get(mSp1.getSelectedIndex() - 1).getPj_id());
            } else if (view == mSp2 && mSp2.getSelectedIndex() > 0) {//获取配电柜选项
                if (mSp3.getSelectedIndex() > 0) {
                    mSp3.setSelectedIndex(0);
                }
                // Choosing a room resets the cabinet and loads that room's cabinets, looked up
                // with the same placeholder offset.
                getPdgListRequest(mPdsListDtos.get(mSp2.getSelectedIndex() - 1).getRoom_id());
            }
            // Runs for every selection, including the time-unit spinner and a placeholder pick, so
            // the chart follows the current filters; levels left unset go out as null.
            getDataRequest();
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        //初始化选项
        mSp1.setText("地点");
        mSp2.setText("区域");
        mSp3.setText("设备名称");
        mSp4.setText("日");
        // Positions 0 to 2 become time types 1 to 3 in getDataRequest and pick the axis unit in
        // generateChartData.
        mSp4.setItems("日", "月", "年");

        mSp1.setOnItemSelectedListener(mListener);
        mSp2.setOnItemSelectedListener(mListener);
        mSp3.setOnItemSelectedListener(mListener);
        mSp4.setOnItemSelectedListener(mListener);

        initListener();

        mData = new ArrayList<>();
        mAdapter = new ChartShowAdapter(mData);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);

        // Starts the chain: the site list reply triggers the first room list load and the first
        // data request.
        getProjectListRequest();
    }

    /**
     * 获取用能数据的请求
     */
    private void getDataRequest() {
        // Each id is null unless its list is loaded and its spinner is past the placeholder. For
        // example, mSp1 at position 2 sends the pj_id of mChartProjectListDtos.get(1).
        String pj_id = mChartProjectListDtos != null && mSp1.getSelectedIndex() > 0 ?
                mChartProjectListDtos.get(mSp1.getSelectedIndex() - 1).getPj_id() : null;

        String room_id = mPdsListDtos != null && mSp2.getSelectedIndex() > 0 ?
                mPdsListDtos.get(mSp2.getSelectedIndex() - 1).getRoom_id() : null;

        String bin_id = mPdgListDtos != null && mSp3.getSelectedIndex() > 0 ?
                mPdgListDtos.get(mSp3.getSelectedIndex() - 1).getBin_id() : null;

        // The time type is the unit position plus one, sent as a string: 日 gives "1", 月 "2", 年
        // "3". A null or empty map in the reply clears the chart.
        Api.DEVICE_API.pc_contrast_report(Http.sessionId,pj_id,
                room_id,bin_id,(mSp4.getSelectedIndex()+1)+"")
                .enqueue(new CallBack<Map<String,List<NHDuibiDto>>>() {
                    @Override
                    public void success(Map<String, List<NHDuibiDto>> map) {
                        generateChartData(map);
                    }

                    @Override
                    public void fail(String code, String msg) {
                        showErrorMsg(code, msg);
                    }
                });
    }


    /**
     * 获取地点列表
     */
    private void getProjectListRequest() {
        Api.CHART_API.get_project_list(Http.sessionId).
                enqueue(new CallBack<List<ChartProjectListDto>>() {

                    @Override
                    public void success(List<ChartProjectListDto> list) {
                        // A null list leaves the spinner and the cached list unchanged and sends
                        // no data request.
                        if (list != null) {
                            mChartProjectListDtos = list;
                            List<String> items = new ArrayList<>();
                            items.add("地点");
                            for (ChartProjectListDto dto : list) {
                                items.add(dto.getName());
                            }
                            mSp1.setItems(items);
                            // Going back to the placeholder means the first data request is sent
                            // with no site, room or cabinet.
                            mSp1.setSelectedIndex(0);

                            //有地点则获取第一个地点的配电室列表，无则清空配电室列表
                            if (mChartProjectListDtos.size() > 0) {
                                // Room items for the first site are loaded even though the site
                                // spinner stays on the placeholder; mSp2 still refuses touches
                                // until a site is chosen.
                                getPdsListRequest(mChartProjectListDtos.get(0).getPj_id());
                            } else {
                                // A null cache makes getDataRequest send a null room_id instead of
                                // reading the old site's rooms.
                                mPdsListDtos = null;
                                items = new ArrayList<>();
                                items.add("配电室");
                                mSp2.setItems(items);
                            }
                            getDataRequest();
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {

                    }
                });
    }


    /**
     * 获取配电室列表的请求
     *
     * @param pj_id 地点id
     */
    private void getPdsListRequest(String pj_id) {
        Api.CHART_API.get_room_list(Http.sessionId, pj_id)
                .enqueue(new CallBack<List<PdsListDto>>() {
                    @Override
                    public void success(List<PdsListDto> list) {
                        if (list != null) {
                            // The cached list and the items are replaced together, so spinner
                            // positions keep matching list elements offset by one.
                            mPdsListDtos = list;
                            List<String> items = new ArrayList<>();
                            items.add("配电室");
                            for (PdsListDto dto : list) {
                                items.add(dto.getName());
                            }
                            mSp2.setItems(items);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {

                    }
                });
    }


    /**
     * 获取配电柜列表的请求
     *
     * @param room_id 配电室id
     */
    private void getPdgListRequest(String room_id) {
        Api.CHART_API.get_bin_list(Http.sessionId, room_id)
                .enqueue(new CallBack<List<PdgListDto>>() {
                    @Override
                    public void success(List<PdgListDto> list) {
                        if (list != null) {
                            // Same replacement for cabinets, keeping mSp3 positions aligned with
                            // mPdgListDtos offset by one.
                            mPdgListDtos = list;
                            List<String> items = new ArrayList<>();
                            items.add("配电柜");
                            for (PdgListDto dto : list) {
                                items.add(dto.getName());
                            }
                            mSp3.setItems(items);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {

                    }
                });
    }


    /**
     * 初始化监听
     */
    private void initListener() {
        // Returning true consumes the event, so the spinner cannot open while no site is chosen.
        // The toast fires only on ACTION_DOWN, so one tap shows it once, while the later move and
        // up events are still swallowed by the return below.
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

        // The same guard one level down keeps the cabinet spinner shut until a room is chosen.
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
     * 根据返回数据，进行图表、适配器数据的填充
     *
     * @param map 以时间为键的用能数据
     */
    private void generateChartData(Map<String, List<NHDuibiDto>> map) {
        // With no buckets, the chart data and the legend are both emptied, so no stale columns or
        // colours remain from an earlier filter.
        if (map == null || map.size() == 0) {
            mChart.setColumnChartData(null);
            mChart.invalidate();
            mData.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }

        Set<String> keys = map.keySet();
        // Bucket keys that are integers are ordered numerically, so "2" comes before "10", where
        // plain string order would put "10" first; other keys fall back to string order.
        Set<String> sortKeys = new TreeSet<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (StringUtil.isInteger(o1)) {
                    return Integer.valueOf(o1) - Integer.valueOf(o2);
                } else {
                    return o1.compareTo(o2);
                }
            }
        });
        sortKeys.addAll(keys);

        List<Integer> colors = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> dataList = new ArrayList<>();//所有显示柱子的列表
        // The axis label suffix is one step finer than the chosen unit: 日 shows hours, 月 days, 年
        // months. For example, key "3" under 月 becomes "3日".
        String unit = "时";

        if (mSp4.getSelectedIndex() == 1) {
            unit = "日";
        } else if (mSp4.getSelectedIndex() == 2) {
            unit = "月";
        }

        //适配器更新数据清空
        mAdapter.notifyDataSetChanged();
        List<List<SubcolumnValue>> data = new ArrayList<>();
        mData.clear();
        int i = 0;
        // Builds one list of sub-column values per bucket in sorted key order, so data.get(k)
        // later lines up with the k-th key.
        for (String o : sortKeys) {
            List<SubcolumnValue> values = new ArrayList<>();
            List<NHDuibiDto> needList;
            needList = map.get(o);
            for (int j = 0; j < needList.size(); j++) {
                // Legend entries and colours are created where a position first appears, so every
                // later bucket reuses the colour at the same position.
                if (j >= colors.size()) {
                    // Example: buckets of sizes 2 then 3 add colours at j=0 and 1 in the first
                    // bucket and only at j=2 in the second, giving three legend rows, each named
                    // from the first bucket that reached that position.
                    colors.add(Color.parseColor(RandomColorUtil.newRandomColor()));
                    ChartShowDto showDto = new ChartShowDto();
                    showDto.text1 = needList.get(j).getName();
                    showDto.color = colors.get(j % colors.size());
                    mData.add(showDto);
                }

                // colors already holds at least j+1 entries here, so j % colors.size() is just j.
                // The column height is ec_count parsed as a float, and the label shows the raw
                // string; Float.parseFloat throws on text that is not a number.
                values.add(new SubcolumnValue(Float.parseFloat(needList.get(j).getEc_count()
                        ), colors.get(j % colors.size())).setLabel(needList.get(j).getEc_count() + ""));
            }
            data.add(values);
            i++;
        }


        LogUtil.e("color_size=" + colors.size());
        //更新适配器
        mAdapter.notifyDataSetChanged();

        //x轴显示多少列，就要有多少个axisValue列表
        int k = 0;
        // A second pass over the same sorted keys pairs x position k with the k-th bucket's values
        // and its label.
        for (String o : sortKeys) {
            AxisValue axisValue = new AxisValue(k);
            axisValue.setLabel(o + unit);
            axisValues.add(axisValue);
            Column column = new Column();
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            column.setValues(data.get(k));
            dataList.add(column);
            k++;
        }

        ColumnChartData columnChartData = new ColumnChartData(dataList);

        //x轴
        Axis axisX = new Axis(axisValues);
        axisX.setHasLines(true);
        axisX.setLineColor(Constants.GRID_LINE_COLOR);
        axisX.setTextColor(Color.parseColor("#666666"));
        axisX.setTextSize(10);//设置字体大小
        axisX.setHasTiltedLabels(false);//X轴处是否为斜的显示对应标题
        axisX.setHasSeparationLine(true);
        columnChartData.setAxisXBottom(axisX);

        //y轴
        Axis axisY = new Axis();
        axisY.setHasLines(false);
        axisY.setHasTiltedLabels(false);
        axisY.setHasSeparationLine(true);//图表左侧是否显示分割器
        axisY.setHasLines(true);//显示网格线
        axisY.setLineColor(Constants.GRID_LINE_COLOR);
        axisY.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        // Y labels are generated from the data range and may use up to 8 characters.
        axisY.setAutoGenerated(true);
        axisY.setMaxLabelChars(8);
        columnChartData.setAxisYLeft(axisY);

        //柱状图上的数字颜色
        columnChartData.setValueLabelsTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        columnChartData.setValueLabelBackgroundEnabled(false);
        // Columns take 70% of each x slot, leaving gaps between buckets.
        columnChartData.setFillRatio(0.7f);
        //设置可交互，不可缩放
        mChart.setInteractive(true);
        mChart.setZoomEnabled(false);

        mChart.setColumnChartData(columnChartData);
        // This is set after the data, so the copied maximum viewport already covers the new
        // values. Only the horizontal window is narrowed, and the user scrolls to see the rest.
        mChart.setCurrentViewport(getViewPort(mChart, mSp4.getSelectedIndex()));
    }


    /**
     * Keeps the data's top and bottom but shows x from -1 to 3 for the month unit (timeType 1) and
     * from -1 to 5 otherwise, so only the first few buckets are visible at once. The -1 leaves
     * room before the column at x=0.
     */
    private Viewport getViewPort(ColumnChartView chart, int timeType) {
        Viewport viewport = new Viewport(chart.getMaximumViewport());
        viewport.left = -1;
        if (timeType == 1) {
            viewport.right = 3;
        } else {
            viewport.right = 5;
        }

        return viewport;
    }


}
