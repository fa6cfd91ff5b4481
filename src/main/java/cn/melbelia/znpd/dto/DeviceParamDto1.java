/*
 * Holds one snapshot of 35 readings, each a String behind its own getter with no setter, so an
 * instance is only read once it has been filled. No value is parsed, scaled or validated here;
 * callers choose the number format and how to show a null or blank reading. uab and ubc also exist
 * in DeviceParamDto2, inside its ua and ub groups, so a reply must be read through the class that
 * matches the device.
 */
package cn.melbelia.znpd.dto;

/**
 * Readings of a single-power device (machine_pram), every value kept as text.
 */
public class DeviceParamDto1 {
    private String uab;
    private String ubc;
    private String uca;
    private String va;
    private String vb;
    private String vc;
    private String ia;
    private String ib;
    private String ic;
    private String in;
    private String ig;
    private String fp;
    private String uimb;
    private String iimb_max;
    /**
     * The pa to pt, qa to qt and sa to st groups are four independent strings each; no member is
     * derived from another in this class.
     */
    private String pa;
    private String pb;
    private String pc;
    private String pt;
    private String qa;
    private String qb;
    private String qc;
    private String qt;
    private String sa;
    private String sb;
    private String sc;
    private String st;
    private String phase;
    /**
     * cos is a separately stored field; it is not computed from cos1, cos2 and cos3 here.
     */
    private String cos1;
    private String cos2;
    private String cos3;
    private String cos;
    private String temp_a;
    private String temp_b;
    private String temp_c;
    private String temp_n;

    /**
     * Like every getter here, this returns the field directly with no default, so display code
     * should substitute its own text for null.
     */
    public String getUab() {
        return uab;
    }

    public String getUbc() {
        return ubc;
    }

    public String getUca() {
        return uca;
    }

    public String getVa() {
        return va;
    }

    public String getVb() {
        return vb;
    }

    public String getVc() {
        return vc;
    }

    public String getIa() {
        return ia;
    }

    public String getIb() {
        return ib;
    }

    public String getIc() {
        return ic;
    }

    public String getIn() {
        return in;
    }

    public String getIg() {
        return ig;
    }

    public String getFp() {
        return fp;
    }

    public String getUimb() {
        return uimb;
    }

    public String getIimb_max() {
        return iimb_max;
    }

    public String getPa() {
        return pa;
    }

    public String getPb() {
        return pb;
    }

    public String getPc() {
        return pc;
    }

    public String getPt() {
        return pt;
    }

    public String getQa() {
        return qa;
    }

    public String getQb() {
        return qb;
    }

    public String getQc() {
        return qc;
    }

    public String getQt() {
        return qt;
    }

    public String getSa() {
        return sa;
    }

    public String getSb() {
        return sb;
    }

    public String getSc() {
        return sc;
    }

    public String getSt() {
        return st;
    }

    public String getPhase() {
        return phase;
    }

    public String getCos1() {
        return cos1;
    }

    public String getCos2() {
        return cos2;
    }

    public String getCos3() {
        return cos3;
    }

    public String getCos() {
        return cos;
    }

    public String getTemp_a() {
        return temp_a;
    }

    public String getTemp_b() {
        return temp_b;
    }

    public String getTemp_c() {
        return temp_c;
    }

    public String getTemp_n() {
        return temp_n;
    }
}
