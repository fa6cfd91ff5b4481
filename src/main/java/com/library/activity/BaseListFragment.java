/*
 * Fragment version of the list screen: the first init builds the list, adapter, divider and
 * refresh listener from a fixed layout, then requests data; later init calls, made when the view
 * is rebuilt from the cached root, skip all of it because mIsCreate is already set. Paging works
 * through the page field, which pull-down resets to 1 and pull-up increments before calling
 * loadPageData, and onLoad ends the refresh and picks the allowed pull directions.
 */
package com.library.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.library.R;
import com.library.widget.recyclerview.Divider;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

/**
 * <b>功   能：</b>全部基础列表页面<br>
 */

public abstract class BaseListFragment extends BaseFragment {

    protected RecyclerView listView;
    /**
     * Current page, 1-based; pulling up from page 4 requests page 5.
     */
    protected int page = 1;
    /**
     * Separate from BaseFragment.mIsCreated; set at the end of the first init so setup runs once
     * per instance.
     */
    protected boolean mIsCreate; //页面在滑动被销毁后不用再次初始化
    protected RefreshLayout refreshLayout;

    //获取适配器
    public abstract RecyclerView.Adapter getAdapter();
    //获取数据请求
    public abstract void getDataRequest();
    //是否分割线
    protected boolean isAddItemDecoration() { return true; }
    //加载指定页
    public abstract void loadPageData(int pageNumber);


    @Override
    protected int getViewId() {return R.layout.fragment_base_list;}


    @Override
    protected void init(Bundle savedInstanceState) {
        // Views are taken from mRootView, which BaseFragment reuses, so the lookups and listeners
        // set here still belong to the shown view when init runs again.
        if (!mIsCreate) {
            refreshLayout = (RefreshLayout) mRootView.findViewById(R.id.ref_layout);
            listView = (RecyclerView) mRootView.findViewById(R.id.list);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            listView.setLayoutManager(manager);
            listView.setHasFixedSize(true);
            listView.setAdapter(getAdapter());
            // Dividers are on by default here, the reverse of BaseListActivity.
            if (isAddItemDecoration()) {
                listView.addItemDecoration(new Divider(mContext));
            }
            refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
                @Override
                public void onPullDownToRefresh() {
                    page = 1;
                    loadPageData(page); //下拉刷新
                }

                @Override
                public void onPullUpToRefresh() {
                    page++;
                    loadPageData(page); // 上拉加载
                }
            });
            getDataRequest();
            mIsCreate = true; //已经创建
        }
    }


    /**
     * Same rule as the activity: under 10 only pull-down, 10 or more both; a null refreshLayout,
     * before the first init, makes this a no-op.
     */
    protected void onLoad(int pageNumber) {
        if (refreshLayout == null) return;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (pageNumber < 10) {
            refreshLayout.setDirection(RefreshLayoutDirection.TOP);
        } else {
            refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        }
    }




}
