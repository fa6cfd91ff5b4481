/*
 * Declares the form-encoded POST endpoints for charts and reports, plus the lookup lists that fill
 * their filters. There are two visible families of calls. One filters by cus_id, area_id and
 * industry_id; the other is scoped by the pj_id, room_id and bin_id chain, mostly with a period.
 * Each method only builds a Call; nothing is sent until execute or enqueue, and since a Call runs
 * once, a retry needs clone. Retrofit drops any @Field whose argument is null, so a caller can
 * leave a filter out of the form.
 */
package cn.melbelia.znpd.api;

import cn.melbelia.znpd.dto.AreaListDto;
import cn.melbelia.znpd.dto.ChartProjectListDto;
import cn.melbelia.znpd.dto.CustomerListDto;
import cn.melbelia.znpd.dto.DeviceChildDto;
import cn.melbelia.znpd.dto.DeviceTypeListDto;
import cn.melbelia.znpd.dto.FeiYongDto;
import cn.melbelia.znpd.dto.GZFXDto;
import cn.melbelia.znpd.dto.GZFXPCTDDto;
import cn.melbelia.znpd.dto.HangYeListDto;
import cn.melbelia.znpd.dto.KeyValueDto;
import cn.melbelia.znpd.dto.NHCCDto;
import cn.melbelia.znpd.dto.NHChartDto;
import cn.melbelia.znpd.dto.NHDuibiDto;
import cn.melbelia.znpd.dto.NHSSDto;
import cn.melbelia.znpd.dto.PdgListDto;
import cn.melbelia.znpd.dto.PdsListDto;
import cn.melbelia.znpd.dto.QXDto;
import cn.melbelia.znpd.dto.SYFXDto;

