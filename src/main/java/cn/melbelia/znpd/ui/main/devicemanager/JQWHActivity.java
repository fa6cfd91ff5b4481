/*
 * Shows a list of alarm records for one item, identified by the "id" bundle value, fetched through
 * Api.EVENT_API.alarm_list and shown by AlarmAdapter in a RecyclerView. init wires the adapter and
 * the click handler, then starts the request, and onRetry repeats the same request. The adapter
 * holds a reference to mData, so the request callback refills that same list in place and then
 * notifies the adapter. A tap passes the tapped record's alarm id to AlarmDetailActivity.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.AlarmDto;
import cn.melbelia.znpd.ui.main.adapter.AlarmAdapter;
import cn.melbelia.znpd.ui.main.alarm.AlarmDetailActivity;

import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.ArrayList;
import java.util.List;

public class JQWHActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView mRv;
    private AlarmAdapter mAdapter;
    /**
     * Shared with AlarmAdapter by reference, so it is only ever cleared and refilled; assigning a
     * new list here would leave the adapter showing stale data.
     */
    private List<AlarmDto> mData = new ArrayList<>();
    private String mId;

    @Override
    protected void onGetBundle(Bundle bundle) {
        mId = bundle.getString("id");
    }

    @Override
    protected void init(Bundle bundle) {
        setTitle("近期维护");
        mAdapter = new AlarmAdapter(mData);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {

                // Skips the click when the list is empty, since mData.get(position) would throw on
                // a list of size 0.
                if(mData.size() >0) {

                    Bundle bundle = new Bundle();
                    bundle.putString("mAlarmId", mData.get(position).getAlarm_id());

                    startActivity(bundle, AlarmDetailActivity.class);

                }

            }
        });
        setAlarmList();
    }

    private void setAlarmList() {

        showLoading();
        // The session id and mId go out with the fixed arguments 4 and "", so every call,
        // including a retry, asks for the same data.
        Api.EVENT_API.alarm_list(Http.sessionId, 4, mId, "")
                .enqueue(new CallBack<List<AlarmDto>>() {
                    @Override
                    public void success(List<AlarmDto> alarmDtos) {
                        dismissLoading();
                        showContent();

                        // Clearing first makes a retry replace the old rows instead of appending.
                        // A null response and an empty one both end with an empty list and the
                        // empty view.
                        mData.clear();
                        if (alarmDtos != null) {
                            mData.addAll(alarmDtos);
                            if (mData.size() < 1) {
                                showDataEmptyView();
                            }
                        } else {
                            showDataEmptyView();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        dismissLoading();
                        showErrorMsg(errCode, errMsg,true);

                    }
                });


    }

    @Override
    protected void onRetry() {
        super.onRetry();

        setAlarmList();
    }
    @Override
    protected int getViewId() {
        return R.layout.activity_jqwh;
    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }
}
