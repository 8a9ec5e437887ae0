/*
 * Stand-in for the maker's Consul properties library: reads the key/value entries under a prefix
 * through consul-api.
 */
package com.mirara.util.consulclient;

import com.ecwid.consul.v1.ConsulClient;
import com.ecwid.consul.v1.kv.model.GetValue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsulPropertiesReader {

    private final ConsulClient consulClient;

    private final String prefix;

    private volatile Map<String, String> values = Collections.emptyMap();

    public ConsulPropertiesReader(final ConsulClient consulClient, final String prefix) {
        this.consulClient = consulClient;
        this.prefix = prefix;
    }

    /**
     * Reads every entry under the prefix anew; each is kept under its key relative to the prefix,
     * with '/' turned into '.'.
     */
    public void loadValues() {
        List<GetValue> entries = consulClient.getKVValues(prefix).getValue();
        Map<String, String> loaded = new HashMap<>();
        if (entries != null) {
            for (GetValue entry : entries) {
                String key = entry.getKey().substring(prefix.length()).replaceFirst("^/", "").replace('/', '.');
                // consul-api's own decoding needs JAXB, which Java 17 does not have
                String value = entry.getValue() == null ? ""
                        : new String(Base64.getDecoder().decode(entry.getValue()), StandardCharsets.UTF_8);
                loaded.put(key, value);
            }
        }
        values = loaded;
    }

    /**
     * @return the value read under the key, or "" where there is none
     */
    public String getValueByKey(final String key) {
        return values.getOrDefault(key, "");
    }
}
