/*
 * Shows a searchable, alphabetically indexed list of countries read from a local database, pairing
 * each entry with an image file from the app's assets and opening a detail screen for the tapped
 * entry. initView builds the DataModel list from the cursor and hands it to CountryListAdapter,
 * whose observer callback, along with the search listener, switches between the list and the
 * no-result text. The scroll listener records scrollState, which onQueryTextChange reads to decide
 * whether to filter. Back presses show either a rating dialog or a loading dialog depending on
 * stored preferences. The header button opens a premium screen or a share sheet depending on
 * connectivity, and onResume sets the matching icon.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Menu
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.elrovia.code.phone.capital.city.currency.timezone.R
import com.elrovia.code.phone.capital.city.currency.timezone.model.DataModel
import com.hsalf.smilerating.SmileRating

import adapters.CountryListAdapter

import java.util.Collections

import base.BaseActivity
import base.ActivityCallbacks

import utils.StringLocalizer

import network.NetworkChecker

import database.DatabaseHelper

import databinding.ActivityMainBinding

import animator.RecyclerItemAnimator

import utils.AppUtils
import share.ShareHelper
import utils.DialogCancelListener
import utils.PrefsHelper
import utils.SmileSelectionListener

import dialogs.LoadingDialog

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Kept so the search listener can reach the adapter's filter. It stays null until initView has
     * run.
     */
    private var adapter: CountryListAdapter? = null
    /**
     * Holds the last state reported by the scroll listener. It starts at 0, which equals
     * RecyclerView.SCROLL_STATE_IDLE, so searching works before any scroll has happened.
     */
    private var scrollState: Int = 0
    /**
     * Lazy, so the dialog is built on the first showProgressDialog call rather than when the
     * activity is created.
     */
    private val progressDialog by lazy { LoadingDialog(this, LoadingDialogCallback(this)) }

    override fun initView() {
        setSupportActionBar(mBinding.lyScreenHeader.toolbar)
        mBinding.lyScreenHeader.ivHeaderBack.visibility = View.VISIBLE
        mBinding.lyScreenHeader.tvHeaderTitle.text = StringLocalizer.getLocalizedString(this,R.string.main_screen_app_name)
        mBinding.lyScreenHeader.tvHeaderTitle.isSelected = true
        val dbHelper = DatabaseHelper(this)

        val list = ArrayList<DataModel>()
        // Columns are read by position, 0 to 6, so the cursor's column order must match these
        // assignments.
        val cursor = dbHelper.allData
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                val dataModel = DataModel()
                dataModel.id = cursor.getInt(0)
                dataModel.countryCode = cursor.getString(1)
                dataModel.countryName = cursor.getString(2)
                dataModel.capital = cursor.getString(3)
                dataModel.currency = cursor.getString(4)
                dataModel.timeZone = cursor.getString(5)
                dataModel.iso = cursor.getString(6)
                val allImageNames = dbHelper.imageNames
                if (allImageNames.size > 1) {
                    Collections.sort(allImageNames)
                }
                list.add(dataModel)
            }
        }
        cursor.close()
        // The list is sorted after reading, so the order comes from DataModel's own comparison and
        // not from the cursor's order.
        if (list.size > 1) {
            Collections.sort(list)
        }
        var i = 0
        val size = list.size
        while (i < size) {
            val dataModel = list[i]
            // Entry i receives the i-th name from dbHelper.imageNames. The pairing depends only on
            // position, so the sorted list and the image name list must line up index for index. A
            // list with more entries than image names would index past the end of the names.
            dataModel.path = "file:///android_asset/imagesall/${dbHelper.imageNames[i]}"
            i++
        }
        dbHelper.close()
        // totalSize is computed here but not read again in this method.
        val totalSize = list.size


        mBinding.rvMainData.apply {
            // The observer switches views by value. 0 shows the no-result text and makes the list
            // INVISIBLE, so it keeps its layout space, while any value of 1 or more does the
            // reverse. Negative values change nothing. Each visibility is checked before it is
            // set, so repeated calls do not reassign it.
            adapter = CountryListAdapter(list,
                    observer = { position: Int ->
                        if (position==0){
                            if (mBinding.tvNoResultFound.visibility != View.VISIBLE) {
                                mBinding.tvNoResultFound.visibility = View.VISIBLE
                            }
                            if (mBinding.rvMainData.visibility != View.INVISIBLE) {
                                mBinding.rvMainData.visibility = View.INVISIBLE
                            }
                        }else if (position>=1){
                            if (mBinding.tvNoResultFound.visibility != View.GONE) {
                                mBinding.tvNoResultFound.visibility = View.GONE
                            }
                            if (mBinding.rvMainData.visibility != View.VISIBLE) {
                                mBinding.rvMainData.visibility = View.VISIBLE
                            }
                        }
                    },
                    onClick = { fData: DataModel ->
                        startActivity<DetailActivity> {
                            putParcelable("selected_data", fData)
                        }
                    }).also {
                // Stores the adapter in the field. Inside apply, the bare name adapter refers to
                // the RecyclerView's own property.
                this@MainActivity.adapter = it
            }
            itemAnimator = RecyclerItemAnimator()
            setIndexTextSize(12)
            setIndexBarTextColor("#000000")
            setPreviewVisibility(true)
            setIndexBarHighLightTextVisibility(true)
            // Uses the custom font only when the context is not restricted, otherwise passes null.
            setTypeface(if (!context.isRestricted) ResourcesCompat.getFont(context, R.font.commen) else null)
            setIndexBarColor("#ffffff")
            setIndexBarTransparentValue(0.4f)
            setIndexBarCornerRadius(10)
            setIndexbarHighLightTextColor(R.color.colorPrimaryDark)
            setTop(10)
            setIndexbarWidth(42f)
            setIndexBarStrokeVisibility(true)
            setIndexBarHighLightTextVisibility(true)
            setIndexBarStrokeWidth(2)
            setIndexBarStrokeColor("#000000")
        }
    }

    /**
     * Inflates with no parent and attachToParent false, leaving BaseActivity to attach the root
     * view.
     */
    override fun createBinding(): ViewBinding = ActivityMainBinding.inflate(
        layoutInflater,
        null, false
    )

