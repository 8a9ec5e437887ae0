/*
 * Stand-in for the maker's shared library (com.mirara.idm.shared): only the members the service uses.
 */
package com.mirara.idm.shared;

import java.io.Serializable;

/**
 * Identifies a meta field; the service needs only its meta category.
 */
public final class MetaFieldId implements Serializable {
    private static final long serialVersionUID = 8131392218455014276L;

    public final MetaCategoryId metaCategoryId;

    /**
     * This private constructor is required for Jackson
     */
    @SuppressWarnings("unused")
    private MetaFieldId() {
        this.metaCategoryId = null;
    }
}
