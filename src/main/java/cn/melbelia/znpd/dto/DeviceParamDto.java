/*
 * Groups three lists of name-value entries, which may be nested, for one device.
 */
package cn.melbelia.znpd.dto;

import java.util.List;

public class DeviceParamDto {
    public List<KeyValueValueDto> realtime_data;
    public List<KeyValueValueDto> pram_data;
    public List<KeyValueValueDto> status_data;
}
