/*
 * A holder that collects permission names and granted and denied callbacks, filled in DSL style by
 * the code that runs the request. Names accumulate in order, and duplicates are kept.
 */
package com.ixbelix.suishentingfm.ui.ext

class DQPermissionRequest   {

    val permissions = mutableListOf<String>()
    private var granted: ((List<String>) -> Unit)? = null
    private var denied: ((List<String>) -> Unit)? = null

    fun getGranted() = granted
    /**
     * This shares its field with onGranted, so whichever is called last wins.
     */
    fun setGranted(granted: ((List<String>) -> Unit)? = null) {
        this.granted = granted
    }

    fun getDenied() = denied
    /**
     * This shares its field with onDenied, so the last assignment wins.
     */
    fun setDenied(denied: ((List<String>) -> Unit)? = null) {
        this.denied = denied
    }

    fun permission(permission: String) {
        permissions.add(permission)
    }

    fun permissionList(permission: List<String>) {
        permissions.addAll(permission)
    }

    fun permissionArray(permission: Array<String>) {
        permissions.addAll(permission)
    }

    fun onGranted(granted: ((List<String>) -> Unit)? = null) {
        this.granted = granted
    }

    fun onDenied(denied: ((List<String>) -> Unit)? = null) {
        this.denied = denied
    }
}
