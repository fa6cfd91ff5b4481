package cn.melbelia.znpd.dto;

/**
 * One series value of a contrast report; ec_count is parsed as a float by the charts.
 */
public class NHDuibiDto {
    private String name;
    /**
     * Float.parseFloat throws on null or non-numeric text, so a missing value breaks chart
     * parsing.
     */
    private String ec_count;

    public String getName() {
        return name;
    }

    public String getEc_count() {
        return ec_count;
    }
}
