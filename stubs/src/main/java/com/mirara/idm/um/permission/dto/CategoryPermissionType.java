/*
 * Stand-in for the maker's user-management permission client library: only the members the service calls.
 */
package com.mirara.idm.um.permission.dto;

public enum CategoryPermissionType {
    VIEW
}
