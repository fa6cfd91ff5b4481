/*
 * Shows a pie chart and a matching legend list for one customer, with the query narrowed by
 * spinner selections. firstInit reads the type set by newInstance, fills the statistic spinner and
 * binds the list. It then starts two independent requests: one loads the product list into the
 * first spinner and the other loads chart data. Any spinner selection reissues the data request
 * with the current selections, and generateChartData turns each successful response into slices
 * and legend rows.
 */
package cn.melbelia.znpd.ui.main.company;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.ChartShowDto;
import cn.melbelia.znpd.dto.DeviceChildDto;
import cn.melbelia.znpd.dto.DeviceTypeListDto;
import cn.melbelia.znpd.dto.NHChartDto;
import cn.melbelia.znpd.ui.main.effanaly.adapter.ChartShowAdapter;
import cn.melbelia.znpd.utils.CalcUtil;
import cn.melbelia.znpd.utils.RandomColorUtil;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class UseAnalysisChartFragment extends BaseFragment {
  @BindView(R.id.chart)
  PieChartView mChart;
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
  @BindView(R.id.fl_3)
  FrameLayout mFl3;

  /**
   * Stores the page position under the key type, which firstInit reads back; 1 selects
   * cus_mt_detail and any other value selects cus_usage_detail.
   */
  public static UseAnalysisChartFragment newInstance(int position) {
    UseAnalysisChartFragment useAnalysisChartFragment = new UseAnalysisChartFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", position);
    useAnalysisChartFragment.setArguments(bundle);
    return useAnalysisChartFragment;
  }

  @Override
  protected int getViewId() {
    return R.layout.fragment_use_analysis_chart;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
  }

  /**
   * Shared by all three spinners: whatever is picked, it refetches the chart using the current
   * selections.
   */
  private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner.OnItemSelectedListener<String>() {

    @Override
    public void onItemSelected(MaterialSpinner spinner, int position, long id, String item) {

      if (mSp1.getSelectedIndex() != 0) {
        mSp2.getSelectedIndex();
      }

      if (mSp1 == spinner) {
        getDataRequest();
      } else {
        getDataRequest();
      }
    }
  };
  /**
   * Product list from get_dev_list. It stays null until that request succeeds, and while it is
   * null getDataRequest sends no product filter.
   */
  private List<DeviceTypeListDto> mDeviceTypeListDtos;
  private List<DeviceChildDto.RtTypeEntity> mRtTypes = new ArrayList<>();
  private List<DeviceChildDto.AcCountEntity> mAcCount = new ArrayList<>();
  private List<DeviceChildDto.IaTypeEntity> mIaTypes = new ArrayList<>();
  private List<DeviceChildDto.JsTypeEntity> mJsTypes = new ArrayList<>();
  private int mType;

  @Override
  protected void firstInit(Bundle savedInstanceState) {

    // Both branches give the statistic spinner a placeholder first entry followed by two options
    // and hide the third spinner's frame; only the option labels differ.
    mType = getArguments().getInt("type");
    if (mType == 0) {
      mSp1.setText("产品系列");

      List<String> strings = new ArrayList<>();
      strings.add("统计类型");
      strings.add("壳架电流");
      strings.add("极数");
      mSp2.setItems(strings);

      mFl3.setVisibility(View.GONE);

    } else {
      mSp1.setText("产品系列");

      List<String> strings = new ArrayList<>();
      strings.add("统计类型");
      strings.add("运行时长");
      strings.add("动作次数");
      mSp2.setItems(strings);

      mFl3.setVisibility(View.GONE);

    }

    mSp1.setOnItemSelectedListener(mListener);
    mSp2.setOnItemSelectedListener(mListener);
    mSp3.setOnItemSelectedListener(mListener);
    mData = new ArrayList<>();

    mAdapter = new ChartShowAdapter(mData);
    mRv.setLayoutManager(new LinearLayoutManager(mContext));
    mRv.setAdapter(mAdapter);

    initListener();

    //  标题
    mTvText.setText(mType == 0 ? "应用占比" : "维护统计");

    // Both requests are asynchronous and not ordered, so a data request sent while the product
    // list is still null carries no product filter.
    getProductListRequest();
    getDataRequest();

  }


  /**
   * 请求数据
   */
  private void getDataRequest() {
    // Throws ClassCastException if the hosting activity is not UseAnalysisChartActivity.
    String cusId = ((UseAnalysisChartActivity) getActivity()).mCusId;

    // Index 0 of each spinner is a placeholder, so a real choice is offset by one. For example,
    // index 2 in the product spinner sends the id of mDeviceTypeListDtos.get(1), and index 1 in
    // the statistic spinner sends the string 1. A placeholder sends null.
    String product = (mDeviceTypeListDtos != null && mSp1.getSelectedIndex() > 0) ?
            mDeviceTypeListDtos.get(mSp1.getSelectedIndex() - 1).getId() : null;
    String statType = (mSp2.getSelectedIndex() > 0) ?
            (mSp2.getSelectedIndex() + "") : null;

    if (mType == 1) {
      Api.CHART_API.cus_mt_detail(Http.sessionId,
              cusId,
              product,
              statType
      )
              .enqueue(new CallBack<List<NHChartDto>>() {
                @Override
                public void success(List<NHChartDto> chartDtos) {
                  generateChartData(chartDtos);
                }

                // A failed request leaves the current chart and list unchanged.
                @Override
                public void fail(String errCode, String msg) {
                }
              }
      );
    } else {
      Api.CHART_API.cus_usage_detail(Http.sessionId,
              cusId,
              product,
              statType
      )
              .enqueue(new CallBack<List<NHChartDto>>() {
                @Override
                public void success(List<NHChartDto> chartDtos) {
                  generateChartData(chartDtos);
                }

                @Override
                public void fail(String errCode, String msg) {
                }
              }
      );
    }

  }


  private void getProductListRequest() {

    Api.CHART_API.get_dev_list(Http.sessionId).enqueue(new CallBack<List<DeviceTypeListDto>>() {
      @Override
      public void success(List<DeviceTypeListDto> deviceTypeListDtos) {
        // A null response leaves the spinner unchanged. Otherwise the spinner shows a placeholder
        // followed by each type name in list order, which is the order getDataRequest relies on
        // when it subtracts one.
        if (deviceTypeListDtos != null) {
          mDeviceTypeListDtos = deviceTypeListDtos;

          List<String> strings = new ArrayList<>();
          strings.add("产品系列");
          for (DeviceTypeListDto deviceTypeListDto : deviceTypeListDtos) {
            strings.add(deviceTypeListDto.getType_name());
          }
          mSp1.setItems(strings);
        }
      }

      @Override
      public void fail(String errCode, String msg) {

      }
    });


  }

  private void getDeviceChildRequest(String id) {
  }


  /**
   * 处理图表显示
   */
  private void generateChartData(List<NHChartDto> chartDtos) {


    // A null or empty list clears both the chart and the legend and shows a toast instead.
    if (chartDtos != null && chartDtos.size() != 0) {

      List<SliceValue> values = new ArrayList<SliceValue>();

      List<Integer> colors = new ArrayList<>();

      colors.add(ContextCompat.getColor(mContext, R.color.main_color));
      colors.add(Color.parseColor("#85B74F"));
      colors.add(Color.parseColor("#ff0000"));
      colors.add(Color.parseColor("#0000ff"));

      // Sum of all counts, passed to CalcUtil.accuracy for each slice label; for example, counts 3
      // and 5 give a total of 8. Each count is parsed as a float, so a non-numeric count throws
      // NumberFormatException.
      float total = 0;

      // get total value
      for (int i = 0; i < chartDtos.size(); i++) {
        total += Float.parseFloat(chartDtos.get(i).getCount());
      }

      // Cleared before refilling so the legend holds only this response, and each legend row
      // shares its colour with its slice.
      mData.clear();
      for (int i = 0; i < chartDtos.size(); i++) {
        ChartShowDto chartShowDto = new ChartShowDto();
        chartShowDto.text1 = chartDtos.get(i).getName();

        chartShowDto.color = Color.parseColor(RandomColorUtil.newRandomColor());
        float value = Float.parseFloat(chartDtos.get(i).getCount());

        SliceValue sliceValue = new SliceValue(value, chartShowDto.color);
        sliceValue.setLabel(CalcUtil.accuracy(value, total, 1));

        chartShowDto.text2 = chartDtos.get(i).getCount() + "台";
        values.add(sliceValue);
        mData.add(chartShowDto);
      }

      mAdapter.notifyDataSetChanged();

      PieChartData data = new PieChartData();
      data.setHasLabels(true);
      data.setHasLabelsOnlyForSelected(false);
      data.setHasLabelsOutside(false);
      // A white centre circle at half scale turns the pie into a ring.
      data.setHasCenterCircle(true);
      data.setValues(values);
      data.setCenterCircleColor(Color.WHITE);
      data.setCenterCircleScale(0.5f);
      mChart.setPieChartData(data);
      mChart.setValueSelectionEnabled(true);
      mChart.setCircleFillRatio(1.0f);
    } else {
      mChart.setPieChartData(null);
      mChart.invalidate();
      showToast("没有数据呢");

      mData.clear();
      mAdapter.notifyDataSetChanged();
    }
  }


  private void initListener() {

  }

  /**
   * Created in firstInit together with the list it displays; generateChartData edits mData in
   * place and then notifies this adapter.
   */
  private ChartShowAdapter mAdapter;
  private List<ChartShowDto> mData;


}
