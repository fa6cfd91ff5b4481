/*
 * Abstract search screen that switches one layout between three panels: a keyword-history grid, a
 * result list and an empty message. A history tap, or send, done or Enter on the keyboard, runs
 * search. It adds the term to an in-memory history capped at nine entries and passes it to the
 * subclass's searchRequest. The subclass answers through onHaveData, which picks the result or
 * empty panel. History is loaded from Hawk under "search_key_word" plus getHawkKey() in init and
 * saved back under the same key in onDestroy.
 */
package cn.melbelia.znpd.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.mine.adapter.StringAdapter;

import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.widget.ClearEditText;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:公共的搜索Activity
 */

public abstract class BaseSearchActivity<T> extends BaseActivity {

    /**
     * State codes passed to upDateView; each one picks which of the three panels is visible.
     */
    private static final int CONTENTVIEW = 1;
    private static final int KEYWORDVIEW = 2;
    private static final int EMPTYVIEW = 3;
    @BindView(R.id.content)
    ClearEditText mContent;
    @BindView(R.id.cencel)
    TextView mCencel;
    @BindView(R.id.ll_next)
    LinearLayout mLlNext;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * Replaced in place by onHaveData rather than reassigned, so an adapter built over this list
     * sees each new result set.
     */
    protected List<T> mData = new ArrayList<>();
    private RecyclerAdapter mAdapter;
    private StringAdapter mKeyWordAdapter;
    /**
     * Search history, oldest first; seeded from Hawk by initData and shown by mKeyWordAdapter.
     */
    private List<String> mKeyWordData = new ArrayList<>();
    /**
     * Last submitted term, reused by pull-down refresh; while it is still empty, a refresh only
     * shows the enter-keyword toast.
     */
    private String mSearchString = "";
    @BindView(R.id.ll_keyword)
    LinearLayout mLLKeyword;
    @BindView(R.id.rv_keywords)
    RecyclerView mRvKeywords;

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Loads saved history into mKeyWordData, the list the keyword adapter wraps below.
        initData();

        mRv.setLayoutManager(new LinearLayoutManager(this));
        // getAdapterInstance is called once, after the views are bound, so a subclass can build
        // its adapter over mData.
        mAdapter = getAdapterInstance();
        mAdapter.setOnItemClickListener(getOnItemClick());
        mRv.setAdapter(mAdapter);

        // History is laid out as a three-column grid.
        mRvKeywords.setLayoutManager(new GridLayoutManager(this, 3));
        mKeyWordAdapter = new StringAdapter(mKeyWordData, R.layout.item_keyword);
        mKeyWordAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                // search runs before setText; setText then fires the text watcher, which shows the
                // history panel again until onHaveData switches panels.
                mSearchString = mKeyWordData.get(position);
                search(mSearchString);
                mContent.setText(mSearchString);
            }
        });
        mRvKeywords.setAdapter(mKeyWordAdapter);

        // Only pull-down refresh is enabled; it reruns the last term, and onHaveData stops the
        // spinner.
        mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                //刷新
                search(mSearchString);
            }

            @Override
            public void onPullUpToRefresh() {
            }
        });
        mContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send or done IME actions, or a hardware Enter key-down; event may be
                // null, hence the null check before reading it.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    mSearchString = v.getText().toString();
                    search(mSearchString);
                }
                // Returning false does not consume the action, so the editor's default handling
                // still runs.
                return false;
            }
        });
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit, including clearing the box, brings back the history panel and hides
                // results.
                upDateView(KEYWORDVIEW);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The screen opens on the history panel.
        upDateView(KEYWORDVIEW);
    }

    /**
     * An empty or null term only shows a toast. A new term is appended to the history, and a term
     * already stored keeps its old position. Example: with nine stored terms, a new tenth is added
     * at the end and index 0, the oldest, is removed, so the size stays nine.
     */
    private void search(String searchStr) {
        if (TextUtils.isEmpty(searchStr)) {
            showToast(getString(R.string.please_enter_the_search_keyword));
            return;
        }
        //记录搜索历史记录
        if (!mKeyWordData.contains(searchStr)) {
            mKeyWordData.add(searchStr);
            if (mKeyWordData.size() > 9) {
                mKeyWordData.remove(0);
            }
            mKeyWordAdapter.notifyDataSetChanged();
        }
        searchRequest(searchStr);
    }

    /**
     * Suffix for the Hawk key, so each subclass keeps its own history.
     */
    protected abstract String getHawkKey();

    /**
     * Must run the query and later pass the results to onHaveData.
     */
    protected abstract void searchRequest(String searchStr);

    protected abstract OnItemListener getOnItemClick();

    protected abstract RecyclerAdapter getAdapterInstance();

    /**
     * 设置搜索到的数据
     *
     * @param data
     */
    protected void onHaveData(List<T> data) {
        // Stops the pull-down spinner when this result follows a refresh.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // A null argument counts as no results. Example: null or an empty list leaves mData at
        // size 0, so EMPTYVIEW is chosen; one item gives size 1 and CONTENTVIEW.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (mData.size() <= 0) {
            upDateView(EMPTYVIEW);
        } else {
            upDateView(CONTENTVIEW);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // With nothing saved under this key the result is null, and the history starts empty.
        List<String> keyWords = Hawk.get("search_key_word" + getHawkKey());
        if (keyWords != null) {
            mKeyWordData.addAll(keyWords);
        }
    }

    private void upDateView(int state) {
        switch (state) {
            case CONTENTVIEW:
                mRefreshLayout.setVisibility(View.VISIBLE);
                mLLKeyword.setVisibility(View.GONE);
                mTvEmpty.setVisibility(View.GONE);
                break;
            case KEYWORDVIEW:
                // Refreshes the grid each time it is shown, so it picks up entries added by
                // search.
                mKeyWordAdapter.notifyDataSetChanged();
                mRefreshLayout.setVisibility(View.GONE);
                mLLKeyword.setVisibility(View.VISIBLE);
                mTvEmpty.setVisibility(View.GONE);
                break;
            case EMPTYVIEW:
                mRefreshLayout.setVisibility(View.GONE);
                mLLKeyword.setVisibility(View.GONE);
                mTvEmpty.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only the cancel view closes the screen; clicks on the other listed views reach no case and
     * do nothing.
     */
    @OnClick({R.id.cencel, R.id.tv_empty, R.id.rv, R.id.refresh_layout, R.id.content, R.id.ll_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cencel:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Hawk.put("search_key_word" + getHawkKey(), mKeyWordData);
    }
}
