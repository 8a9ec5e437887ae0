/*
 * Returns the permission key to meta category map for a dataset, and drops that map so it is built
 * anew.
 */
package com.mirara.idm.dataset.internal.manager;

import com.mirara.idm.shared.MetaCategoryId;

import java.util.Map;

public interface PermissionKeysProvider {

    Map<String, MetaCategoryId> get(final String applicationIdentifier, final Integer datasetId);

    void reload(final String applicationIdentifier, final Integer datasetId);
}
