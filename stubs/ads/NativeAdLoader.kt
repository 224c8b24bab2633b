// Stand-in for the ads helper library's native ad loader (the library is not served, and no ad
// service exists here): nothing ever fills the placeholder and onLoaded is never called.
package ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import adconfig.AdSize

class NativeAdLoader(private val activity: Activity) {
    fun loadNativeAd(
        adSize: AdSize,
        nativeAdPlaceHolderView: FrameLayout,
        customAdView: View?,
        customShimmerView: View?,
        adCount: Int,
        isShowPlaceholder: Boolean,
        isAddVideoOptions: Boolean,
        isStartVideoMuted: Boolean,
        isClickToExpand: Boolean,
        onLoaded: () -> Unit
    ) {}
}