import com.library.http.JsonResult;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChartApi {
    /**
     * Both time bounds are plain strings sent as given; their format is not checked here. The
     * result is a flat NHChartDto list.
     */
    @FormUrlEncoded
    @POST("openapi/cus_area_report")
    Call<JsonResult<List<NHChartDto>>> cus_area_report(@Field("token") String token,
                                                       @Field("cus_id") String cus_id,
                                                       @Field("area_id") String area_id,
                                                       @Field("industry_id") String industry_id,
                                                       @Field("start_time") String start_time,
                                                       @Field("end_time") String end_time);

    /**
     * Has the same inputs and NHChartDto list as cus_mt_detail, so both results fit the same chart
     * handling; only the path differs.
     */
    @FormUrlEncoded
    @POST("openapi/cus_usage_detail")
    Call<JsonResult<List<NHChartDto>>> cus_usage_detail(@Field("token") String token,
                                                        @Field("cus_id") String cus_id,
                                                        @Field("model_type") String model_type,
                                                        @Field("type") String type);

    /**
     * Takes the cus_id, area_id and industry_id filters plus model_id and ia_type, yet returns the
     * same flat NHChartDto list as the other detail calls.
     */
    @FormUrlEncoded
    @POST("openapi/cus_alarm_detail")
    Call<JsonResult<List<NHChartDto>>> cus_alarm_detail(@Field("token") String token,
                                                        @Field("cus_id") String cus_id,
                                                        @Field("area_id") String area_id,
                                                        @Field("industry_id") String industry_id,
                                                        @Field("model_id") String model_id,
                                                        @Field("ia_type") String ia_type);

    @FormUrlEncoded
    @POST("openapi/cus_mt_detail")
    Call<JsonResult<List<NHChartDto>>> cus_mt_detail(@Field("token") String token,
                                                     @Field("cus_id") String cus_id,
                                                     @Field("model_type") String model_type,
                                                     @Field("type") String type);

    /**
     * The payload is a JSON object whose keys come from the server, each mapped to its own
     * GZFXPCTDDto list, so callers look entries up by key rather than by position. This call
     * carries the most filters in the interface: two type fields and a time range.
     */
    @FormUrlEncoded
    @POST("openapi/cus_produce_detail")
    Call<JsonResult<Map<String, List<GZFXPCTDDto>>>> cus_produce_detail(@Field("token") String token,
                                                                        @Field("cus_id") String cus_id,
                                                                        @Field("area_id") String area_id,
                                                                        @Field("industry_id") String industry_id,
                                                                        @Field("model_id") String model_id,
                                                                        @Field("alarm_type") String alarm_type,
                                                                        @Field("start_time") String start_time,
                                                                        @Field("end_time") String end_time);

    /**
     * Returns a single NHSSDto object rather than a list, filtered only by the three shared ids.
     */
    @FormUrlEncoded
    @POST("openapi/cus_rt_consumption")
    Call<JsonResult<NHSSDto>> cus_rt_consumption(@Field("token") String token,
                                                 @Field("cus_id") String cus_id,
                                                 @Field("area_id") String area_id,
                                                 @Field("industry_id") String industry_id);

    /**
     * Takes the same five inputs as cus_alarm_analyze, including dev_name, but posts to a
     * different path and returns a different result type.
     */
    @FormUrlEncoded
    @POST("openapi/cus_usage_total")
    Call<JsonResult<SYFXDto>> cus_usage_total(@Field("token") String token,
                                              @Field("cus_id") String cus_id,
                                              @Field("area_id") String area_id,
                                              @Field("industry_id") String industry_id,
                                              @Field("dev_name") String dev_name);

    @FormUrlEncoded
    @POST("openapi/cus_alarm_analyze")
    Call<JsonResult<GZFXDto>> cus_alarm_analyze(@Field("token") String token,
                                                @Field("cus_id") String cus_id,
                                                @Field("area_id") String area_id,
                                                @Field("industry_id") String industry_id,
                                                @Field("dev_name") String dev_name);

    /**
     * Each key of the returned map holds a series of NHDuibiDto, and period picks the span.
     * DeviceApi.pc_contrast_report returns the same shape for the pj_id side.
     */
    @FormUrlEncoded
    @POST("openapi/cus_contrast_report")
    Call<JsonResult<Map<String, List<NHDuibiDto>>>> cus_contrast_report(@Field("token") String token,
                                                                        @Field("cus_id") String cus_id,
                                                                        @Field("area_id") String area_id,
                                                                        @Field("industry_id") String industry_id,
                                                                        @Field("period") String period);

    /**
     * First of the pj_id and room_id calls. Like the time fields, period is an unchecked string.
     */
    @FormUrlEncoded
    @POST("openapi/pc_proportion_report")
    Call<JsonResult<List<NHChartDto>>> pc_proportion_report(@Field("token") String token,
                                                            @Field("pj_id") String pj_id,
                                                            @Field("room_id") String room_id,
                                                            @Field("period") String period);

    /**
     * Mirrors cus_area_report for the pj_id and room_id scope, with the same start and end strings
     * and the same NHChartDto list.
     */
    @FormUrlEncoded
    @POST("openapi/pc_area_report")
    Call<JsonResult<List<NHChartDto>>> pc_area_report(@Field("token") String token,
                                                      @Field("pj_id") String pj_id,
                                                      @Field("room_id") String room_id,
                                                      @Field("start_time") String start_time,
                                                      @Field("end_time") String end_time);

    /**
     * Returns keyed NHChartDto series, so one response can hold several named lists for the same
     * period.
     */
    @FormUrlEncoded
    @POST("openapi/pc_analyze")
    Call<JsonResult<Map<String, List<NHChartDto>>>> pc_analyze(@Field("token") String token,
                                                               @Field("pj_id") String pj_id,
                                                               @Field("room_id") String room_id,
                                                               @Field("period") String period);

    @FormUrlEncoded
    @POST("openapi/pfee_analyze")
    Call<JsonResult<List<FeiYongDto>>> pfee_analyze(@Field("token") String token,
                                                    @Field("pj_id") String pj_id,
                                                    @Field("room_id") String room_id,
                                                    @Field("period") String period);

    /**
     * Adds bin_id below room_id, the deepest scope in this interface, and returns one QXDto.
     */
    @FormUrlEncoded
    @POST("openapi/p_consumption_log")
    Call<JsonResult<QXDto>> p_consumption_log(@Field("token") String token,
                                              @Field("pj_id") String pj_id,
                                              @Field("room_id") String room_id,
                                              @Field("bin_id") String bin_id,
                                              @Field("period") String period);

    @FormUrlEncoded
    @POST("openapi/oc_analyze")
    Call<JsonResult<List<NHCCDto>>> oc_analyze(@Field("token") String token,
                                               @Field("pj_id") String pj_id,
                                               @Field("room_id") String room_id,
                                               @Field("period") String period);

    /**
     * These token-only lookups return whole lists, with no paging or filter parameter.
     */
    @FormUrlEncoded
    @POST("openapi/get_cus_list")
    Call<JsonResult<List<CustomerListDto>>> get_cus_list(@Field("token") String token);

    @FormUrlEncoded
    @POST("openapi/get_area_list")
    Call<JsonResult<List<AreaListDto>>> get_area_list(@Field("token") String token);

    @FormUrlEncoded
    @POST("openapi/get_industry_list")
    Call<JsonResult<List<HangYeListDto>>> get_industry_list(@Field("token") String token);

    /**
     * Posts to the same path as EventApi.get_dev_list, which parses the reply into DeviceListDto
     * instead of DeviceTypeListDto, so both DTOs must fit the one reply.
     */
    @FormUrlEncoded
    @POST("openapi/get_dev_list")
    Call<JsonResult<List<DeviceTypeListDto>>> get_dev_list(@Field("token") String token);

    @FormUrlEncoded
    @POST("openapi/get_project_list")
    Call<JsonResult<List<ChartProjectListDto>>> get_project_list(@Field("token") String token);

    /**
     * get_room_list is narrowed by pj_id and get_bin_list by room_id. A picker must therefore hold
     * a value at the upper level before it can request the next list.
     */
    @FormUrlEncoded
    @POST("openapi/get_room_list")
    Call<JsonResult<List<PdsListDto>>> get_room_list(@Field("token") String token,
                                                     @Field("pj_id") String pj_id);

    /**
     * Returns one DeviceChildDto object for the given dev_type, not a list.
     */
    @FormUrlEncoded
    @POST("openapi/dev_search_type")
    Call<JsonResult<DeviceChildDto>> dev_search_type(@Field("token") String token,
                                                     @Field("dev_type") String dev_type);

    @FormUrlEncoded
    @POST("openapi/get_bin_list")
    Call<JsonResult<List<PdgListDto>>> get_bin_list(@Field("token") String token,
                                                    @Field("room_id") String room_id);

    /**
     * m_type is the only filter, and the result is a list of KeyValueDto pairs.
     */
    @FormUrlEncoded
    @POST("openapi/get_line_type")
    Call<JsonResult<List<KeyValueDto>>> get_line_type(@Field("token") String token,
                                                      @Field("m_type") String m_type);

    /**
     * Keyed by machine_sn instead of the pj_id chain. The map values must be numbers the converter
     * can read as Float, and get returns null for a key the reply lacks.
     */
    @FormUrlEncoded
    @POST("openapi/machine_status_log")
    Call<JsonResult<Map<String,Float>>> machine_status_log(@Field("token") String token,
                                                           @Field("machine_sn") String machine_sn,
                                                           @Field("type") String type,
                                                           @Field("period") String period);
}
