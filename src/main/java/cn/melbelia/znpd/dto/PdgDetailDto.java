/*
 * Holds one bin's detail: bin_id and bin_sn, the nh and alarm counts, three temperature strings,
 * and a list of machines, each with an sn and a name. Every scalar value is a string, so counts
 * and temperatures need parsing before any arithmetic.
 */
package cn.melbelia.znpd.dto;

import java.util.List;

public class PdgDetailDto {
    private String bin_id;
    private String bin_sn;
    private String nh_count;
    private String alarm_count;
    private String tp_temp;
    private String cable_temp;
    private String byq_temp;
    private List<MachineListEntity> machine_list;
    /**
     * These five are public and have no accessors, unlike the private fields above, so they are
     * read and written directly.
     */
    public String img_url;
    public String ina;
    public String inv;
    public String intemp;
    public String staff;

    public String getBin_id() {
        return bin_id;
    }

    public void setBin_id(String bin_id) {
        this.bin_id = bin_id;
    }

    public String getBin_sn() {
        return bin_sn;
    }

    public void setBin_sn(String bin_sn) {
        this.bin_sn = bin_sn;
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

    public String getTp_temp() {
        return tp_temp;
    }

    public void setTp_temp(String tp_temp) {
        this.tp_temp = tp_temp;
    }

    public String getCable_temp() {
        return cable_temp;
    }

    public void setCable_temp(String cable_temp) {
        this.cable_temp = cable_temp;
    }

    public String getByq_temp() {
        return byq_temp;
    }

    public void setByq_temp(String byq_temp) {
        this.byq_temp = byq_temp;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object. It is null if
     * no list was ever set.
     */
    public List<MachineListEntity> getMachine_list() {
        return machine_list;
    }

    public void setMachine_list(List<MachineListEntity> machine_list) {
        this.machine_list = machine_list;
    }

    /**
     * A static nested class holding only a machine's sn and name, so it can be built without a
     * PdgDetailDto.
     */
    public static class MachineListEntity {
        private String machine_sn;
        private String machine_name;

        public String getMachine_sn() {
            return machine_sn;
        }

        public void setMachine_sn(String machine_sn) {
            this.machine_sn = machine_sn;
        }

        public String getMachine_name() {
            return machine_name;
        }

        public void setMachine_name(String machine_name) {
            this.machine_name = machine_name;
        }
    }
}
