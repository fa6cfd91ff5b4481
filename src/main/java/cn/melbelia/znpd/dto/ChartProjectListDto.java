/*
 * Pairs a project's pj_id with its display name as read-only text; neither is checked for null.
 */
package cn.melbelia.znpd.dto;

/**
 * A project filter item (get_project_list).
 */
public class ChartProjectListDto {
    private String pj_id;
    private String name;

    public String getPj_id() {
        return pj_id;
    }

    public String getName() {
        return name;
    }
}
