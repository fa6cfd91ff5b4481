/*
 * Shows the profile page from the mine tab and changes the avatar through the picture picker. The
 * first test serves a profile without a gender and restores the full sample afterwards; the second
 * checks every shown field, then feeds back a picked file and follows it through the upload, the
 * profile edit and the cached account.
 */
package cn.melbelia.znpd.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.MainActivity;
import cn.melbelia.znpd.R;
import cn.melbelia.znpd.dto.UserInfoDto;

import com.orhanobut.hawk.Hawk;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** J7: the profile from the mine tab, and a new avatar through the picture picker. */
public class UserInfoTest extends AppTest {

    @Test
    public void aProfileWithoutGenderStillShows() throws Exception {
        // The replaced text must match the sample exactly, newline and indentation included;
        // otherwise replace returns it unchanged and the gender stays in.
        backend(sample().replace("\"gender\": \"1\",\n        \"province\": \"广东\"", "\"province\": \"广东\""));
        try {
            signIn(false);
            MainActivity main = MineFragmentTest.mineTab();
            main.findViewById(R.id.tv_personal_info).performClick();
            assertEquals("张伟", ((TextView) next(main).findViewById(R.id.user_name)).getText().toString());
        } finally {
            // Kept in finally so that later tests get the full sample even when an assertion above
            // fails.
            backend(sample());
        }
    }

    @Test
    public void profileShowsAndAvatarIsUploadedAndSaved() throws Exception {
        signIn(true);
        MainActivity main = MineFragmentTest.mineTab();
        main.findViewById(R.id.tv_personal_info).performClick();
        Activity info = next(main);

        int[] ids = {R.id.user_name, R.id.user_old, R.id.group, R.id.sex, R.id.region, R.id.phone_number,
                R.id.office, R.id.account};
        String[] shown = {"李建国", "42", "管理组", "男", "贵州", "13885012345", "运维主管", "admin"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) info.findViewById(ids[i])).getText().toString());
        }

        info.findViewById(R.id.avatar_layout).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ISListActivity.class.getName(), picker.intent.getComponent().getClassName());
        // A three-byte temporary file is written and its path returned under the "result" key, as
        // a one-item list of picked paths.
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Intent result = new Intent().putStringArrayListExtra("result",
                new ArrayList<>(Arrays.asList(picture.getPath())));
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, result);
        settle();

        Map<String, String> upload = request("openapi/case_image_upload").fields;
        assertEquals(ADMIN_TOKEN, upload.get("token"));
        assertEquals(picture.getName(), upload.get("img_file"));
        Map<String, String> edit = request("openapi/edit_user_profile").fields;
        String url = edit.get("img_url");
        // The new URL must end with an underscore and the file name, so a file named avatar7.png
        // gives a URL ending in _avatar7.png; the part before it is not checked.
        assertEquals(true, url.endsWith("_" + picture.getName()));
        assertEquals("李建国", edit.get("real_name"));
        assertEquals("管理组", edit.get("class"));
        // Besides the request, the cached account must now carry the same URL.
        assertEquals(url, Hawk.<UserInfoDto>get("hawk_user_account").getImg_url());
    }
}
