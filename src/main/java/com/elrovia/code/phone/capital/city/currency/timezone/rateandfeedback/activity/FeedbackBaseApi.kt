/*
 * Builds a Retrofit client for the feedback server and declares its one multipart upload, whose
 * reply Gson reads into FeedbackResponse.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.rateandfeedback.activity

import com.elrovia.code.phone.capital.city.currency.timezone.AppApplication
import com.elrovia.code.phone.capital.city.currency.timezone.R
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The feedback server's API. */
object FeedbackBaseApi {
    /** The server's address; null means the feedback_base_url setting. */
    var baseUrl: String? = null

    /**
     * A new client is built on every read, so a baseUrl set later is used by the next upload.
     * Retrofit rejects a base URL whose path does not end in a slash.
     */
    val feedBackServices: FeedbackServices
        get() = Retrofit.Builder()
            .baseUrl(baseUrl ?: AppApplication.instance.getString(R.string.feedback_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(FeedbackServices::class.java)
}

/**
 * Each text value is sent as its own named part, and files adds one part per attachment, as
 * toRequestBodyWithName builds them. The Deferred completes with the HTTP response, whose body is
 * null on an error status.
 */
interface FeedbackServices {
    @Multipart
    @POST("feedback")
    fun uploadFeedbackAsync(
        @Part("user_name") userName: RequestBody,
        @Part("issue") issue: RequestBody,
        @Part("type") type: RequestBody,
        @Part("contact") contact: RequestBody,
        @Part("android_version") androidVersion: RequestBody,
        @Part("app_version") appVersion: RequestBody,
        @Part files: List<MultipartBody.Part>,
    ): Deferred<Response<FeedbackResponse>>
}

/** The server's answer: status is "SUCCESS" when the feedback was taken. */
class FeedbackResponse(val status: String?)
