/*
 * Walk-start range plus one walker's user id, used to list that walker's logs.
 */
package com.welrarix.bmdp.towerwalkmanage.entity;

import lombok.Data;

@Data
public class StatisticsDrillInquireRequest extends WalkTimeReportStatisticsRequest {
    private Integer walkerId;
}
