package cn.melbelia.znpd.dto;

import java.util.List;

/**
 * Sub-types of one product series (dev_search_type).
 */
public class DeviceChildDto {
    /**
     * Either list is null, not empty, when the reply omits it, so check before iterating.
     */
    private List<RtTypeEntity> rt_type;
    private List<IaTypeEntity> ia_type;

    public List<RtTypeEntity> getRt_type() {
        return rt_type;
    }

    public List<IaTypeEntity> getIa_type() {
        return ia_type;
    }

    /**
     * A run-time type; only its name is shown.
     */
    public static class RtTypeEntity {
        /**
         * There is no id field, unlike IaTypeEntity, so only the name is available.
         */
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Declared for callers' lists; no member is read.
     */
    public static class AcCountEntity {
    }

    /**
     * A frame-current type, sent back by id.
     */
    public static class IaTypeEntity {
        /**
         * Text key, with no conversion done here.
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

    /**
     * Declared for callers' lists; no member is read.
     */
    public static class JsTypeEntity {
    }
}
