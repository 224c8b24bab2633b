// Stand-in for the permission helper library (com.akshay.harsoda.permission.helper), which no registry
// here serves: written from what the feedback screen calls.
package permissionrequest

/** Takes the granted permissions and runs [callback] when they include every one [request] asked for. */
class PermissionResultListener(private val request: PermissionRequest, private val callback: GrantedCallback) {
    fun onPermissionsResult(granted: List<String>) {
        if (granted.containsAll(request.permissions)) callback.onGranted()
    }
}
