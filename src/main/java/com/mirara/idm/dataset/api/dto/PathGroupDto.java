package com.mirara.idm.dataset.api.dto;

import com.google.common.collect.ImmutableList;

import java.io.Serializable;
import java.util.List;

/**
 * A group of paths that are shown together.
 */
public final class PathGroupDto implements Serializable {
    private static final long serialVersionUID = -727693553880906232L;

    public final List<Member> paths;

    /**
     * This private constructor is required for Jackson
     */
    @SuppressWarnings("unused")
    private PathGroupDto() {
        this.paths = ImmutableList.of();
    }

    public static final class Member implements Serializable {
        private static final long serialVersionUID = 2503977462001869436L;

        /**
         * id of a category or measure path
         */
        public final Integer pathId;

        /**
         * This private constructor is required for Jackson
         */
        @SuppressWarnings("unused")
        private Member() {
            this.pathId = null;
        }
    }
}
