/*
 * Pairs a room_id with its display name; there are no setters, so the values are read-only.
 */
package cn.melbelia.znpd.dto;

/**
 * A distribution-room filter item (get_room_list).
 */
public class PdsListDto {
    private String room_id;
    private String name;

    public String getRoom_id() {
        return room_id;
    }

    public String getName() {
        return name;
    }
}
