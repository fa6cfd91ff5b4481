/*
 * Describes one machine in detail: its ids and sn, start time, brand, name, model, type, an image
 * URL, an alarm count, and a nested BasicInfoEntity holding three lists of name-value pairs. Every
 * value is a string, alarm_count included, so callers convert it before counting or comparing.
 * Most fields are private with getters and setters.
 */
package cn.melbelia.znpd.dto;

import java.util.List;

public class DqyjDetailDto {
    private String machine_id;
    private String machine_sn;
    private String machine_code;
    private String start_time;
    private String m_brand;
    private String m_name;
    private String m_model;
    private String m_type;
    /**
     * Unlike the other fields, these two are public. img_url also has a getter and setter, while
     * alarm_count is reached only through the field itself.
     */
    public String img_url;
    public String alarm_count;
    private BasicInfoEntity basic_info;

    public String getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(String machine_id) {
        this.machine_id = machine_id;
    }

    public String getMachine_sn() {
        return machine_sn;
    }

    public void setMachine_sn(String machine_sn) {
        this.machine_sn = machine_sn;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getMachine_code() {
        return machine_code;
    }

    public void setMachine_code(String machine_code) {
        this.machine_code = machine_code;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getM_brand() {
        return m_brand;
    }

    public void setM_brand(String m_brand) {
        this.m_brand = m_brand;
    }

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public String getM_type() {
        return m_type;
    }

    public void setM_type(String m_type) {
        this.m_type = m_type;
    }

    public String getM_model() {
        return m_model;
    }

    public void setM_model(String m_model) {
        this.m_model = m_model;
    }

    /**
     * Returns null when no basic info was set, so check it before reading any of its lists.
     */
    public BasicInfoEntity getBasic_info() {
        return basic_info;
    }

    public void setBasic_info(BasicInfoEntity basic_info) {
        this.basic_info = basic_info;
    }

    /**
     * A static nested class, so it can be created without an outer DqyjDetailDto. Its three lists
     * split the entries into base, controller and manu groups, each entry being a KeyValueDto name
     * and value.
     */
    public static class BasicInfoEntity {
        private List<KeyValueDto> base_info;
        private List<KeyValueDto> controller_info;
        private List<KeyValueDto> manu_info;

        public List<KeyValueDto> getBase_info() {
            return base_info;
        }

        public void setBase_info(List<KeyValueDto> base_info) {
            this.base_info = base_info;
        }

        public List<KeyValueDto> getController_info() {
            return controller_info;
        }

        public void setController_info(List<KeyValueDto> controller_info) {
            this.controller_info = controller_info;
        }

        public List<KeyValueDto> getManu_info() {
            return manu_info;
        }

        public void setManu_info(List<KeyValueDto> manu_info) {
            this.manu_info = manu_info;
        }
    }
}
