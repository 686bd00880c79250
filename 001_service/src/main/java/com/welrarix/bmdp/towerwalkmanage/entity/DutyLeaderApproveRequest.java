package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

/**
 * 值班领导审批请求
 */
@Data
public class DutyLeaderApproveRequest extends CommMsgRequest {
    private Integer sheetId;
    private Boolean agree;
    private String opinion;
}
