/*
 * Lets the user pick a new user group from a list loaded from the server. init reads the cached
 * profile, attaches an adapter over an initially empty list and requests the class list. The
 * success callback refills that same list and notifies the adapter. Tapping a row sends the whole
 * cached profile back with only the user class replaced by that row's name, then closes the screen
 * on success.
 */
package cn.melbelia.znpd.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.ClassDto;
import cn.melbelia.znpd.dto.UserInfoDto;
import cn.melbelia.znpd.ui.mine.adapter.ClassAdapter;

import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户组更改
 */
public class ChangeUserGroupActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * This is the list given to the adapter. The success callback clears and refills this same
     * object, and item clicks read from it by position.
     */
    List<ClassDto> data;

    private ClassAdapter mAdapter;
    private UserInfoDto mUserInfo;
    /**
     * The tapped position indexes data directly, so positions must match the rows the adapter last
     * showed.
     */
    private OnItemListener onItemListener = new OnItemListener() {
        @Override
        public void onItem(View v, int position) {
            // Without a cached profile the tap does nothing.
            if (mUserInfo == null) {
                return;
            }
            showLoading();
            Api.USER_API.edit_user_profile(Http.sessionId, mUserInfo.getReal_name(),
                    mUserInfo.getGender(), data.get(position).getName(),
                    mUserInfo.getAge(), mUserInfo.getProvince(),
                    mUserInfo.getMobile(), mUserInfo.getImg_url()).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void success(EmptyDto s) {
                    dismissLoading();
                    showToast(getString(R.string.change_success));
                    finish();
                }

                @Override
                public void fail(String code, String msg) {
                    dismissLoading();
                    showErrorMsg(code, msg);
                }
            });
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.group));
        // This returns null when no profile is cached, and the click listener then ignores taps.
        mUserInfo = Hawk.get("hawk_user_account");
        data = new ArrayList<>();
        mAdapter = new ClassAdapter(data);
        mAdapter.setOnItemClickListener(onItemListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The request is made after the adapter is attached, so the refill in the callback has an
        // adapter to notify.
        getClassList();
    }

    private void getClassList() {
        showLoading();
        Api.USER_API.get_class_list(Http.sessionId).enqueue(new CallBack<List<ClassDto>>() {
            @Override
            public void success(List<ClassDto> list) {
                dismissLoading();
                // Clearing before addAll replaces earlier contents. For example, a list of 3
                // classes followed by a response of 2 leaves exactly 2 rows.
                data.clear();
                data.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String code, String msg) {
                dismissLoading();
                showErrorMsg(code, msg);
            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_change_user_group;
    }
}
