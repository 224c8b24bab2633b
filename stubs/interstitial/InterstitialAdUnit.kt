// Stand-in for the ads helper library's interstitial ad unit (the library is not served).
package interstitial

class InterstitialAdUnit(val id: String, val priority: Int)
