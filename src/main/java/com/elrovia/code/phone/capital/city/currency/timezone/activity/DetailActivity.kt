/*
 * Shows one country's details, received as a parcelable DataModel under the "selected_data" extra:
 * flag, name, capital, ISO, time zone and dialing code. Connectivity, checked through
 * NetworkChecker, drives two modes. When online, a native ad is loaded into the placeholder and
 * the header's right icon shows a crown that opens PremiumActivity. When offline, the placeholder
 * is hidden and the same icon shows a share glyph that shares the app's store listing. The dial
 * button reads back the code text that initView wrote, so dialing depends on initView having run.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elrovia.code.phone.capital.city.currency.timezone.R
import com.elrovia.code.phone.capital.city.currency.timezone.model.DataModel

import base.BaseActivity
import base.ActivityCallbacks
import utils.StringLocalizer
import databinding.DetailBinding
import adconfig.AdSize
import ads.NativeAdLoader
import network.NetworkChecker
import share.ShareHelper

class DetailActivity : BaseActivity<DetailBinding>() {

    override fun getActivityContext(): ActivityCallbacks {
        return this@DetailActivity
    }

    override fun createBinding(): DetailBinding {
        return DetailBinding.inflate(layoutInflater)
    }

    override fun showNativeAd() {
        // Offline, the placeholder is collapsed to GONE instead of being left as an empty box.
        if (NetworkChecker(this@DetailActivity).isOnline()) {
            val nativeAdLoader = NativeAdLoader(this@DetailActivity)
            nativeAdLoader.loadNativeAd(
                adSize = AdSize.Medium,
                nativeAdPlaceHolderView = mBinding.flNativeAdPlaceHolder,
                null,
                null,
                1,
                true,
                true,
                true,
                true,
                {}
            )
        } else {
            val flNativeAdPlaceHolder: View = mBinding.flNativeAdPlaceHolder
            // Visibility is assigned only when it differs, so no change is requested when it is
            // already GONE.
            if (flNativeAdPlaceHolder.visibility != View.GONE) {
                flNativeAdPlaceHolder.visibility = View.GONE
            }
        }
    }

    override fun registerClickViews() {
        // These three views are exactly the ones matched in onClick's when branches.
        setClickListeners(
            mBinding.lyScreenHeader.ivHeaderBack,
            mBinding.lyScreenHeader.ivHeaderRightIcon,
            mBinding.btnDialPad
        )
    }

    override fun initView() {
        // A missing intent or extra falls back to DataModel(); if the resulting id is -1, the
        // screen closes before any view is filled.
        val selectedData = intent?.getParcelableExtra<DataModel>("selected_data") ?: DataModel()

        if (selectedData.id == -1) {
            finish()
            return
        }

        val vb = mBinding
        val btBack = vb.lyScreenHeader.ivHeaderBack
        if (btBack.visibility != View.VISIBLE) {
            btBack.visibility = View.VISIBLE
        }
        val btnShare = vb.lyScreenHeader.ivHeaderRightIcon
        if (btnShare.visibility != View.VISIBLE) {
            btnShare.visibility = View.VISIBLE
        }
        // DiskCacheStrategy.ALL keeps both the fetched source and the decoded result on disk, so
        // revisiting the same flag path can skip the network.
        Glide.with(this@DetailActivity).asBitmap().load(selectedData.path).diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(vb.ivFlag)
        vb.txtCountryName.text = selectedData.countryName
        val layoutCapital = vb.layoutCapital
        layoutCapital.txtTitle.text = "Capital :"
        layoutCapital.txtValue.text = selectedData.capital
        val layoutIso = vb.layoutIso
        layoutIso.txtTitle.text = "ISO :"
        layoutIso.txtValue.text = selectedData.iso
        val layoutTime = vb.layoutTime
        layoutTime.txtTitle.text = "Time :"
        layoutTime.txtValue.text = selectedData.timeZone
        val layoutCode = vb.layoutCode
        layoutCode.txtTitle.text = "Code :"
        // For example, a countryCode of 91 is shown as "+91"; btnDialPad later reads this same
        // text.
        layoutCode.txtValue.text = "+" + selectedData.countryCode

    }

    override fun onClick(view: View) {
        super.onClick(view)
        // Each branch matches the clicked view against a binding view by equality, so an unlisted
        // view falls through with no effect.
        when (view) {
            mBinding.lyScreenHeader.ivHeaderBack -> {
                onBackPressed()
            }

            mBinding.lyScreenHeader.ivHeaderRightIcon -> {
                // The action is picked from connectivity at tap time, using the same check that
                // onResume uses to pick this icon.
                if (NetworkChecker(this@DetailActivity).isOnline()) {
                    val intent = Intent(this@DetailActivity, PremiumActivity::class.java)
                    startActivity(intent)
                } else {
                    // The message starts with the localized app name and ends with the store
                    // listing address built from this app's package name.
                    val shareText = String.format(
                        "Download this amazing ${StringLocalizer.getLocalizedString(this@DetailActivity, R.string.app_name)} app from play store, Please search in play store or Click on the link given below to download. ",
                        StringLocalizer.getLocalizedString(this@DetailActivity, R.string.app_name),
                        StringLocalizer.getLocalizedString(this@DetailActivity, R.string.app_name)
                    ) + "https://play.google.com/store/apps/details?id=" + packageName
                    ShareHelper.shareText(this@DetailActivity, shareText)
                }
            }

            mBinding.btnDialPad -> {
                // The number is taken from the displayed label, so it carries the "+" that
                // initView added.
                val phoneNumber = mBinding.layoutCode.txtValue.text.toString()
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL only opens the dialer with the number prefilled and places no call.
                // fromParts encodes the "+" so it survives inside the tel URI.
                intent.data = Uri.fromParts("tel", phoneNumber.trim(), null)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StringBuilder().append("Robin_Admob_").append(NativeAdLoader::class.java.simpleName)
        if (NetworkChecker(this@DetailActivity).isOnline()) {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The result of this connectivity check is not used
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cm.getNetworkCapabilities(cm.activeNetwork)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } else {
                try {
                    val actInfo = cm.activeNetworkInfo
                    if (actInfo != null && (!actInfo.isConnected || !actInfo.isAvailable)) {
                    }
                } catch (ignored: Exception) {
                }
            }
        }
        // This runs on every resume, so the icon and the placeholder follow the connectivity at
        // the moment the screen returns. Online, the crown is shown and the placeholder is made
        // visible for the ad.
        if (NetworkChecker(this@DetailActivity).isOnline()) {
            val premiumIcon = StringLocalizer.getDrawableCompat(this@DetailActivity, R.drawable.ic_crown_sub)
            mBinding.lyScreenHeader.ivHeaderRightIcon.setImageDrawable(premiumIcon)
            val flNativeAdPlaceHolder: View = mBinding.flNativeAdPlaceHolder
            if (flNativeAdPlaceHolder.visibility != View.VISIBLE) {
                flNativeAdPlaceHolder.visibility = View.VISIBLE
            }
        } else {
            // Offline, the share icon replaces the crown and the placeholder is hidden, matching
            // the offline branch in onClick.
            val shareIcon = StringLocalizer.getDrawableCompat(this@DetailActivity, R.drawable.ic_share)
            mBinding.lyScreenHeader.ivHeaderRightIcon.setImageDrawable(shareIcon)
            val flNativeAdPlaceHolder: View = mBinding.flNativeAdPlaceHolder
            if (flNativeAdPlaceHolder.visibility != View.GONE) {
                flNativeAdPlaceHolder.visibility = View.GONE
            }
        }
    }


}
