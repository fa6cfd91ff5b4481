/*
 * Work-order search screen built on BaseSearchActivity, which holds the results in mData. This
 * class supplies the adapter, the server search, the item click action and the key string the base
 * class requests. Results go to onHaveData. Tapping an item opens OrderDetailActivity with that
 * order's ticket id and status.
 */
package cn.melbelia.znpd.ui.main.workorder;

import android.os.Bundle;
import android.view.View;

import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.OrderDto;
import cn.melbelia.znpd.ui.BaseSearchActivity;
import cn.melbelia.znpd.ui.main.adapter.WorkOrderAdapter;

import com.library.adapter.recyclerview.OnItemListener;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.List;

/**
 * Describe:工单搜索
 */

public class SearchOrderActivity extends BaseSearchActivity<OrderDto> {
    @Override
    protected RecyclerAdapter getAdapterInstance() {
        return new WorkOrderAdapter(mData);
    }

    @Override
    protected void searchRequest(String name) {
        // The loading overlay stays until either callback fires.
        showLoading();
        Api.EVENT_API.order_list_search(Http.sessionId,name).enqueue(new CallBack<List<OrderDto>>() {
            @Override
            public void success(List<OrderDto> data) {
                dismissLoading();
                onHaveData(data);
            }

            @Override
            public void fail(String errCode, String errMsg) {
                dismissLoading();
                showErrorMsg(errCode, errMsg);
            }
        });
    }

    @Override
    protected OnItemListener getOnItemClick() {
        return new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString(OrderDetailActivity.KEY, mData.get(position).getTicket_id());
                // Status arrives as text and is parsed to int; it must be plain integer text, or
                // parseInt throws NumberFormatException.
                bundle.putInt(OrderDetailActivity.STATUSKEY, Integer.parseInt(mData.get(position).getStatus()));
                startActivity(bundle, OrderDetailActivity.class);
            }
        };
    }

    @Override
    protected String getHawkKey() {
        return "SearchOrderActivity";
    }
}
