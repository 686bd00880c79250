package com.welrarix.bmdp.towerwalkmanage.entity;

import lombok.Data;

/**
 * 问题分析下钻请求：一个问题类型
 */
@Data
public class ProblemAnalysisDrillRequest extends ProblemAnalysisStatisticsRequest {
    private String problemType;
}
