/*
 * Declares form-encoded POST endpoints for login, a total-info summary and an about text, each
 * wrapping its payload in JsonResult.
 */
package cn.melbelia.znpd.api;

import cn.melbelia.znpd.dto.InfoDto;
import cn.melbelia.znpd.dto.LoginDto;

import com.library.http.JsonResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {

    @FormUrlEncoded
    @POST("openapi/get_totalinfo")
    Call<JsonResult<InfoDto>> get_totalinfo(@Field("token") String token);

    @FormUrlEncoded
    @POST("openapi/about_us")
    Call<JsonResult<String>> about_us(@Field("token") String token);

    /**
     * The other two calls here take a token; this one takes user_name and password instead.
     */
    @FormUrlEncoded
    @POST("openapi/user_login")
    Call<JsonResult<LoginDto>> user_login(@Field("user_name") String username, @Field("password") String password);

}
