/*
 * Holds summary info for one customer: customer info, address, start time, energy consumption,
 * total and alarm machine counts, an image URL and staff. Every field is a string, so counts such
 * as total_machine and alarm_machine must be parsed before they are compared or combined. All
 * fields except staff are private with plain accessors.
 */
package cn.melbelia.znpd.dto;

public class InfoDto {
    private String customer_info;
    private String address;
    private String start_time;
    private String energy_comsumption;
    private String pt;
    /**
     * total_machine and alarm_machine are separate strings. For example, "12" and "3" have to
     * become 12 and 3 before 12 - 3 = 9 can be worked out.
     */
    private String total_machine;
    private String alarm_machine;
    private String img_url;
    /**
     * staff is public and has no accessor, unlike every other field here, so it is read and set
     * directly.
     */
    public  String staff;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getCustomer_info() {
        return customer_info;
    }

    public void setCustomer_info(String customer_info) {
        this.customer_info = customer_info;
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

    public String getEnergy_comsumption() {
        return energy_comsumption;
    }

    public void setEnergy_comsumption(String energy_comsumption) {
        this.energy_comsumption = energy_comsumption;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public String getTotal_machine() {
        return total_machine;
    }

    public void setTotal_machine(String total_machine) {
        this.total_machine = total_machine;
    }

    public String getAlarm_machine() {
        return alarm_machine;
    }

    public void setAlarm_machine(String alarm_machine) {
        this.alarm_machine = alarm_machine;
    }
}
