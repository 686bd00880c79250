package com.welrarix.transnms.server.web;

import com.welrarix.transnms.server.bo.base.XrpcServiceUtils;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * web应用启动时读入服务器地址，装载本地与远程的bo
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

    public void contextDestroyed(ServletContextEvent event) {
    }
}
