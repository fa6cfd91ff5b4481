/*
 * Holds a current-consumption response in ten private string fields, each with a plain getter and
 * setter. Numeric readings arrive as text, so callers parse them before any arithmetic. No setter
 * converts, trims or checks its value.
 */
package cn.melbelia.znpd.dto;

public class CurrentConsumptionDto {
    private String v_level;
    private String transformer_count;
    private String consumption;

    /**
     * The fields from here on follow the same pattern: each is stored and returned as the same
     * reference, with no copy and no null check.
     */
    private String electric;
    private String pt;
    private String qt;
    private String st;
    /**
     * p_usage_now and p_usage_yest are kept apart. Any comparison between them must parse both
     * strings and handle null when one is missing.
     */
    private String p_usage_now;
    private String p_usage_yest;

    public String getV_level() {
        return v_level;
    }

    public void setV_level(String v_level) {
        this.v_level = v_level;
    }

    public String getTransformer_count() {
        return transformer_count;
    }

    public void setTransformer_count(String transformer_count) {
        this.transformer_count = transformer_count;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public String getQt() {
        return qt;
    }

    public void setQt(String qt) {
        this.qt = qt;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getP_usage_now() {
        return p_usage_now;
    }

    public void setP_usage_now(String p_usage_now) {
        this.p_usage_now = p_usage_now;
    }

    public String getP_usage_yest() {
        return p_usage_yest;
    }

    public void setP_usage_yest(String p_usage_yest) {
        this.p_usage_yest = p_usage_yest;
    }
}
