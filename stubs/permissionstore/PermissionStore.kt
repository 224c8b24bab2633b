// Stand-in for the permission helper library (com.akshay.harsoda.permission.helper), which no registry
// here serves: written from what the feedback screen calls.
package permissionstore

import permissionrequest.PermissionResultListener

/** Where the permission screen hands its result. */
object PermissionStore {
    var listener: PermissionResultListener? = null
}
