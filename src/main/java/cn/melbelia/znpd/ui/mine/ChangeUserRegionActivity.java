/*
 * Lets the user pick their region from a fixed list of two province names. init reads the cached
 * profile, fills the list, attaches a StringAdapter and routes each tapped row to commit. commit
 * sends the cached profile with only the province replaced by the tapped text. Success closes the
 * screen and failure shows the error.
 */
package cn.melbelia.znpd.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.UserInfoDto;
import cn.melbelia.znpd.ui.mine.adapter.StringAdapter;

import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改地区
 */
public class ChangeUserRegionActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The list is built in init and read by position in the click listener: row 0 is the first
     * name and row 1 the second.
     */
    List<String> data;
    private StringAdapter mAdapter;
    private UserInfoDto mUserInfo;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.region));
        mUserInfo = Hawk.get("hawk_user_account", null);
        data = new ArrayList<>();
        // These strings are sent as the province value exactly as written.
        data.add("贵州");
        data.add("广东");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StringAdapter(data);
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                // The position indexes data directly, so tapping the second row commits the second
                // name.
                commit(data.get(position));
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void commit(String s) {
        // An empty string or a missing cached profile makes commit return with no request and no
        // feedback.
        if (TextUtils.isEmpty(s) || mUserInfo == null) {
            return;
        }
        showLoading();
        // The fifth argument is the chosen region; the others are copied from the cached profile.
        Api.USER_API.edit_user_profile(Http.sessionId, mUserInfo.getReal_name(),
                mUserInfo.getGender(), mUserInfo.getUser_class(),
                mUserInfo.getAge(), s, mUserInfo.getMobile(),
                mUserInfo.getImg_url()).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto o) {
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

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_change_user_region;
    }
}
