/*
 * Inflates the startup layout with no parent and keeps only its root view. No child views are
 * looked up, so getRoot is the only way to reach the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elrovia.code.phone.capital.city.currency.timezone.R;

/** View binding of activity_startup, the splash. */
public final class ActivityStartupBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ActivityStartupBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root unattached, and its XML layout
        // params are not resolved against any parent. The caller must attach the view itself.
        return new ActivityStartupBinding(inflater.inflate(R.layout.activity_startup, null, false));
    }
}
