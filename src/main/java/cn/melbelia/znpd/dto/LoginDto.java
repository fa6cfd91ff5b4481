package cn.melbelia.znpd.dto;

/**
 * Reply of user_login; also kept in Hawk under hawk_login_dto. acc_level "1" is the
 * administrator role.
 */
public class LoginDto {
    /**
     * Null if the reply omits it, so check it before sending it on.
     */
    private String token;
    private String acc_level;
    private String username;

    public String getToken() {
        return token;
    }

    public String getAcc_level() {
        return acc_level;
    }

    public String getUsername() {
        return username;
    }
}
