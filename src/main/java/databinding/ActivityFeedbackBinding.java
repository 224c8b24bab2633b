/*
 * Binds the feedback screen's layout. inflate builds the view tree, and bind looks up each
 * required child by id, failing with the name of the first one it cannot find. The header is an
 * included layout wrapped in its own LayoutScreenHeaderBinding, so its children are reached
 * through lyScreenHeader.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrovia.code.phone.capital.city.currency.timezone.R;

/**
 * Holds direct references to the views, so callers need not repeat findViewById.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtDetails;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final ImageView ivAdd;

  /**
   * This is not a view but the nested binding of the included header.
   */
  @NonNull
  public final LayoutScreenHeaderBinding lyScreenHeader;

  @NonNull
  public final RelativeLayout relativeImg1;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final TextView tvCurrentImage;

  @NonNull
  public final TextView tvCurrentLength;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtDetails, @NonNull EditText edtEmail, @NonNull ImageView ivAdd,
      @NonNull LayoutScreenHeaderBinding lyScreenHeader, @NonNull RelativeLayout relativeImg1,
      @NonNull RecyclerView rvMedia, @NonNull TextView tvCurrentImage,
      @NonNull TextView tvCurrentLength) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtDetails = edtDetails;
    this.edtEmail = edtEmail;
    this.ivAdd = ivAdd;
    this.lyScreenHeader = lyScreenHeader;
    this.relativeImg1 = relativeImg1;
    this.rvMedia = rvMedia;
    this.tvCurrentImage = tvCurrentImage;
    this.tvCurrentLength = tvCurrentLength;
  }

  /**
   * The root view, which the screen sets as its content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would make inflate return the parent instead of the layout's root. So the
    // parent is used only for layout params, and the root is added by hand and then bound.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first. A failed lookup breaks out of this labeled block, skipping
    // the return, and the throw below names that id. E.g. if edt_email is absent, the search stops
    // there and later views are not checked.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_details;
      EditText edtDetails = ViewBindings.findChildViewById(rootView, id);
      if (edtDetails == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.lyScreenHeader;
      View lyScreenHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyScreenHeader == null) {
        break missingId;
      }
      // The header's own binding is built as soon as its view is found, before the remaining
      // lookups.
      LayoutScreenHeaderBinding binding_lyScreenHeader = LayoutScreenHeaderBinding.bind(lyScreenHeader);

      id = R.id.relativeImg1;
      RelativeLayout relativeImg1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeImg1 == null) {
        break missingId;
      }

      id = R.id.rvMedia;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.tvCurrentImage;
      TextView tvCurrentImage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentImage == null) {
        break missingId;
      }

      id = R.id.tvCurrentLength;
      TextView tvCurrentLength = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLength == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btnSubmit, edtDetails, edtEmail,
          ivAdd, binding_lyScreenHeader, relativeImg1, rvMedia, tvCurrentImage, tvCurrentLength);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
