// Stand-in for the yuyh imgsel image picker (not served): holds the app's ImageLoader and opens the
// picker screen for a result. Written from TestPicSelectActivity, UserInfoActivity and the
// after-sales order screens.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {

    private static final ISNav INSTANCE = new ISNav();

    private ImageLoader mImageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    /**
     * Opens the picker; the chosen paths come back to onActivityResult as the "result" extra.
     */
    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ISListActivity.class)
                .putExtra(ISListActivity.EXTRA_CONFIG, config), requestCode);
    }
}
