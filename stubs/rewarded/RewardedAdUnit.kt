// Stand-in for the ads helper library's rewarded ad units (the library is not served).
package rewarded

class RewardedAdUnit(val id: String, val priority: Int)

class RewardedInterstitialAdUnit(val id: String, val priority: Int)
