package com.elrovia.code.phone.capital.city.currency.timezone.rateandfeedback.activity

import android.app.Activity
import android.content.Intent

object SearchRequester {
    /** The request code of the picker's result in onActivityResult. */
    const val PICK_IMAGE = 1001

    /** Opens the system image picker. */
    fun openImagePicker(activity: Activity) {
        // Accepts any image type. The chosen item comes back as a content Uri in the result's
        // data.
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
    }
}
