/*
 * Walks each profile edit screen from the profile page and checks that saving posts the whole
 * profile with just that screen's field changed. The info field holds the profile page that row()
 * opens screens from, and avatar holds the cached image URL that every expected request includes.
 * Empty names, phones and ages must be refused without any request.
 */
package cn.melbelia.znpd.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.MainActivity;
import cn.melbelia.znpd.R;
import cn.melbelia.znpd.dto.UserInfoDto;

import com.orhanobut.hawk.Hawk;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J8: each edit screen, opened from its profile row, sends the whole profile with its one field changed. */
public class ChangeProfileTest extends AppTest {

    /**
     * Set by each test from profile() before row() is called; row() reads it.
     */
    private Activity info;
    private String avatar;

    private Activity profile() {
        signIn(true);
        MainActivity main = MineFragmentTest.mineTab();
        main.findViewById(R.id.tv_personal_info).performClick();
        Activity info = next(main);
        // The profile screen caches the account under hawk_user_account, so its image URL is read
        // after opening it and reused in every expected request.
        avatar = Hawk.<UserInfoDto>get("hawk_user_account").getImg_url();
        assertTrue(avatar.endsWith("/upload/avatar_admin.png"));
        return info;
    }

    private Activity row(int id) {
        info.findViewById(id).performClick();
        return next(info);
    }

    /** Types the value (if any), taps the view, and waits for the answer. */
    private static void submit(Activity edit, int input, String value, int tap) {
        // 0 marks a screen with no text field, such as the gender screen, where tapping the choice
        // is the whole edit.
        if (input != 0) {
            ((EditText) edit.findViewById(input)).setText(value);
        }
        edit.findViewById(tap).performClick();
        settle();
    }

    private static void tapRow(Activity edit, int position) {
        RecyclerView list = edit.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder,
        // and the click would then throw.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private void assertSent(Activity edit, String field, String value) {
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("token", ADMIN_TOKEN);
        expected.put("real_name", "李建国");
        expected.put("gender", "1");
        expected.put("class", "管理组");
        expected.put("age", "42");
        expected.put("province", "贵州");
        expected.put("mobile", "13885012345");
        expected.put("img_url", avatar);
        // Putting the changed field last overwrites its default, so mobile 13885012345 becomes
        // 13900001111 while the other seven fields stay as loaded; map equality ignores order.
        expected.put(field, value);
        assertEquals(expected, request("openapi/edit_user_profile").fields);
        // Cleared so that the next screen's check finds its own request and not this one.
        server.requests.clear();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void eachScreenChangesItsField() {
        info = profile();
        Activity edit = row(R.id.user_name_layout);
        submit(edit, R.id.new_name, "李建军", R.id.change);
        assertSent(edit, "real_name", "李建军");

        edit = row(R.id.phone_layout);
        submit(edit, R.id.new_phone, "13900001111", R.id.change);
        assertSent(edit, "mobile", "13900001111");

        edit = row(R.id.user_old_layout);
        submit(edit, R.id.et, "43", R.id.change);
        assertSent(edit, "age", "43");

        edit = row(R.id.sex_layout);
        submit(edit, 0, null, R.id.woman);
        assertSent(edit, "gender", "0");

        edit = row(R.id.group_layout);
        tapRow(edit, 0);
        assertSent(edit, "class", "运维组");

        edit = row(R.id.region_layout);
        tapRow(edit, 1);
        assertSent(edit, "province", "广东");
    }

    @Test
    public void emptyValuesAreStopped() {
        info = profile();
        Object[][] screens = {
                {R.id.user_name_layout, R.id.new_name, "请输入姓名"},
                {R.id.phone_layout, R.id.new_phone, "请输入手机号"},
                {R.id.user_old_layout, R.id.et, "请输入年龄"}};
        for (Object[] screen : screens) {
            Activity edit = row((Integer) screen[0]);
            submit(edit, (Integer) screen[1], "", R.id.change);
            assertEquals(screen[2], ShadowToast.getTextOfLatestToast());
            // A refused value leaves the screen open, and the loop then opens the next screen from
            // the same profile page.
            assertTrue(!edit.isFinishing());
        }
        assertNull(request("openapi/edit_user_profile"));
    }
}
