/*
 * Binds the premium screen's layout. bind finds eight required children in a fixed order, and the
 * root itself also serves as constraintMain. A child that cannot be found stops the search and
 * throws with that child's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovia.code.phone.capital.city.currency.timezone.R;

/** View binding of activity_premium, the premium screen. */
public final class ActivityPremiumBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout conStartTrial;
    /**
     * Not looked up: the constructor sets it to rootView, so this field and getRoot return the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout constraintMain;
    @NonNull
    public final ImageView ivSubClose;
    @NonNull
    public final TextView tvAvailable;
    @NonNull
    public final TextView tvLimited;
    @NonNull
    public final TextView tvNoAds;
    @NonNull
    public final TextView tvSt;
    @NonNull
    public final TextView txtMonthlyPrice;
    @NonNull
    public final TextView txtStart;

    /**
     * Private, so instances come only from bind, whether called through inflate or directly.
     */
    private ActivityPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout conStartTrial,
            @NonNull ImageView ivSubClose, @NonNull TextView tvAvailable, @NonNull TextView tvLimited,
            @NonNull TextView tvNoAds, @NonNull TextView tvSt, @NonNull TextView txtMonthlyPrice,
            @NonNull TextView txtStart) {
        this.rootView = rootView;
        this.conStartTrial = conStartTrial;
        // The constructor has no parameter for constraintMain; reusing the root keeps the field
        // non-null.
        this.constraintMain = rootView;
        this.ivSubClose = ivSubClose;
        this.tvAvailable = tvAvailable;
        this.tvLimited = tvLimited;
        this.tvNoAds = tvNoAds;
        this.tvSt = tvSt;
        this.txtMonthlyPrice = txtMonthlyPrice;
        this.txtStart = txtStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against the parent but attached by hand, so inflate returns the layout root
        // rather than the parent, and bind searches under that root.
        View root = inflater.inflate(R.layout.activity_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPremiumBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. Each nested if goes deeper only when
        // the previous view was found, and a failure falls through to the throw, which names that
        // view. E.g. if tvNoAds is absent, the search stops there and tvSt is never looked up.
        int id = R.id.conStartTrial;
        ConstraintLayout conStartTrial = ViewBindings.findChildViewById(rootView, id);
        if (conStartTrial != null) {
            id = R.id.ivSubClose;
            ImageView ivSubClose = ViewBindings.findChildViewById(rootView, id);
            if (ivSubClose != null) {
                id = R.id.tvAvailable;
                TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
                if (tvAvailable != null) {
                    id = R.id.tvLimited;
                    TextView tvLimited = ViewBindings.findChildViewById(rootView, id);
                    if (tvLimited != null) {
                        id = R.id.tvNoAds;
                        TextView tvNoAds = ViewBindings.findChildViewById(rootView, id);
                        if (tvNoAds != null) {
                            id = R.id.tvSt;
                            TextView tvSt = ViewBindings.findChildViewById(rootView, id);
                            if (tvSt != null) {
                                id = R.id.txtMonthlyPrice;
                                TextView txtMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
                                if (txtMonthlyPrice != null) {
                                    id = R.id.txtStart;
                                    TextView txtStart = ViewBindings.findChildViewById(rootView, id);
                                    if (txtStart != null) {
                                        // The root is cast to ConstraintLayout, so a layout with
                                        // another root type throws ClassCastException here rather
                                        // than the missing-view error.
                                        return new ActivityPremiumBinding((ConstraintLayout) rootView, conStartTrial,
                                                ivSubClose, tvAvailable, tvLimited, tvNoAds, tvSt, txtMonthlyPrice,
                                                txtStart);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name, with package, type and entry, for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
