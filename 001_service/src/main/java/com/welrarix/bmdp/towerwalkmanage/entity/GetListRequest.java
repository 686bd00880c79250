package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

/**
 * 工单列表请求：工单状态
 */
@Data
public class GetListRequest extends CommMsgRequest {
    private Integer status;
}
