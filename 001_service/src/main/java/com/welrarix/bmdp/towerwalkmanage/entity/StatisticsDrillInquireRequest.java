package com.welrarix.bmdp.towerwalkmanage.entity;

import lombok.Data;

/**
 * 巡塔时间报表下钻请求：报表中一个巡塔人
 */
@Data
public class StatisticsDrillInquireRequest extends WalkTimeReportStatisticsRequest {
    private Integer walkerId;
}
