package cn.melbelia.znpd.dto;

/**
 * A user group (get_class_list); the name is what edit_user_profile sends as class.
 */
public class ClassDto {
    /**
     * A group has no id field, so name also serves as its key.
     */
    private String name;

    public String getName() {
        return name;
    }
}
