/*
 * Shows a subscription screen with a monthly and a yearly plan. Prices, trial text and a yearly
 * saving percentage come from the purchase helper's product info, and analytics calls are made
 * along the way. Billing starts in onResume; onBillingSetupFinished loads product info, and only
 * its completion callback gives the purchase button a click listener. Tapping a plan card calls
 * updatePlanSelection, which moves the highlight, the discount label and the button text, and the
 * choice is recorded in selectedPeriod. A successful purchase builds an analytics event name, then
 * opens SubThanksActivity with request code 121; an OK result from it is passed back before
 * finishing, while back or close returns a cancelled result.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.elrovia.code.phone.capital.city.currency.timezone.R;
import com.example.app.ads.helper.purchase.ProductPurchaseHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.ActivityCallbacks;
import base.BaseActivity;
import databinding.ActivityMorePlanBinding;
import utils.UrlClickableSpan;

/**
 * Screen activity whose view binding comes from createBinding and which gets billing callbacks
 * from the purchase helper as its PurchaseListener. Most entry points are framework or base-class
 * hooks; initView and onClick both route highlight changes through updatePlanSelection.
 */
public final class MorePlanActivity extends BaseActivity<ActivityMorePlanBinding> implements ProductPurchaseHelper.PurchaseListener {
    /**
     * Plan the user last picked, either "year" or "month". It starts as "year" to agree with
     * initView, which highlights the yearly card through updatePlanSelection(2). onClick updates
     * it together with each highlight change.
     */
    public String selectedPeriod = "year";

