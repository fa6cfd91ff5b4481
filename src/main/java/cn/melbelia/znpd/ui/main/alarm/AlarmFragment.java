/*
 * Shows a list of alarms fetched from the event API, filtered on the client by a status passed in
 * when the fragment is created, and opens the detail screen when a row is tapped. newInstance
 * stores status, type and id as arguments. firstInit reads them back, attaches an adapter over the
 * shared mData list and loads with no date. setAlarmList can be called again with a date to
 * reload, and onRetry reloads with no date. Every successful load clears and refills mData in
 * place, then notifies the adapter.
 */
package cn.melbelia.znpd.ui.main.alarm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.AlarmDto;
import cn.melbelia.znpd.ui.main.adapter.AlarmAdapter;
import cn.melbelia.znpd.utils.Constants;

import com.library.activity.BaseFragment;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;

import java.util.ArrayList;
import java.util.List;

public class AlarmFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * The adapter holds this same list object, so reloads must clear and refill it rather than
     * assign a new list.
     */
    private List<AlarmDto> mData = new ArrayList<>();
    /**
     * Filter mode: 1 keeps statuses "1" and "2", and any other value keeps untreated or
     * status-less alarms.
     */
    private int mStatus = 0;
    private AlarmAdapter mAdapter;
    private String mId;
    private int mType;

    public static AlarmFragment newInstance(int status, int type, String id) {
        AlarmFragment fragment = new AlarmFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("type", type);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_alarm;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        mStatus = getArguments().getInt("status");
        mType = getArguments().getInt("type");
        mId = getArguments().getString("id");
        mAdapter = new AlarmAdapter(mData);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);
        // The first load passes a null date, which Constants.handleDateStr converts before the
        // request.
        setAlarmList(null);
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                // Guards the tap when the list is empty.
                if (mData.size() > 0) {
                    Bundle bundle = new Bundle();
                    // Passes the fragment's filter status rather than the tapped alarm's own
                    // status.
                    bundle.putString("mAlarmId", mData.get(position).getAlarm_id());
                    bundle.putInt("status", mStatus);
                    startActivity(bundle, AlarmDetailActivity.class);
                }
            }
        });
    }

    public void setAlarmList(String date) {
        // Every path of the callback calls dismissLoading.
        showLoading();
        Api.EVENT_API.alarm_list(Http.sessionId, mType, mId, Constants.handleDateStr(date)).enqueue(new CallBack<List<AlarmDto>>() {
            @Override
            public void success(List<AlarmDto> response) {
                dismissLoading();
                showContent();
                // Cleared before filtering so that a reload replaces the rows instead of appending
                // to them.
                mData.clear();
                if (response != null) {
                    for (int i = 0; i < response.size(); i++) {
                        // Example: with mStatus 1, items with statuses "1", "2" and "0" keep the
                        // first two; with mStatus 0, only an item whose status equals
                        // Constants.UNTREATED or is empty per CheckUtil.isNull is kept.
                        if (mStatus == 1) {
                            if (CheckUtil.checkEqual(String.valueOf(mStatus), response.get(i).getStatus()) || CheckUtil.checkEqual("2", response.get(i).getStatus())) {
                                mData.add(response.get(i));
                            }
                        } else {
                            if ((CheckUtil.checkEqual(String.valueOf(Constants.UNTREATED), response.get(i).getStatus()) || CheckUtil.isNull(response.get(i).getStatus()))) {
                                mData.add(response.get(i));
                            }
                        }
                    }
                    // A response whose items are all filtered out shows the empty view, and the
                    // adapter is still notified below so that the old rows disappear.
                    if (mData.size() < 1) {
                        showDataEmptyView();
                    }
                } else {
                    showDataEmptyView();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String resultCode, String msg) {
                dismissLoading();
                // On failure mData is not cleared, so the rows from the previous load stay in the
                // list.
                showErrorMsg(resultCode, msg);
            }
        });
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // A retry always reloads with no date, even if the last load used one.
        setAlarmList(null);
    }
}
