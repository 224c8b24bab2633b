/*
 * Wraps an already inflated header whose root is an androidx Toolbar. bind searches for three
 * children in order: back icon, title, right icon. It stops at the first one missing and names it
 * in a NullPointerException. The Toolbar root is exposed twice, as getRoot and as the toolbar
 * field, so callers can use either.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovia.code.phone.capital.city.currency.timezone.R;

/** View binding of layout_screen_header, the header every screen includes as lyScreenHeader. */
public final class LayoutScreenHeaderBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;
    /**
     * Same object as rootView, set from it in the constructor rather than found by id.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView ivHeaderBack;
    @NonNull
    public final TextView tvHeaderTitle;
    @NonNull
    public final ImageView ivHeaderRightIcon;

    private LayoutScreenHeaderBinding(@NonNull Toolbar rootView, @NonNull ImageView ivHeaderBack,
            @NonNull TextView tvHeaderTitle, @NonNull ImageView ivHeaderRightIcon) {
        this.rootView = rootView;
        // Aliases the root, so toolbar and getRoot always return one instance.
        this.toolbar = rootView;
        this.ivHeaderBack = ivHeaderBack;
        this.tvHeaderTitle = tvHeaderTitle;
        this.ivHeaderRightIcon = ivHeaderRightIcon;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutScreenHeaderBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress. For example, if the back and title views are found
        // but the right icon is not, id ends as R.id.ivHeaderRightIcon and the exception names it.
        int id = R.id.ivHeaderBack;
        ImageView ivHeaderBack = ViewBindings.findChildViewById(rootView, id);
        if (ivHeaderBack != null) {
            id = R.id.tvHeaderTitle;
            TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle != null) {
                id = R.id.ivHeaderRightIcon;
                ImageView ivHeaderRightIcon = ViewBindings.findChildViewById(rootView, id);
                if (ivHeaderRightIcon != null) {
                    // Casting the root requires the included layout's top element to be this
                    // Toolbar class or a subclass; a framework Toolbar would throw
                    // ClassCastException.
                    return new LayoutScreenHeaderBinding((Toolbar) rootView, ivHeaderBack, tvHeaderTitle, ivHeaderRightIcon);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
