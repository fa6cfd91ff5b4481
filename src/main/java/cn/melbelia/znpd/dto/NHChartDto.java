/*
 * Holds one chart point: report_year, name, ec_count and count, all strings with plain getters and
 * setters. Plotting needs each value parsed, and a null or non-numeric entry makes
 * Float.parseFloat throw.
 */
package cn.melbelia.znpd.dto;

public class NHChartDto {
    private String report_year;
    private String name;
    private String ec_count;
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getReport_year() {
        return report_year;
    }

    public void setReport_year(String report_year) {
        this.report_year = report_year;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEc_count() {
        return ec_count;
    }

    public void setEc_count(String ec_count) {
        this.ec_count = ec_count;
    }
}
