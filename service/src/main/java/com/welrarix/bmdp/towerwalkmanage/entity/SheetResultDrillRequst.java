/*
 * Walk-start range plus one handle result, used to list the matching logs.
 */
package com.welrarix.bmdp.towerwalkmanage.entity;

import lombok.Data;

@Data
public class SheetResultDrillRequst extends ProblemAnalysisStatisticsRequest {
    private String handleResult;
}