    @Override // BaseActivity
    public final void initView() {
        // The bundle holds one key whose value is the screen name. It is passed, with that same
        // name, to the analytics instance's a call.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("MorePlanActivity", "MorePlanActivity");
        analytics.a(bundle, "MorePlanActivity");
        ActivityMorePlanBinding activityMorePlanBinding = getMBinding();
        // Stays empty when no monthly product info exists. Parsing its stripped digits later then
        // throws, and the outer catch ends the block early.
        String monthlyPrice = "";
        // All product lookups and price math share one try. Any exception, including the NaN
        // rounding error below, skips the rest of the block, including the default yearly
        // highlight. The view setup after the catch still runs.
        try {
            // When the helper has no info for this id, the monthly labels keep their layout text.
            ProductPurchaseHelper.ProductInfo monthlyInfo = ProductPurchaseHelper.getProductInfo("com.elrovia.code.phone.purchase.monthly");
            if (monthlyInfo != null) {
                String formattedPrice = monthlyInfo.getFormattedPrice();
                getMBinding().tvMonthPrice.setText(monthlyInfo.getFormattedPrice());
                // A free-trial value of "Not Found", compared ignoring case, means no trial, so
                // the description is cleared. Otherwise the trial text is followed by " Free
                // trial".
                if (StringsKt.equals(monthlyInfo.getFreeTrialPeriod(), "Not Found", true)) {
                    getMBinding().conMonthTvDes.setText("");
                } else {
                    getMBinding().conMonthTvDes.setText(monthlyInfo.getFreeTrialPeriod() + " Free trial");
                }
                // Made visible in both cases, even when its text was just cleared.
                getMBinding().conMonthTvDes.setVisibility(View.VISIBLE);
                monthlyPrice = formattedPrice;
            }
            // The yearly block uses monthlyPrice from above, both for the per-month figure and for
            // the saving.
            ProductPurchaseHelper.ProductInfo yearlyInfo = ProductPurchaseHelper.getProductInfo("com.elrovia.code.phone.purchase.yearly");
            if (yearlyInfo != null) {
                String yearlyPrice = yearlyInfo.getFormattedPrice();
                // Stripping everything except digits and dots turns a formatted price into a
                // parseable number, so "$29.99" becomes "29.99". Grouping commas are dropped too,
                // so "1,199.00" becomes "1199.00".
                Pattern nonDigits = Pattern.compile("[^0-9.]");
                String yearlyDigits = nonDigits.matcher(yearlyPrice).replaceAll("");
                Pattern nonDigits2 = Pattern.compile("[^0-9.]");
                String monthlyDigits = nonDigits2.matcher(monthlyPrice).replaceAll("");
                // Yearly price spread over twelve months, to two decimals: 29.99 / 12 = 2.4991...
                // formats as "2.50". With a monthly price of "$4.99", the replacement on the next
                // line turns it into "$2.50".
                String perMonth = String.format("%.2f", Double.parseDouble(yearlyDigits) / 12);
                // Keeps the currency formatting of the monthly price, with the yearly price per month
                String monthlyEquivalent = StringsKt.replace(monthlyPrice, monthlyDigits, perMonth, false);
                activityMorePlanBinding.tvYearPrice.setText(yearlyInfo.getFormattedPrice());
                if (StringsKt.equals(yearlyInfo.getFreeTrialPeriod(), "Not Found", true)) {
                    // No yearly trial, so the description is only the per-month figure, for
                    // example "($2.50/month)".
                    getMBinding().conYearTvDes.setText("(" + monthlyEquivalent + "/month)");
                } else {
                    // With a trial, only the first character of the trial text is kept and " Days
                    // free trial" is appended. A trial text starting with "7" gives "7 Days free
                    // trial, ($2.50/month)".
                    getMBinding().conYearTvDes.setText(yearlyInfo.getFreeTrialPeriod().charAt(0) + " Days free trial, (" + monthlyEquivalent + "/month)");
                }
                getMBinding().conYearTvDes.setVisibility(View.VISIBLE);
                // The saving label is only built when the yearly price kept at least one digit or
                // dot; an empty string could not be parsed.
                if (yearlyDigits.length() > 0) {
                    // Saving is measured against paying monthly for a year: 4.99 * 12 = 59.88,
                    // minus 29.99, leaves 29.89. That is 29.89 / 59.88 * 100 ≈ 49.92 percent. A
                    // yearly price above twelve monthly payments gives a negative amount and
                    // percentage.
                    double savedAmount = (Double.parseDouble(monthlyDigits) * 12) - Double.parseDouble(yearlyDigits);
                    double savePercent = (savedAmount / (Double.parseDouble(monthlyDigits) * 12)) * 100;
                    TextView saveView = getMBinding().tvYearDiscount;
                    StringBuilder saveText = new StringBuilder("Save\n");
                    // NaN only arises as 0/0, when both prices parse to zero. The exception thrown
                    // here is absorbed by the outer catch, so the discount label and the default
                    // highlight stay unset.
                    if (Double.isNaN(savePercent)) {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    }
                    // Rounds to the nearest int while clamping to the int range: 49.92 becomes 50.
                    // Values above Integer.MAX_VALUE stay at MAX_VALUE, and values below MIN_VALUE
                    // become MIN_VALUE, as -Infinity does when the monthly price is zero and the
                    // yearly one is not.
                    int roundedPercent = Integer.MAX_VALUE;
                    if (savePercent <= 2.147483647E9d) {
                        roundedPercent = savePercent < -2.147483648E9d ? Integer.MIN_VALUE : (int) Math.round(savePercent);
                    }
                    saveText.append(roundedPercent);
                    saveText.append('%');
                    // The text built here is "Save\n50%". trimIndent only strips common leading
                    // indentation and blank first or last lines, and there are none, so the
                    // two-line label is unchanged.
                    saveView.setText(StringsKt.trimIndent(saveText.toString()));
                }
            }
            // Highlights the yearly plan by default. It is reached only if nothing above threw.
            updatePlanSelection(2);
        } catch (Exception e) {
        }
        // A TextView's marquee ellipsizing only scrolls while the view is selected; whether each
        // view scrolls depends on its layout attributes. These calls run even when the price block
        // failed.
        activityMorePlanBinding.ivAppName.setSelected(true);
        activityMorePlanBinding.tvIncludeFeature.setSelected(true);
        activityMorePlanBinding.tvBenefits.setSelected(true);
        activityMorePlanBinding.tvPremium.setSelected(true);
        activityMorePlanBinding.tvBasic.setSelected(true);
        activityMorePlanBinding.tvCountryCode.setSelected(true);
        activityMorePlanBinding.tvAvailableForYou.setSelected(true);
        activityMorePlanBinding.tvNoMoreAds.setSelected(true);
        activityMorePlanBinding.tvChooseYourSub.setSelected(true);
        activityMorePlanBinding.tvMothlyPlan.setSelected(true);
        activityMorePlanBinding.tvMonthPrice.setSelected(true);
        activityMorePlanBinding.tvMonthLabel.setSelected(true);
        activityMorePlanBinding.conMonthTvDes.setSelected(true);
        activityMorePlanBinding.tvMonthDiscount.setSelected(true);
        activityMorePlanBinding.tvYearPlan.setSelected(true);
        activityMorePlanBinding.tvYearPrice.setSelected(true);
        activityMorePlanBinding.tvYearLabel.setSelected(true);
        activityMorePlanBinding.conYearTvDes.setSelected(true);
        activityMorePlanBinding.tvYearDiscount.setSelected(true);
        activityMorePlanBinding.btn3DayTrail.setSelected(true);
        activityMorePlanBinding.tvCancelAnytime.setSelected(true);
        activityMorePlanBinding.tvTermsService.setSelected(true);
        // Clickable spans in the terms text only receive taps when a LinkMovementMethod is set;
        // without it they render but do nothing.
        getMBinding().tvTermsService.setMovementMethod(new LinkMovementMethod());
        TextView termsView = getMBinding().tvTermsService;
        // Works on a copy of the current text. Only URLSpans already in that text are found, so
        // plain text yields none and is set back unchanged.
        SpannableString spannableString = new SpannableString(termsView.getText());
        Object[] spans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        for (URLSpan urlSpan : (URLSpan[]) spans) {
            // Each URL span gets a UrlClickableSpan with its URL over the same start and end. The
            // original URLSpan is left in place.
            spannableString.setSpan(new UrlClickableSpan(urlSpan.getURL()), spannableString.getSpanStart(urlSpan), spannableString.getSpanEnd(urlSpan), 0);
        }
        // The edited copy must be set back on the view for the new spans to take effect.
        termsView.setText(spannableString);
    }

