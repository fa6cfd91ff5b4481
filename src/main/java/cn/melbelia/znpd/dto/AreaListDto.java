package cn.melbelia.znpd.dto;

/**
 * An area filter item (get_area_list).
 */
public class AreaListDto {
    /**
     * Neither field has a setter, so both hold only what the reply supplied.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
