/*
 * One string name-value pair; the info lists in DqyjDetailDto hold these.
 */
package cn.melbelia.znpd.dto;

public class KeyValueDto {
    public String name;
    public String value;
}
