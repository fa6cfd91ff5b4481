/*
 * Fault analysis screen in which a customer spinner, an area spinner, an industry spinner and a
 * search field filter a chart API request, whose alarm total and time range appear in two text
 * views. init attaches one selection listener to all three spinners and a search action, then asks
 * for the customer list. Only once a non-empty customer list arrives are the area and industry
 * lists requested and the first analysis sent. The area and industry spinners start with a
 * placeholder item, so index 0 means no filter and index n maps to list element n-1, while
 * customer indexes map directly. The two rows open the chart screen with the current filters.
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
import cn.melbelia.znpd.dto.GZFXDto;
import cn.melbelia.znpd.dto.HangYeListDto;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class FaultAnalysisActivity extends BaseActivity {
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.sp1)
    MaterialSpinner mSp1;
    @BindView(R.id.sp2)
    MaterialSpinner mSp2;
    @BindView(R.id.sp3)
    MaterialSpinner mSp3;
    /**
     * Set only by a non-empty customer response, and getDataRequest does nothing while it is null.
     */
    private List<CustomerListDto> mCustomerListDtos;
    /**
     * Null until get_area_list succeeds; getDataRequest and onViewClicked read it only when the
     * area spinner's index is above 0.
     */
    private List<AreaListDto> mAreaListDtos;
    /**
     * Null until get_industry_list succeeds and read only for an industry index above 0.
     */
    private List<HangYeListDto> mHangYeListDtos;
    /**
     * The last successful analysis, used only to pass a time range to the second chart row.
     */
    private GZFXDto mResponse;

    @Override
    protected int getViewId() {
        return R.layout.activity_fault_analysis;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.guzhangfenxi);
        // Label shown until setItems replaces the spinner's contents.
        mSp1.setText("客户");
        mSp2.setText("地区");
        mSp3.setText("行业");
        // One shared listener, so a change on any spinner resends the analysis with all current
        // selections.
        mSp1.setOnItemSelectedListener(mListener);
        mSp2.setOnItemSelectedListener(mListener);
        mSp3.setOnItemSelectedListener(mListener);
        initListener();
        getCustomerListRequest();
    }

    private void initListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action runs the request and consumes the event, and
                // other actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getDataRequest();
                    return true;
                }
                return false;
            }
        });
    }

    private MaterialSpinner.OnItemSelectedListener mListener = new MaterialSpinner.OnItemSelectedListener<String>() {

        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            if (mSp1.getSelectedIndex() != 0) {
                mSp2.getSelectedIndex();
            }
            // Runs on every selection, including a change that only clears a filter back to its
            // placeholder.
            getDataRequest();
        }
    };

    private void getCustomerListRequest() {
        Api.CHART_API.get_cus_list(Http.sessionId).enqueue(new CallBack<List< CustomerListDto>>() {
            @Override
            public void success(List< CustomerListDto> response) {
                // An empty or failed customer list leaves every other request unstarted; a search
                // then reaches getDataRequest with mCustomerListDtos null and sends nothing.
                if (response != null&&response.size()>0) {
                    mCustomerListDtos = response;
                    List<String> list=new ArrayList<>();
                    for (CustomerListDto customerListDto : response) {
                        list.add(customerListDto.getCustomer_name());
                    }
                    mSp1.setItems(list);
                    // The first customer is preselected, and because the customer spinner has no
                    // placeholder a customer id is always sent.
                    mSp1.setSelectedIndex(0);
                    // These three requests start together without waiting for each other, so the
                    // first analysis may go out before the area and industry spinners have items.
                    getAreaListRequest();
                    getHangYeListRequest();
                    getDataRequest();
                }
            }

            @Override
            public void fail(String resultCode, String msg) {
                showErrorMsg(resultCode,msg);
            }
        });
    }

    private void getDataRequest() {
        if (mCustomerListDtos == null) return;
        showLoading();
        // The customer index maps directly into mCustomerListDtos.
        String customerId = mCustomerListDtos.get(mSp1.getSelectedIndex()).getCustomer_id();
        String hangye = null;
        String areaId = null;
        // Example: area index 3 reads mAreaListDtos.get(2), because index 0 is the "地区"
        // placeholder added in getAreaListRequest.
        if (mSp2.getSelectedIndex() > 0)
            areaId = mAreaListDtos.get(mSp2.getSelectedIndex() - 1).getId();
        if (mSp3.getSelectedIndex() > 0)
            hangye = mHangYeListDtos.get(mSp3.getSelectedIndex() - 1).getId();
        // The trimmed text is sent even when empty, so "" is sent rather than null.
        String search = mEtSearch.getText().toString().trim();
        Api.CHART_API.cus_alarm_analyze(Http.sessionId, customerId, areaId, hangye, search).enqueue(new CallBack<GZFXDto>() {
            @Override
            public void success(GZFXDto response) {
                dismissLoading();
                // A null response leaves the earlier total, range and mResponse unchanged.
                if (response != null) {
                    mResponse = response;
                    mTv1.setText(response.getAlarm_total());
                    // Shown as start and end joined by "~".
                    mTv2.setText(response.getStart_time() + "~" + response.getEnd_time());
                }
            }

            @Override
            public void fail(String resultCode, String msg) {
                dismissLoading();
                showErrorMsg(resultCode,msg);
            }
        });
    }

    private void getAreaListRequest() {
        Api.CHART_API.get_area_list(Http.sessionId).enqueue(new CallBack<List<AreaListDto>>() {
            @Override
            public void success(List<AreaListDto> response) {
                if (response != null) {
                    mAreaListDtos = response;
                    List<String> list=new ArrayList<>();
                    // The placeholder at index 0 creates the minus-one offset that getDataRequest
                    // and onViewClicked rely on.
                    list.add("地区");
                    for (AreaListDto dto : response) {
                        list.add(dto.getName());
                    }
                    mSp2.setItems(list);
                    mSp2.setSelectedIndex(0);
                }
            }

            @Override
            public void fail(String resultCode, String msg) {

            }
        });
    }

    private void getHangYeListRequest() {
        Api.CHART_API.get_industry_list(Http.sessionId).enqueue(new CallBack<List<HangYeListDto>>() {
            @Override
            public void success(List<HangYeListDto> response) {
                if (response != null) {
                    mHangYeListDtos = response;
                    List<String> list=new ArrayList<>();
                    // Same placeholder rule as the area list: index 0 means no industry filter.
                    list.add("行业");
                    for (HangYeListDto dto : response) {
                        list.add(dto.getName());
                    }
                    mSp3.setItems(list);
                    mSp3.setSelectedIndex(0);
                }
            }

            @Override
            public void fail(String resultCode, String msg) {

            }
        });
    }

    /**
     * Both rows build the same filter bundle and differ only in position and, for ll_2, the time
     * range.
     */
    @OnClick({R.id.ll_1, R.id.ll_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                String customerId = null;
                // Unlike getDataRequest this does not return early, so the chart screen can open
                // with a null cus_id if the customer list never arrived.
                if (mCustomerListDtos != null)
                    customerId = mCustomerListDtos.get(mSp1.getSelectedIndex()).getCustomer_id();
                String hangye = null;
                String areaId = null;
                if (mSp2.getSelectedIndex() > 0)
                    areaId = mAreaListDtos.get(mSp2.getSelectedIndex() - 1).getId();
                if (mSp3.getSelectedIndex() > 0)
                    hangye = mHangYeListDtos.get(mSp3.getSelectedIndex() - 1).getId();
                bundle.putString("cus_id", customerId);
                bundle.putString("area_id", areaId);
                bundle.putString("industry_id", hangye);
                startActivity(bundle, FaultAnalysisChartActivity.class);
                break;
            case R.id.ll_2:
                Bundle bundle1 = new Bundle();
                // This row passes position 1, while the ll_1 row passes 0.
                bundle1.putInt("position", 1);
                String customerId1 = null;
                if (mCustomerListDtos != null)
                    customerId1 = mCustomerListDtos.get(mSp1.getSelectedIndex()).getCustomer_id();
                String hangye1 = null;
                String areaId1 = null;
                if (mSp2.getSelectedIndex() > 0)
                    areaId1 = mAreaListDtos.get(mSp2.getSelectedIndex() - 1).getId();
                if (mSp3.getSelectedIndex() > 0)
                    hangye1 = mHangYeListDtos.get(mSp3.getSelectedIndex() - 1).getId();
                bundle1.putString("cus_id", customerId1);
                bundle1.putString("area_id", areaId1);
                bundle1.putString("industry_id", hangye1);
                // The time range is added only after an analysis has succeeded; otherwise those
                // keys are absent from the bundle.
                if (mResponse != null) {
                    bundle1.putString("start_time", mResponse.getStart_time());
                    bundle1.putString("end_time", mResponse.getEnd_time());
                }
                startActivity(bundle1, FaultAnalysisChartActivity.class);
                break;
        }
    }
}
