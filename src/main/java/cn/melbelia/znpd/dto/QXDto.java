/*
 * Groups eight public String-to-Float maps as one plain data holder.
 */
package cn.melbelia.znpd.dto;

import java.util.HashMap;

public class QXDto {
    public HashMap<String, Float> ia_data, ib_data, ic_data, ua_data ,ub_data ,uc_data ,ec_data, pt_data;
}
