/*
 * Wraps an already inflated detail row, with no inflate method of its own. bind finds the title
 * and the value text views under the given root. The lookups are chained so that a failure names
 * the id that was being searched at the time.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovia.code.phone.capital.city.currency.timezone.R;

/** View binding of layout_detail_row, one title and value row of the detail screen. */
public final class LayoutDetailRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final TextView txtValue;

    private LayoutDetailRowBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTitle, @NonNull TextView txtValue) {
        this.rootView = rootView;
        this.txtTitle = txtTitle;
        this.txtValue = txtValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDetailRowBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on fall-through it holds the id that failed. For
        // example, if the title is found and the value is missing, id is R.id.txtValue and the
        // message names txtValue.
        int id = R.id.txtTitle;
        TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
        if (txtTitle != null) {
            id = R.id.txtValue;
            TextView txtValue = ViewBindings.findChildViewById(rootView, id);
            if (txtValue != null) {
                // The row root is cast to LinearLayout; any other root type throws
                // ClassCastException even when both texts exist.
                return new LayoutDetailRowBinding((LinearLayout) rootView, txtTitle, txtValue);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
