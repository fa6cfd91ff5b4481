/*
 * Screen that shows its layout under the resource title string and ignores any incoming bundle.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import android.os.Bundle;

import cn.melbelia.znpd.R;

import com.library.activity.BaseActivity;

/**
 * Description :电能质量界面
 */

public class DLAnalysisActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.diannengzhiliang);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_dl_analysis;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }
}
