// Stand-in for the permission helper library (com.akshay.harsoda.permission.helper), which no registry
// here serves: written from what the feedback screen calls.
package permissionrequest

/** Runs once every requested permission is granted. */
fun interface GrantedCallback {
    fun onGranted()
}
