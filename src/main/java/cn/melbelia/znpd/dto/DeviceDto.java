package cn.melbelia.znpd.dto;

/**
 * A device to pick for an order (get_all_dev).
 */
public class DeviceDto {
    /**
     * Both fields are text and stay null for any key the reply omits.
     */
    private String name;
    private String sn;

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }
}
