package com.mirara.idm.dataset.api;

/**
 * How a path is shown to the user.
 */
public enum AppearanceType {
    VISIBLE, HIDDEN
}