    @Override // BaseActivity
    public final ViewBinding createBinding() {
        // Inflates without a parent and without attaching. This root becomes the binding's root
        // and is cast to ConstraintLayout in the constructor call at the end.
        View rootView = getLayoutInflater().inflate(R.layout.activity_more_plan, null, false);
        // missingId is set to each id just before its lookup. When a lookup returns null and the
        // chain falls through, it names the first absent view for the exception at the end. Every
        // id in the chain must exist in the layout, including those checked but not stored.
        int missingId = R.id.btn_3Day_trail;
        Button btn3DayTrail = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_3Day_trail);
        if (btn3DayTrail != null) {
            missingId = R.id.con_month_tv_des;
            TextView conMonthTvDes = (TextView) ViewBindings.findChildViewById(rootView, R.id.con_month_tv_des);
            if (conMonthTvDes != null) {
                missingId = R.id.con_year_tv_des;
                TextView conYearTvDes = (TextView) ViewBindings.findChildViewById(rootView, R.id.con_year_tv_des);
                if (conYearTvDes != null) {
                    missingId = R.id.cvBenefits;
                    CardView cvBenefits = (CardView) ViewBindings.findChildViewById(rootView, R.id.cvBenefits);
                    if (cvBenefits != null) {
                        missingId = R.id.cv_month;
                        CardView cvMonth = (CardView) ViewBindings.findChildViewById(rootView, R.id.cv_month);
                        if (cvMonth != null) {
                            missingId = R.id.cv_month_border;
                            ConstraintLayout cvMonthBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cv_month_border);
                            if (cvMonthBorder != null) {
                                missingId = R.id.cv_year;
                                CardView cvYear = (CardView) ViewBindings.findChildViewById(rootView, R.id.cv_year);
                                if (cvYear != null) {
                                    missingId = R.id.cv_year_border;
                                    ConstraintLayout cvYearBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cv_year_border);
                                    if (cvYearBorder != null) {
                                        missingId = R.id.imageView;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
                                        if (imageView != null) {
                                            missingId = R.id.imageView2;
                                            if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView2)) != null) {
                                                missingId = R.id.imageView3;
                                                if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView3)) != null) {
                                                    missingId = R.id.imageView4;
                                                    if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView4)) != null) {
                                                        missingId = R.id.img_avail;
                                                        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.img_avail)) != null) {
                                                            missingId = R.id.iv_appName;
                                                            TextView ivAppName = (TextView) ViewBindings.findChildViewById(rootView, R.id.iv_appName);
                                                            if (ivAppName != null) {
                                                                missingId = R.id.ivAvailable;
                                                                if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.ivAvailable)) != null) {
                                                                    missingId = R.id.ivBanner;
                                                                    if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBanner)) != null) {
                                                                        missingId = R.id.iv_close;
                                                                        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close);
                                                                        if (ivClose != null) {
                                                                            missingId = R.id.ivCountry;
                                                                            if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCountry)) != null) {
                                                                                missingId = R.id.iv_done;
                                                                                if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_done)) != null) {
                                                                                    missingId = R.id.ivNoMoreAds;
                                                                                    if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.ivNoMoreAds)) != null) {
                                                                                        missingId = R.id.iv_Vibration_free_user;
                                                                                        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_Vibration_free_user)) != null) {
                                                                                            missingId = R.id.iv_you;
                                                                                            if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_you)) != null) {
                                                                                                missingId = R.id.tvAvailableForYou;
                                                                                                TextView tvAvailableForYou = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAvailableForYou);
                                                                                                if (tvAvailableForYou != null) {
                                                                                                    missingId = R.id.tvBasic;
                                                                                                    TextView tvBasic = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBasic);
                                                                                                    if (tvBasic != null) {
                                                                                                        missingId = R.id.tvBenefits;
                                                                                                        TextView tvBenefits = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBenefits);
                                                                                                        if (tvBenefits != null) {
                                                                                                            missingId = R.id.tv_cancel_anytime;
                                                                                                            TextView tvCancelAnytime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel_anytime);
                                                                                                            if (tvCancelAnytime != null) {
                                                                                                                missingId = R.id.tv_choose_your_sub;
                                                                                                                TextView tvChooseYourSub = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_choose_your_sub);
                                                                                                                if (tvChooseYourSub != null) {
                                                                                                                    missingId = R.id.tvCountryCode;
                                                                                                                    TextView tvCountryCode = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCountryCode);
                                                                                                                    if (tvCountryCode != null) {
                                                                                                                        missingId = R.id.tv_include_feature;
                                                                                                                        TextView tvIncludeFeature = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_include_feature);
                                                                                                                        if (tvIncludeFeature != null) {
                                                                                                                            missingId = R.id.tv_month_discount;
                                                                                                                            TextView tvMonthDiscount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_month_discount);
                                                                                                                            if (tvMonthDiscount != null) {
                                                                                                                                missingId = R.id.tvMonthLabel;
                                                                                                                                TextView tvMonthLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMonthLabel);
                                                                                                                                if (tvMonthLabel != null) {
                                                                                                                                    missingId = R.id.tv_Month_price;
                                                                                                                                    TextView tvMonthPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_Month_price);
                                                                                                                                    if (tvMonthPrice != null) {
                                                                                                                                        missingId = R.id.tv_mothly_plan;
                                                                                                                                        TextView tvMothlyPlan = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_mothly_plan);
                                                                                                                                        if (tvMothlyPlan != null) {
                                                                                                                                            missingId = R.id.tvNoMoreAds;
                                                                                                                                            TextView tvNoMoreAds = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNoMoreAds);
                                                                                                                                            if (tvNoMoreAds != null) {
                                                                                                                                                missingId = R.id.tvPremium;
                                                                                                                                                TextView tvPremium = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPremium);
                                                                                                                                                if (tvPremium != null) {
                                                                                                                                                    missingId = R.id.tv_terms_service;
                                                                                                                                                    TextView tvTermsService = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_terms_service);
                                                                                                                                                    if (tvTermsService != null) {
                                                                                                                                                        missingId = R.id.tv_year_discount;
                                                                                                                                                        TextView tvYearDiscount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_year_discount);
                                                                                                                                                        if (tvYearDiscount != null) {
                                                                                                                                                            missingId = R.id.tvYearLabel;
                                                                                                                                                            TextView tvYearLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvYearLabel);
                                                                                                                                                            if (tvYearLabel != null) {
                                                                                                                                                                missingId = R.id.tv_year_plan;
                                                                                                                                                                TextView tvYearPlan = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_year_plan);
                                                                                                                                                                if (tvYearPlan != null) {
                                                                                                                                                                    missingId = R.id.tv_year_price;
                                                                                                                                                                    TextView tvYearPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_year_price);
                                                                                                                                                                    if (tvYearPrice != null) {
                                                                                                                                                                        missingId = R.id.view;
                                                                                                                                                                        View view = ViewBindings.findChildViewById(rootView, R.id.view);
                                                                                                                                                                        if (view != null) {
                                                                                                                                                                            missingId = R.id.view2;
                                                                                                                                                                            View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);
                                                                                                                                                                            if (view2 != null) {
                                                                                                                                                                                // Arguments must follow the binding constructor's
                                                                                                                                                                                // parameter order. A new view the screen needs
                                                                                                                                                                                // requires both a lookup step above and a matching
                                                                                                                                                                                // argument here.
                                                                                                                                                                                return new ActivityMorePlanBinding((ConstraintLayout) rootView, btn3DayTrail, conMonthTvDes, conYearTvDes, cvMonthBorder, cvYearBorder, ivAppName, ivClose, tvAvailableForYou, tvBasic, tvBenefits, tvCancelAnytime, tvChooseYourSub, tvCountryCode, tvIncludeFeature, tvMonthDiscount, tvMonthLabel, tvMonthPrice, tvMothlyPlan, tvNoMoreAds, tvPremium, tvTermsService, tvYearDiscount, tvYearLabel, tvYearPlan, tvYearPrice, view, view2);
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the recorded id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override // ProductPurchaseHelper.PurchaseListener
    public final void onPurchaseSuccess(Purchase purchase) {
        String productId;
        String period;
        String status;
        try {
            // Reads productId from the purchase's raw JSON. A missing key throws the checked
            // JSONException, which the catch rethrows through sneakyThrow.
            String string = new JSONObject(purchase.getOriginalJson()).getString("productId");
            // Normalizes the id to one of the two known product ids, or "Not Found" for anything
            // else. That value is then mapped to a period label: monthly to "Month", yearly to
            // "Year".
            if (Intrinsics.areEqual(string, "com.elrovia.code.phone.purchase.monthly")) {
                productId = "com.elrovia.code.phone.purchase.monthly";
            } else {
                productId = Intrinsics.areEqual(string, "com.elrovia.code.phone.purchase.yearly") ? "com.elrovia.code.phone.purchase.yearly" : "Not Found";
            }
            if (Intrinsics.areEqual(productId, "com.elrovia.code.phone.purchase.monthly")) {
                period = "Month";
            } else {
                period = Intrinsics.areEqual(productId, "com.elrovia.code.phone.purchase.yearly") ? "Year" : "Not Found";
            }
            // Trial state comes from the product info. A trial period of "Not Found", ignoring
            // case, counts as SUCCESS; any other value counts as TRIAL; no info at all gives
            // "Not-Found". Uppercasing with Locale.ROOT leaves the already upper-case literals the
            // same on any device language.
            ProductPurchaseHelper.ProductInfo info = ProductPurchaseHelper.getProductInfo(productId);
            if (info != null) {
                if (StringsKt.equals(info.getFreeTrialPeriod(), "Not Found", true)) {
                    String successStatus = "SUCCESS".toUpperCase(Locale.ROOT);
                    status = successStatus;
                } else {
                    String trialStatus = "TRIAL".toUpperCase(Locale.ROOT);
                    status = trialStatus;
                }
            } else {
                status = "Not-Found";
            }
            Locale locale = Locale.ROOT;
            String subsLabel = "SUBS".toUpperCase(locale);
            // Kotlin's String replace matches its second argument as plain text, not as a regex.
            // So these calls leave "COUNTRY_CODE" and the period unchanged, and the period is then
            // upper-cased.
            String appTag = StringsKt.replace("COUNTRY_CODE", "\\s", "", false);
            String periodLabel = StringsKt.replace(period, "\\s", "", false).toUpperCase(locale);
            // A yearly purchase with a trial gives "COUNTRY_CODE_SUBS_YEAR_TRIAL". A monthly one
            // without a trial gives "COUNTRY_CODE_SUBS_MONTH_SUCCESS".
            String eventName = appTag + "_" + subsLabel + "_" + periodLabel + "_" + status;
            // Gets the analytics instance from the base context. The bundle again uses the event
            // name as both key and value.
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getBaseContext());
            Bundle bundle = new Bundle();
            bundle.putString(eventName, eventName);
            analytics.a(bundle, eventName);
            // Request code 121 must match the check in onActivityResult. That check is what closes
            // this screen with an OK result once the thanks screen returns OK.
            startActivityForResult(new Intent(this, SubThanksActivity.class), 121);
        } catch (Throwable th) {
            // Any failure, checked or not, is rethrown unchanged. The throw keyword only satisfies
            // the compiler, since sneakyThrow never returns.
            throw sneakyThrow(th);
        }
    }

    @Override // BaseActivity
    public final void registerClickViews() {
        // The close icon and both plan cards are the views handed to the base class. onClick below
        // tells them apart by identity.
        View[] viewArr = new View[3];
        ImageView ivClose = getMBinding().ivClose;
        viewArr[0] = ivClose;
        ConstraintLayout cvYearBorder = getMBinding().cvYearBorder;
        viewArr[1] = cvYearBorder;
        ConstraintLayout cvMonthBorder = getMBinding().cvMonthBorder;
        viewArr[2] = cvMonthBorder;
        setClickListeners(viewArr);
    }

    /**
     * Takes 1 for the monthly plan and 2 for the yearly plan, shifted to a zero-based index. Zero
     * throws a NullPointerException through throw null.
     */
    public final void updatePlanSelection(int plan) {
        if (plan == 0) {
            throw null;
        }
        int index = plan - 1;
        // For the monthly plan, both discount labels are hidden and the button text comes from the
        // monthly trial. Unlike initView, the "Not Found" check here is case-sensitive.
        if (index == 0) {
            // Highlights the monthly card in green and resets the yearly card to white.
            getMBinding().cvMonthBorder.setBackgroundResource(R.drawable.border_green);
            getMBinding().cvYearBorder.setBackgroundResource(R.drawable.border_white);
            getMBinding().tvMonthDiscount.setVisibility(View.GONE);
            getMBinding().tvYearDiscount.setVisibility(View.GONE);
            // The border and label changes above stay even if this fails. checkNotNull throws for
            // a missing product, and the catch returns with the button text unchanged.
            try {
                ProductPurchaseHelper.ProductInfo monthlyInfo = ProductPurchaseHelper.getProductInfo("com.elrovia.code.phone.purchase.monthly");
                Intrinsics.checkNotNull(monthlyInfo);
                if (Intrinsics.areEqual(monthlyInfo.getFreeTrialPeriod(), "Not Found")) {
                    // No trial, so the button shows the continue text from resources.
                    getMBinding().btn3DayTrail.setText(getString(R.string.continue_label));
                } else {
                    TextView trialButton = getMBinding().btn3DayTrail;
                    ProductPurchaseHelper.ProductInfo monthlyInfo2 = ProductPurchaseHelper.getProductInfo("com.elrovia.code.phone.purchase.monthly");
                    Intrinsics.checkNotNull(monthlyInfo2);
                    // With a trial, the button reads "Start Your " plus the trial text plus "
                    // Trial". The product info is fetched a second time rather than reused from
                    // the check.
                    trialButton.setText("Start Your " + monthlyInfo2.getFreeTrialPeriod() + " Trial");
                }
                return;
            } catch (Exception e) {
                return;
            }
        }
        // Any index other than 0 or 1 leaves the screen untouched.
        if (index != 1) {
            return;
        }
        // Yearly selection shows only the yearly discount label and keeps the monthly one hidden.
        // The yearly card gets a yellow border instead of green.
        getMBinding().tvYearDiscount.setVisibility(View.VISIBLE);
        getMBinding().tvMonthDiscount.setVisibility(View.GONE);
        getMBinding().cvMonthBorder.setBackgroundResource(R.drawable.border_white);
        getMBinding().cvYearBorder.setBackgroundResource(R.drawable.border_yellow);
        // Same trial-based button text as the monthly branch, but from the yearly product. A
        // missing product leaves the button text as it was.
        try {
            ProductPurchaseHelper.ProductInfo yearlyInfo = ProductPurchaseHelper.getProductInfo("com.elrovia.code.phone.purchase.yearly");
            Intrinsics.checkNotNull(yearlyInfo);
            if (Intrinsics.areEqual(yearlyInfo.getFreeTrialPeriod(), "Not Found")) {
                getMBinding().btn3DayTrail.setText(getString(R.string.continue_label));
            } else {
                TextView trialButton2 = getMBinding().btn3DayTrail;
                ProductPurchaseHelper.ProductInfo yearlyInfo2 = ProductPurchaseHelper.getProductInfo("com.elrovia.code.phone.purchase.yearly");
                Intrinsics.checkNotNull(yearlyInfo2);
                trialButton2.setText("Start Your " + yearlyInfo2.getFreeTrialPeriod() + " Trial");
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override // ProductPurchaseHelper.PurchaseListener
    public final void onProductError(String productId) {
        // Only enforces a non-null id; a product error changes nothing on screen.
        Intrinsics.checkNotNullParameter(productId, "productId");
    }

    /**
     * Dismissing the purchase flow leaves the screen as it is, so the user can pick again or
     * close.
     */
    @Override // ProductPurchaseHelper.PurchaseListener
    public final void onPurchaseDismissed() {
    }

    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 121 returning RESULT_OK closes this screen, passing RESULT_OK back to its
        // starter. Other results keep it open.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 121 || resultCode != RESULT_OK) {
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        // Both the system back action and the close icon end here, reporting RESULT_CANCELED.
        // super is not called, so the screen is finished explicitly.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override // ProductPurchaseHelper.PurchaseListener
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // The billing result is not inspected beyond the null check; product info is loaded
        // whatever the setup outcome.
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Enables the purchase button once the product details are loaded
        final class SetupClickAction extends Lambda implements Function0 {
            /**
             * A zero-argument function, matching the arity passed to super(0). The helper calls
             * invoke with no arguments, and returning Unit satisfies Kotlin's function type.
             */
            @Override
            public final Object invoke() {
                // setOnClickListener replaces any earlier listener, so running this more than once
                // never stacks listeners on the button.
                MorePlanActivity.this.getMBinding().btn3DayTrail
                        .setOnClickListener(new PurchaseClickListener(MorePlanActivity.this));
                return kotlin.Unit.INSTANCE;
            }

            public SetupClickAction() {
                super(0);
            }
        }
        // Until the helper runs this callback, this class gives the purchase button no listener.
        SetupClickAction setupClickAction = new SetupClickAction();
        ProductPurchaseHelper.loadProductInfo(this, setupClickAction);
    }

    @Override // BaseActivity
    public void onClick(View view) {
        // Runs the base-class handling first, then compares the view by identity against the three
        // registered views.
        Intrinsics.checkNotNullParameter(view, "v");
        super.onClick(view);
        if (Intrinsics.areEqual(view, getMBinding().ivClose)) {
            // The close icon shares the back path and ends with RESULT_CANCELED.
            onBackPressed();
            return;
        }
        if (Intrinsics.areEqual(view, getMBinding().cvYearBorder)) {
            // Highlight and selectedPeriod change together, so the stored choice matches the card
            // shown as selected.
            updatePlanSelection(2);
            this.selectedPeriod = "year";
        } else if (Intrinsics.areEqual(view, getMBinding().cvMonthBorder)) {
            updatePlanSelection(1);
            this.selectedPeriod = "month";
        }
    }

    @Override // android.app.Activity
    public final void onResume() {
        // Billing is initialized on every resume, with this activity as both context and listener.
        // Any exception from it is ignored.
        super.onResume();
        try {
            ProductPurchaseHelper.initBilling(this, this);
        } catch (Exception e) {
        }
    }

    @Override // BaseActivity
    public final ActivityCallbacks getActivityContext() {
        return this;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, and the cast is erased at runtime.
        // So the original throwable is thrown as it is, and the method never returns normally.
        throw (T) thrown;
    }
}
