/*
 * Runs a text search over projects and lists the matching project locations. searchRequest shows a
 * loading indicator and calls the project search endpoint with the current session id and the
 * query. On success it hands the returned project list to the base class through onHaveData; on
 * failure it shows the server's code and message. ProjectLocationListAdapter draws the rows from
 * the mData list the base class keeps. Tapping a row opens ProjectAddressDetailActivity with that
 * row's image URL and project id.
 */
package cn.melbelia.znpd.ui.main;

import android.os.Bundle;
import android.view.View;

import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.ProjectListDto;
import cn.melbelia.znpd.ui.BaseSearchActivity;
import cn.melbelia.znpd.ui.main.devicemanager.ProjectAddressDetailActivity;
import cn.melbelia.znpd.ui.main.devicemanager.adapter.ProjectLocationListAdapter;

import com.library.adapter.recyclerview.OnItemListener;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.http.CallBack;
import com.library.http.Http;

public class SearchPJLocationActivity extends BaseSearchActivity<ProjectListDto.ProjectListEntity> {

    @Override
    protected RecyclerAdapter getAdapterInstance() {
        return new ProjectLocationListAdapter(mData);
    }

    @Override
    protected void searchRequest(String content) {
        // dismissLoading is called in both callbacks, so the indicator is cleared whether the
        // request succeeds or fails.
        showLoading();
        Api.DEVICE_API.project_list_search(Http.sessionId, content).enqueue(new CallBack<ProjectListDto>() {
            @Override
            public void success(ProjectListDto projectListDto) {
                dismissLoading();
                onHaveData(projectListDto.getProject_list());
            }

            @Override
            public void fail(String code, String msg) {
                dismissLoading();
                showErrorMsg(code, msg);
            }
        });
    }

    @Override
    protected OnItemListener getOnItemClick() {
        return new OnItemListener() {
            @Override
            public void onItem(View v, int pos) {
                // Skips the tap when mData is empty; otherwise pos is used directly as an index
                // into mData for both extras.
                if (mData.size() > 0) {
                    Bundle b = new Bundle();
                    b.putString("img_url", mData.get(pos).getImg_url());
                    // The receiving activity gets these values under the exact keys "img_url" and
                    // "id", so a renamed key must also change where it is read.
                    b.putString("id", mData.get(pos).getProject_id());
                    startActivity(b, ProjectAddressDetailActivity.class);
                }
            }
        };
    }

    @Override
    protected String getHawkKey() {
        // A fixed string rather than a class-name lookup, so renaming the class does not change
        // the key.
        return "SearchPJLocationActivity";
    }
}
