/*
 * Binds the country-list layout. bind checks the header, then the fast-scroll list, then the
 * no-result text, and stops at the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovia.code.phone.capital.city.currency.timezone.R;

import indexfastscroll.IndexFastScrollRecyclerView;

/** View binding of activity_main, the country list. */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LayoutScreenHeaderBinding lyScreenHeader;
    /**
     * The list is the index fast-scroll RecyclerView type, so the lookup's generic result is cast
     * to it.
     */
    @NonNull
    public final IndexFastScrollRecyclerView rvMainData;
    @NonNull
    public final TextView tvNoResultFound;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LayoutScreenHeaderBinding lyScreenHeader,
            @NonNull IndexFastScrollRecyclerView rvMainData, @NonNull TextView tvNoResultFound) {
        this.rootView = rootView;
        this.lyScreenHeader = lyScreenHeader;
        this.rvMainData = rvMainData;
        this.tvNoResultFound = tvNoResultFound;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attached by hand rather than by inflate, so bind receives the layout root and not the
        // parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id always holds the id last searched for, so when a nested check fails, the throw after
        // the ifs names that view.
        int id = R.id.lyScreenHeader;
        View lyScreenHeader = ViewBindings.findChildViewById(rootView, id);
        if (lyScreenHeader != null) {
            // The included header is wrapped in its own binding before the other lookups.
            LayoutScreenHeaderBinding header = LayoutScreenHeaderBinding.bind(lyScreenHeader);
            id = R.id.rvMainData;
            IndexFastScrollRecyclerView rvMainData = ViewBindings.findChildViewById(rootView, id);
            if (rvMainData != null) {
                id = R.id.tvNoResultFound;
                TextView tvNoResultFound = ViewBindings.findChildViewById(rootView, id);
                if (tvNoResultFound != null) {
                    // Reached only when all three views exist. The root is cast to LinearLayout
                    // here.
                    return new ActivityMainBinding((LinearLayout) rootView, header, rvMainData, tvNoResultFound);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
