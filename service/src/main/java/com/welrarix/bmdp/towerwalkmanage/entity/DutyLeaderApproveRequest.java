/*
 * Duty leader's decision on a status-3 sheet: agree moves it to 4, otherwise back to 2.
 */
package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

@Data
public class DutyLeaderApproveRequest extends CommMsgRequest {
    private Integer sheetId;
    private Boolean agree;
    private String opinion;
}
