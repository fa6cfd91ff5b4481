/*
 * One list entry pairing a bin_id with a name, both strings with plain getters and setters.
 */
package cn.melbelia.znpd.dto;

public class PdgListDto {
    private String bin_id;
    private String name;

    public String getBin_id() {
        return bin_id;
    }

    public void setBin_id(String bin_id) {
        this.bin_id = bin_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
