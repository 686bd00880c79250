package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

/**
 * 创建巡塔日志请求，有问题类型时即为工单
 */
@Data
public class CreateLogRequest extends CommMsgRequest {
    private Integer siteId;
    private String walkStart;
    private String walkEnd;
    private String problemType;
    private String content;
}
