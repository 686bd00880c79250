/*
 * Running call statistics for one service method: the call count, plus the longest and shortest
 * call times and when each was recorded.
 */
package com.welrarix.transnms.client.model.base;

import java.util.Date;

import lombok.Data;

/**
 * 服务方法的调用统计
 */
@Data
public class CmdStatInfo {
    private String actionName;
    private long count;
    private long maxActionTime;
    private Date maxActionDate;
    private long minActionTime;
    private Date minActionDate;

    public synchronized void addStatInfo(String actionName, long actionTime) {
        Date now = new Date();
        // count == 0 lets the first call set both extremes whatever the zero defaults hold; a
        // later tie keeps the older date.
        if (count == 0 || actionTime > maxActionTime) {
            maxActionTime = actionTime;
            maxActionDate = now;
        }
        if (count == 0 || actionTime < minActionTime) {
            minActionTime = actionTime;
            minActionDate = now;
        }
        count++;
    }
}
