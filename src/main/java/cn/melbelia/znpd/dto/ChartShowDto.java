/*
 * Holds two text values and an int color for one chart display item.
 */
package cn.melbelia.znpd.dto;

public class ChartShowDto {
    public String text1;
    public String text2;
    public int color;
}
