package cn.melbelia.znpd.dto;

/**
 * Row type of EventApi.get_dev_list, which nothing calls; no field is read.
 */
public class DeviceListDto {
}
