package com.mirara.idm.dataset.internal.manager;

import com.google.common.base.Preconditions;
import com.mirara.idm.authorization.api.AuthorizationService;
import com.mirara.idm.dataset.api.Dataset;
import com.mirara.idm.dataset.internal.SecureDatasetImpl;
import com.mirara.idm.dataset.internal.UserIdProvider;
import com.mirara.idm.shared.MetaCategoryId;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * SecureDatasetManagerImpl is secure variant of "DatasetManager" - brings authorization checks
 * on different fields (measures and categories)
 */
public class SecureDatasetManagerImpl implements DatasetManager{

    private DatasetManager datasetManager;

    private UserIdProvider userIdProvider;

    private AuthorizationService authorizationService;

    private PermissionKeysProvider permissionKeysProvider;


    @Autowired
    public SecureDatasetManagerImpl(
            DatasetManager datasetManager,
            UserIdProvider userIdProvider,
            PermissionKeysProvider permissionKeysProvider,
            AuthorizationService authorizationService
    ) {
        this.datasetManager = datasetManager;
        this.userIdProvider = userIdProvider;
        this.permissionKeysProvider = permissionKeysProvider;
        this.authorizationService = authorizationService;
    }

    /**
     * Loads the dataset with the given dataset id and brings authorization checks on
     * dataset fields
     *
     * @param applicationIdentifier application identifier, the dataset belongs to
     * @param datasetId             dataset id
     * @return return loaded dataset
     */
    @Override
    public Dataset getDataset(final String applicationIdentifier, final Integer datasetId) {
        Preconditions.checkNotNull(applicationIdentifier, "project identifier should be provided");
        Preconditions.checkNotNull(datasetId, "dataset Id should be provided");

        Map<String, MetaCategoryId> permissionKeyMetaCategoryIdMap = permissionKeysProvider.get(applicationIdentifier, datasetId);

        return new SecureDatasetImpl(
                applicationIdentifier,
                datasetManager.getDataset(applicationIdentifier, datasetId),
                userIdProvider.getUserId(),
                permissionKeyMetaCategoryIdMap,
                authorizationService);
    }

    /**
     * Removes the cached permission keys and dataset, so that they are read anew on the next access.
     *
     * @param applicationIdentifier application identifier, the dataset belongs to
     * @param datasetId             dataset id
     */
    @Override
    public void reload(String applicationIdentifier, Integer datasetId) {
        Preconditions.checkNotNull(applicationIdentifier, "project identifier should be provided");
        Preconditions.checkNotNull(datasetId, "dataset Id should be provided");

        permissionKeysProvider.reload(applicationIdentifier, datasetId);
        this.datasetManager.reload(applicationIdentifier, datasetId);
    }
}
