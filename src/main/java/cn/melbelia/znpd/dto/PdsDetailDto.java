/*
 * Holds one room's detail: room_id, location, level, start time, nh and alarm counts, humidity,
 * altitude, pollution level, and a list of bins, each with an id and a name. Four more strings
 * (img_url, eimg_url, temp and staff) are public fields without accessors. Nothing is parsed or
 * checked, so unset values read as null.
 */
package cn.melbelia.znpd.dto;

import java.util.List;

public class PdsDetailDto {
    private String room_id;
    private String location;
    private String pd_level;
    private String start_time;
    private String nh_count;
    private String alarm_count;
    private String humidity;
    private String altitude;
    private String pollution_level;
    /**
     * PdBinListEntity holds bin_id and bin_name; PdgListDto and PdgDetailDto use the same bin_id
     * field name.
     */
    private List<PdBinListEntity> pd_bin_list;
    public  String  img_url;
    public  String  eimg_url;
    public  String  temp;
    public  String staff;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPd_level() {
        return pd_level;
    }

    public void setPd_level(String pd_level) {
        this.pd_level = pd_level;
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

    /**
     * humidity, altitude and pollution_level are plain strings with no unit or range check when
     * set.
     */
    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getPollution_level() {
        return pollution_level;
    }

    public void setPollution_level(String pollution_level) {
        this.pollution_level = pollution_level;
    }

    /**
     * Returns the stored list reference directly. Callers get null when no list was set, and they
     * share any later changes to it.
     */
    public List<PdBinListEntity> getPd_bin_list() {
        return pd_bin_list;
    }

    public void setPd_bin_list(List<PdBinListEntity> pd_bin_list) {
        this.pd_bin_list = pd_bin_list;
    }

    /**
     * A static nested type, so it can be created without a PdsDetailDto.
     */
    public static class PdBinListEntity {
        private String bin_id;
        private String bin_name;

        public String getBin_id() {
            return bin_id;
        }

        public void setBin_id(String bin_id) {
            this.bin_id = bin_id;
        }

        public String getBin_name() {
            return bin_name;
        }

        public void setBin_name(String bin_name) {
            this.bin_name = bin_name;
        }
    }
}
