/*
 * Declares Retrofit calls to the openapi endpoints. Each one is sent as a form-encoded POST whose
 * token field is passed through as given. Each method returns a Call that has not yet run, so the
 * caller decides when to run it with execute or enqueue. The payload type of each response comes
 * from the JsonResult type argument.
 */
package cn.melbelia.znpd.api;

import cn.melbelia.znpd.dto.ClassDto;
import cn.melbelia.znpd.dto.UserInfoDto;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {
    @FormUrlEncoded
    @POST("openapi/get_user_profile")
    Call<JsonResult<UserInfoDto>> user_info(@Field("token") String token);

    /**
     * Every profile value is sent as a string. The class value travels under the form key class,
     * because that word cannot be a Java parameter name.
     */
    @FormUrlEncoded
    @POST("openapi/edit_user_profile")
    Call<JsonResult<EmptyDto>> edit_user_profile(@Field("token") String token,
                                                 @Field("real_name") String realName,
                                                 @Field("gender") String gender,
                                                 @Field("class") String clazz,
                                                 @Field("age") String age,
                                                 @Field("province") String province,
                                                 @Field("mobile") String mobile,
                                                 @Field("img_url") String img_url
    );

    @FormUrlEncoded
    @POST("openapi/get_class_list")
    Call<JsonResult<List<ClassDto>>> get_class_list(@Field("token") String token);

    @FormUrlEncoded
    @POST("openapi/user_protocol")
    Call<JsonResult<String>> user_protocol(@Field("token") String token);
    @FormUrlEncoded
    @POST("openapi/other")
    Call<JsonResult<String>> other(@Field("token") String token);
}
