/*
 * Shows real-time energy figures for a chosen customer, optionally narrowed by area and industry.
 * The display is a pie chart of per-area consumption plus a short list of today's and yesterday's
 * usage. firstInit sets up the spinners and list, then asks for the customer list. A non-empty
 * reply fills the customer spinner, starts the area and industry list requests and sends the first
 * data request. After that, every spinner selection sends a new data request built from all three
 * current selections. The area and industry spinners hold a placeholder at index 0, so their
 * selected index minus one points into the cached lists.
 */
package cn.melbelia.znpd.ui.main.company;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.AreaListDto;
import cn.melbelia.znpd.dto.ChartShowDto;
import cn.melbelia.znpd.dto.CustomerListDto;
import cn.melbelia.znpd.dto.HangYeListDto;
import cn.melbelia.znpd.dto.NHSSDto;
import cn.melbelia.znpd.ui.main.effanaly.adapter.ChartShowAdapter;
import cn.melbelia.znpd.utils.RandomColorUtil;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.ArrayList;
import java.util.List;

/**
 * 能耗实时
 */

public class NHSSChartFragment extends BaseFragment {
    /**
     * These view fields are filled by NHSSChartFragment_ViewBinding and are used only after
     * binding.
     */
    @BindView(R.id.chart)
    PieChart mChart;
    @BindView(R.id.sp1)
    MaterialSpinner mSp1;
    @BindView(R.id.sp2)
    MaterialSpinner mSp2;
    @BindView(R.id.sp3)
    MaterialSpinner mSp3;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.tv_nh)
    TextView mTvNh;
    @BindView(R.id.tv_dl)
    TextView mTvDl;
    /**
     * Server lists that line up with the spinner items: customers match the index directly, and
     * areas and industries are shifted by one for the placeholder.
     */
    private List<CustomerListDto> mCustomerListDtos;
    private List<AreaListDto> mAreaListDtos;
    private List<HangYeListDto> mHangYeListDtos;
    private ChartShowAdapter mAdapter;
    /**
     * mData backs mAdapter and is cleared and refilled in place, so the adapter keeps the same
     * list reference.
     */
    private List<ChartShowDto> mData;
    /**
     * The arguments bundle is empty; everything the fragment shows comes from network requests.
     */
    public static NHSSChartFragment newInstance() {
        NHSSChartFragment fragment = new NHSSChartFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_nh_ss_chart;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        // This placeholder text shows until the lists arrive and replace the items.
        mSp1.setText("客户");
        mSp2.setText("地区");
        mSp3.setText("行业");
        mSp1.setOnItemSelectedListener(mListener);
        mSp2.setOnItemSelectedListener(mListener);
        mSp3.setOnItemSelectedListener(mListener);
        // mData must exist before any data reply, because generateChartData clears it.
        mData = new ArrayList<>();
        mAdapter = new ChartShowAdapter(mData);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);
        initListener();

        mTvText.setText("能耗占比");
        // Starts the request chain; nothing is charted until the customer list comes back
        // non-empty.
        getCustomerListRequest();
    }


    /**
     * One listener serves all three spinners, so a change in any of them re-requests the data with
     * every current selection.
     */
    private MaterialSpinner.OnItemSelectedListener mListener =
            new MaterialSpinner.OnItemSelectedListener<String>() {
                @Override
                public void onItemSelected(MaterialSpinner spinner, int position, long id, String item) {
                    if (mSp1.getSelectedIndex() != 0) {
                        mSp2.getSelectedIndex();
                    }
                    getDataRequest();
                }
            };


    /**
     * The data request is sent right after the area and industry requests, without waiting for
     * their replies, so it goes out with whatever those spinners hold at that moment.
     */
    private void getCustomerListRequest() {
        Api.CHART_API.get_cus_list(Http.sessionId).enqueue(new CallBack<List<CustomerListDto>>() {
            @Override
            public void success(List<CustomerListDto> customerListDtos) {
                // A null or empty list stops the chain; the spinner keeps its placeholder text and
                // no data is requested.
                if (customerListDtos != null && customerListDtos.size() > 0) {
                    mCustomerListDtos = customerListDtos;
                    List<String> strs = new ArrayList<>();
                    for (CustomerListDto dto :
                            customerListDtos) {
                        strs.add(dto.getCustomer_name());
                    }
                    mSp1.setItems(strs);
                    // Index 0 selects the first customer, because the customer spinner has no
                    // placeholder.
                    mSp1.setSelectedIndex(0);
                    getAreaListRequest();
                    getHangYeListRequest();

                    getDataRequest();
                }
            }

            @Override
            public void fail(String code, String error) {

            }
        });
    }

    /**
     * Builds the request ids from the spinner positions: the customer index is used as is, while
     * area and industry use index minus one and send null at the placeholder. For example, area
     * index 2 picks mAreaListDtos.get(1), the second area.
     */
    private void getDataRequest() {
        String customer_id = mCustomerListDtos.get(mSp1.getSelectedIndex()).getCustomer_id();

        String area_id = mSp2.getSelectedIndex() > 0 ? mAreaListDtos.get(mSp2.getSelectedIndex() - 1).getId() : null;
        String industry_id = mSp3.getSelectedIndex() > 0 ? mHangYeListDtos.get(mSp3.getSelectedIndex() - 1).getId() : null;
        Api.CHART_API.cus_rt_consumption(Http.sessionId, customer_id, area_id, industry_id).enqueue(new CallBack<NHSSDto>() {
            @Override
            public void success(NHSSDto o) {
                // A null reply leaves the previous chart and texts in place.
                if (o != null) {
                    // Without rt_info the two texts keep their old values, but the chart is still
                    // rebuilt.
                    if (o.getRt_info() != null){
                        mTvNh.setText("实时能耗:"+o.getRt_info().getRt_ec());
                        mTvDl.setText("实时电流:"+o.getRt_info().getIa_count());
                    }
                    generateChartData(o);
                }
            }

            @Override
            public void fail(String code, String error) {

            }
        });
    }

    /**
     * Adds the "地区" placeholder first so that spinner item i+1 is area i; an empty list leaves
     * only the placeholder, and a null reply leaves the cached list unchanged.
     */
    private void getAreaListRequest() {
        Api.CHART_API.get_area_list(Http.sessionId).enqueue(new CallBack<List<AreaListDto>>() {
            @Override
            public void success(List<AreaListDto> areaListDtos) {
                if (areaListDtos != null) {
                    mAreaListDtos = areaListDtos;
                    List<String> strs = new ArrayList<>();
                    strs.add("地区");
                    for (AreaListDto dto :
                            areaListDtos) {
                        strs.add(dto.getName());
                    }
                    mSp2.setItems(strs);
                    // Resetting to index 0 means no area filter.
                    mSp2.setSelectedIndex(0);
                }
            }

            @Override
            public void fail(String code, String error) {

            }
        });
    }

    /**
     * Same scheme as the area list, with the "行业" placeholder in front of the industries.
     */
    private void getHangYeListRequest() {
        Api.CHART_API.get_industry_list(Http.sessionId).enqueue(new CallBack<List<HangYeListDto>>() {
            @Override
            public void success(List<HangYeListDto> hangYeListDtos) {
                if (hangYeListDtos != null) {
                    mHangYeListDtos = hangYeListDtos;
                    List<String> strs = new ArrayList<>();
                    strs.add("行业");
                    for (HangYeListDto dto :
                            hangYeListDtos) {
                        strs.add(dto.getName());
                    }
                    mSp3.setItems(strs);
                    mSp3.setSelectedIndex(0);
                }
            }

            @Override
            public void fail(String code, String error) {

            }
        });
    }

    /**
     * Both touch listeners return false, so touches still reach the spinners' own handling.
     */
    private void initListener() {
        mSp2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mSp3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Makes one slice per area entry, with ec_count as its value and the area name as its label; a
     * null area_info gives an empty chart.
     */
    private void generateChartData(NHSSDto dto) {
        List<NHSSDto.AreaInfoEntity> info = dto.getArea_info();
        if (info == null) {
            info = new ArrayList<>();
        }

        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        String unit = "";
        for (int i = 0; i < info.size(); i++) {
            // Colours are drawn fresh on each call, so slice colours change on every refresh. The
            // list index matches the entries, and each entry also carries its colour as data.
            colors.add(Color.parseColor(RandomColorUtil.newRandomColor()));
            PieEntry entry = new PieEntry(info.get(i).getEc_count(), colors.get(i));
            entry.setLabel(info.get(i).getArea_name());
            // Each pass overwrites the unit, so the last entry's unit labels every slice; with no
            // entries it stays an empty string.
            unit = info.get(i).getUnit();
            entries.add(entry);
        }

        // The list shows only the two usage rows, without colour markers; without rt_info it ends
        // up empty.
        mData.clear();
        if (dto.getRt_info() != null) {
            ChartShowDto dto1 = new ChartShowDto();
            dto1.text1 = "当日用电";
            dto1.color = ChartShowAdapter.NO_COLOR;
            dto1.text2 = dto.getRt_info().getCur_pu();
            mData.add(dto1);
            ChartShowDto dto2 = new ChartShowDto();
            dto2.text1 = "昨日用电";
            dto2.color = ChartShowAdapter.NO_COLOR;
            dto2.text2 = dto.getRt_info().getPre_pu();
            mData.add(dto2);
        }
        mAdapter.notifyDataSetChanged();

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setColors(colors);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        final String finalUnit = unit;
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                // Whole values print without decimals: 12.0 gives "12" and 12.5 gives "12.5", each
                // followed by the unit. Values outside the int range fail the equality test and
                // print as floats.
                int v = (int) value;
                if (value == v) {
                    return "" + v + finalUnit;
                }
                return "" + value + finalUnit;
            }
        });
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);

        mChart.setData(data);
        // Clears any slice that was highlighted under the previous data.
        mChart.highlightValues(null);
        mChart.setRotationEnabled(false);
        // Alpha 0 hides the translucent ring around the centre hole.
        mChart.setTransparentCircleAlpha(0);

        // The description and legend are turned off, so slices are identified only by their entry
        // labels.
        Description description = mChart.getDescription();
        description.setEnabled(false);
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
        // Forces a redraw with the new data.
        mChart.invalidate();

    }

}
