/*
 * Keeps the application context for the Ignite cache loaders, which Ignite creates itself and which
 * find their beans by name through it. The caches must be created after this bean, so the bean that
 * creates them depends on it (application-config.xml).
 */
package com.mirara.idm.dataset;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class ApplicationContextProvider implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    public static ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    @Override
    public void setApplicationContext(final ApplicationContext context) {
        applicationContext = context;
    }
}
