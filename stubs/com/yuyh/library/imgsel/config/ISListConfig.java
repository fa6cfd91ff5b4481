// Stand-in for the yuyh imgsel image picker (not served): the picker's options, built by the
// callers' chained Builder. Written from TestPicSelectActivity, UserInfoActivity and the after-sales
// order screens; crop, camera and the "all images" label are accepted but this picker does not
// offer them.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISListConfig implements Serializable {

    public boolean multiSelect;
    public boolean rememberSelected;
    public int maxNum;
    public String title;
    public int titleColor;
    public int titleBgColor;
    public int btnBgColor;
    public int btnTextColor;
    public int statusBarColor;
    public int backResId;

    public static class Builder {

        private final ISListConfig mConfig = new ISListConfig();

        public Builder multiSelect(boolean multiSelect) {
            mConfig.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            mConfig.rememberSelected = rememberSelected;
            return this;
        }

        public Builder maxNum(int maxNum) {
            mConfig.maxNum = maxNum;
            return this;
        }

        public Builder title(String title) {
            mConfig.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            mConfig.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            mConfig.titleBgColor = color;
            return this;
        }

        public Builder btnBgColor(int color) {
            mConfig.btnBgColor = color;
            return this;
        }

        public Builder btnTextColor(int color) {
            mConfig.btnTextColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            mConfig.statusBarColor = color;
            return this;
        }

        public Builder backResId(int resId) {
            mConfig.backResId = resId;
            return this;
        }

        // not offered by this picker: no cropping
        public Builder needCrop(boolean needCrop) {
            return this;
        }

        // not offered by this picker: no cropping
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        // not offered by this picker: no camera cell
        public Builder needCamera(boolean needCamera) {
            return this;
        }

        // not offered by this picker: no folder list
        public Builder allImagesText(String text) {
            return this;
        }

        public ISListConfig build() {
            return mConfig;
        }
    }
}
