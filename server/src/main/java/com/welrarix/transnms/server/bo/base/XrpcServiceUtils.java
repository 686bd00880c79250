/*
 * Loads business objects from Spring XML bean files into a local registry and builds remote
 * proxies for business objects that live on other servers, then hands out either kind by
 * interface. The init methods fill static maps shared by every caller: local objects by bean name,
 * remote proxies by business object name, and each local bean's interface names. Remote entries
 * resolve a server flag to a URL through the shared ServiceUrlManager map, so URLs must be
 * registered before the remote init runs. getBO tries the local map first and falls back to a
 * dynamic proxy backed by RemoteBOProxy.
 */
package com.welrarix.transnms.server.bo.base;

import com.welrarix.common.util.spring.SpringBeanHome;
import com.welrarix.transnms.client.model.base.ImportBoManager;
import com.welrarix.transnms.client.model.base.RemoteBOProxy;
import com.welrarix.transnms.client.model.base.ServiceUrlManager;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.UrlResource;

public class XrpcServiceUtils {
    /**
     * Keyed by bean name; null until an initLocalBO overload runs, so lookups return null before
     * then, and each init replaces the whole map.
     */
    private static Map<String, IBusinessObject> localBOMap = null;
    /**
     * Keyed by business object name; null until a remote init runs, and each remote init replaces
     * it.
     */
    private static Map<String, RemoteBOProxy> remoteBOMap = null;
    /**
     * Bean name to comma-separated interface names; it is only ever added to, so entries from
     * earlier init calls remain.
     */
    private final static Map<String, String> boClassNames = new HashMap<String, String>();

    /**
     * 初始化的BO
     */
    public static void initBO() throws Exception {
        initBO(new String[]{"/bo.xml"});
    }

    /**
     * 初始化的BO
     */
    public static void initBO(String[] beanXmlFileNames) throws Exception {
        // Only local loading uses the given files; the remote side always reads the default
        // "import-bo.xml".
        initLocalBO(beanXmlFileNames);
        initRemoteBO();
    }

    /**
     * 初始化本地的BO
     */
    public static void initLocalBO() {
        localBOMap = new HashMap<String, IBusinessObject>();
        // When "/bo.xml" is not on the classpath, the map stays empty and no error is raised.
        URL localBoUrl = XrpcServiceUtils.class.getResource("/bo.xml");
        if (localBoUrl != null) {
            DefaultListableBeanFactory beanFactory = new DefaultListableBeanFactory();
            XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(beanFactory);
            reader.loadBeanDefinitions(new UrlResource(localBoUrl));
            String[] beanDefinitionNames = beanFactory.getBeanDefinitionNames();
            for (String beanName : beanDefinitionNames) {
                // Every bean defined in the file is created and cast, unlike the array overload,
                // which skips beans that are not IBusinessObject.
                IBusinessObject bo = (IBusinessObject) beanFactory.getBean(beanName);
                localBOMap.put(beanName, bo);

                // 记录bo实现的接口类名，以逗号分隔
                Class iboClass = bo.getClass();
                String iboClassNames = "";
                // getInterfaces lists only the interfaces declared directly on the concrete class;
                // for example, a class declaring a.IX and b.IY records "a.IX,b.IY".
                Class[] iboClasses = iboClass.getInterfaces();
                for (int i = 0; i < iboClasses.length; i++) {
                    if (i > 0) {
                        iboClassNames += ",";
                    }
                    iboClassNames += iboClasses[i].getName();
                }
                boClassNames.put(beanName, iboClassNames);
            }
        }
    }

    /**
     * 初始化本地bo
     */
    public static void initLocalBO(String[] beanXmlFileNames) {
        localBOMap = new HashMap<String, IBusinessObject>();
        SpringBeanHome springBeanHome = new SpringBeanHome(beanXmlFileNames);
        String[] beanNames = springBeanHome.getBeanNames();

        for (int i = 0; i < beanNames.length; i++) {
            String beanName = beanNames[i];
            // Non-business beans in the same files are skipped, so they never reach either map.
            if (springBeanHome.getBean(beanName) instanceof IBusinessObject) {
                IBusinessObject bo = (IBusinessObject) springBeanHome.getBean(beanName);
                localBOMap.put(beanName, bo);

                Class iboClass = bo.getClass();
                String iboClassNames = "";
                Class[] iboClasses = iboClass.getInterfaces();
                for (int k = 0; k < iboClasses.length; k++) {
                    if (k > 0) {
                        iboClassNames += ",";
                    }
                    iboClassNames += iboClasses[k].getName();
                }
                boClassNames.put(beanName, iboClassNames);
            }
        }
    }

    /**
     * 初始化远程的BO
     */
    public static void initRemoteBO() throws Exception {
        initRemoteBO(new String[]{"import-bo.xml"});
    }

    /**
     * 初始化远程的BO
     */
    public static void initRemoteBO(String[] beanXmlFileNames) throws Exception {
        // Read before the import names are loaded; this map must already hold the flags, filled by
        // putServerUrl or initServerURLByProperties.
        Map serverUrlMap = ServiceUrlManager.getInstance().getServiceUrlMap();
        ImportBoManager.getInstance().createInstance(beanXmlFileNames);
        Map map = ImportBoManager.getInstance().getImportBoNames();
        /**
         * key 需要通信的bo
         * value 对应的服务器类型，不是具体的URL地址
         */
        remoteBOMap = new HashMap<String, RemoteBOProxy>();
        Iterator keys = map.keySet().iterator();
        while (keys.hasNext()) {
            Object boNameObj = keys.next();
            Object serverFlagObj = map.get(boNameObj);
            // For example, a business object mapped to flag "nms" gets whatever URL was registered
            // under "nms".
            String serverUrl = (String) serverUrlMap.get(serverFlagObj);
            // Stops at the first unresolved flag; remoteBOMap has already been replaced, so it
            // keeps only the entries built so far.
            if (serverUrl == null) {
                throw new Exception(boNameObj.toString() + " 对应的服务器地址没有配置");
            }
            RemoteBOProxy boProxy = new RemoteBOProxy(boNameObj.toString(), serverUrl);
            remoteBOMap.put(boNameObj.toString(), boProxy);
        }
    }

