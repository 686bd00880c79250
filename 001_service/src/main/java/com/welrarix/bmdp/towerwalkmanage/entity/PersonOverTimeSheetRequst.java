package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

/**
 * 人员工单超时报表请求：巡塔开始时间的范围
 */
@Data
public class PersonOverTimeSheetRequst extends CommMsgRequest {
    private String startTime;
    private String endTime;
}
