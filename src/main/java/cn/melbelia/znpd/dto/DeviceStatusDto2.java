/*
 * Holds eighteen string status readings for a device, each a private field with a plain getter and
 * setter. Several names repeat those of DeviceStatusDto1, so code can read those shared values the
 * same way from either type. Nothing is parsed here, so numbers stay as text until a caller
 * converts them, and an unset field reads as null.
 */
package cn.melbelia.znpd.dto;

public class DeviceStatusDto2 {
    /**
     * Some fields come in a and b pairs (pea/peb, xxca/xxcb, psa/psb, ysa/ysb), and each half of a
     * pair is declared and accessed on its own. rts, trc, rc and tec stand alone.
     */
    private String pea;
    private String xxca;
    private String peb;
    private String xxcb;
    private String rts;
    private String psa;
    private String psb;
    private String ysa;
    private String ysb;
    /**
     * tta, ttb, ttc, ttn, rt and cos use the same names and getters as in DeviceStatusDto1, so
     * both types can feed code that reads those six values.
     */
    private String tta;
    private String ttb;
    private String ttc;
    private String ttn;
    private String rt;
    private String trc;
    private String rc;
    private String tec;
    private String cos;

    /**
     * Every accessor below returns or stores the field as it is, with no copy, trim or null check.
     */
    public String getPea() {
        return pea;
    }

    public void setPea(String pea) {
        this.pea = pea;
    }

    public String getXxca() {
        return xxca;
    }

    public void setXxca(String xxca) {
        this.xxca = xxca;
    }

    public String getPeb() {
        return peb;
    }

    public void setPeb(String peb) {
        this.peb = peb;
    }

    public String getXxcb() {
        return xxcb;
    }

    public void setXxcb(String xxcb) {
        this.xxcb = xxcb;
    }

    public String getRts() {
        return rts;
    }

    public void setRts(String rts) {
        this.rts = rts;
    }

    public String getPsa() {
        return psa;
    }

    public void setPsa(String psa) {
        this.psa = psa;
    }

    public String getPsb() {
        return psb;
    }

    public void setPsb(String psb) {
        this.psb = psb;
    }

    public String getYsa() {
        return ysa;
    }

    public void setYsa(String ysa) {
        this.ysa = ysa;
    }

    public String getYsb() {
        return ysb;
    }

    public void setYsb(String ysb) {
        this.ysb = ysb;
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

    public String getTrc() {
        return trc;
    }

    public void setTrc(String trc) {
        this.trc = trc;
    }

    public String getRc() {
        return rc;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }

    public String getTec() {
        return tec;
    }

    public void setTec(String tec) {
        this.tec = tec;
    }

    public String getCos() {
        return cos;
    }

    public void setCos(String cos) {
        this.cos = cos;
    }
}
