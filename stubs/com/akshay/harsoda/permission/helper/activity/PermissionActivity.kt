// Stand-in for the permission helper library (com.akshay.harsoda.permission.helper), which no registry
// here serves: written from what the feedback screen calls.
package com.akshay.harsoda.permission.helper.activity

import android.app.Activity
import android.os.Bundle
import androidx.core.app.ActivityCompat
import permissionstore.PermissionStore
import permissionutil.PermissionUtils

/**
 * Asks for the permissions in the extra "requested_permissions" that are not granted yet (unless
 * "is_skip_auto_ask_permission" is set), hands the granted ones to PermissionStore.listener and
 * finishes.
 */
class PermissionActivity : Activity() {
    private var requested: Array<String> = emptyArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requested = intent.getStringArrayExtra("requested_permissions") ?: emptyArray()
        val missing = requested.filterNot { PermissionUtils.isPermissionGranted(this, it) }
        if (missing.isEmpty() || intent.getBooleanExtra("is_skip_auto_ask_permission", false)) {
            deliverResult()
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, missing.toTypedArray(), REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) deliverResult()
    }

    private fun deliverResult() {
        PermissionStore.listener?.onPermissionsResult(requested.filter { PermissionUtils.isPermissionGranted(this, it) })
        finish()
    }

    private companion object {
        const val REQUEST_CODE = 4100
    }
}
