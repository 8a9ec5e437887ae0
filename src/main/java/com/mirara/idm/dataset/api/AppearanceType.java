package com.mirara.idm.dataset.api;

/**
 * The how a path is shown to the user.
 */
public enum AppearanceType {
    VISIBLE, HIDDEN
}
