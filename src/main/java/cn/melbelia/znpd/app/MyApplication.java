/*
 * Runs once when the process starts, before any activity, to set up file directories, the HTTP
 * client, Glide and Hawk storage.
 */
package cn.melbelia.znpd.app;

import android.support.multidex.MultiDexApplication;

import com.library.http.Http;
import com.library.utils.SdCardUtil;
import com.library.utils.glide.GlideUtil;
import com.orhanobut.hawk.Hawk;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        SdCardUtil.initFileDir(this);
        Http.initHttp(this);
        GlideUtil.init(this);
        Hawk.init(this).build();
        // Hawk must be built first. These lines copy the stored session id and role into Http's
        // static fields, and Hawk.get leaves them null when nothing was saved.
        Http.sessionId = Hawk.get("hawk_session_id");
        Http.userRole = Hawk.get("hawk_user_role");
    }
}
