/*
 * Pairs an industry id with its display name; both getters return the stored text unchanged.
 */
package cn.melbelia.znpd.dto;

/**
 * An industry filter item (get_industry_list).
 */
public class HangYeListDto {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
