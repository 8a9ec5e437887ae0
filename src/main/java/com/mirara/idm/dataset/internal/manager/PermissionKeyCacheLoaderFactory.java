/*
 * Serializable so it can travel with the cache configuration; each create call builds a new
 * PermissionKeyCacheLoader.
 */
package com.mirara.idm.dataset.internal.manager;

import java.io.Serializable;

import javax.cache.configuration.Factory;

public class PermissionKeyCacheLoaderFactory implements Factory<PermissionKeyCacheLoader>, Serializable {
    private static final long serialVersionUID = 1164159619218590283L;

    @Override
    public PermissionKeyCacheLoader create() {
        return new PermissionKeyCacheLoader();
    }
}
