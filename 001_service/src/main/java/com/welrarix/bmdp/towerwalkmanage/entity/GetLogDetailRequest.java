package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

/**
 * 日志详情请求
 */
@Data
public class GetLogDetailRequest extends CommMsgRequest {
    private Integer logId;
}
