/*
 * Adds no fields; the inherited userId names the user to look up.
 */
package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetUserInfoRequest extends CommMsgRequest {
}
