// Stand-in for the ads helper library's native ads (the library is not served, and no ad
// service exists here).
package nativead

class NativeAdUnit(val id: String, val priority: Int)

object NativeAdManager {
    var isAdShowing = false
}
