/*
 * Holds eight string status readings for a device, each a private field with a getter and setter.
 * There is no conversion or validation, so callers parse values and check for null themselves.
 */
package cn.melbelia.znpd.dto;

public class DeviceStatusDto1 {
    private String es;
    private String tta;
    private String ttb;
    private String ttc;
    private String ttn;
    private String rt;
    private String ec;
    private String cos;

    public String getEs() {
        return es;
    }

    public void setEs(String es) {
        this.es = es;
    }

    public String getTta() {
        return tta;
    }

    public void setTta(String tta) {
        this.tta = tta;
    }

    public String getTtb() {
        return ttb;
    }

    public void setTtb(String ttb) {
        this.ttb = ttb;
    }

    public String getTtc() {
        return ttc;
    }

    public void setTtc(String ttc) {
        this.ttc = ttc;
    }

    public String getTtn() {
        return ttn;
    }

    public void setTtn(String ttn) {
        this.ttn = ttn;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getEc() {
        return ec;
    }

    public void setEc(String ec) {
        this.ec = ec;
    }

    /**
     * cos is the last field. Like tta, ttb, ttc, ttn and rt, it also appears in DeviceStatusDto2
     * under the same name.
     */
    public String getCos() {
        return cos;
    }

    public void setCos(String cos) {
        this.cos = cos;
    }
}
