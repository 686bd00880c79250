package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

/**
 * 派发已接收工单请求：转给另一处理人
 */
@Data
public class DispatchReceivedSheetRequest extends CommMsgRequest {
    private Integer sheetId;
    private Integer handlerId;
}
