/*
 * Gives each screen one coroutine scope on the main thread, a binding typed as VB, and shared
 * helpers for clicks, launching screens and hiding the keyboard. Cancelling job in onDestroy stops
 * everything launched in that scope.
 */
package base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * The base of every screen: onCreate sets the content view from createBinding, then calls
 * initView, registerClickViews and showNativeAd in that order.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), View.OnClickListener,
    CoroutineScope, ActivityCallbacks {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB
    var isPaused = false
    val job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    abstract fun createBinding(): ViewBinding

    abstract fun initView()

    open fun registerClickViews() {}

    open fun showNativeAd() {}

    abstract fun getActivityContext(): ActivityCallbacks

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast is unchecked: a binding of another type is not caught here, only later where a
        // VB member is used.
        mBinding = createBinding() as VB
        setContentView(mBinding.root)
        initView()
        registerClickViews()
        showNativeAd()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> getBinding(): T = mBinding as T

    fun setClickListeners(vararg views: View) {
        // Every view is routed to the single onClick, which subclasses override to branch on the
        // view; the default ignores the click.
        for (view in views) view.setOnClickListener(this)
    }

    inline fun <reified T : Activity> startActivity(block: Bundle.() -> Unit = {}) {
        // block fills the extras, e.g. startActivity<MainActivity> { putString("q", "a") }.
        startActivity(Intent(this, T::class.java).putExtras(Bundle().apply(block)))
    }

    fun hideKeyboard() {
        // Falls back to the window's decor view when nothing has focus, so there is always a
        // window token.
        val view = currentFocus ?: window.decorView
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onClick(v: View) {}

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }
}
