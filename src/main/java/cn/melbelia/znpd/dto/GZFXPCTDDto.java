package cn.melbelia.znpd.dto;

/**
 * One bar of the batch statistics (cus_produce_detail): a fault name and its count.
 */
public class GZFXPCTDDto {
    private String name;
    /**
     * count is text and must be parsed before it can serve as a bar height.
     */
    private String count;

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
