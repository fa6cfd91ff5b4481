/*
 * Holds one maintenance ticket as thirteen read-only strings that their getters return unchanged.
 * It shares field names with ASOrderDetailDto but lacks the customer, project, address, h_mark,
 * fee_log and picture fields, so code that handles both ticket kinds cannot call those getters on
 * this type.
 */
package cn.melbelia.znpd.dto;

/**
 * One maintenance ticket (m_ticket_detail); period is a number of days kept as text.
 */
public class OrderDetailDto {
    private String machine_sn;
    private String machine_name;
    private String pd_room;
    private String ticket_type;
    private String e_level;
    private String staff_name;
    private String mission;
    private String mark;
    private String period;
    private String creater;
    /**
     * The three times are raw text with no format enforced here; compare or sort them only after
     * parsing.
     */
    private String create_time;
    private String start_time;
    private String end_time;

    public String getMachine_sn() {
        return machine_sn;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public String getPd_room() {
        return pd_room;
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

    public String getPeriod() {
        return period;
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
