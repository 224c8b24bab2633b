/*
 * Builds a typed view of the detail layout, either by inflating it or from an existing root. bind
 * looks up nine required children by id, in a fixed order, and fails on the first one missing. It
 * then casts the plain views to their widget types. The included header and the four rows are
 * handed to their own binding classes' bind methods, which run their own lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovia.code.phone.capital.city.currency.timezone.R;

/** View binding of activity_detail, one country's details. */
public final class DetailBinding implements ViewBinding {
    /**
     * Stored as LinearLayout because bind casts the root, so the layout's root element must be a
     * LinearLayout or bind throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * A nested binding built from the included header view, not a plain view.
     */
    @NonNull
    public final LayoutScreenHeaderBinding lyScreenHeader;
    @NonNull
    public final ImageView ivFlag;
    @NonNull
    public final TextView txtCountryName;
    /**
     * The four row fields share one binding type and differ only by include id, so each id must
     * appear once in the layout.
     */
    @NonNull
    public final LayoutDetailRowBinding layoutCapital;
    @NonNull
    public final LayoutDetailRowBinding layoutIso;
    @NonNull
    public final LayoutDetailRowBinding layoutTime;
    @NonNull
    public final LayoutDetailRowBinding layoutCode;
    @NonNull
    public final Button btnDialPad;
    @NonNull
    public final FrameLayout flNativeAdPlaceHolder;

    private DetailBinding(@NonNull LinearLayout rootView, @NonNull LayoutScreenHeaderBinding lyScreenHeader,
            @NonNull ImageView ivFlag, @NonNull TextView txtCountryName, @NonNull LayoutDetailRowBinding layoutCapital,
            @NonNull LayoutDetailRowBinding layoutIso, @NonNull LayoutDetailRowBinding layoutTime,
            @NonNull LayoutDetailRowBinding layoutCode, @NonNull Button btnDialPad,
            @NonNull FrameLayout flNativeAdPlaceHolder) {
        this.rootView = rootView;
        this.lyScreenHeader = lyScreenHeader;
        this.ivFlag = ivFlag;
        this.txtCountryName = txtCountryName;
        this.layoutCapital = layoutCapital;
        this.layoutIso = layoutIso;
        this.layoutTime = layoutTime;
        this.layoutCode = layoutCode;
        this.btnDialPad = btnDialPad;
        this.flNativeAdPlaceHolder = flNativeAdPlaceHolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflation does no lookups itself; every required-view check happens in bind.
        return bind(inflater.inflate(R.layout.activity_detail, null, false));
    }

    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // Array positions are the indexes used in the constructor call below, so views[7] must be
        // btnDialPad. A new id must be appended and given its own index there.
        int[] ids = {R.id.lyScreenHeader, R.id.ivFlag, R.id.txtCountryName, R.id.layoutCapital, R.id.layoutIso,
                R.id.layoutTime, R.id.layoutCode, R.id.btnDialPad, R.id.flNativeAdPlaceHolder};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches rootView's children, not rootView itself.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The message carries the resource name, such as package:id/ivFlag, of the first
                // id not found; later ids are not checked.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The casts are unchecked until here: a view with the right id but another type throws
        // ClassCastException. Each nested bind can also throw NullPointerException for its own
        // missing children.
        return new DetailBinding((LinearLayout) rootView, LayoutScreenHeaderBinding.bind(views[0]), (ImageView) views[1],
                (TextView) views[2], LayoutDetailRowBinding.bind(views[3]), LayoutDetailRowBinding.bind(views[4]),
                LayoutDetailRowBinding.bind(views[5]), LayoutDetailRowBinding.bind(views[6]), (Button) views[7],
                (FrameLayout) views[8]);
    }
}
