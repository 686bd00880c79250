/*
 * At web-application startup, sets up the client side and then loads the bos; any failure is
 * rethrown as an unchecked IllegalStateException so it leaves the listener.
 */
package com.welrarix.transnms.server.web;

import com.welrarix.transnms.server.bo.base.XrpcServiceUtils;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * 启动时装载bo
 */
public class XrpcServiceListener implements ServletContextListener {
    public void contextInitialized(ServletContextEvent event) {
        try {
            XrpcServiceUtils.initClient();
            XrpcServiceUtils.initBO();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
