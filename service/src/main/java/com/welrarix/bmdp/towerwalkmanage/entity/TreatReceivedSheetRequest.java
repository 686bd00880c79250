/*
 * Handler's result for a received sheet, stored with the current time as its status moves from 2
 * to 3.
 */
package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

@Data
public class TreatReceivedSheetRequest extends CommMsgRequest {
    private Integer sheetId;
    private String handleResult;
    private String handleDesc;
}
