package cn.melbelia.znpd.dto;

/**
 * The user profile (get_user_profile); also cached in Hawk under hawk_user_account. gender is
 * "0" for female and "1" for male; user_class is sent back as the class field.
 */
public class UserInfoDto {
    private String img_url;
    private String real_name;
    private String age;
    private String user_class;
    /**
     * Only "0" and "1" are defined. Null or any other value matches neither.
     */
    private String gender;
    private String province;
    private String mobile;
    private String position;

    public String getImg_url() {
        return img_url;
    }

    /**
     * This is the only setter, so img_url is the only field a caller can replace. The rest hold
     * what the reply supplied.
     */
    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getAge() {
        return age;
    }

    public String getUser_class() {
        return user_class;
    }

    public String getGender() {
        return gender;
    }

    public String getProvince() {
        return province;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPosition() {
        return position;
    }
}
