/*
 * Optional filters for the log search; each null field is left out of the query, and siteName
 * matches as a substring.
 */
package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

@Data
public class MultiInquireRequest extends CommMsgRequest {
    private String siteName;
    private Integer walkerId;
    private Integer status;
    private String problemType;
    private String startTime;
    private String endTime;
}
