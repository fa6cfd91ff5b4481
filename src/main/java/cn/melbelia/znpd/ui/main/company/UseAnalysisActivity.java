/*
 * Shows three usage totals for a chosen customer, optionally narrowed by area, industry and a
 * search text. init asks for the customer list. A non-empty reply fills the customer spinner,
 * starts the area and industry requests and sends the first totals request. A spinner change or
 * the keyboard search action sends the totals request again. Tapping either of two rows opens
 * UseAnalysisChartActivity with a position of 0 or 1 and, once customers are loaded, the selected
 * customer id.
 */
package cn.melbelia.znpd.ui.main.company;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.AreaListDto;
import cn.melbelia.znpd.dto.CustomerListDto;
import cn.melbelia.znpd.dto.HangYeListDto;
import cn.melbelia.znpd.dto.SYFXDto;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class UseAnalysisActivity extends BaseActivity {

    @BindView(R.id.sp1)
    MaterialSpinner mSp1;
    @BindView(R.id.sp2)
    MaterialSpinner mSp2;
    @BindView(R.id.sp3)
    MaterialSpinner mSp3;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    /**
     * These lists line up with the spinner items: customers by direct index, and areas and
     * industries shifted by one for the placeholder at index 0.
     */
    private List<CustomerListDto> mCustomerListDtos;
    private List<AreaListDto> mAreaListDtos;
    private List<HangYeListDto> mHangYeListDtos;
    @Override
    protected int getViewId() {
        return R.layout.activity_use_analysis;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.shiyongfenxi);
        mSp1.setText("客户");
        mSp2.setText("地区");
        mSp3.setText("行业");
        mSp1.setOnItemSelectedListener(mListener);
        mSp2.setOnItemSelectedListener(mListener);
        mSp3.setOnItemSelectedListener(mListener);
        // Search runs only from the keyboard action; typing alone sends no request.
        initListener();

        getCustomerListRequest();
    }

    private void initListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed and returns true; other actions return false
                // so the default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    getDataRequest();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * One listener serves all three spinners, so any selection change re-queries the totals with
     * all current filters.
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


    private void getCustomerListRequest() {
        Api.CHART_API.get_cus_list(Http.sessionId).enqueue(new CallBack<List<CustomerListDto>>() {
            @Override
            public void success(List<CustomerListDto> customerListDtos) {
                // A null or empty customer list stops the chain here; a later search then finds
                // mCustomerListDtos still null and getDataRequest sends nothing.
                if (customerListDtos != null && customerListDtos.size() > 0) {
                    mCustomerListDtos = customerListDtos;
                    List<String> strs = new ArrayList<>();
                    for (CustomerListDto dto :
                            customerListDtos) {
                        strs.add(dto.getCustomer_name());
                    }
                    mSp1.setItems(strs);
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

    private void getDataRequest() {
        // Selections or searches made before the customer list arrives send nothing and show no
        // loading indicator.
        if (mCustomerListDtos == null) return;
        // Each callback dismisses the loading indicator, so it is closed on both success and
        // failure.
        showLoading();
        String customer_id = mCustomerListDtos.get(mSp1.getSelectedIndex()).getCustomer_id();

        // Index 0 is the placeholder and sends null; for example, industry index 1 maps to
        // mHangYeListDtos.get(0).
        String area_id = mSp2.getSelectedIndex() > 0 ? mAreaListDtos.get(mSp2.getSelectedIndex() - 1).getId() : null;
        String industry_id = mSp3.getSelectedIndex() > 0 ? mHangYeListDtos.get(mSp3.getSelectedIndex() - 1).getId() : null;
        // The search text is trimmed before it is sent.
        Api.CHART_API.cus_usage_total(Http.sessionId, customer_id, area_id, industry_id,mEtSearch.getText().toString().trim()).enqueue(new CallBack<SYFXDto>() {
            @Override
            public void success(SYFXDto dto) {
                dismissLoading();
                // A null reply closes the loading indicator but leaves the previous totals on
                // screen.
                if (dto!= null){
                    mTv1.setText(dto.getUse_total());
                    mTv2.setText(dto.getMt_total());
                    mTv3.setText(dto.getRate());
                }
            }

            @Override
            public void fail(String code, String error) {
                dismissLoading();
                // Only this request reports failures; the three list requests fail silently.
                showErrorMsg(code, error);
            }
        });
    }

    private void getAreaListRequest() {
        Api.CHART_API.get_area_list(Http.sessionId).enqueue(new CallBack<List<AreaListDto>>() {
            @Override
            public void success(List<AreaListDto> areaListDtos) {
                // Adds the "地区" placeholder first so that item i+1 is area i; a null reply leaves
                // the cached list unchanged.
                if (areaListDtos != null) {
                    mAreaListDtos = areaListDtos;
                    List<String> strs = new ArrayList<>();
                    strs.add("地区");
                    for (AreaListDto dto :
                            areaListDtos) {
                        strs.add(dto.getName());
                    }
                    mSp2.setItems(strs);
                    mSp2.setSelectedIndex(0);
                }
            }

            @Override
            public void fail(String code, String error) {

            }
        });
    }

    private void getHangYeListRequest() {
        Api.CHART_API.get_industry_list(Http.sessionId).enqueue(new CallBack<List<HangYeListDto>>() {
            @Override
            public void success(List<HangYeListDto> hangYeListDtos) {
                // Same layout as the area list, with the "行业" placeholder in front of the
                // industries.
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
     * position 0 (ll_1) or 1 (ll_2) picks the chart to open. The id is added only when customers
     * are loaded; otherwise the bundle goes without it.
     */
    @OnClick({R.id.ll_1, R.id.ll_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                if (mCustomerListDtos != null)
                    bundle.putString("id", mCustomerListDtos.get(mSp1.getSelectedIndex()).getCustomer_id());
                startActivity(bundle, UseAnalysisChartActivity.class);
                break;
            case R.id.ll_2:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("position", 1);
                if (mCustomerListDtos != null)
                bundle1.putString("id", mCustomerListDtos.get(mSp1.getSelectedIndex()).getCustomer_id());
                startActivity(bundle1, UseAnalysisChartActivity.class);
                break;
        }
    }
}
