// Stand-in for the permission helper library (com.akshay.harsoda.permission.helper), which no registry
// here serves: written from what the feedback screen calls.
package permissionrequest

import android.content.Context

/** The permissions to ask for, and the context that asks. */
class PermissionRequest(val context: Context) {
    val permissions: MutableList<String> = mutableListOf()
}
