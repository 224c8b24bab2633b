package com.elrovia.code.phone.capital.city.currency.timezone.rateandfeedback.activity

import android.os.Bundle
import com.elrovia.code.phone.capital.city.currency.timezone.AppApplication
import com.google.firebase.analytics.FirebaseAnalytics
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

const val FEEDBACK = "feedback"
const val CALL_API = "call_api"

/** What a cancelled call raises: its coroutine's job was cancelled. */
typealias NetworkCallCancelledException = kotlinx.coroutines.CancellationException

/** One form part per file, named by [name], with the file's name and [body]. */
fun List<File>.toRequestBodyWithName(
    name: (File) -> String,
    body: (File) -> RequestBody,
): List<MultipartBody.Part> = map { MultipartBody.Part.createFormData(name(it), it.name, body(it)) }

/**
 * IOException("timeout") gives "IOException: timeout". A null message gives "IOException: null".
 */
val Throwable.toErrorString: String
    get() = "${javaClass.simpleName}: $message"

/** Logs the outcome of the API call [path] made from [screen]. */
fun logErrorResponseEvent(
    isError: Boolean,
    error: String,
    screen: String,
    path: String,
    isExceptionThrown: Boolean = false,
) {
    // The event name joins screen and path with an underscore, for example "feedback_call_api"
    // from FEEDBACK and CALL_API.
    FirebaseAnalytics.getInstance(AppApplication.instance).a(
        Bundle().apply {
            putBoolean("is_error", isError)
            putString("error", error)
            putString("screen", screen)
            putString("path", path)
            putBoolean("is_exception_thrown", isExceptionThrown)
        },
        "${screen}_$path",
    )
}
