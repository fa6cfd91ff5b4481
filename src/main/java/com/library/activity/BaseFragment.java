/*
 * Gives fragments the same layout, state-page and helper API as BaseActivity, mostly by forwarding
 * toasts, loading, finishing and navigation to the host activity, which must therefore be a
 * BaseActivity. The view is built once and cached in mRootView, so a recreated view reuses it;
 * init runs each time the host activity is created while firstInit runs only once per fragment
 * instance. EventBus registration follows the view's life, from onViewCreated to onDestroyView.
 */
package com.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.library.R;
import com.library.utils.statusview.OnRetryListener;
import com.library.utils.statusview.StateLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <b>功   能：</b>Fragment 基类<br>
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreate by casting getActivity(); a host that is not a BaseActivity fails there with
     * ClassCastException.
     */
    protected BaseActivity mContext;
    /**
     * Cached across view recreations; see setContentView below.
     */
    protected View mRootView;
    /**
     * Set true after the first onActivityCreated and never reset in this class, so firstInit runs
     * at most once per instance.
     */
    protected boolean mIsCreated; //页面是否已创建
    protected StateLayoutManager mStatusLayoutManager;//多布局管理类

    //子类定义的抽象类
    protected abstract int getViewId();//获取布局id
    protected abstract void init(Bundle savedInstanceState);//初始化方法
    protected abstract void firstInit(Bundle savedInstanceState);//第一次初始化
    protected boolean onBackKeyPressed() {return false;}
    /**
     * Off by default, unlike BaseActivity; while false the state-page methods do nothing.
     */
    protected boolean isUseStatusView(){return false;}

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mContext = (BaseActivity) getActivity();//必须在此处进行不然刚初始化会无法调用到
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call builds the root; later calls return the same view, detached from its old
        // parent.
        setContentView(inflater, getViewId());
        return mRootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the given view so the subclass's annotated fields point into the current
        // hierarchy.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so a fragment whose view is torn down and
        // rebuilt registers again each time.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs on every call and before firstInit, so firstInit can rely on what init set up.
        init(savedInstanceState);
        if(!mIsCreated){ //在销毁前再次调用不会初始化
            firstInit(savedInstanceState);
        }
        mIsCreated = true;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);//页面销毁后即注销
    }
    protected void finish() {
        mContext.finish();
    }
    protected void finishSimple() {
        mContext.finishSimple();
    }
    public void finishResult(Intent intent) {
        mContext.finishResult(intent);
    }
    public void finishResult() {
        mContext.finishResult();
    }
    public void startActivity(Bundle bundle, Class<?> oClass) {
        mContext.startActivity(bundle, oClass);
    }
    /**
     * Started from the fragment itself so the result comes back to this fragment's
     * onActivityResult, with the host applying the enter animation.
     */
    public void startForResult(Bundle bundle, int requestCode, Class<?> oClass) {
        Intent intent = new Intent(mContext, oClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        mContext.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
    public void showLoading() {
        showLoading(true);
    }
    public void dismissLoading() {
        mContext.dismissLoading();
    }

    //cover 覆盖页面
    public void showLoading(final boolean cover) {
        mContext.showLoading(cover);
    }


    public void showToast(int resId) {
        mContext.showToast(getString(resId));
    }

    public void showToast(final Object text) {
        mContext.showToast(text);
    }

    public void showErrorMsg(String status, String errorStr) {
        showErrorMsg(status, errorStr, false);
    }

    /**
     * Same routing as BaseActivity.showErrorMsg, but the pages switched are this fragment's own
     * state views, not the activity's.
     */
    public void showErrorMsg(String code, String error, boolean isShowPage) {
        showToast(error);
        if("5000102".equals(code)){
            EventBus.getDefault().post(5000102);
            return;
        }
        if(isShowPage){
            if("-10001".equals(code)){
                showDataErrorView();
            }else{
                showNetworkErrorView();
            }
        }
    }

    //显示内容展示页面
    public void showContent() {
        if(isUseStatusView() && mStatusLayoutManager != null){
            mStatusLayoutManager.showContent();
        }
    }

    /**
     * 没有数据页面
     */
    public void showDataEmptyView(){
        if(isUseStatusView() && mStatusLayoutManager != null){
            mStatusLayoutManager.showEmptyData();
        }
    }

    /**
     * 展示数据错误视图
     */
    public void showDataErrorView(){
        if(isUseStatusView() && mStatusLayoutManager != null){
            mStatusLayoutManager.showError();
        }
    }

    /**
     * 展示网络异常视图
     */
    public void showNetworkErrorView(){
        if(isUseStatusView() && mStatusLayoutManager != null){
            mStatusLayoutManager.showNetWorkError();
        }
    }

    /**
     * 重试事件
     */
    protected void onRetry() {
        showContent();
    }

    public View getContentView() {
        return mRootView;
    }

    public View setContentView(LayoutInflater inflater, int layoutID) {
        // Only the first call builds the view; with the status view on, the root is the manager's
        // wrapper rather than the inflated layout.
        if (mRootView == null) {
            if(isUseStatusView()){
                mStatusLayoutManager = StateLayoutManager.newBuilder(getContext())
                        .contentView(layoutID)//内容布局id
                        .emptyDataView(R.layout.layout_emptydata)//无数据布局id
                        .netWorkErrorView(R.layout.layout_networkerror)//网络错误布局id
                        .netWorkErrorRetryViewId(R.id.ll_network_error)
                        .errorView(R.layout.layout_error)//数据错误布局id
                        .onRetryListener(new OnRetryListener() {
                            //点击重试时触发的操作
                            public void onRetry() {
                                //在这里重写重试方法
                                BaseFragment.this.onRetry();
                            }
                        })
                        .build();
                mRootView = mStatusLayoutManager.getRootLayout();
            }else {
                // Inflated without a parent, so no container layout params are applied to the
                // root.
                mRootView = inflater.inflate(layoutID, null);
            }
        }
        // A view can have only one parent, so a cached root still attached to an old container is
        // removed first; adding it again would otherwise throw.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }



    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     *
     * @param event
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        //加此方法订阅EventBus
    }

}
