/*
 * Holds one project's detail: pj_id, name, info, address, start time, nh and alarm counts,
 * byq_capacity, and a list of rooms, each with a name and a room_id. Image URLs, temp, humidity,
 * altitude and staff are public fields without accessors. Every value is a string.
 */
package cn.melbelia.znpd.dto;

import java.util.List;

public class ProjectDetailDto {
    private String pj_id;
    private String project_name;
    private String pj_info;
    private String address;
    private String start_time;
    private String nh_count;
    private String alarm_count;
    private String byq_capacity;
    /**
     * PdRoomListEntity keeps room_id, the same field name PdsDetailDto uses for its own id.
     */
    private List<PdRoomListEntity> pd_room_list;
    /**
     * The public fields below are set and read directly. humidity and altitude are strings here,
     * as they are in PdsDetailDto, where they are private with accessors.
     */
    public String pimg_url;
    public String eimg_url;
    public String temp;
    public String humidity;
    public String altitude;
    public String staff;


    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getPj_id() {
        return pj_id;
    }

    public void setPj_id(String pj_id) {
        this.pj_id = pj_id;
    }

    public String getPj_info() {
        return pj_info;
    }

    public void setPj_info(String pj_info) {
        this.pj_info = pj_info;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getNh_count() {
        return nh_count;
    }

    public void setNh_count(String nh_count) {
        this.nh_count = nh_count;
    }

    public String getAlarm_count() {
        return alarm_count;
    }

    public void setAlarm_count(String alarm_count) {
        this.alarm_count = alarm_count;
    }

    public String getByq_capacity() {
        return byq_capacity;
    }

    public void setByq_capacity(String byq_capacity) {
        this.byq_capacity = byq_capacity;
    }

    /**
     * Returns the stored list reference, or null when no list was set.
     */
    public List<PdRoomListEntity> getPd_room_list() {
        return pd_room_list;
    }

    public void setPd_room_list(List<PdRoomListEntity> pd_room_list) {
        this.pd_room_list = pd_room_list;
    }

    /**
     * A static nested type that can be created without a ProjectDetailDto; both of its values are
     * strings.
     */
    public static class PdRoomListEntity {
        private String name;
        private String room_id;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
