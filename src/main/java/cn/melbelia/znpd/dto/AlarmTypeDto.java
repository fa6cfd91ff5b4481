package cn.melbelia.znpd.dto;

/**
 * A fault type (alarm_type_list); id is what gets sent back as the type filter.
 */
public class AlarmTypeDto {
    /**
     * Compare fault types by id, since id is the value sent back as the filter.
     */
    private String id;
    private String type_name;

    public String getId() {
        return id;
    }

    public String getType_name() {
        return type_name;
    }
}
