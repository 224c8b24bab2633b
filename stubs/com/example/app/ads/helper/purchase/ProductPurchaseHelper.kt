// Stand-in for the billing helper library (com.example.app.ads.helper.purchase, not served) and for the
// Play billing service behind it (absent here). Its client connects at once and answers unpaid: nothing is
// owned and no product is offered unless a test says so (offerProduct, ownProduct, completePurchase).
// BillingResult and Purchase are the real com.android.billingclient:billing types.
package com.example.app.ads.helper.purchase

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.json.JSONObject

object ProductPurchaseHelper {

    class ProductInfo(val formattedPrice: String, val freeTrialPeriod: String)

    interface PurchaseListener {
        fun onBillingSetupFinished(billingResult: BillingResult)
        fun onProductError(productId: String)
        fun onPurchaseSuccess(purchase: Purchase)
        fun onPurchaseDismissed()
    }

    private val lifetimeKeys = ArrayList<String>()
    private val subscriptionKeys = ArrayList<String>()
    private val offered = HashMap<String, ProductInfo>()
    private val owned = HashSet<String>()
    private val whenReady = ArrayList<() -> Unit>()
    private var listener: PurchaseListener? = null
    private var connected = false
    private var context: Context? = null

    /** The product a launched purchase flow is buying, until the test completes it. */
    var pendingPurchase: String? = null
        private set

    @JvmStatic
    fun setLifetimeProductKeys(vararg keys: String) {
        lifetimeKeys.clear()
        lifetimeKeys.addAll(keys)
    }

    @JvmStatic
    fun setSubscriptionProductKeys(vararg keys: String) {
        subscriptionKeys.clear()
        subscriptionKeys.addAll(keys)
    }

    @JvmStatic
    fun initBilling(activity: Activity, listener: PurchaseListener) {
        this.listener = listener
        context = activity.applicationContext
        connected = true
        listener.onBillingSetupFinished(okResult())
        whenReady.toList().also { whenReady.clear() }.forEach { it() }
    }

    /** Later callbacks go to [listener]; a client already connected reports its setup to it. */
    @JvmStatic
    fun registerListener(activity: Activity, listener: PurchaseListener) {
        this.listener = listener
        context = activity.applicationContext
        if (connected) listener.onBillingSetupFinished(okResult())
    }

    @JvmStatic
    fun fetchPurchasedProducts(ctx: Context, callback: () -> Unit) {
        writeOwnedFlags(ctx)
        callback()
    }

    @JvmStatic
    fun getProductInfo(id: String): ProductInfo? = offered[id]

    /** The offered products' details are at hand as soon as the client is connected. */
    @JvmStatic
    fun loadProductInfo(activity: Activity, onLoaded: () -> Unit) {
        runWhenReady(activity, onLoaded)
    }

    @JvmStatic
    fun runWhenReady(activity: Activity, block: () -> Unit) {
        if (connected) block() else whenReady.add(block)
    }

    @JvmStatic
    fun launchPurchase(activity: Activity, id: String, isLifetime: Boolean) {
        context = activity.applicationContext
        if (id in offered) pendingPurchase = id else listener?.onProductError(id)
    }

    // Test-facing calls: what the absent billing service would say.

    @JvmStatic
    @JvmOverloads
    fun offerProduct(id: String, formattedPrice: String, freeTrialPeriod: String = "Not Found") {
        offered[id] = ProductInfo(formattedPrice, freeTrialPeriod)
    }

    @JvmStatic
    fun ownProduct(id: String) {
        owned.add(id)
    }

    /** The user completes the launched purchase flow: the product is owned and the listener told. */
    @JvmStatic
    fun completePurchase() {
        val id = checkNotNull(pendingPurchase) { "no purchase launched" }
        pendingPurchase = null
        owned.add(id)
        val ctx = context!!
        writeOwnedFlags(ctx)
        val json = JSONObject()
            .put("productId", id)
            .put("packageName", ctx.packageName)
            .put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", 1)
            .put("purchaseToken", java.util.UUID.randomUUID().toString())
        listener?.onPurchaseSuccess(Purchase(json.toString(), ""))
    }

    /** Forgets everything but the product keys. */
    @JvmStatic
    fun reset() {
        offered.clear()
        owned.clear()
        whenReady.clear()
        listener = null
        connected = false
        context = null
        pendingPurchase = null
    }

    private fun okResult(): BillingResult =
        BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    private fun writeOwnedFlags(ctx: Context) {
        ctx.getSharedPreferences("purchase_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("isNeedToShow", lifetimeKeys.any { it in owned })
            .putBoolean("isSubscribe", subscriptionKeys.any { it in owned })
            .apply()
    }
}
