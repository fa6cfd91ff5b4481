/*
 * Holds one named row of three string counts, split into peak, normal and bot, with plain getters
 * and setters.
 */
package cn.melbelia.znpd.dto;

public class FeiYongDto {
    private String name;
    /**
     * The counts are strings. Adding the three for a total means parsing each one, and a null or
     * non-numeric value makes that parse throw.
     */
    private String peak_count;
    private String normal_count;
    private String bot_count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPeak_count() {
        return peak_count;
    }

    public void setPeak_count(String peak_count) {
        this.peak_count = peak_count;
    }

    public String getNormal_count() {
        return normal_count;
    }

    public void setNormal_count(String normal_count) {
        this.normal_count = normal_count;
    }

    public String getBot_count() {
        return bot_count;
    }

    public void setBot_count(String bot_count) {
        this.bot_count = bot_count;
    }
}
