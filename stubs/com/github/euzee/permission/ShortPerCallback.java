/*
 * Stand-in for the permission library's callback base class, which no registry here serves.
 * Subclasses override the two answers; the base class does nothing with them.
 */
package com.github.euzee.permission;

public class ShortPerCallback {

    public void onPermissionGranted() {
    }

    public void onPermissionDenied() {
    }
}
