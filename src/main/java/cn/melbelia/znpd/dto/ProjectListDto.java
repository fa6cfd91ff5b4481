/*
 * Wraps the reply in one list of ProjectListEntity rows. getProject_list returns that list
 * reference itself, or null if it was never set, so callers should null-check it before iterating
 * or changing it.
 */
package cn.melbelia.znpd.dto;

import java.util.List;

/**
 * Reply of project_list and project_search.
 */
public class ProjectListDto {
    private List<ProjectListEntity> project_list;

    public List<ProjectListEntity> getProject_list() {
        return project_list;
    }

    /**
     * One project row; project_id opens its detail.
     */
    public static class ProjectListEntity {
        private String project_id;
        private String project_name;
        private String address;
        private String start_time;
        /**
         * A single string; this class does no splitting or URL checking.
         */
        private String img_url;

        public String getProject_id() {
            return project_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getAddress() {
            return address;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
