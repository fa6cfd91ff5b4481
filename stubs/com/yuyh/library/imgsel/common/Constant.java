// Stand-in for the yuyh imgsel image picker (not served): the shared list of paths the picker opens
// with already selected (when rememberSelected is on). Written from TestPicSelectActivity,
// PicSelectAdapter and the after-sales order screens.
package com.yuyh.library.imgsel.common;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    public static List<String> imageList = new ArrayList<>();
}
