/*
 * Stand-in for the maker's shared library (com.mirara.idm.shared): only the members the service uses.
 */
package com.mirara.idm.shared;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifies a meta category by its system name; equal by value.
 */
public final class MetaCategoryId implements Serializable {
    private static final long serialVersionUID = -3521187062738519240L;

    public final String systemName;

    public MetaCategoryId(final String systemName) {
        this.systemName = systemName;
    }

    /**
     * This private constructor is required for Jackson
     */
    @SuppressWarnings("unused")
    private MetaCategoryId() {
        this(null);
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof MetaCategoryId && Objects.equals(systemName, ((MetaCategoryId) o).systemName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(systemName);
    }
}