    /**
     * 注册服务器Url
     */
    public static void putServerUrl(String serverFlag, String url) {
        // Writes into the shared singleton map, so remote init calls made later resolve this flag.
        ServiceUrlManager.getInstance().getServiceUrlMap().put(serverFlag, url);
    }

    public static void initClient() throws Exception {
        // URLs must be loaded first, because remote resolution looks up each server flag in that
        // map.
        initServerURLByProperties();
        initRemoteBOByProperties();
    }

    private static void initServerURLByProperties() throws Exception {
        Properties p = new Properties();
        URL serverUrl = XrpcServiceUtils.class.getResource("/server.properties");
        // A missing file leaves the properties empty, so no URL is registered and no error is
        // raised.
        if (serverUrl != null) {
            p.load(serverUrl.openStream());
        }
        Iterator keys = p.keySet().iterator();
        while (keys.hasNext()) {
            Object serverFlagObj = keys.next();
            // Each key is a server flag and each value a URL; repeated flags overwrite earlier
            // URLs.
            ServiceUrlManager.getInstance().getServiceUrlMap().put(serverFlagObj.toString(), p.get(serverFlagObj).toString());
        }
    }

    private static void initRemoteBOByProperties() throws Exception {
        Properties p = new Properties();
        URL boUrl = XrpcServiceUtils.class.getResource("/import-bo.properties");
        if (boUrl != null) {
            p.load(boUrl.openStream());
        }
        Map serverUrlMap = ServiceUrlManager.getInstance().getServiceUrlMap();

        /**
         * key 需要通信的bo
         * value 对应的服务器类型，不是具体的URL地址
         */
        remoteBOMap = new HashMap<String, RemoteBOProxy>();
        Iterator keys = p.keySet().iterator();
        while (keys.hasNext()) {
            Object boNameObj = keys.next();
            Object serverFlagObj = p.get(boNameObj);
            String serverUrl = (String) serverUrlMap.get(serverFlagObj);
            if (serverUrl == null) {
                throw new Exception(boNameObj.toString() + " 对应的服务器地址没有配置");
            }
            RemoteBOProxy boProxy = new RemoteBOProxy(boNameObj.toString(), serverUrl);
            remoteBOMap.put(boNameObj.toString(), boProxy);
        }
    }

    /**
     * 获得本地BO
     */
    public static <T extends IBusinessObject> T getLocalBO(String iboName) {
        if (localBOMap != null) {
            // Unchecked cast: if T does not match the stored bean, the ClassCastException surfaces
            // at the caller's assignment.
            return (T) localBOMap.get(iboName);
        }
        return null;
    }

    /**
     * 获得RemoteBO
     */
    private static <T extends IBusinessObject> T getRemoteBO(Class<? extends T> iboClass, String iboName) {
        RemoteBOProxy remoteBOProxy = getRemoteBOProxy(iboName);
        if (remoteBOProxy != null) {
            // Each call builds a new proxy that implements only iboClass and routes every method
            // call to the shared RemoteBOProxy handler.
            return (T) Proxy.newProxyInstance(XrpcServiceUtils.class.getClassLoader(), new Class[]{iboClass}, remoteBOProxy);
        }
        return null;
    }

    /***
     * 获得RemoteBO
     */
    public static RemoteBOProxy getRemoteBOProxy(String iboName) {
        if (remoteBOMap != null) {
            return remoteBOMap.get(iboName);
        }
        return null;
    }

    /**
     * 获得本地或远程的BO
     */
    public static <T extends IBusinessObject> T getBO(final Class<? extends T> iboClass) throws SeviceException {
        if (iboClass == null) {
            throw new SeviceException("传入的参数为空 ");
        }
        // The lookup key is the simple name, so a bean must be registered as "IOrderBO" to serve
        // com.x.IOrderBO.
        String iboName = iboClass.getSimpleName();
        IBusinessObject localBO = getLocalBO(iboName);

        // A local bean always wins over a remote proxy with the same name.
        if (localBO != null) {
            return (T) localBO;
        }

        /**
         * 在本地服务器上没有找到对应的bo,再找找远程bo
         */
        T remoteBO = getRemoteBO(iboClass, iboName);
        if (remoteBO == null) {
            throw new SeviceException("通过" + iboClass.getName() + "没有找到对应的bo");
        }
        return remoteBO;
    }

    /**
     * 本服务器发布的全部bo名：本地的与转发的远程的
     */
    public static List<String> getAllBoNames() {
        // Neither map is null-checked, so both local and remote init must have run first.
        List<String> boNames = new ArrayList<String>(localBOMap.keySet());
        boNames.addAll(remoteBOMap.keySet());
        return boNames;
    }

    public static String getBoClassName(String boName) throws Exception {
        // Returns null for a name that no local init recorded.
        return boClassNames.get(boName);
    }
}
