/*
 * Holds one snapshot of 33 readings from a dual-power device, each a String behind a plain getter,
 * with no setters and no parsing, scaling or validation. It lacks the phase, cos, in, ig, fp, uimb
 * and iimb_max fields of DeviceParamDto1, and it reuses the names uab and ubc inside its own
 * groups, so values must not be mixed between the two classes.
 */
package cn.melbelia.znpd.dto;

/**
 * Readings of a dual-power device (machine_pram): uaXX/ubXX are the voltages of power I and II.
 */
public class DeviceParamDto2 {
    /**
     * The ua group of six fields is mirrored suffix for suffix by the ub group, from ubab to ubc,
     * so code showing both should walk them in the same order.
     */
    private String uaab;
    private String uabc;
    private String uaca;
    private String uaa;
    private String uab;
    private String uac;
    private String ubab;
    private String ubbc;
    private String ubca;
    private String uba;
    private String ubb;
    private String ubc;
    private String ia;
    private String ib;
    private String ic;
    /**
     * Only fa and fb exist; a caller looping over the a, b and c suffixes finds no fc here.
     */
    private String fa;
    private String fb;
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
    private String temp_a;
    private String temp_b;
    private String temp_c;
    private String temp_n;

    /**
     * Each getter returns its field as stored, or null when unset, so callers parse values and
     * supply defaults themselves.
     */
    public String getUaab() {
        return uaab;
    }

    public String getUabc() {
        return uabc;
    }

    public String getUaca() {
        return uaca;
    }

    public String getUaa() {
        return uaa;
    }

    public String getUab() {
        return uab;
    }

    public String getUac() {
        return uac;
    }

    public String getUbab() {
        return ubab;
    }

    public String getUbbc() {
        return ubbc;
    }

    public String getUbca() {
        return ubca;
    }

    public String getUba() {
        return uba;
    }

    public String getUbb() {
        return ubb;
    }

    public String getUbc() {
        return ubc;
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

    public String getFa() {
        return fa;
    }

    public String getFb() {
        return fb;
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
