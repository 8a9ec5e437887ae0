/*
 * Starts an Ignite node from the injected configuration and creates read-through caches on it.
 * Each cache gets a template configuration plus its own name and loader factory, and its entries
 * never expire, so an entry stays until it is cleared or evicted.
 */
package com.mirara.idm.dataset.internal.manager;

import javax.cache.configuration.Factory;
import javax.cache.expiry.EternalExpiryPolicy;
import javax.cache.integration.CacheLoader;

import org.apache.ignite.Ignite;
import org.apache.ignite.IgniteCache;
import org.apache.ignite.Ignition;
import org.apache.ignite.configuration.CacheConfiguration;
import org.apache.ignite.configuration.IgniteConfiguration;
import org.springframework.beans.factory.annotation.Autowired;

public final class CacheProvider {

    private final Ignite ignite;

    @Autowired
    public CacheProvider(IgniteConfiguration igniteConfiguration) {
        Ignition.start(igniteConfiguration);
        // Looks the node up by the instance name "sys_grid", so the injected configuration must
        // start a node with that name or this lookup fails.
        this.ignite = Ignition.ignite("sys_grid");
    }

    public <K, V> IgniteCache<K, V> createCache(
            final CacheConfiguration<K, V> cacheConfiguration,
            final String cacheName,
            final Factory<? extends CacheLoader<K, V>> cacheLoaderFactory
    ) {

        // Copies the template before setting name, loader and policies, leaving the injected
        // object unchanged; if a cache with this name already exists, it is returned as it is.
        return ignite.getOrCreateCache(
                new CacheConfiguration<K, V>(cacheConfiguration)
                        .setName(cacheName)
                        .setCacheLoaderFactory(cacheLoaderFactory)
                        .setReadThrough(true)
                        .setExpiryPolicyFactory(EternalExpiryPolicy.factoryOf())
        );
    }
}
