/*
 * Holds typed references to the more-plan screen's views, so MorePlanActivity can reach each one
 * without lookups. It does no searching of its own: whatever views the constructor receives are
 * stored as they are, and getRoot returns the first argument as the screen's content view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_more_plan. MorePlanActivity.createBinding looks its views up and calls
 * the constructor itself, so this class has no inflate or bind.
 */
public final class ActivityMorePlanBinding implements ViewBinding {
    /**
     * The top of the view tree, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btn3DayTrail;
    @NonNull
    public final TextView conMonthTvDes;
    @NonNull
    public final TextView conYearTvDes;
    /**
     * The outer boxes of the month and year plans, declared as ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout cvMonthBorder;
    @NonNull
    public final ConstraintLayout cvYearBorder;
    @NonNull
    public final TextView ivAppName;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvAvailableForYou;
    @NonNull
    public final TextView tvBasic;
    @NonNull
    public final TextView tvBenefits;
    @NonNull
    public final TextView tvCancelAnytime;
    @NonNull
    public final TextView tvChooseYourSub;
    @NonNull
    public final TextView tvCountryCode;
    @NonNull
    public final TextView tvIncludeFeature;
    /**
     * The month price, label and discount fields have year counterparts of the same shape below.
     */
    @NonNull
    public final TextView tvMonthDiscount;
    @NonNull
    public final TextView tvMonthLabel;
    @NonNull
    public final TextView tvMonthPrice;
    @NonNull
    public final TextView tvMothlyPlan;
    @NonNull
    public final TextView tvNoMoreAds;
    @NonNull
    public final TextView tvPremium;
    @NonNull
    public final TextView tvTermsService;
    @NonNull
    public final TextView tvYearDiscount;
    @NonNull
    public final TextView tvYearLabel;
    @NonNull
    public final TextView tvYearPlan;
    @NonNull
    public final TextView tvYearPrice;
    /**
     * Typed only as View, so only View methods are reachable through these two fields.
     */
    @NonNull
    public final View view;
    @NonNull
    public final View view2;

    /**
     * Public so the activity can call it. Arguments are matched by position, and most are
     * TextViews, so two swapped TextViews still compile and each field then points at the other
     * view.
     */
    public ActivityMorePlanBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btn3DayTrail,
            @NonNull TextView conMonthTvDes,
            @NonNull TextView conYearTvDes,
            @NonNull ConstraintLayout cvMonthBorder,
            @NonNull ConstraintLayout cvYearBorder,
            @NonNull TextView ivAppName,
            @NonNull ImageView ivClose,
            @NonNull TextView tvAvailableForYou,
            @NonNull TextView tvBasic,
            @NonNull TextView tvBenefits,
            @NonNull TextView tvCancelAnytime,
            @NonNull TextView tvChooseYourSub,
            @NonNull TextView tvCountryCode,
            @NonNull TextView tvIncludeFeature,
            @NonNull TextView tvMonthDiscount,
            @NonNull TextView tvMonthLabel,
            @NonNull TextView tvMonthPrice,
            @NonNull TextView tvMothlyPlan,
            @NonNull TextView tvNoMoreAds,
            @NonNull TextView tvPremium,
            @NonNull TextView tvTermsService,
            @NonNull TextView tvYearDiscount,
            @NonNull TextView tvYearLabel,
            @NonNull TextView tvYearPlan,
            @NonNull TextView tvYearPrice,
            @NonNull View view,
            @NonNull View view2) {
        // Each field takes the parameter of the same name; only the reference is stored, and
        // nothing is checked.
        this.rootView = rootView;
        this.btn3DayTrail = btn3DayTrail;
        this.conMonthTvDes = conMonthTvDes;
        this.conYearTvDes = conYearTvDes;
        this.cvMonthBorder = cvMonthBorder;
        this.cvYearBorder = cvYearBorder;
        this.ivAppName = ivAppName;
        this.ivClose = ivClose;
        this.tvAvailableForYou = tvAvailableForYou;
        this.tvBasic = tvBasic;
        this.tvBenefits = tvBenefits;
        this.tvCancelAnytime = tvCancelAnytime;
        this.tvChooseYourSub = tvChooseYourSub;
        this.tvCountryCode = tvCountryCode;
        this.tvIncludeFeature = tvIncludeFeature;
        this.tvMonthDiscount = tvMonthDiscount;
        this.tvMonthLabel = tvMonthLabel;
        this.tvMonthPrice = tvMonthPrice;
        this.tvMothlyPlan = tvMothlyPlan;
        this.tvNoMoreAds = tvNoMoreAds;
        this.tvPremium = tvPremium;
        this.tvTermsService = tvTermsService;
        this.tvYearDiscount = tvYearDiscount;
        this.tvYearLabel = tvYearLabel;
        this.tvYearPlan = tvYearPlan;
        this.tvYearPrice = tvYearPrice;
        this.view = view;
        this.view2 = view2;
    }

    /**
     * Returns the same root the constructor received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
