/*
 * Alarm search screen built on BaseSearchActivity, which provides mData and calls the hooks here.
 * onGetBundle reads the type and id that scope the search. searchRequest sends the typed text with
 * them to the event API's search endpoint and hands the result to onHaveData. Tapping a result
 * opens the detail screen.
 */
package cn.melbelia.znpd.ui.main.alarm;

import android.os.Bundle;
import android.view.View;

import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.AlarmDto;
import cn.melbelia.znpd.ui.BaseSearchActivity;
import cn.melbelia.znpd.ui.main.adapter.AlarmAdapter;

import com.library.adapter.recyclerview.OnItemListener;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;

import java.util.List;

public class SearchAlarmActivity extends BaseSearchActivity<AlarmDto> {
    private int mType;
    private String mId;
    @Override
    protected void onGetBundle(Bundle bundle) {
        mType = bundle.getInt("type");
        mId = bundle.getString("id");
    }

    @Override
    protected RecyclerAdapter getAdapterInstance() {
        // The adapter wraps the base class's mData, so the list onHaveData fills is the one
        // displayed.
        return new AlarmAdapter(mData);
    }

    @Override
    protected void searchRequest(String str) {
        showLoading();
        Api.EVENT_API.alarm_list_search(Http.sessionId, mType, mId, str).enqueue(new CallBack<List<AlarmDto>>() {
            @Override
            public void success(List<AlarmDto> response) {
                dismissLoading();
                // The response, which may be null, goes unfiltered to onHaveData, unlike
                // AlarmFragment's status filter.
                onHaveData(response);
            }

            @Override
            public void fail(String resultCode, String msg) {
                dismissLoading();
                showErrorMsg(resultCode,msg);
            }
        });
    }

    @Override
    protected OnItemListener getOnItemClick() {
        return new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                if (mData.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mAlarmId", mData.get(position).getAlarm_id());
                    String status = mData.get(position).getStatus();
                    // The status comes from the tapped alarm itself: empty per CheckUtil.isNull
                    // gives 0 and "2" gives 2, while a non-numeric status makes Integer.parseInt
                    // throw NumberFormatException.
                    bundle.putInt("status", CheckUtil.isNull(status) ? 0 : Integer.parseInt(status));
                    startActivity(bundle, AlarmDetailActivity.class);
                }
            }
        };
    }

    @Override
    protected String getHawkKey() {
        // Returns a fixed key string for the base class.
        return "SearchAlarmActivity";
    }

}
