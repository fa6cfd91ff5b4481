/*
 * Menu screen with three rows, each opening a different analysis activity with no bundle.
 */
package cn.melbelia.znpd.ui.main.company;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.melbelia.znpd.R;

import com.library.activity.BaseActivity;

public class CompanyManagerActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.qiyeguanli);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_company_manager;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * Click binding comes from CompanyManagerActivity_ViewBinding, which routes all three rows
     * here. Any id not listed in the switch is ignored.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                startActivity(null,NHAnalysisActivity.class);
                break;
            case R.id.ll_2:
                startActivity(null,UseAnalysisActivity.class);
                break;
            case R.id.ll_3:
                startActivity(null,FaultAnalysisActivity.class);
                break;
        }
    }
}
