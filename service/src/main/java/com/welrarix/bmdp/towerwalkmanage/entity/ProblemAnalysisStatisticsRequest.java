/*
 * Walk-start range compared as text against walk_start; a null endTime becomes "9999".
 */
package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

@Data
public class ProblemAnalysisStatisticsRequest extends CommMsgRequest {
    private String startTime;
    private String endTime;
}
