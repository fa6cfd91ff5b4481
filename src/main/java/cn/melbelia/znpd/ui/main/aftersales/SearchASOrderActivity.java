/*
 * Searches after-sales tickets by keyword and opens the detail screen for a tapped result.
 * BaseSearchActivity supplies mData, which onHaveData fills from the response and the adapter
 * renders. The item listener reads the same list by position.
 */
package cn.melbelia.znpd.ui.main.aftersales;

import android.os.Bundle;
import android.view.View;

import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.OrderDto;
import cn.melbelia.znpd.ui.BaseSearchActivity;

import com.library.adapter.recyclerview.OnItemListener;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.List;

//售后工单搜索
public class SearchASOrderActivity extends BaseSearchActivity<OrderDto> {
    @Override
    protected RecyclerAdapter getAdapterInstance() {
        return new AfterSalesOrderAdapter(mData);
    }

    @Override
    protected void searchRequest(String k) {
        showLoading();
        // The request sends the shared session id and the raw keyword. The loading indicator is
        // dismissed on both success and failure.
        Api.EVENT_API.s_ticket_list_search(Http.sessionId,k).enqueue(new CallBack<List<OrderDto>>() {
            @Override
            public void success(List<OrderDto> data) {
                dismissLoading();
                onHaveData(data);
            }

            @Override
            public void fail(String errorCode, String msg) {
                dismissLoading();
                showErrorMsg(errorCode, msg);
            }
        });
    }

    @Override
    protected OnItemListener getOnItemClick() {
        return new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // Taps are ignored while the list is empty. The status string is parsed to an int
                // before it goes into the bundle, so the detail screen receives it under
                // orderStatus as a number.
                if (mData.size() > 0) {
                    Bundle b = new Bundle();
                    b.putString("orderId", mData.get(position).getTicket_id());
                    b.putInt("orderStatus", Integer.parseInt(mData.get(position).getStatus()));
                    startActivity(b, AfterSalesOrderDetailActivity.class);
                }
            }
        };
    }

    @Override
    protected String getHawkKey() {
        return "SearchASOrderActivity";
    }
}
