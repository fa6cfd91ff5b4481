/*
 * Serves as the row type for both ticket lists, holding eight strings that getters return
 * unchanged; decoding status and parsing create_time are left to callers.
 */
package cn.melbelia.znpd.dto;

/**
 * One row of m_ticket_list and s_ticket_list. status is "0" unhandled, "1" in hand, "2" handled,
 * "3" overdue; create_time is "yyyy-MM-dd HH:mm:ss".
 */
public class OrderDto {
    private String ticket_id;
    /**
     * A null, or any code beyond the four listed, passes through here without error, so display
     * code needs a fallback.
     */
    private String status;
    private String e_level;
    private String machine_name;
    private String customer_name;
    private String create_time;
    private String info;
    private String project_name;

    public String getTicket_id() {
        return ticket_id;
    }

    public String getStatus() {
        return status;
    }

    public String getE_level() {
        return e_level;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getInfo() {
        return info;
    }

    public String getProject_name() {
        return project_name;
    }
}
