/*
 * Plain holder for three string values, use_total, mt_total and rate, each read and written
 * through a getter and setter with no checks or conversion.
 */
package cn.melbelia.znpd.dto;

public class SYFXDto {
    private String use_total;
    private String mt_total;

    public String getUse_total() {
        return use_total;
    }

    public void setUse_total(String use_total) {
        this.use_total = use_total;
    }

    public String getMt_total() {
        return mt_total;
    }

    public void setMt_total(String mt_total) {
        this.mt_total = mt_total;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Declared last but used like the other two fields; it stays null until setRate is called.
     */
    private String rate;
}
