/*
 * Fields of a new walk log; a non-null problemType makes it a sheet in status 1, otherwise status
 * 0.
 */
package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

@Data
public class CreateLogRequest extends CommMsgRequest {
    private Integer siteId;
    private String walkStart;
    private String walkEnd;
    private String problemType;
    private String content;
}
