/*
 * Declares the alarm and ticket endpoints. These are alarm lists and detail, and two ticket
 * families on the m_ticket and s_ticket paths with create, edit, pass, deny, list and detail
 * calls. There are also cus_auto_ticket, edit_cus_ticket and an image upload. Each list path is
 * declared three times, differing only in the field that carries the time, search-text or month
 * filter. Every call is a form-encoded POST except the multipart upload, and each returns a Call
 * that is not sent until run.
 */
package cn.melbelia.znpd.api;

import cn.melbelia.znpd.dto.ASOrderDetailDto;
import cn.melbelia.znpd.dto.ASOrderDto;
import cn.melbelia.znpd.dto.AlarmDetailDto;
import cn.melbelia.znpd.dto.AlarmDto;
import cn.melbelia.znpd.dto.AlarmTypeDto;
import cn.melbelia.znpd.dto.AutoCreateOrderDto;
import cn.melbelia.znpd.dto.CreateOrderResponseDto;
import cn.melbelia.znpd.dto.DeviceListDto;
import cn.melbelia.znpd.dto.OrderDetailDto;
import cn.melbelia.znpd.dto.OrderDto;

import com.library.http.JsonResult;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface EventApi {

    /**
     * type is an int, which Retrofit sends as its decimal text. type and id set the scope, and
     * alarm_time is the time filter.
     */
    @FormUrlEncoded
    @POST("openapi/get_alarm_list")
    Call<JsonResult<List<AlarmDto>>> alarm_list(@Field("token") String token, @Field("type") int type,
                                                @Field("id") String id, @Field("alarm_time") String alarm_time);

    /**
     * Uses the same path and scope as alarm_list, with the event text in place of alarm_time.
     */
    @FormUrlEncoded
    @POST("openapi/get_alarm_list")
    Call<JsonResult<List<AlarmDto>>> alarm_list_search(@Field("token") String token, @Field("type") int type,
                                                       @Field("id") String id, @Field("event") String event);

    /**
     * Filters by month through cur_month instead of by time, in the same type and id scope.
     */
    @FormUrlEncoded
    @POST("openapi/get_alarm_list")
    Call<JsonResult<List<AlarmDto>>> alarm_list_calendar(@Field("token") String token, @Field("type") int type,
                                                         @Field("id") String id, @Field("cur_month") String cur_month);

    /**
     * Token only; the AlarmTypeDto list takes no filter.
     */
    @FormUrlEncoded
    @POST("openapi/alarm_type_list")
    Call<JsonResult<List<AlarmTypeDto>>> alarm_type_list(@Field("token") String token);

    /**
     * Unlike the other calls, alarm_id comes before token. Both are Strings, so swapped arguments
     * at a call site still compile and send each value under the wrong key.
     */
    @FormUrlEncoded
    @POST("openapi/get_alarm_detail")
    Call<JsonResult<AlarmDetailDto>> alarm(@Field("alarm_id") String alarm_id, @Field("token") String token);

    /**
     * All nine fields are Strings, so only their order at the call site keeps them apart. Retrofit
     * leaves null ones out of the form.
     */
    @FormUrlEncoded
    @POST("openapi/create_m_ticket")
    Call<JsonResult<CreateOrderResponseDto>> new_order(@Field("token") String token, @Field("machine_sn") String machine_sn,
                                                       @Field("period") String period, @Field("type") String type,
                                                       @Field("level") String level, @Field("staff") String staff,
                                                       @Field("task") String task, @Field("img_url") String img_url, @Field("mark") String mark);

    /**
     * Edits the ticket named by ticket_id with the same fields used when it was created, minus
     * img_url.
     */
    @FormUrlEncoded
    @POST("openapi/edit_m_ticket")
    Call<JsonResult<CreateOrderResponseDto>> change_order(@Field("token") String token, @Field("machine_sn") String machine_sn,
                                                          @Field("ticket_id") String ticket_id, @Field("period") String period,
                                                          @Field("type") String type, @Field("level") String level,
                                                          @Field("staff") String staff, @Field("task") String task, @Field("mark") String mark);

    /**
     * pass_order and denied_m_ticket need only the ticket_id, and they share
     * CreateOrderResponseDto with the create and edit calls.
     */
    @FormUrlEncoded
    @POST("openapi/pass_m_ticket")
    Call<JsonResult<CreateOrderResponseDto>> pass_order(@Field("token") String token, @Field("ticket_id") String ticket_id);

    @FormUrlEncoded
    @POST("openapi/denied_m_ticket")
    Call<JsonResult<CreateOrderResponseDto>> denied_m_ticket(@Field("token") String token, @Field("ticket_id") String ticket_id);

    /**
     * Given only a machine_sn, returns an AutoCreateOrderDto instead of the response type of the
     * other ticket calls.
     */
    @FormUrlEncoded
    @POST("openapi/cus_auto_ticket")
    Call<JsonResult<AutoCreateOrderDto>> cus_auto_ticket(@Field("token") String token, @Field("machine_sn") String machine_sn);

    /**
     * Edits by ticket_id. Unlike change_order, it sends img_url and han_detail but no machine_sn,
     * period, level or staff.
     */
    @FormUrlEncoded
    @POST("openapi/edit_cus_ticket")
    Call<JsonResult<CreateOrderResponseDto>> edit_cus_ticket(@Field("token") String token, @Field("ticket_id") String ticket_id,
                                                             @Field("task") String task, @Field("img_url") String img_url,
                                                             @Field("type") String type, @Field("mark") String mark,
                                                             @Field("han_detail") String han_detail);

    /**
     * The three m_ticket_list variants differ only in the filter field: create_time, pj_name or
     * cur_month.
     */
    @FormUrlEncoded
    @POST("openapi/m_ticket_list")
    Call<JsonResult<List<OrderDto>>> order_list(@Field("token") String token, @Field("create_time") String create_time);

    @FormUrlEncoded
    @POST("openapi/m_ticket_list")
    Call<JsonResult<List<OrderDto>>> order_list_search(@Field("token") String token, @Field("pj_name") String pj_name);

    @FormUrlEncoded
    @POST("openapi/m_ticket_list")
    Call<JsonResult<List<OrderDto>>> order_list_calendar(@Field("token") String token, @Field("cur_month") String cur_month);

    /**
     * Takes token first, the opposite order from the alarm detail call.
     */
    @FormUrlEncoded
    @POST("openapi/m_ticket_detail")
    Call<JsonResult<OrderDetailDto>> order(@Field("token") String token, @Field("ticket_id") String ticket_id);

    @Multipart
    @POST("openapi/case_image_upload")
    Call<JsonResult<String>> case_image_upload(@Part("token") RequestBody token, @Part MultipartBody.Part image);

    /**
     * Posts to the same path as ChartApi.get_dev_list but parses the reply into DeviceListDto.
     */
    @FormUrlEncoded
    @POST("openapi/get_dev_list")
    Call<JsonResult<List<DeviceListDto>>> get_dev_list(@Field("token") String token);

    /**
     * Works like new_order without the mark field, and returns ASOrderDto rather than
     * CreateOrderResponseDto.
     */
    @FormUrlEncoded
    @POST("openapi/create_s_ticket")
    Call<JsonResult<ASOrderDto>> create_s_ticket(@Field("token") String token, @Field("machine_sn") String machine_sn,
                                                 @Field("period") String period, @Field("type") String type,
                                                 @Field("level") String level, @Field("staff") String staff,
                                                 @Field("task") String task, @Field("img_url") String img_url);

    /**
     * Unlike change_order, this edit also sends img_url and has no mark field.
     */
    @FormUrlEncoded
    @POST("openapi/edit_s_ticket")
    Call<JsonResult<CreateOrderResponseDto>> edit_s_ticket(@Field("token") String token, @Field("ticket_id") String ticket_id,
                                                           @Field("machine_sn") String machine_sn, @Field("period") String period,
                                                           @Field("type") String type, @Field("level") String level,
                                                           @Field("staff") String staff, @Field("task") String task, @Field("img_url") String img_url);

    /**
     * Has the same three filter variants as the m_ticket lists, on the s_ticket_list path and with
     * the same OrderDto.
     */
    @FormUrlEncoded
    @POST("openapi/s_ticket_list")
    Call<JsonResult<List<OrderDto>>> s_ticket_list(@Field("token") String token, @Field("create_time") String create_time);

    @FormUrlEncoded
    @POST("openapi/s_ticket_list")
    Call<JsonResult<List<OrderDto>>> s_ticket_list_search(@Field("token") String token, @Field("pj_name") String pj_name);

    @FormUrlEncoded
    @POST("openapi/s_ticket_list")
    Call<JsonResult<List<OrderDto>>> s_ticket_list_calendar(@Field("token") String token, @Field("cur_month") String cur_month);

    /**
     * Only this detail call uses ASOrderDetailDto; the s_ticket lists still return OrderDto.
     */
    @FormUrlEncoded
    @POST("openapi/s_ticket_detail")
    Call<JsonResult<ASOrderDetailDto>> s_ticket_detail(@Field("token") String token, @Field("ticket_id") String ticket_id);

    /**
     * Pass and deny mirror the m_ticket pair and take only ticket_id.
     */
    @FormUrlEncoded
    @POST("openapi/pass_s_ticket")
    Call<JsonResult<CreateOrderResponseDto>> pass_s_ticket(@Field("token") String token, @Field("ticket_id") String ticket_id);

    @FormUrlEncoded
    @POST("openapi/denied_s_ticket")
    Call<JsonResult<CreateOrderResponseDto>> denied_s_ticket(@Field("token") String token, @Field("ticket_id") String ticket_id);
}
