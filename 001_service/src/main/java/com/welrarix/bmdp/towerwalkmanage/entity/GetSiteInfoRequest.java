package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

import lombok.Data;

/**
 * 站点信息请求：站点名所含的文字，为空时取全部
 */
@Data
public class GetSiteInfoRequest extends CommMsgRequest {
    private String siteName;
}
