package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

/**
 * 调度领导审批请求：同意时派给处理人并给出期限
 */
@Data
public class DispatchLeaderApproveRequest extends CommMsgRequest {
    private Integer sheetId;
    private Boolean agree;
    private String opinion;
    private Integer handlerId;
    private String deadline;
}
