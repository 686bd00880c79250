package com.welrarix.bmdp.towerwalkmanage.entity;

import lombok.Data;

/**
 * 工单处理结果下钻请求：一个处理结果
 */
@Data
public class SheetResultDrillRequst extends ProblemAnalysisStatisticsRequest {
    private String handleResult;
}
