package cn.melbelia.znpd.dto;

/**
 * One row of get_alarm_list. status is "0" or empty while unhandled, "1"/"2" once handled;
 * alarm_time is "yyyy-MM-dd HH:mm:ss".
 */
public class AlarmDto {
    private String alarm_id;
    private String alarm_level;
    /**
     * Unhandled covers both "0" and empty, so a test for "0" alone misses the empty rows. A
     * missing status is null.
     */
    private String status;
    private String m_name;
    /**
     * Parse with "yyyy-MM-dd HH:mm:ss". That layout is fixed width and zero-padded, so the raw
     * strings also sort in time order.
     */
    private String alarm_time;
    private String alarm_type;
    private String project_name;

    public String getAlarm_id() {
        return alarm_id;
    }

    public String getAlarm_level() {
        return alarm_level;
    }

    public String getStatus() {
        return status;
    }

    public String getM_name() {
        return m_name;
    }

    public String getAlarm_time() {
        return alarm_time;
    }

    public String getAlarm_type() {
        return alarm_type;
    }

    public String getProject_name() {
        return project_name;
    }
}
