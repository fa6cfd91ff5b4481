/*
 * Bundles one RtInfoEntity with a list of AreaInfoEntity rows. The real-time part holds four
 * strings. Each area row has a name, customer id, unit and a float ec_count, the only numeric
 * field in this file, so areas can be added up or charted without parsing.
 */
package cn.melbelia.znpd.dto;

import java.util.List;

public class NHSSDto {
    private RtInfoEntity rt_info;
    private List<AreaInfoEntity> area_info;

    public RtInfoEntity getRt_info() {
        return rt_info;
    }

    public void setRt_info(RtInfoEntity rt_info) {
        this.rt_info = rt_info;
    }

    /**
     * Returns null when no list was set, so loops should check it first.
     */
    public List<AreaInfoEntity> getArea_info() {
        return area_info;
    }

    public void setArea_info(List<AreaInfoEntity> area_info) {
        this.area_info = area_info;
    }

    public static class RtInfoEntity {
        private String rt_ec;
        /**
         * cur_pu and pre_pu are two separate strings; comparing them means parsing both and
         * checking each for null.
         */
        private String cur_pu;
        private String pre_pu;
        private String ia_count;

        public String getRt_ec() {
            return rt_ec;
        }

        public void setRt_ec(String rt_ec) {
            this.rt_ec = rt_ec;
        }

        public String getIa_count() {
            return ia_count;
        }

        public void setIa_count(String ia_count) {
            this.ia_count = ia_count;
        }

        public String getCur_pu() {
            return cur_pu;
        }

        public void setCur_pu(String cur_pu) {
            this.cur_pu = cur_pu;
        }

        public String getPre_pu() {
            return pre_pu;
        }

        public void setPre_pu(String pre_pu) {
            this.pre_pu = pre_pu;
        }
    }

    /**
     * ec_count is a primitive float, so it reads 0 when never set rather than null. An area that
     * had no value therefore looks the same as one that had 0.
     */
    public static class AreaInfoEntity {
        private String area_name;
        private float ec_count;
        private String customer_id;
        private String unit;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public float getEc_count() {
            return ec_count;
        }

        public void setEc_count(float ec_count) {
            this.ec_count = ec_count;
        }
    }
}
