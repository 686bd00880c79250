package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

/**
 * 问题分析统计、工单处理结果请求：巡塔开始时间的范围
 */
@Data
public class ProblemAnalysisStatisticsRequest extends CommMsgRequest {
    private String startTime;
    private String endTime;
}
