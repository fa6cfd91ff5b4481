package cn.melbelia.znpd.dto;

/**
 * Fault totals of cus_alarm_analyze and the time range they cover.
 */
public class GZFXDto {
    /**
     * The total is text, so parse it before summing or comparing.
     */
    private String alarm_total;
    private String start_time;
    private String end_time;

    public String getAlarm_total() {
        return alarm_total;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
