/*
 * Builds every screen from a common shell: onCreate inflates a base layout, optionally stacks a
 * shared title bar in it, then adds the subclass layout either directly or wrapped by a
 * StateLayoutManager that can swap in empty, error and network-error pages. Subclasses supply the
 * layout id and hook into a fixed startup order of onGetBundle, then init, then EventBus
 * registration, with the matching unregister in onDestroy. Toasts, a loading dialog, title text
 * and state-page switching are wrapped so they can be called from any thread or from a child
 * fragment, and starting and finishing screens adds slide animations.
 */
package com.library.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.library.R;
import com.library.utils.StatusBarUtil;
import com.library.utils.statusview.OnRetryListener;
import com.library.utils.statusview.StateLayoutManager;
import com.library.widget.DialogLoading;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <b>功   能：</b>基础页面<br>
 */

public abstract class BaseActivity extends SwipeBackActivity {

    //上下文
    protected BaseActivity mContext;
    /**
     * Created in onCreate only when isUseStatusView returns true; otherwise it stays null, which
     * is why every show...View method below checks it.
     */
    protected StateLayoutManager mStatusLayoutManager;//多布局管理类
    //保存自定义的标题栏
    protected TextView mTvTitle;
    protected ImageView mIvBack;
    /**
     * One Toast is reused by every showToast call, so a new message changes the text of the toast
     * already created instead of building another.
     */
    private Toast mToast;
    /**
     * Created in onCreate and set to null in onDestroy; showLoading and dismissLoading check it
     * for null, so calls after destroy do nothing.
     */
    private DialogLoading mLoading;

    //--------------------------子类根据需求重写的方法-----------------------//
    //定义需要产生比较差距的方法，实现差异性
    protected abstract int getViewId();

    /**
     * Called once from onCreate after the content view, title views and bundle values are ready,
     * and before EventBus registration.
     */
    protected abstract void init(Bundle savedInstanceState);

    //初始化数据传递过来的值
    protected abstract void onGetBundle(Bundle bundle);

    /**
     * Return false to add the content layout directly, with no empty, error or network-error
     * pages; the show...View methods then do nothing.
     */
    protected boolean isUseStatusView(){
        return true;
    }

    /**
     * Return false to leave out the shared title bar; mTvTitle and mIvBack then come only from the
     * subclass layout, if it has those ids.
     */
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    /**
     * When true, onCreate darkens the status bar text and the setContentView overrides mark the
     * content view as fitting system windows, provided StatusBarUtil reports support.
     */
    protected boolean isSetStatusBarDarkMode(){
        return false;
    }

