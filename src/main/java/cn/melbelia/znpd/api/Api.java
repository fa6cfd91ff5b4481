/*
 * Holds one shared client per endpoint interface, each built by Http.http.createApi when Api is
 * first initialized.
 */
package cn.melbelia.znpd.api;

import com.library.http.Http;

public interface Api {
    AuthApi AUTH_API = Http.http.createApi(AuthApi.class);
    UserApi USER_API = Http.http.createApi(UserApi.class);
    DeviceApi DEVICE_API = Http.http.createApi(DeviceApi.class);
    EventApi EVENT_API = Http.http.createApi(EventApi.class);
    ChartApi CHART_API = Http.http.createApi(ChartApi.class);
}
