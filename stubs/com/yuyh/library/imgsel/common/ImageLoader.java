// Stand-in for the yuyh imgsel image picker (not served): the app-supplied loader the picker uses
// to show each picture. Written from TestPicSelectActivity, UserInfoActivity and the after-sales
// order screens.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
