/*
 * Hosts two bottom-menu screens in one container and switches between them from a radio group.
 * init builds both fragments once, shows the main one and only then attaches the menu listener.
 * Each later check change calls replaceFragment with the matching tag and the instance kept in the
 * fields. Back presses use a one-second double-press rule instead of the default back handling.
 */
package cn.melbelia.znpd;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.melbelia.znpd.ui.main.MainFragment;
import cn.melbelia.znpd.ui.mine.MineFragment;

import com.library.activity.BaseActivity;
import com.library.utils.StatusBarUtil;

public class MainActivity extends BaseActivity {
    /**
     * Each tag serves as both the fragment-manager tag and the back-stack entry name, so the two
     * tags must differ.
     */
    private final String TAG_MAIN = "fragment_main";
    private final String TAG_MINE = "fragment_mine";
    @BindView(R.id.rg_menu)
    RadioGroup mRgMenu;

    private Fragment mMainFragment;
    private Fragment mMineFragment;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * never exits.
     */
    private long mLastTimePressed;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (StatusBarUtil.isSetFillBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getSwipeBackLayout().setEnableGesture(false);
        mMainFragment = new MainFragment();
        mMineFragment = new MineFragment();

        // The first screen is shown before the listener is attached, so it does not depend on a
        // check-change event.
        replaceFragment(TAG_MAIN, mMainFragment);
        initListener();
    }

    private void initListener() {
        mRgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main:
                        replaceFragment(TAG_MAIN, mMainFragment);
                        break;
                    case R.id.rb_mine:
                        replaceFragment(TAG_MINE, mMineFragment);
                        break;
                }
            }
        });
    }

    public void replaceFragment(String tag, Fragment fragment) {
        Fragment target = getSupportFragmentManager().findFragmentByTag(tag);
        boolean registered = true;
        // A fragment the manager already holds under this tag is reused, and no back-stack entry
        // is added. Otherwise the passed instance is used and recorded on the back stack under the
        // tag.
        if (target == null) {
            target = fragment;
            registered = false;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, target, tag);
        if (!registered) {
            transaction.addToBackStack(tag);
        }
        // Commits even after state is saved instead of throwing, but this change can then be lost
        // when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 5000 ms followed by one at 5600 ms gives 600 < 1000 and finishes. A
        // second press at 6200 ms instead gives 1200, so the toast shows again and the window
        // restarts.
        if (System.currentTimeMillis() - mLastTimePressed < 1 * 1000) {
            finishSimple();
        } else {
            mLastTimePressed = System.currentTimeMillis();
            showToast(getString(R.string.press_again_exit) + getString(R.string.app_name));
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected boolean isUseStatusView() {
        return false;
    }
}
