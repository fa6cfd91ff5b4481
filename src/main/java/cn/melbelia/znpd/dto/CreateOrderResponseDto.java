/*
 * Carries the ticket_id of a created order; toString prints it quoted, and the getter and setter
 * use the same public field.
 */
package cn.melbelia.znpd.dto;

public class CreateOrderResponseDto {
    public String ticket_id;

    @Override
    public String toString() {
        return "CreateOrderResponseDto{" +
                "ticket_id='" + ticket_id + '\'' +
                '}';
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }
}
