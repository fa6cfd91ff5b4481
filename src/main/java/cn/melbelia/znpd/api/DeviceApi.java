/*
 * Declares form-encoded POST endpoints for the device side. They cover the project list and its
 * search, a detail call for each of pj_id, room_id and bin_id, per-machine parameters and status
 * keyed by machine_sn, a remote command and a device list. Several paths are declared more than
 * once with different DTOs, so the same reply is parsed into whichever shape the chosen method
 * names. Each method returns a Call that is not sent until run, and that runs once.
 */
package cn.melbelia.znpd.api;

import cn.melbelia.znpd.dto.CurrentConsumptionDto;
import cn.melbelia.znpd.dto.DeviceDto;
import cn.melbelia.znpd.dto.DeviceParamDto;
import cn.melbelia.znpd.dto.DeviceParamDto1;
import cn.melbelia.znpd.dto.DeviceParamDto2;
import cn.melbelia.znpd.dto.DeviceStatusDto1;
import cn.melbelia.znpd.dto.DeviceStatusDto2;
import cn.melbelia.znpd.dto.DqyjDetailDto;
import cn.melbelia.znpd.dto.NHDuibiDto;
import cn.melbelia.znpd.dto.PdgDetailDto;
import cn.melbelia.znpd.dto.PdsDetailDto;
import cn.melbelia.znpd.dto.ProjectDetailDto;
import cn.melbelia.znpd.dto.ProjectListDto;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeviceApi {

    @FormUrlEncoded
    @POST("openapi/project_list")
    Call<JsonResult<ProjectListDto>> project_list(@Field("token") String token);

    /**
     * Posts to project_search rather than project_list but parses into the same ProjectListDto, so
     * one display path can show both the full and the filtered result.
     */
    @FormUrlEncoded
    @POST("openapi/project_search")
    Call<JsonResult<ProjectListDto>> project_list_search(@Field("token") String token,
                                                         @Field("pj_name") String pj_name);

    /**
     * Each of the three info calls takes one id from the pj_id, room_id, bin_id chain and returns
     * a single detail object.
     */
    @FormUrlEncoded
    @POST("openapi/project_info")
    Call<JsonResult<ProjectDetailDto>> project_info(@Field("token") String token,
                                                    @Field("pj_id") String pj_id);

    @FormUrlEncoded
    @POST("openapi/pd_room_info")
    Call<JsonResult<PdsDetailDto>> pd_room_info(@Field("token") String token,
                                                @Field("room_id") String room_id);

    @FormUrlEncoded
    @POST("openapi/pd_bin_info")
    Call<JsonResult<PdgDetailDto>> pd_bin_info(@Field("token") String token,
                                               @Field("bin_id") String bin_id);

    /**
     * Takes all three ids at once. Retrofit leaves a null id out of the form, so a caller can ask
     * at a higher level.
     */
    @FormUrlEncoded
    @POST("openapi/current_p_consumption")
    Call<JsonResult<CurrentConsumptionDto>> current_p_consumption(@Field("token") String token,
                                                                  @Field("pj_id") String pj_id,
                                                                  @Field("room_id") String room_id,
                                                                  @Field("bin_id") String bin_id);

    @FormUrlEncoded
    @POST("openapi/pc_contrast_report")
    Call<JsonResult<Map<String, List<NHDuibiDto>>>> pc_contrast_report(@Field("token") String token,
                                                                       @Field("pj_id") String pj_id,
                                                                       @Field("room_id") String room_id,
                                                                       @Field("bin_id") String bin_id,
                                                                       @Field("period") String period);

    @FormUrlEncoded
    @POST("openapi/machine_info")
    Call<JsonResult<DqyjDetailDto>> machine_info(@Field("token") String token,
                                                 @Field("machine_sn") String machine_sn);

    /**
     * machine_pram, machine_pram1 and machine_pram2 post identical fields to one path and differ
     * only in the DTO the reply is parsed into. Nothing in the request tells them apart, so the
     * caller's choice of method decides the shape.
     */
    @FormUrlEncoded
    @POST("openapi/machine_pram")
    Call<JsonResult<DeviceParamDto>> machine_pram(@Field("token") String token,
                                                  @Field("machine_sn") String machine_sn);

    @FormUrlEncoded
    @POST("openapi/machine_pram")
    Call<JsonResult<DeviceParamDto1>> machine_pram1(@Field("token") String token,
                                                  @Field("machine_sn") String machine_sn);

    @FormUrlEncoded
    @POST("openapi/machine_pram")
    Call<JsonResult<DeviceParamDto2>> machine_pram2(@Field("token") String token,
                                                  @Field("machine_sn") String machine_sn);

    /**
     * Follows the same pattern as the parameter calls: two status shapes for one machine_status
     * request.
     */
    @FormUrlEncoded
    @POST("openapi/machine_status")
    Call<JsonResult<DeviceStatusDto1>> machine_status1(@Field("token") String token,
                                                      @Field("machine_sn") String machine_sn);

    @FormUrlEncoded
    @POST("openapi/machine_status")
    Call<JsonResult<DeviceStatusDto2>> machine_status2(@Field("token") String token,
                                                      @Field("machine_sn") String machine_sn);

    /**
     * Returns EmptyDto, so whether the oper_type command went through shows only in the JsonResult
     * wrapper and the HTTP outcome.
     */
    @FormUrlEncoded
    @POST("openapi/r_control")
    Call<JsonResult<EmptyDto>> r_control(@Field("token") String token,
                                         @Field("machine_sn") String machine_sn,
                                         @Field("oper_type") String oper_type);

    /**
     * Looked up by alarm_id rather than machine_sn, yet parsed into the same DeviceParamDto as
     * machine_pram.
     */
    @FormUrlEncoded
    @POST("openapi/alarm_log_pram")
    Call<JsonResult<DeviceParamDto>> alarm_log_pram(@Field("token") String token,
                                                    @Field("alarm_id") String alarm_id);

    /**
     * Token only; returns a DeviceDto list with no paging or filter parameter.
     */
    @FormUrlEncoded
    @POST("openapi/get_all_dev")
    Call<JsonResult<List<DeviceDto>>> get_all_dev(@Field("token") String token);

}
