/*
 * Supplies a ready list screen: init finds a RecyclerView and a RefreshLayout in a fixed layout,
 * gives the list a vertical LinearLayoutManager and the subclass adapter, then calls
 * getDataRequest for the first load. Pull-down resets the page counter to 1 and pull-up advances
 * it, both handing the page to loadPageData, and subclasses call onLoad when a load ends to stop
 * the spinner and choose which pull directions stay enabled.
 */
package com.library.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.library.R;
import com.library.widget.recyclerview.Divider;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

/**
 * <b>功   能：</b>全部基础列表页面<br>
 */

public abstract class BaseListActivity extends BaseActivity {

    protected RecyclerView mListView;

    /**
     * 1-based page counter shared by both refresh directions.
     */
    protected int mPageNumber = 1;
    protected LinearLayout mLlRoot;
    public RefreshLayout mRefreshLayout; //上下刷新布局

    // 是否需要分割线
    public boolean isAddItemDecoration(){ return false; }
    // 获取适配器
    public abstract RecyclerView.Adapter getAdapter();

    @Override
    protected int getViewId() {
        return R.layout.activity_base_list;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        mListView = (RecyclerView) findViewById(R.id.list);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.ref_layout);
        mLlRoot = (LinearLayout) findViewById(R.id.ll_root);
        mRefreshLayout.setColorSchemeResources(R.color.main_color);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down always restarts from page 1; after pages 1 to 3 have loaded, the next
                // request is loadPageData(1).
                mPageNumber = 1;
                loadPageData(mPageNumber);
            }

            @Override
            public void onPullUpToRefresh() {
                // Incremented before the request, so pulling up from page 2 asks for page 3.
                mPageNumber ++ ;
                loadPageData(mPageNumber);
            }
        });
        mListView = (RecyclerView) findViewById(R.id.list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(manager);
        mListView.setHasFixedSize(true);
        mListView.setAdapter(getAdapter());
        if(isAddItemDecoration()){
            mListView.addItemDecoration(new Divider(mContext));
        }
        // The first load happens at the end of init, after the adapter is attached.
        getDataRequest();
    }


    public abstract void getDataRequest();

    public abstract void loadPageData(int pageNumber);

    protected void setBackgroundColor(int colorId){
        if(null != mLlRoot){
            mLlRoot.setBackgroundResource(colorId);
        }
    }

    /**
     * Returns early when called before init has found the refresh layout.
     */
    public void onLoad(int pageNumber) {
        if(mRefreshLayout == null){
            return;
        }
        if(mRefreshLayout.isRefreshing()){
            mRefreshLayout.setRefreshing(false);
        }
        // Below 10 only pull-down stays enabled, 10 or more enables both directions; onLoad(7)
        // gives TOP and onLoad(10) gives BOTH.
        if(pageNumber < 10){
            mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
        }else{
            mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        }
    }
}
