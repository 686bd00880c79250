/*
 * Process-wide map from bo name to server identifier; createInstance fills it from Spring XML
 * files whose beans are strings, and each call adds to the same live map.
 */
package com.welrarix.transnms.client.model.base;

import com.welrarix.common.util.spring.SpringBeanHome;

import java.util.HashMap;
import java.util.Map;

/**
 * 引入的远程bo：bo名 → 服务器标识
 */
public class ImportBoManager {
    private static final ImportBoManager instance = new ImportBoManager();
    private final Map<String, String> importBoNames = new HashMap<String, String>();

    public static ImportBoManager getInstance() {
        return instance;
    }

    public void createInstance(String[] beanXmlFileNames) {
        SpringBeanHome springBeanHome = new SpringBeanHome(beanXmlFileNames);
        for (String boName : springBeanHome.getBeanNames()) {
            // A bean that is not a String fails this cast; a name seen again replaces the earlier
            // identifier.
            importBoNames.put(boName, (String) springBeanHome.getBean(boName));
        }
    }

    public Map<String, String> getImportBoNames() {
        return importBoNames;
    }
}
