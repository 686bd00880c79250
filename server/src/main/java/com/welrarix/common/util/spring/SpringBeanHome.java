/*
 * Loads bean definitions from classpath Spring XML files into one bean factory, then serves the
 * defined names and the beans by name.
 */
package com.welrarix.common.util.spring;

import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.ClassPathResource;

/**
 * classpath上spring xml中的bean
 */
public class SpringBeanHome {
    private final DefaultListableBeanFactory beanFactory = new DefaultListableBeanFactory();

    public SpringBeanHome(String[] beanXmlFileNames) {
        XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(beanFactory);
        for (String fileName : beanXmlFileNames) {
            // All files feed the same factory in array order; a missing file makes
            // loadBeanDefinitions throw, which fails the constructor.
            reader.loadBeanDefinitions(new ClassPathResource(fileName));
        }
    }

    public String[] getBeanNames() {
        return beanFactory.getBeanDefinitionNames();
    }

    public Object getBean(String beanName) {
        return beanFactory.getBean(beanName);
    }
}
