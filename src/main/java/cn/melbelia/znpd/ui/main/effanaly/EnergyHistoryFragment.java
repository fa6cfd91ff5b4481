/*
 * Shows four line charts of historical readings for a project, narrowed by a cascade of spinners
 * for project, room, cabinet and time scale. First init fetches the project list, fills the
 * project spinner, then loads that project's rooms and requests chart data; choosing a room loads
 * its cabinets, and changing project, room, cabinet or time scale requests the data again. The
 * three DTO lists are kept as fields so spinner indices can be turned back into ids: project index
 * n is list element n, while the room and cabinet spinners carry a placeholder at index 0, so
 * their index n is list element n-1. Each data response rebuilds all four charts for the selected
 * time scale, sets their viewports and redraws them.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.ChartProjectListDto;
import cn.melbelia.znpd.dto.PdgListDto;
import cn.melbelia.znpd.dto.PdsListDto;
import cn.melbelia.znpd.dto.QXDto;
import cn.melbelia.znpd.utils.Constants;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.Dp2PxUtil;
import com.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class EnergyHistoryFragment extends BaseFragment {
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

    @BindView(R.id.chart_1)
    LineChartView mChart1;
    @BindView(R.id.chart_2)
    LineChartView mChart2;
    @BindView(R.id.chart_3)
    LineChartView mChart3;
    @BindView(R.id.chart_4)
    LineChartView mChart4;

    /**
     * Last non-empty project list; its order matches mSp2's items one to one, so mSp2's selected
     * index reads it directly.
     */
    private List<ChartProjectListDto> mChartProjectListDtos;
    /**
     * Rooms of the current project; mSp3 item i for i of 1 or more is element i-1, because item 0
     * is the placeholder caption.
     */
    private List<PdsListDto> mPdsListDtos;
    /**
     * Cabinets of the current room, offset by one against mSp4's items the same way as the room
     * list.
     */
    private List<PdgListDto> mPdgListDtos;

    /**
     * One listener serves all five spinners; the view argument tells which one changed, lower
     * levels are reset before any request, and mSp1 changes fall through without a request.
     */
    private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner.OnItemSelectedListener<String>() {

        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

            // A new project makes the old room and cabinet choices meaningless, so both drop back
            // to the placeholder at index 0.
            if (view == mSp2) {
                mSp3.setSelectedIndex(0);
                mSp4.setSelectedIndex(0);
            }

            // No cabinet may stay selected while no room is, whichever spinner fired.
            if (mSp3.getSelectedIndex() == 0) {
                mSp4.setSelectedIndex(0);
            }

            if (view == mSp2) {
                // Rooms are reloaded for the new project while the data request goes out at once
                // with room and cabinet unset, without waiting for the room list.
                getPdsListRequest(mChartProjectListDtos.get(mSp2.getSelectedIndex()).getPj_id());
                getDataRequest();
            } else if (view == mSp3) {
                // A different room also makes the old cabinet stale; the check above only covers
                // the case where the placeholder is chosen.
                mSp4.setSelectedIndex(0);
                // Cabinets are fetched only for a real room; for example index 2 reads
                // mPdsListDtos element 1.
                if (mSp3.getSelectedIndex() > 0) {
                    getPdgListRequest(mPdsListDtos.get(mSp3.getSelectedIndex() - 1).getRoom_id());
                }
                getDataRequest();
            } else if (view == mSp4 || view == mSp5) {
                getDataRequest();
            }


        }
    };

    /**
     * Configures the spinners and charts, installs the cabinet touch guard, then starts the
     * request chain with the project list.
     */
    @Override
    protected void firstInit(Bundle savedInstanceState) {
        // Dropdowns of the first four spinners span the full screen width; mSp5 keeps its default
        // width.
        mSp1.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        mSp2.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        mSp3.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));
        mSp4.setDropdownWidth(Dp2PxUtil.getScreenWidth(mContext));

        // Captions shown before any items are loaded.
        mSp1.setText("客户");
        mSp2.setText("项目地");
        mSp3.setText("配电室");
        mSp4.setText("配电柜");
        mSp5.setText("日");

        // Time scale indices are 0, 1 and 2; getDataRequest sends index plus one, so "1", "2" or
        // "3".
        mSp5.setItems("日", "月", "年");

        mSp1.setOnItemSelectedListener(mListener);
        mSp2.setOnItemSelectedListener(mListener);
        mSp3.setOnItemSelectedListener(mListener);
        mSp4.setOnItemSelectedListener(mListener);
        mSp5.setOnItemSelectedListener(mListener);

        mChart1.setZoomEnabled(false);
        mChart2.setZoomEnabled(false);
        mChart3.setZoomEnabled(false);

        initListener();

        // The only request started here; rooms and chart data follow from its success callback.
        getProjectListRequest();


    }

    /**
     * On a non-null, non-empty list the projects fill mSp2, the first is selected, and its rooms
     * and the chart data are requested; an empty or null list, or a failure, leaves everything as
     * it was and requests nothing more.
     */
    private void getProjectListRequest() {
        Api.CHART_API.get_project_list(Http.sessionId)
                .enqueue(new CallBack<List<ChartProjectListDto>>() {
                    @Override
                    public void success(List<ChartProjectListDto> chartProjectListDtos) {
                        if (chartProjectListDtos != null && !chartProjectListDtos.isEmpty()) {
                            mChartProjectListDtos = chartProjectListDtos;

                            List<String> items = new ArrayList<>();
                            for (ChartProjectListDto dto : chartProjectListDtos) {
                                items.add(dto.getName());
                            }
                            mSp2.setItems(items);

                            // Index 0 matches the pj_id passed on the next line.
                            mSp2.setSelectedIndex(0);
                            getPdsListRequest(mChartProjectListDtos.get(0).getPj_id());


                            // The room list has not arrived yet, so if mSp3 still shows the
                            // placeholder this first request goes out with null room and cabinet
                            // ids.
                            getDataRequest();
                        }
                    }

                    @Override
                    public void fail(String code, String error) {

                    }
                });
    }

    /**
     * Fills mSp3 with the placeholder followed by each room name; an empty list leaves only the
     * placeholder, while a null response or a failure keeps the previous list and items.
     */
    private void getPdsListRequest(String pj_id) {
        Api.CHART_API.get_room_list(Http.sessionId, pj_id)
                .enqueue(new CallBack<List<PdsListDto>>() {
                    @Override
                    public void success(List<PdsListDto> pdsListDtos) {
                        if (pdsListDtos != null) {
                            mPdsListDtos = pdsListDtos;

                            List<String> items = new ArrayList<>();
                            items.add("配电室");
                            for (PdsListDto dto : pdsListDtos) {
                                items.add(dto.getName());
                            }
                            mSp3.setItems(items);

                        }
                    }

                    @Override
                    public void fail(String code, String error) {

                    }
                });
    }

    /**
     * Same pattern as the room list, for the cabinets of one room into mSp4 and mPdgListDtos.
     */
    private void getPdgListRequest(String roomId) {
        Api.CHART_API.get_bin_list(Http.sessionId, roomId)
                .enqueue(new CallBack<List<PdgListDto>>() {
                    @Override
                    public void success(List<PdgListDto> pdgListDtos) {
                        if (pdgListDtos != null) {
                            mPdgListDtos = pdgListDtos;

                            List<String> items = new ArrayList<>();
                            items.add("配电柜");
                            for (PdgListDto dto : pdgListDtos) {
                                items.add(dto.getName());
                            }
                            mSp4.setItems(items);

                        }
                    }

                    @Override
                    public void fail(String code, String error) {

                    }
                });
    }

    /**
     * Builds the request from the current spinner state: no project list gives a null pj_id, and
     * placeholder index 0 gives a null room or cabinet id. Example: project index 1, room index 2,
     * cabinet index 0 and time index 1 send project element 1's pj_id, room element 1's room_id, a
     * null bin_id and "2".
     */
    private void getDataRequest() {
        String pj_id = mChartProjectListDtos != null ? mChartProjectListDtos.get(mSp2.getSelectedIndex()).getPj_id() : null;
        String room_id = mSp3.getSelectedIndex() > 0 ? mPdsListDtos.get(mSp3.getSelectedIndex() - 1).getRoom_id() : null;
        String bin_id = mSp4.getSelectedIndex() > 0 ? mPdgListDtos.get(mSp4.getSelectedIndex() - 1).getBin_id() : null;
        // The two ints are added before the string is joined, so index 1 gives "2", not "11".
        String time_type = mSp5.getSelectedIndex() + 1 + "";

        Api.CHART_API.p_consumption_log(Http.sessionId, pj_id, room_id, bin_id, time_type)
                .enqueue(new CallBack<QXDto>() {
                    @Override
                    public void success(QXDto qxDto) {
                        if (qxDto != null) {
                            // The time scale index is read again when the response arrives, so
                            // labels follow the spinner's value at that moment; ec_data and
                            // pt_data draw one line each, the ua/ub/uc and ia/ib/ic maps three
                            // lines each.
                            mChart1.setLineChartData(generateChartData(mSp5.getSelectedIndex(), qxDto.ec_data));
                            mChart2.setLineChartData(generateChartData(mSp5.getSelectedIndex(), qxDto.pt_data));
                            mChart3.setLineChartData(generateChartDataMultiLine(mSp5.getSelectedIndex(), qxDto.ua_data, qxDto.ub_data, qxDto.uc_data));
                            mChart4.setLineChartData(generateChartDataMultiLine(mSp5.getSelectedIndex(), qxDto.ia_data, qxDto.ib_data, qxDto.ic_data));

                            // Viewports are set after the new data so they are copied from each
                            // chart's updated maximum viewport.
                            mChart1.setCurrentViewport(getViewPort(mChart1, mSp5.getSelectedIndex()));
                            mChart2.setCurrentViewport(getViewPort(mChart2, mSp5.getSelectedIndex()));
                            mChart3.setCurrentViewport(getViewPort(mChart3, mSp5.getSelectedIndex()));
                            mChart4.setCurrentViewport(getViewPort(mChart4, mSp5.getSelectedIndex()));

                            // Forces each chart to redraw with the new data and viewport.
                            mChart1.invalidate();
                            mChart2.invalidate();
                            mChart3.invalidate();
                            mChart4.invalidate();
                        }
                    }

                    @Override
                    public void fail(String code, String error) {
                        // Only this request reports failures to the user; the list requests ignore
                        // theirs.
                        showErrorMsg(code, error);
                    }
                });
    }

    /**
     * Copies the chart's full extent, keeps its y range, and narrows x to start at 0.5, which
     * hides the zero anchor at x 0, ending at 5 for time index 1 and at 12 otherwise. With 12
     * keys, for instance, points sit at x 1 to 12 with anchors at 0 and 13, so the initial view
     * shows every keyed point and neither anchor.
     */
    private Viewport getViewPort(LineChartView chartView, int timeType) {

        Viewport v = new Viewport(chartView.getMaximumViewport());
        v.left = 0.5f;
        if (timeType == 1) {
            v.right = 5f;
        } else {
            v.right = 12f;
        }
        return v;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_energy_history;
    }

    /**
     * Nothing to do here; all setup happens in firstInit.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Keeps the cabinet spinner from opening until a room is chosen.
     */
    private void initListener() {
        mSp4.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On the first touch with only the placeholder room selected, a prompt is shown
                // and the event consumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mSp3.getSelectedIndex() < 1) {
                        showToast("请选择配电室");
                        return true;
                    }
                }
                // Returning true for later events too while no room is chosen keeps the spinner
                // from reacting; once a room is chosen every event passes through.
                return mSp3.getSelectedIndex() < 1;
            }
        });
    }

    /**
     * 生成单线LineChartData对象
     */
    private LineChartData generateChartData(int timeType, HashMap<String, Float> data) {
        // A missing series yields null chart data.
        if (data == null) {
            return null;
        }
        //最多项数
        int max = data.size();

        // Scales 0 and 2 append this suffix to each x label; scale 1 labels show the key alone.
        String endStr = "时";
        if (timeType == 1) {
            endStr = "日";
        } else if (timeType == 2) {
            endStr = "月";
        }

        // A single series, so the line loop below runs once.
        int numLines = 1;
        List<Line> lines = new ArrayList<>();

        //需要进行排序
        Set<String> keys = data.keySet();
        // Orders keys numerically when the first compared key is an integer, otherwise by string
        // order, so "2" comes before "10"; as a TreeSet it also keeps only one of any keys the
        // comparator rates equal.
        Set<String> orderdKeys = new TreeSet<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (StringUtil.isInteger(o1)) {
                    return Integer.valueOf(o1) - Integer.valueOf(o2);
                }
                return o1.compareTo(o2);
            }
        });

        orderdKeys.addAll(keys);


        //生成折线数据
        for (int i = 0; i < numLines; ++i) {
            List<PointValue> values = new ArrayList<>();
            //从（0,0）开始
            values.add(new PointValue(0, 0));
            // Sorted keys take x positions 1 to n with zero anchors at 0 and n+1; keys "3", "1",
            // "2" give points (0,0), (1,v1), (2,v2), (3,v3), (4,0).
            int x = 0;
            for (String key : orderdKeys) {
                x += 1;

                values.add(new PointValue(x, data.get(key)));
            }

            // max is the map's size, so the closing anchor falls one step past the last keyed
            // point.
            values.add(new PointValue(max + 1, 0));

            Line line = new Line(values);

            // The single line uses the app's main color.
            line.setColor(ContextCompat.getColor(mContext, R.color.main_color));

            line.setCubic(false);

            //设置是否用直线显示。如果为false 则没有曲线只有点显示
            line.setHasLines(true);
            //设置是否有数据标注
            line.setHasLabels(false);
            //设置如果选中，直接显示数据
            line.setHasLabelsOnlyForSelected(false);
            //设置是否用颜色填充线和点之间的区域
            line.setFilled(false);
            //设置是否显示点
            line.setHasPoints(false);
            //设置线的宽度
            line.setStrokeWidth(1);
            //设置点的大小
            line.setPointRadius(3);

            lines.add(line);
        }

        LineChartData chartData = new LineChartData(lines);

        Axis axisX = new Axis();
        axisX.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        //设置X轴的颜色
        axisX.setLineColor(Constants.GRID_LINE_COLOR);
        //设置是否有分割线
        axisX.setHasLines(true);
        axisX.setHasSeparationLine(true);
        // Labels take the same x positions as the points, so each label sits under its own point
        // and the anchors stay unlabeled.
        List<AxisValue> values = new ArrayList<>();


        int x = 0;
        for (String key : orderdKeys) {
            x += 1;
            AxisValue value = null;

            if (timeType == 1) {
                // Scale 1 labels show the raw key with no suffix.
                value = new AxisValue(x).setLabel(key);
            } else {
                value = new AxisValue(x).setLabel(key + endStr);
            }

            values.add(value);
        }


        //将X轴设置在图表下方显示
        axisX.setValues(values);
        chartData.setAxisXBottom(axisX);


        Axis axisY = new Axis();
        axisY.setName("");

        axisY.setTextSize(10);
        axisY.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));


        //设置是否有分割线
        axisY.setHasSeparationLine(true);
        axisY.setHasLines(true);
        // Y labels are drawn inside the plot area rather than beside it.
        axisY.setInside(true);
        //设置Y轴的颜色
        axisY.setLineColor(Constants.GRID_LINE_COLOR);

        chartData.setAxisYLeft(axisY);
        //基准线
        chartData.setBaseValue(Float.NEGATIVE_INFINITY);

        return chartData;
    }

    /**
     * 绘制多根线的图，各组数据项数不一致时只绘制第一组
     */
    private LineChartData generateChartDataMultiLine(int timeType, HashMap<String, Float>... maps) {

        // Returns null when no maps are given or the first one is missing, since every line is
        // read at the first map's keys.
        if (maps == null || maps.length == 0 || maps[0] == null) {
            return null;
        }

        // Every map must be non-null and as large as the first; on the first mismatch only the
        // first map is drawn. Sizes 24, 24 and 23 give a single line.
        int size = maps[0].size();
        boolean toReset = false;
        //如果有见一个不同，循环停止
        for (HashMap<String, Float> map : maps) {

            if (map == null || map.size() != size) {
                toReset = true;
                break;
            }

        }

        if (toReset) {
            // Keeps only maps[0] in a new one-element array, so numLines becomes 1.
            maps = Arrays.copyOf(maps, 1);
        }

        //最多项数
        int max = maps[0].size();


        String endStr = "时";
        if (timeType == 1) {
            endStr = "日";
        } else if (timeType == 2) {
            endStr = "月";
        }

        // One line per remaining map.
        int numLines = maps.length;
        List<Line> lines = new ArrayList<>();

        //需要进行排序
        Set<String> keys = maps[0].keySet();
        // Same ordering as in generateChartData, applied to the first map's keys and used for
        // every line.
        Set<String> orderdKeys = new TreeSet<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (StringUtil.isInteger(o1)) {
                    return Integer.valueOf(o1) - Integer.valueOf(o2);
                }
                return o1.compareTo(o2);
            }
        });

        orderdKeys.addAll(keys);

        // Line colors cycle by index modulo three: the main color, then two fixed colors.
        List<Integer> colorList = new ArrayList<>();
        colorList.add(ContextCompat.getColor(mContext, R.color.main_color));
        colorList.add(Color.parseColor("#85B74F"));
        colorList.add(Color.parseColor("#ff0000"));

        //生成折线数据
        for (int i = 0; i < numLines; ++i) {
            List<PointValue> values = new ArrayList<>();
            //从（0,0）开始
            values.add(new PointValue(0, 0));
            int x = 0;
            for (String key : orderdKeys) {
                x += 1;

                // Every line is read at the first map's sorted keys, so all lines share the same x
                // positions.
                values.add(new PointValue(x, maps[i].get(key)));
            }

            // The closing zero anchor comes one step past the first map's last key for every line.
            values.add(new PointValue(max + 1, 0));

            Line line = new Line(values);

            line.setColor(colorList.get(i % colorList.size()));

            line.setCubic(false);

            //设置是否用直线显示。如果为false 则没有曲线只有点显示
            line.setHasLines(true);
            //设置是否有数据标注
            line.setHasLabels(false);
            //设置如果选中，直接显示数据
            line.setHasLabelsOnlyForSelected(false);
            //设置是否用颜色填充线和点之间的区域
            line.setFilled(false);
            //设置是否显示点
            line.setHasPoints(false);
            //设置线的宽度
            line.setStrokeWidth(1);
            //设置点的大小
            line.setPointRadius(3);

            lines.add(line);
        }

        LineChartData chartData = new LineChartData(lines);

        // Axes are built exactly as in generateChartData, labeled from the first map's keys.
        Axis axisX = new Axis();
        axisX.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        //设置X轴的颜色
        axisX.setLineColor(Constants.GRID_LINE_COLOR);
        //设置是否有分割线
        axisX.setHasLines(true);
        axisX.setHasSeparationLine(true);
        List<AxisValue> values = new ArrayList<>();


        int x = 0;
        for (String key : orderdKeys) {
            x += 1;
            AxisValue value = null;

            if (timeType == 1) {
                value = new AxisValue(x).setLabel(key);
            } else {
                value = new AxisValue(x).setLabel(key + endStr);
            }

            values.add(value);
        }


        //将X轴设置在图表下方显示
        axisX.setValues(values);
        chartData.setAxisXBottom(axisX);


        Axis axisY = new Axis();
        axisY.setName("");

        axisY.setTextSize(10);
        axisY.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));


        //设置是否有分割线
        axisY.setHasSeparationLine(true);
        axisY.setHasLines(true);
        axisY.setInside(true);
        //设置Y轴的颜色
        axisY.setLineColor(Constants.GRID_LINE_COLOR);

        chartData.setAxisYLeft(axisY);
        //基准线
        chartData.setBaseValue(Float.NEGATIVE_INFINITY);

        // The result holds one line per kept map, or one line when the maps were reduced.
        return chartData;
    }
}
