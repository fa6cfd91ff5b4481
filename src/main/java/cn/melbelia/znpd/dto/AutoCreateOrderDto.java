package cn.melbelia.znpd.dto;

/**
 * Reply of cus_auto_ticket: the id of the ticket created for the device.
 */
public class AutoCreateOrderDto {
    /**
     * Null when the reply carries no ticket_id, so check it before using it.
     */
    private String ticket_id;

    public String getTicket_id() {
        return ticket_id;
    }
}
