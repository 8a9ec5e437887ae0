/*
 * Supplies the numeric id of the user making the current call.
 */
package com.mirara.idm.dataset.internal;

public interface UserIdProvider {
    int getUserId();
}
