/*
 * Menu screen with four tappable rows, each opening a different analysis screen with no extra
 * data. The first three rows are also held as fields, while the fourth exists only as a click
 * target.
 */
package cn.melbelia.znpd.ui.main.effanaly;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;

import com.library.activity.BaseActivity;

/**
 * Description :能效分析界面
 */

public class EfficiencyAnalysisActivity extends BaseActivity {

    @BindView(R.id.ll_1)
    LinearLayout mLl1;
    @BindView(R.id.ll_2)
    LinearLayout mLl2;
    @BindView(R.id.ll_3)
    LinearLayout mLl3;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("能效分析");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_efficiency_analysis;
    }


    @Override
    protected void onGetBundle(Bundle bundle) {

    }


    /**
     * The ids must match ll_1 to ll_4 in the layout. ll_4 has no field, so this listener is the
     * only code that refers to it.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                startActivity(null, EnergyStatusActivity.class);
                break;
            case R.id.ll_2:
                startActivity(null, EnergyStatisticActivity.class);
                break;
            case R.id.ll_3:
                startActivity(null, XLAnalysisActivity.class);
                break;
            case R.id.ll_4:
                startActivity(null, DLAnalysisActivity.class);
                break;
        }
    }
}
