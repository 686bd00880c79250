/*
 * Comment text stored as sheet sheetId moves from status 4 to 5.
 */
package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

@Data
public class CommentSheetRequest extends CommMsgRequest {
    private Integer sheetId;
    private String comment;
}
