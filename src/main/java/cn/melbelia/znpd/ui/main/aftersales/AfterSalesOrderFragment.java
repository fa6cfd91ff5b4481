/*
 * Shows one status bucket of after-sales orders in a list, filtering the host activity's full
 * order list by the status number given at creation. The list is rebuilt on every resume and
 * whenever an OnHaveOrder event arrives, and tapping a row opens the detail screen with the order
 * id and status. The host must be AfterSalesManagerActivity, because the fragment casts
 * getActivity() to it.
 */
package cn.melbelia.znpd.ui.main.aftersales;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.dto.OrderDto;

import com.library.activity.BaseFragment;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.utils.CheckUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AfterSalesOrderFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    private List<OrderDto> mData=new ArrayList<>();
    private AfterSalesOrderAdapter mAdapter;
    private int mStatus=0;

    @Override
    protected int getViewId() {
        return R.layout.fragment_work_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * The status goes into the arguments bundle so it survives re-creation of the fragment;
     * firstInit reads it back.
     */
    public static AfterSalesOrderFragment newInstance(int status){
        AfterSalesOrderFragment fragment=new AfterSalesOrderFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        mStatus=getArguments().getInt("status");
        // The adapter shares the mData list, so clearing and refilling that list and then calling
        // notifyDataSetChanged updates the rows in place.
        mAdapter=new AfterSalesOrderAdapter(mData);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        getOrderList();
    }

    private void getOrderList(){
        mData.clear();
        List<OrderDto> data= ( (AfterSalesManagerActivity)getActivity()).getData();
        for (int i = 0; i <data.size() ; i++) {
            // Status is compared as text: for mStatus 2, only orders whose getStatus() is "2" are
            // kept.
            if(CheckUtil.checkEqual(data.get(i).getStatus(),mStatus+"")){
                mData.add(data.get(i));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initListener(){
        mAdapter.setOnItemClickListener(new OnItemListener(){
            @Override
            public void onItem(View v, int position) {
                // Skips the tap when the filtered list is empty.
                if(mData.size()>0){
                    Bundle bundle=new Bundle();
                    bundle.putString("orderId",mData.get(position).getTicket_id());
                    bundle.putInt("orderStatus",mStatus);
                    startActivity(bundle, AfterSalesOrderDetailActivity.class);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, where the adapter refresh in getOrderList has to run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHaveOrder(OnHaveOrder event){
        getOrderList();
    }
}
