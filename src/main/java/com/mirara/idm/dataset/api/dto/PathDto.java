/*
 * Root of every path DTO: it holds the id, the names per locale and the appearance, all final and
 * set once in the constructor. It is Serializable, and so is every subclass.
 */
package com.mirara.idm.dataset.api.dto;

import com.google.common.collect.ImmutableMap;
import com.mirara.idm.dataset.api.AppearanceType;

import java.io.Serializable;
import java.util.Map;

public class PathDto implements Serializable {
    private static final long serialVersionUID = 3305612296731405467L;

    /**
     * path id
     */
    public final Integer id;

    /**
     * names of path, per locale
     */
    public final Map<Integer, String> name;

    /**
     * appearance type of the path
     */
    public final AppearanceType appearanceType;

    public PathDto(final Integer id, final Map<Integer, String> name, final AppearanceType appearanceType) {
        this.id = id;
        // This copy means later changes to the caller's map do not reach the DTO. Guava rejects a
        // null map, a null key or a null value with a NullPointerException.
        this.name = ImmutableMap.copyOf(name);
        this.appearanceType = appearanceType;
    }
}
