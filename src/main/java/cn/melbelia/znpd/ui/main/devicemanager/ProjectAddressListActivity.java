/*
 * Lists the project locations for the current session. init connects an adapter to mData and then
 * fetches the list with the session id. A non-empty result replaces mData. A null or empty result
 * shows the empty view. A failure shows an error with the true flag, and onRetry then sends the
 * request again. Tapping a row opens ProjectAddressDetailActivity with that project's id and image
 * URL.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.ProjectListDto;
import cn.melbelia.znpd.ui.main.devicemanager.adapter.ProjectLocationListAdapter;

import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目地点列表
 */
public class ProjectAddressListActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView mRv;


    /**
     * Shared with mAdapter and changed in place, so the adapter sees every update after
     * notifyDataSetChanged.
     */
    private List<ProjectListDto.ProjectListEntity> mData;
    private ProjectLocationListAdapter mAdapter;

    /**
     * This screen reads no extras from the launching bundle.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_project_address_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.project_location));

        mData = new ArrayList<>();
        mAdapter = new ProjectLocationListAdapter(mData);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);

        initListener();

        getListRequest();
    }

    private void getListRequest() {
        showLoading();
        Api.DEVICE_API.project_list(Http.sessionId)
                .enqueue(new CallBack<ProjectListDto>() {
                    @Override
                    public void success(ProjectListDto dto) {
                        dismissLoading();
                        // A null dto, a missing list and an empty list are handled the same way.
                        // In each case mData keeps its old rows and only the empty view is shown.
                        if (dto != null && dto.getProject_list() != null && dto.getProject_list().size() > 0) {
                            mData.clear();
                            mData.addAll(dto.getProject_list());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showDataEmptyView();
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        dismissLoading();
                        showErrorMsg(errorCode, errorMsg, true);
                    }
                });
    }

    @Override
    protected void onRetry() {
        // Sends the list request again after BaseActivity's own retry handling has run.
        super.onRetry();
        getListRequest();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                Bundle bundle = new Bundle();
                // These keys must match the ones read by ProjectAddressDetailActivity.onGetBundle.
                bundle.putString("img_url", mData.get(position).getImg_url());
                bundle.putString("id", mData.get(position).getProject_id());
                startActivity(bundle, ProjectAddressDetailActivity.class);
            }
        });
    }
}
