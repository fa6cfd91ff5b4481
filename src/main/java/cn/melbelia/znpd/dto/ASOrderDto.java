package cn.melbelia.znpd.dto;

/**
 * Reply of create_s_ticket. Callers only check that it is not null, so no field is read.
 */
public class ASOrderDto {
}