    //--------------------------向后：重写父类的方法-----------------------//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Kept as a typed reference so anonymous listeners and child fragments can reach this
        // activity's helper methods.
        mContext = this;
        //获取需要展示的布局视图
        int viewId = getViewId();
        //加载基础ActivityView
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_base, null);
        //加载基础title
        View titleView = LayoutInflater.from(mContext).inflate(R.layout.widget_title, null);
        //是否使用基础title
        if(isUseBaseTitleBar()){
            ((ViewGroup)rootView).addView(titleView);
        }
        //设置多布局管理器
        if(isUseStatusView()){
            // The manager builds its own root from the content layout plus three state layouts; a
            // click on the view with id ll_network_error triggers the listener, which calls the
            // overridable onRetry.
            mStatusLayoutManager = StateLayoutManager.newBuilder(this)
                    .contentView(viewId)//内容布局id
                    .emptyDataView(R.layout.layout_emptydata)//无数据布局id
                    .netWorkErrorView(R.layout.layout_networkerror)//网络错误布局id
                    .netWorkErrorRetryViewId(R.id.ll_network_error)
                    .errorView(R.layout.layout_error)//数据错误布局id
                    .onRetryListener(new OnRetryListener() {
                        //点击重试时触发的操作
                        public void onRetry() {
                            //在这里重写重试方法
                            BaseActivity.this.onRetry();
                        }
                    })
                    .build();
            // Added after the title bar, so the title comes first in the base root's child order.
            View rootLayout = mStatusLayoutManager.getRootLayout();
            //添加展示布局
            ((ViewGroup)rootView).addView(rootLayout);
        }else{
            //全局展示内容布局
            ((ViewGroup)rootView).addView(LayoutInflater.from(mContext).inflate(viewId,null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Goes through the setContentView(View) override below, so ButterKnife binding and the
        // status bar fitting step happen here, before init runs.
        setContentView(rootView);
        //是否滑动删除该页面
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        //是否背景蒙坡
        getSwipeBackLayout().setScrimColor(Color.TRANSPARENT);
        if(isSetStatusBarDarkMode()){
            StatusBarUtil.statusBarDarkMode(mContext);//状态栏字体颜色等均黑色
        }
        // Either lookup returns null when the title bar is off and the subclass layout has no such
        // id; setBackClick and setTitle both tolerate that.
        mIvBack = (ImageView) findViewById(R.id.iv_back);//由于多布局管理器的创建，父类创建后无法立即获取
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        setBackClick();//点击后退按钮
        mLoading = new DialogLoading(mContext);//数据加载动画
        //绑定Activity参数
        if(getIntent() != null && getIntent().getExtras() != null){
            // Runs before init so a subclass can read its launch arguments there; it is skipped
            // entirely when the intent carries no extras, so fields filled here keep their
            // defaults.
            onGetBundle(getIntent().getExtras());
        }
        // Registration follows init, so no event reaches onMessageEvent while the subclass is
        // still setting up; EventBus rejects a class with no @Subscribe method, which the empty
        // onMessageEvent below provides.
        init(savedInstanceState);
        //注册页面间的EventBus通信
        EventBus.getDefault().register(this);
    }


    //------------------状态页信息设置start--------------------//
    /**
     * 网络异常，点击重试后，重新获取数据
     */
    protected void onRetry() {
        // The default reaction to a retry click just returns to the content page; override to
        // reload data and then pick the state view to show.
        showContent();
    }
    //------------------状态页信息设置finish--------------------//

    //------------------统一返回键start--------------------//
    //执行点击后退按钮
    private void setBackClick() {
        // With no back view, no click handler is set and the screen closes only by system back or
        // swipe.
        if (mIvBack != null) {
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the overridden finish, so the slide-out animation plays.
                    finish();
                }
            });
        }
    }
    //------------------统一返回键finish--------------------//

    //------------------设置标题--------------------------//
    @Override
    public void setTitle(int titleId) {
        String title = getString(titleId);
        setTitle(title);
    }

    /**
     * @param title
     */
    public void setTitle(final String title) {
        // Posted with runOnUiThread so it can be called from a worker thread; on the main thread
        // it runs at once. A null mTvTitle makes this a no-op.
        runOnUiThread(new Runnable() {
            public void run() {
                if (mTvTitle != null) {
                    mTvTitle.setText(title);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    //-------------------------------始.初始化基本View类api，使用butterknife包进行重组-------------------------------------------//
    @Override
    public void setContentView(int layoutResID) {
        // Inflating by hand lets fitsSystemWindows be set on the root before it is attached; every
        // overload ends in ButterKnife.bind, so the subclass's annotated fields are bound after
        // each content change.
        if(StatusBarUtil.isSetBarDarkMode() && isSetStatusBarDarkMode()) {
            //如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色
            View view = LayoutInflater.from(this).inflate(layoutResID,null);
            view.setFitsSystemWindows(true);//contentview不fitsSystemWindows时,设置childview.setFitsSystemWindows(true)无效
            super.setContentView(view);
        }else{
            super.setContentView(layoutResID);
        }
        ButterKnife.bind(this);
    }
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if(StatusBarUtil.isSetBarDarkMode() && isSetStatusBarDarkMode()) {
            //如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色
            view.setFitsSystemWindows(true);//contentview不fitsSystemWindows时,设置childview.setFitsSystemWindows(true)无效
        }
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }
    @Override
    public void setContentView(View view) {
        // The assembled base root from onCreate arrives through this overload.
        if(StatusBarUtil.isSetBarDarkMode() && isSetStatusBarDarkMode()) {
            //如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色
            view.setFitsSystemWindows(true);//contentview不fitsSystemWindows时,设置childview.setFitsSystemWindows(true)无效
        }
        super.setContentView(view);
        ButterKnife.bind(this);
    }
    //-------------------------------向.初始化基本View类api，使用butterknife包进行重组-------------------------------------------//

    //-------------------------------始.本类自定义的finish函数-------------------------------------------//
    /**
     * 重写默认的finish方法，带退出动画
     */
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this pair replaces the default exit transition;
        // finishResult and the back button both pass through here.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * 不带切换动画的finish
     */
    public void finishSimple() {
        // Bypasses the override above, so the system default transition is used.
        super.finish();
    }

    /**
     * 返回对应的 activity
     */
    public void finishResult(Intent intent) {
        // Always reports RESULT_OK; a caller wanting another code must call setResult itself.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 返回对应的 activity
     */
    public void finishResult() {
        setResult(RESULT_OK);
        finish();
    }
    //-------------------------------向.本类自定义的finish函数-------------------------------------------//

    //-------------------------------始.实现EventBus统一注册与接收解绑-------------------------------------------//
    @Override
    public void onDestroy() {
        // Unregistered before anything else, so no event is delivered while the screen is being
        // torn down.
        EventBus.getDefault().unregister(this);
        // On the main thread runOnUiThread runs the dismiss immediately, so the dialog is closed
        // before the reference is cleared below.
        dismissLoading();
        mLoading = null;
        super.onDestroy();
    }

    // This method will be called when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) { }

    //-------------------------------向.实现EventBus统一注册与接收解绑-------------------------------------------//

    //-------------------------------始.activity之间数据传递封装-------------------------------------------//
    //启动一个activity
    public void startActivity(Bundle bundle, Class<?> oClass) {
        // A null bundle starts the target with no extras.
        Intent intent = new Intent(this, oClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Slide-left pair for entering, the mirror of the slide-right pair used by finish.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    public void startForResult(Bundle bundle, int requestCode, Class<?> oClass) {
        Intent intent = new Intent(this, oClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    //-------------------------------向.activity之间数据传递封装-------------------------------------------//

    //-------------------------------始.activity基本ui相应封装-------------------------------------------//
    public void showToast(int resId) {
        String text = getString(resId);
        showToast(text);
    }

    /**
     * The argument is turned into text by string concatenation, so null shows as the word null;
     * the first call creates a centered toast and later calls only change its text and duration.
     */
    public void showToast(final Object text) {
        //这个写法是方便通过子线程调用
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(mContext, "" + text, Toast.LENGTH_SHORT);
                    mToast.setGravity(Gravity.CENTER,0,0);
                } else {
                    mToast.setText("" + text);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                }
                mToast.show();
            }
        });
    }


    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(final boolean cover) {
        // isShowing is read on the calling thread before posting, so a call while the dialog is
        // already up does nothing.
        if (mLoading != null && !mLoading.isShowing()) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    mLoading.show(cover);
                }
            });
        }
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    mLoading.dismiss();
                }
            });
        }
    }


    /**
     * The two-argument form never switches pages; it only toasts, or broadcasts for the special
     * code.
     */
    public void showErrorMsg(String status, String errorStr) {
        showErrorMsg(status, errorStr, false);
    }

    /**
     * Always toasts the error text first. A code of "5000102" is posted on EventBus as the Integer
     * 5000102 and stops there; otherwise, only when isShowPage is true, "-10001" shows the
     * data-error page and any other code, null included, the network-error page. Example: ("404",
     * msg, true) toasts msg and shows the network-error page.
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
        // Each state switch is a no-op when the status view is off or not yet built, so callers
        // need not check first.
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
    //-------------------------------向.activity基本ui相应封装-------------------------------------------//
}
