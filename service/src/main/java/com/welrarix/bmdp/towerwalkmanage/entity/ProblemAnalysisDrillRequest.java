/*
 * The same walk-start range, narrowed to logs with one problem type.
 */
package com.welrarix.bmdp.towerwalkmanage.entity;

import lombok.Data;

@Data
public class ProblemAnalysisDrillRequest extends ProblemAnalysisStatisticsRequest {
    private String problemType;
}
