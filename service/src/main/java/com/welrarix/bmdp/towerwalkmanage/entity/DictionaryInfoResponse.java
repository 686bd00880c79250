/*
 * Common answer plus dictionary entries grouped by type, each entry a row holding dict_code and
 * dict_name.
 */
package com.welrarix.bmdp.towerwalkmanage.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 字典信息应答：字典类型 → 其各项
 */
@Data
public class DictionaryInfoResponse extends CommMsgResponse {
    private Map<String, List<Map<String, Object>>> dictMap;
}
