/*
 * Holds one after-sales ticket as nineteen read-only strings. Nothing in the class assigns a
 * field, so values come only from whatever fills the private fields directly, and each getter
 * returns its field unchanged, or null when it was never set. No value is parsed or checked here,
 * so dates, levels and fees reach callers exactly as stored.
 */
package cn.melbelia.znpd.dto;

/**
 * One after-sales ticket (s_ticket_detail). img_url is a comma-separated list of picture
 * URLs; period is a number of days kept as text.
 */
public class ASOrderDetailDto {
    private String machine_sn;
    private String machine_name;
    private String customer_name;
    private String pj_name;
    private String pd_room;
    private String address;
    /**
     * ticket_type and e_level are passed through as stored; this class does no mapping to labels
     * and no range check.
     */
    private String ticket_type;
    private String e_level;
    private String staff_name;
    private String mission;
    private String mark;
    private String h_mark;
    private String fee_log;
    /**
     * A caller doing date arithmetic must parse this text itself and handle null or non-numeric
     * input.
     */
    private String period;
    private String img_url;
    private String creater;
    private String create_time;
    private String start_time;
    private String end_time;

    public String getMachine_sn() {
        return machine_sn;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getPj_name() {
        return pj_name;
    }

    public String getPd_room() {
        return pd_room;
    }

    public String getAddress() {
        return address;
    }

    public String getTicket_type() {
        return ticket_type;
    }

    public String getE_level() {
        return e_level;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public String getMission() {
        return mission;
    }

    public String getMark() {
        return mark;
    }

    public String getH_mark() {
        return h_mark;
    }

    public String getFee_log() {
        return fee_log;
    }

    public String getPeriod() {
        return period;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getCreater() {
        return creater;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
