/*
 * Pairs customer_id with customer_name as read-only strings; this class does not check either for
 * null or uniqueness.
 */
package cn.melbelia.znpd.dto;

/**
 * A customer filter item (get_cus_list).
 */
public class CustomerListDto {
    private String customer_id;
    private String customer_name;

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }
}
