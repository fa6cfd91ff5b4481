/*
 * Holds one named entry with a consumption count and a produce count. Both are strings, so
 * comparing or charting them needs parsing first, and the setters store values unchanged.
 */
package cn.melbelia.znpd.dto;

public class NHCCDto {
    private String name;
    private String consumption_count;
    private String produce_count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConsumption_count() {
        return consumption_count;
    }

    public void setConsumption_count(String consumption_count) {
        this.consumption_count = consumption_count;
    }

    public String getProduce_count() {
        return produce_count;
    }

    public void setProduce_count(String produce_count) {
        this.produce_count = produce_count;
    }
}
