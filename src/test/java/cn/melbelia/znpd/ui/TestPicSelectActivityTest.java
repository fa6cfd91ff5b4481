package cn.melbelia.znpd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.ui.main.OrderAreaTest;

import com.yuyh.library.imgsel.common.Constant;

import java.util.ArrayList;

import org.junit.Test;

/** J45: the picture test screen keeps what the picker gives, at most 9, and says so at the tenth. */
public class TestPicSelectActivityTest extends OrderAreaTest {

    @Test
    public void keepsNinePicturesAndSaysSoAtTheTenth() throws Exception {
        Activity screen = open(TestPicSelectActivity.class, null);
        GridView grid = screen.findViewById(R.id.gv_pic);
        clickCell(grid, 0);
        ArrayList<String> nine = pictures(screen, 9);
        pick(screen, nine);
        // Nine pictures plus the trailing add cell make ten cells.
        assertEquals(10, grid.getAdapter().getCount());

        // Cell 9 is the add cell; with nine held it only toasts and starts no picker.
        clickCell(grid, 9);
        assertEquals("最多选择9张图片", toast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        // a picture taken out frees a place; the picker opens with the ones left ticked
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_delete).performClick();
        // After one removal the add cell moves to position 8.
        clickCell(grid, 8);
        // The picker is handed the eight pictures left, in their order.
        assertEquals(nine.subList(1, 9), Constant.imageList);
        pick(screen, new ArrayList<>(Constant.imageList));
        assertEquals(9, grid.getAdapter().getCount());
    }
}
