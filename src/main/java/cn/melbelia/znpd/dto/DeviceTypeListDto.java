/*
 * Pairs a series id with its type_name as read-only text; both are null until set.
 */
package cn.melbelia.znpd.dto;

/**
 * A product series (get_dev_list).
 */
public class DeviceTypeListDto {
    private String id;
    private String type_name;

    public String getId() {
        return id;
    }

    public String getType_name() {
        return type_name;
    }
}