fun showProgressDialog() {
    // Shows the dialog only if its activity is not finishing and it is not already visible, so
    // repeated back presses do not stack dialogs.
    if (!progressDialog.activity.isFinishing && !progressDialog.isShowing) {
        progressDialog.show()
    }
}

    /**
     * With the feature enabled, back never calls super. It shows the rating dialog once the saved
     * count exceeds 5, for example at 6, provided no rating dialog is open and rate_dialog_open is
     * still true. In every other case it shows the loading dialog instead.
     */
    override fun onBackPressed() {
        if (PrefsHelper.isEnabled(this)) {
            if (PrefsHelper.getInt(this, "save_image_count") > 5) {
                if (!AppUtils.rateDialogShowing && PrefsHelper.getBoolean(this, "rate_dialog_open", true)) {
                    val dialog = Dialog(this)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_rate_app)
                    // The dialog is not cancelable, so it closes only through the handlers
                    // attached to the cancel button and the smiley rating.
                    dialog.setCancelable(false)
                    val window = dialog.window
                    if (window != null) {
                        window.setBackgroundDrawable(
                            ColorDrawable(Color.TRANSPARENT)
                        )
                        // The dialog width is 90% of the screen width. For example, 1080 px gives
                        // 972.
                        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                        val height = WindowManager.LayoutParams.WRAP_CONTENT
                        window.setLayout(width, height)
                    }

                    val img_smile = dialog.findViewById<SmileRating>(R.id.smile_rating)
                    val Btn_cancel = dialog.findViewById<Button>(R.id.btn_cancel)
                    Btn_cancel.setOnClickListener(DialogCancelListener(dialog))
                    img_smile.setOnSmileySelectionListener(SmileSelectionListener(this,dialog))
                    if (!isFinishing) {
                        if (!dialog.isShowing) {
                            // The shared flag is set just before showing, so a second back press
                            // while the dialog is open skips this branch and shows the loading
                            // dialog.
                            AppUtils.rateDialogShowing = true
                            dialog.show()
                        }
                    }
                    // Returns even if the dialog was not shown because the activity was finishing,
                    // so the loading dialog is not shown in that case.
                    return
                }
            }
            showProgressDialog()
        } else {
            // With the feature disabled, back leaves the screen as usual.
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            mBinding.lyScreenHeader.ivHeaderBack -> {
                // Connectivity is checked again on each click, so the action follows the current
                // network state even if the icon set in onResume is out of date.
                if (NetworkChecker(this).isOnline()) {
                    startActivity(Intent(this,PremiumActivity::class.java))
                }
                else{
                    val shareMessage = "Download this amazing ${StringLocalizer.getLocalizedString(this,R.string.app_name)} app from play store, Please search in play store or Click on the link given below to download. "
                    val appUrl = "https://play.google.com/store/apps/details?id=$packageName"
                    // String.format runs on the message with two copies of the app name as
                    // arguments, and the store link built from packageName is added after the
                    // result.
                    ShareHelper.shareText(this, String.format(shareMessage, *arrayOf(StringLocalizer.getLocalizedString(this,R.string.app_name),StringLocalizer.getLocalizedString(this,R.string.app_name))) + appUrl)
                }

            }
        }

    }

    override fun registerClickViews() {
        // Only the header button is registered, so onClick handles that single view.
        setClickListeners(views = arrayOf<View>(
            mBinding.lyScreenHeader.ivHeaderBack,

        ))
        // Hide the keyboard as soon as the list starts scrolling
        mBinding.rvMainData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState = newState
                // Any state other than idle, either dragging or settling, clears focus and hides
                // the soft keyboard from the list's window.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    mBinding.rvMainData.clearFocus()
                    val inputManager = mBinding.rvMainData.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(mBinding.rvMainData.windowToken, 0)
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        if (menu != null) {
            val searchItem = menu.findItem(R.id.action_search)
            val searchView: SearchView = searchItem.actionView as SearchView
            searchView.queryHint = "Search"
            searchView.maxWidth = Integer.MAX_VALUE

            // Text field nested inside the SearchView's own layout
            val linearLayout1 = searchView.getChildAt(0) as LinearLayout
            val linearLayout2 = linearLayout1.getChildAt(2) as LinearLayout
            val linearLayout3 = linearLayout2.getChildAt(1) as LinearLayout
            val autoComplete = linearLayout3.getChildAt(0) as AutoCompleteTextView

            //Change text size
            autoComplete.textSize = 18f

            // textCursorDrawable exists only from API 29 (Q), so the cursor tint is applied only
            // on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                autoComplete.textCursorDrawable!!.setTint(ContextCompat.getColor(this, R.color.white))
            }
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning true consumes the submit. Filtering happens as the text changes.
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Filtering only runs while the list is idle, so a list still
                    // scrolling or settling after a fling is stopped first.
                    mBinding.rvMainData.stopScroll()
                    // Filtering runs only when the recorded state is idle. Otherwise it returns
                    // false and this keystroke is not filtered.
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        adapter?.filter?.filter(newText)
                        adapter?.refresh()
                        // An empty query always brings back the list and hides the no-result text,
                        // whatever count the observer last reported.
                        if (newText.isEmpty()){
                            if (mBinding.tvNoResultFound.visibility != View.GONE) {
                                mBinding.tvNoResultFound.visibility = View.GONE
                            }
                            if (mBinding.rvMainData.visibility != View.VISIBLE) {
                                mBinding.rvMainData.visibility = View.VISIBLE
                            }
                        }

                        return true
                    }
                    return false
                }
            })
        }
        // The superclass result decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu)
    }


    override fun onResume() {
        super.onResume()
        // Chooses the crown icon when online and the share icon when offline, matching the two
        // branches of onClick.
        if (NetworkChecker(this).isOnline()) {
            mBinding.lyScreenHeader.ivHeaderBack.setImageDrawable(
                StringLocalizer.getDrawableCompat(
                    this,
                    R.drawable.ic_crown_sub
                )
            )
        }
        else{
            mBinding.lyScreenHeader.ivHeaderBack.setImageDrawable(
                StringLocalizer.getDrawableCompat(
                    this,
                    R.drawable.ic_share
                )
            )
        }
    }

    /**
     * Returns the activity itself as the ActivityCallbacks that BaseActivity asks for.
     */
    override fun getActivityContext(): ActivityCallbacks {
        return this
    }
}
