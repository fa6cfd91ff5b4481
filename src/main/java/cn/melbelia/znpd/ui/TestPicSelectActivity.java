/*
 * Test screen for picking up to nine images into a grid. init sets up the image selector with a
 * Glide-backed loader and an ISListConfig. It then fills the grid with a single empty-string
 * entry, which stays last and acts as the add tile. Tapping that tile opens the selector with the
 * current picks preloaded into Constant.imageList. onActivityResult replaces the list with the
 * returned paths and appends the empty tile again.
 */
package cn.melbelia.znpd.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.adapter.PicSelectAdapter;

import com.bumptech.glide.Glide;
import com.library.activity.BaseActivity;
import com.library.utils.LogUtil;
import com.library.widget.NGridView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.Constant;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.List;

public class TestPicSelectActivity extends BaseActivity {
    @BindView(R.id.gv_pic)
    NGridView mGvPic;

    /**
     * Request code that links the selector launch to its result in onActivityResult.
     */
    private static final int RC_CHOOSE_PIC =1003;
    private List<String> mData;
    private PicSelectAdapter mAdapter;
    private ISListConfig mConfig;

    @Override
    protected int getViewId() {
        return R.layout.activity_test_pic_select;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initPicSelector();

        mData = new ArrayList<>();
        mAdapter = new PicSelectAdapter(mContext, mData);
        // The empty string is the trailing add tile and is the only entry at first.
        mData.add("");
        mGvPic.setAdapter(mAdapter);

        initListener();
    }

    private void initListener() {
        mGvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last position, the add tile, reacts. Example: with maxNum 9 and nine
                // picks, mData has size 10, which is at least 9 + 1, so the toast shows instead of
                // the selector.
                if (position == mData.size() - 1) {
                    if (mData.size() >= mConfig.maxNum + 1) {
                        showToast("最多选择" + (mConfig.maxNum) + "张图片");
                        return;
                    }
                    // Fills the selector's shared list with the current picks; remove(Object) then
                    // drops the add tile's empty string, its first occurrence only.
                    Constant.imageList.clear();
                    Constant.imageList.addAll(mData);
                    Constant.imageList.remove("");
                    ISNav.getInstance().toListActivity(mContext, mConfig, RC_CHOOSE_PIC);
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent or any other result code, such as cancel, leaves the grid unchanged.
        if(requestCode == RC_CHOOSE_PIC && resultCode == RESULT_OK && data !=null){
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                LogUtil.e("path=" + path);
            }
            // Returned paths replace the earlier picks rather than adding to them, and the empty
            // tile goes back at the end.
            mData.clear();
            mData.addAll(pathList);
            mData.add("");
            mAdapter.notifyDataSetChanged();
        }
    }
    private void initPicSelector() {
        // 自由配置选项
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                //Glide 加载图片简单用法
                Glide.with(context).load(path).into(imageView);
            }
        });
        // maxNum(9) is the cap the grid's click listener checks; multi-select and the camera
        // option are on.
        mConfig =
                new ISListConfig.Builder()
                        // 是否多选
                        .multiSelect(true)
                        // 是否记住上次选中记录
                        .rememberSelected(true)
                        // “确定”按钮背景色
                        .btnBgColor(Color.TRANSPARENT)
                        // “确定”按钮文字颜色
                        .btnTextColor(ContextCompat.getColor(mContext, R.color.white))
                        // 状态栏颜色
                        .statusBarColor(ContextCompat.getColor(mContext, R.color.title_bar_color))
                        // 返回图标ResId
                        .backResId(R.drawable.nav_ic_back)
                        .title("图片")
                        .titleColor(ContextCompat.getColor(mContext, R.color.white))
                        .titleBgColor(ContextCompat.getColor(mContext, R.color.title_bar_color))
                        .cropSize(1, 1, 200, 200)
                        .needCrop(false)
                        .needCamera(true)
                        .maxNum(9)
                        .allImagesText("所有图片")
                        .build();
    }
}
