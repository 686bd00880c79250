/*
 * Process-wide map from server identifier to xml-rpc address; it is a ConcurrentHashMap handed out
 * live for callers to fill and read, and it rejects null keys and values.
 */
package com.welrarix.transnms.client.model.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务器标识 → xrpc地址
 */
public class ServiceUrlManager {
    private static final ServiceUrlManager instance = new ServiceUrlManager();
    private final Map<String, String> serviceUrlMap = new ConcurrentHashMap<String, String>();

    public static ServiceUrlManager getInstance() {
        return instance;
    }

    public Map<String, String> getServiceUrlMap() {
        return serviceUrlMap;
    }
}
