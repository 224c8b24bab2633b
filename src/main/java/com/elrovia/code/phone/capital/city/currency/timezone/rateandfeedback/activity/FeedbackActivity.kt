/*
 * Collects a problem description, a contact detail and picked images, checks them, and posts them
 * as one multipart upload with the package name, the device's version code name and a fixed app
 * version. initView prepares a non-cancelable spinner dialog and finds the version name before any
 * submit can happen. onClick sends taps through a one-second debounce, then to the image, submit
 * or back action. Picked images are copied into cache files in onActivityResult, and their paths
 * go into selectedImages. A broadcast on the "FeedbackActivity" action then makes
 * imageCountReceiver refresh the count, the list and the add area; the receiver is registered in
 * onResume and unregistered in onStop.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.rateandfeedback.activity

import adapter.ImageAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.core.os.bundleOf
import base.ActivityCallbacks
import base.BaseActivity
import com.akshay.harsoda.permission.helper.activity.PermissionActivity
import com.elrovia.code.phone.capital.city.currency.timezone.R
import com.elrovia.code.phone.capital.city.currency.timezone.rateandfeedback.network.ModelRequestFeedback
import databinding.ActivityFeedbackBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import permissionrequest.GrantedCallback
import permissionrequest.PermissionRequest
import permissionrequest.PermissionResultListener
import permissionstore.PermissionStore
import permissionutil.PermissionUtils
import utils.StringLocalizer
import java.io.File
import java.util.ArrayList
import java.util.regex.Pattern

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {
    override fun getActivityContext(): ActivityCallbacks {
        return this
    }

    override fun createBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    /**
     * Only the upload path dismisses the dialog, because setCancelable(false) stops the user from
     * closing it.
     */
    override fun initView() {
        val ivHeaderBack = mBinding.lyScreenHeader.ivHeaderBack
        if (ivHeaderBack.visibility != View.VISIBLE) {
            ivHeaderBack.visibility = View.VISIBLE
        }
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(StringLocalizer.getLocalizedString(this, R.string.please_wait))
        progressDialog!!.setCancelable(false)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog!!.isIndeterminate = true
        progressDialog!!.progress = 0
        // Ends up holding the name of the version code that matches the device's SDK level
        for (field in Build.VERSION_CODES::class.java.fields) {

            val currentVersionCodeName: String = field.getName()

            // runCatching skips any field whose static int cannot be read. If two constants share
            // the device's SDK value, the one reflection lists last wins. If none matches,
            // androidVersionName keeps its empty default and is sent that way.
            if (runCatching { field.getInt(null) }.getOrNull() == Build.VERSION.SDK_INT) androidVersionName = currentVersionCodeName
        }
        // This action string must stay equal to the one broadcast from onActivityResult, or the
        // image count never refreshes.
        intentFilter = IntentFilter("FeedbackActivity")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun registerClickViews() {
        mBinding.also { binding ->
            setClickListeners(
                binding.ivAdd,
                binding.btnSubmit,
                binding.lyScreenHeader.ivHeaderBack
            )
            // Turning focusability off makes the field give up focus while the keyboard is hidden.
            // Turning it back on lets a later tap focus the field again. Returning true consumes
            // the Done action.
            binding.edtDetails.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.isFocusableInTouchMode = false
                    v.isFocusable = false
                    hideKeyboard()
                    v.isFocusableInTouchMode = true
                    v.isFocusable = true
                    return@setOnEditorActionListener true
                }
                false
            }
            // While the field has focus, the parent is told not to intercept the touch, so a drag
            // moves the field's own text and not the enclosing container. Returning false in every
            // case lets the field still handle the touch normally.
            binding.edtDetails.setOnTouchListener { view, _ ->
                if (view.hasFocus()) {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    when (view.id) {
                        R.id.edt_details -> view.findViewById<EditText>(R.id.edt_details)
                        else -> return@setOnTouchListener false
                    }
                }
                return@setOnTouchListener false
            }
            // Same Done handling as the details field, so either field drops focus and hides the
            // keyboard in the same way.
            binding.edtEmail.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.isFocusableInTouchMode = false
                    v.isFocusable = false
                    hideKeyboard()
                    v.isFocusableInTouchMode = true
                    v.isFocusable = true
                    return@setOnEditorActionListener true
                }
                false
            }
            binding.edtEmail.setOnTouchListener { view, _ ->
                if (view.hasFocus()) {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    when (view.id) {
                        R.id.edt_email -> view.findViewById<EditText>(R.id.edt_email)
                        else -> return@setOnTouchListener false
                    }
                }
                return@setOnTouchListener false
            }
            binding.edtDetails.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // s holds the whole new text, so the counter shows its total length. For
                    // example, typing "abc" shows 3, and clearing the field shows 0.
                    mBinding.tvCurrentLength.text = s.toString().length.toString()
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // A tap within 1000 ms of the last accepted tap is dropped. For example, with a tap
        // accepted at 5000 ms, a tap at 5800 gives 800 < 1000 and is ignored. lastClickTime moves
        // only on accepted taps. super.onClick runs before this check, so the base handling is not
        // debounced.
        if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) return
        lastClickTime = SystemClock.elapsedRealtime()
        when (v) {
            mBinding.ivAdd -> {
                // Storage permission is needed before images can be picked
                PermissionStore.listener = null
                val permissionRequest = PermissionRequest(this)
                permissionRequest.permissions.clear()
                permissionRequest.permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                PermissionStore.listener = PermissionResultListener(
                    permissionRequest,
                    GrantedCallback {
                        SearchRequester.openImagePicker(this@FeedbackActivity)
                    }
                )
                val context = permissionRequest.context
                // With a single permission in the list, this reduces to one check. When it is
                // already granted, the stored listener is invoked directly and the picker opens
                // without starting PermissionActivity. Otherwise PermissionActivity is started
                // with the de-duplicated permissions, and the listener is left in PermissionStore.
                val allGranted = permissionRequest.permissions.all {
                    PermissionUtils.isPermissionGranted(context, it)
                }
                if (allGranted) {
                    PermissionStore.listener?.onPermissionsResult(permissionRequest.permissions.toList())
                } else {
                    val intent = Intent(permissionRequest.context, PermissionActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtras(
                            bundleOf(
                                "requested_permissions" to permissionRequest.permissions.distinct().toTypedArray(),
                                "is_skip_auto_ask_permission" to false
                            )
                        )
                    permissionRequest.context.startActivity(intent)
                }
            }
            mBinding.btnSubmit -> {
                // The checks run in order: details empty, contact empty, contact format. Only the
                // first failure is marked on its field. Errors are cleared only when all checks
                // pass and a network is present.
                if (mBinding.edtDetails.text.toString().isEmpty()) {
                    mBinding.edtDetails.error =
                        StringLocalizer.getLocalizedString(this, R.string.please_enter_your_problem)
                } else if (mBinding.edtEmail.text.isEmpty()) {
                    mBinding.edtEmail.error =
                        StringLocalizer.getLocalizedString(this, R.string.please_enter_your_contact_detail)
                } else if (!mBinding.edtEmail.text.toString().isValidContactDetail()) {
                    mBinding.edtEmail.error =
                        StringLocalizer.getLocalizedString(this, R.string.please_enter_valid_contact_detail)
                } else {
                    // Connectivity is checked here and again inside callShareAPI before the
                    // request is launched.
                    if (isNetworkAvailable()) {
                        mBinding.edtDetails.error = null
                        mBinding.edtEmail.error = null
                       callShareAPI()
                    } else showToast(StringLocalizer.getLocalizedString(this, R.string.check_internet_connection))
                }
            }
            mBinding.lyScreenHeader.ivHeaderBack -> onBackPressed()
        }
    }

    // An e-mail address when it contains "@", otherwise a phone number
    private fun String.isValidContactDetail(): Boolean {
        return if (contains("@")) {
            !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
        } else {
            val pattern =
                Pattern.compile("^\\s*(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))?\\s*$")
            val matcher = pattern.matcher(this)
            matcher.matches()
        }
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23, the active network must report the VALIDATED capability. A missing network
        // or missing capabilities gives false. Below API 23, the active network info must be both
        // connected and available, and any exception counts as no network.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
        } else {
            try {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                activeNetworkInfo != null && activeNetworkInfo.isConnected && activeNetworkInfo.isAvailable
            } catch (e: Exception) {
                false
            }
        }
    }

    private fun Context.showToast(message: String) {
        // The call's answer arrives on an IO thread; a toast needs the main thread.
        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }



    /**
     * Measured in milliseconds against SystemClock.elapsedRealtime differences.
     */
    private var clickIntervalMs: Int = 1000
    private var lastClickTime: Long = 0
    private var intentFilter: IntentFilter? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Holds paths of cache files copied in onActivityResult. It is read by imageCountReceiver for
     * the count and the adapter, and by callShareAPI for the upload.
     */
    private var selectedImages: ArrayList<String> = arrayListOf()
    private var adapter: ImageAdapter? = null
    private var androidVersionName = ""
    /**
     * Sent as the string "1" for the issue type. No code in this class assigns it another value.
     */
    private var feedbackType = 1


    /**
     * Builds the request from the fields' current text. The package name is used as the user name,
     * and the app version is the fixed "1.3". The dialog is shown first, and each branch below,
     * including both request outcomes, dismisses it.
     */
    fun callShareAPI() {
        progressDialog?.show()
        val username = packageName
        val description = mBinding.edtDetails.text.toString()
        val type = feedbackType.toString()
        val images = selectedImages
        val contact = mBinding.edtEmail.text.toString()
        val androidVersion = androidVersionName
        val appVersion = "1.3"

        val modelRequestFeedback = ModelRequestFeedback(
            username,
            description,
            type,
            images,
            contact,
            androidVersion,
            appVersion
        )

        if (isNetworkAvailable()) {
            // Starts on the main dispatcher, and the suspending overload then moves the network
            // work to IO.
            GlobalScope.launch(job + Dispatchers.Main) {
                callShareAPI(modelRequestFeedback)
            }
        } else {
            progressDialog?.dismiss()
            this.showToast(StringLocalizer.getLocalizedString(this, R.string.check_internet_connection))
        }
    }

    private suspend fun callShareAPI(modelRequestFeedback: ModelRequestFeedback): Unit =
        withContext(job + Dispatchers.IO) {
            var strError = ""
            var isError = false
            runCatching {
                FeedbackBaseApi.feedBackServices.uploadFeedbackAsync(modelRequestFeedback.getUserName()
                    .toRequestBody(MultipartBody.FORM),
                    modelRequestFeedback.getIssue().toRequestBody(MultipartBody.FORM),
                    modelRequestFeedback.getIssueType().toRequestBody(MultipartBody.FORM),
                    modelRequestFeedback.getContact().toRequestBody(MultipartBody.FORM),
                    modelRequestFeedback.getAndriodVersion().toRequestBody(MultipartBody.FORM),
                    modelRequestFeedback.getVersionName().toRequestBody(MultipartBody.FORM),
                    modelRequestFeedback.getImage().map { File(it) }
                        .toRequestBodyWithName({ "files" }, { it.asRequestBody("image/*".toMediaType()) }),
                ).await().apply {
                    progressDialog?.dismiss()
                    try {
                        if (isSuccessful) {
                            // Success needs both an HTTP success code and a body status of exactly
                            // "SUCCESS". A null body yields null.equals("SUCCESS"), which is
                            // false, so it takes the error branch.
                            if (body()?.status.equals("SUCCESS")) {
                                this@FeedbackActivity.showToast(getString(R.string.thanks_for_feedback))
                                // The thanks toast is posted to the main thread, and finish then
                                // closes the screen.
                                finish()
                            } else {
                                isError = true
                                // Here the HTTP call itself succeeded, so strError holds only the
                                // code. For example, a 200 response with another status gives
                                // "200".
                                strError = code().toString()
                                this@FeedbackActivity.showToast(
                                    getString(R.string.error_string_for_toast_www),
                                )
                            }
                        } else {
                            isError = true
                            // For example, a 500 response gives the localized prefix followed by "
                            // 500".
                            strError = "${getString(R.string.error_string_with_index_toast)} ${code()}"
                            try {
                                this@FeedbackActivity.showToast(
                                    getString(R.string.error_string_for_toast_test),
                                )
                            } catch (e: Exception) {
                            }
                        }
                        // Runs for success too, with isError false and strError empty, so every
                        // handled response is logged.
                        logErrorResponseEvent(
                            isError,
                            strError,
                            FEEDBACK,
                            path = CALL_API,
                        )
                    } catch (exception: Exception) {
                        // Covers exceptions thrown while handling the response. The dismiss is
                        // wrapped so that a failure there cannot stop the logging and the toast.
                        runCatching {
                            progressDialog?.dismiss()
                        }
                        logErrorResponseEvent(
                            true,
                            exception.toErrorString,
                            FEEDBACK,
                            path = CALL_API,
                            isExceptionThrown = true,
                        )
                        this@FeedbackActivity.showToast(
                            getString(R.string.error_string_for_toast_sd),
                        )
                    }
                }
            }
                .onFailure {
                    progressDialog?.dismiss()
                    // A cancelled call is logged with whatever isError and strError hold at that
                    // point, and no toast is shown. Any other failure is logged as an error with
                    // its description and shows the generic toast.
                    if (it is NetworkCallCancelledException) {
                        logErrorResponseEvent(isError,
                            strError,
                            FEEDBACK,
                            path = CALL_API,
                            isExceptionThrown = true)
                    } else {
                        logErrorResponseEvent(true,
                            it.toErrorString,
                            FEEDBACK,
                            path = CALL_API,
                            isExceptionThrown = true)
                        this@FeedbackActivity.showToast(
                            this@FeedbackActivity.getString(R.string.error_string_for_toast_www)
                        )
                    }
                }
        }

    /**
     * Runs after each broadcast of the "FeedbackActivity" action.
     */
    private val imageCountReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
          // Shows the number of stored paths, for example "2" after two picks.
          mBinding.tvCurrentImage.text = "" + selectedImages.size
            // A new adapter is built over the same list on each broadcast. When the list is empty,
            // the previous adapter stays in place.
            if (selectedImages.size > 0) {
                adapter = ImageAdapter(this@FeedbackActivity, selectedImages)
              mBinding.rvMedia.adapter = adapter
            }
            // The add area hides once four or more images are held. For example, 3 images keeps it
            // visible and 4 hides it.
            mBinding.relativeImg1.visibility =
                if (selectedImages.size >= 4) View.GONE else View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on each resume, so broadcasts sent while the screen is stopped are not
        // received.
        registerReceiver(imageCountReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        // unregisterReceiver throws when the receiver is not registered, and the catch absorbs
        // that.
        try {
            unregisterReceiver(imageCountReceiver)
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only a successful pick-image result with a URI is handled. Any other request or result
        // passes through super alone.
        if (requestCode == SearchRequester.PICK_IMAGE && resultCode == RESULT_OK && uri != null) {
            // Copied to a file of its own, which the upload reads.
            val file = File.createTempFile("feedback", ".jpg", cacheDir)
            // createTempFile gives each pick a unique name in cacheDir, so repeated picks never
            // overwrite each other.
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            selectedImages.add(file.path)
            // Posted, so it arrives after onResume has registered the receiver again.
            mBinding.root.post { sendBroadcast(Intent("FeedbackActivity")) }
        }
    }
}
