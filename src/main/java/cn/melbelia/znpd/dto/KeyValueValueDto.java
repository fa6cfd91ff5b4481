/*
 * A name-value pair whose child list holds more pairs, so the entries form a tree of any depth.
 */
package cn.melbelia.znpd.dto;

import java.util.List;

public class KeyValueValueDto {
    public String name;
    public String value;
    public List<KeyValueValueDto> child;
}
