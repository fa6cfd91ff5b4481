/*
 * Lists the work orders for one tab, filtered by the status code given to newInstance and stored
 * in the fragment arguments. Every resume and every retry reloads with an empty date, and the
 * activity calls setOrderList with a chosen day. Each load refills mData in place and refreshes
 * the adapter that shares it. Tapping a row opens the order's detail screen with its ticket id and
 * this tab's status.
 */
package cn.melbelia.znpd.ui.main.workorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.OrderDto;
import cn.melbelia.znpd.ui.main.adapter.WorkOrderAdapter;
import cn.melbelia.znpd.utils.Constants;

import com.library.activity.BaseFragment;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRv;

    private WorkOrderAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled rather than
     * replaced.
     */
    private List<OrderDto> mData = new ArrayList<>();
    /**
     * Read from the arguments in firstInit; it is 0 until then.
     */
    private int status = 0;

    public static WorkOrderFragment newInstance(int status) {
        WorkOrderFragment workOrderFragment = new WorkOrderFragment();
        Bundle args = new Bundle();
        args.putInt("status",status);
        workOrderFragment.setArguments(args);
        return workOrderFragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        // Expects arguments set by newInstance.
        status = getArguments().getInt("status");
        mAdapter = new WorkOrderAdapter(mData);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        setOrderList("");
    }

    private void initListener(){
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View itemView, int layoutPosition) {
                // Ignores clicks while the list is empty; layoutPosition indexes mData directly.
                if (mData.size() > 0){
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId",mData.get(layoutPosition).getTicket_id());
                    bundle.putInt("orderStatus",status);
                    startActivity(bundle,OrderDetailActivity.class);
                }
            }
        });
    }

    public void setOrderList(String date){
        showLoading();
        // The date string goes through Constants.handleDateStr before it becomes the request
        // parameter.
        Api.EVENT_API.order_list(Http.sessionId,Constants.handleDateStr(date)).enqueue(new CallBack<List<OrderDto>>() {
            @Override
            public void success(List<OrderDto> data) {
                dismissLoading();
                showContent();
                // Cleared before filtering, so each load fully replaces the previous rows even
                // when nothing matches.
                mData.clear();
                if (data != null){
                    for (int i = 0; i < data.size(); i++) {
                        // The processed tab keeps only items whose status text equals its own
                        // code; the other tab keeps untreated items, items being processed, and
                        // items with no status.
                        if (status == Constants.PROCESSED){
                            if(CheckUtil.checkEqual(status+"",data.get(i).getStatus())){{mData.add(data.get(i));}}
                        }else {
                            if(CheckUtil.checkEqual(Constants.UNTREATED+"",data.get(i).getStatus())
                                    ||CheckUtil.checkEqual(Constants.BEING_PROCESSED+"",data.get(i).getStatus())
                                    ||CheckUtil.isNull(data.get(i).getStatus()))
                            {mData.add(data.get(i));}
                        }
                    }
                    // If filtering leaves nothing, the empty view shows, just as it does for a
                    // null response.
                    if (mData.size() < 1){showDataEmptyView();}
                }else {
                    showDataEmptyView();
                }
                // Called in both branches, so the adapter drops any rows cleared above.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String errCode, String errMsg) {
                // On failure mData is left unchanged and the error is shown through the base
                // class.
                dismissLoading();
                showErrorMsg(errCode, errMsg,true);
            }
        });
    }
    /**
     * A retry reloads without a date filter.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        setOrderList("");
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_work_order;
    }

    /**
     * Turns on the base class status views that the loading, content, empty and error calls above
     * rely on.
     */
    @Override
    protected boolean isUseStatusView() {
        return true;
    }
}
