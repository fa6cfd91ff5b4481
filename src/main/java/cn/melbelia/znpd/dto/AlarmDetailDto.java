/*
 * Carries one alarm as text: machine_sn is a public field with no getter, while the other nine
 * fields are private and read through getters that return them unchanged.
 */
package cn.melbelia.znpd.dto;

/**
 * One alarm (get_alarm_detail). machine_sn is read directly as a public field.
 */
public class AlarmDetailDto {
    /**
     * Being public and non-final, it can be overwritten by any holder of the object, unlike the
     * getter-only fields.
     */
    public String machine_sn;

    private String ticket_id;
    private String alarm_level;
    private String alarm_type;
    private String alarm_time;
    private String address;
    private String m_id;
    private String pd_bin;
    private String pd_room;
    private String project_name;

    public String getTicket_id() {
        return ticket_id;
    }

    public String getAlarm_level() {
        return alarm_level;
    }

    public String getAlarm_type() {
        return alarm_type;
    }

    public String getAlarm_time() {
        return alarm_time;
    }

    public String getAddress() {
        return address;
    }

    public String getM_id() {
        return m_id;
    }

    public String getPd_bin() {
        return pd_bin;
    }

    public String getPd_room() {
        return pd_room;
    }

    public String getProject_name() {
        return project_name;
    }
}
