package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/**
 * View Binding class for phone_list_layout.xml.
 *
 * This is generated code, do not modify.
 */
public final class PhoneListLayoutBinding implements ViewBinding {
    /**
     * Field for {@code imageViewCategory}.
     */
    @NonNull
    public final ImageView imageViewCategory;
    /**
     * Field for {@code textViewPhoneNumber}.
     */
    @NonNull
    public final TextView textViewPhoneNumber;
    /**
     * Field for {@code textViewUsername}.
     */
    @NonNull
    public final TextView textViewUsername;
    /**
     * Field for {@code whaBtn}.
     */
    @NonNull
    public final Button whaBtn;
    /**
     * Backs getRoot(). This is the layout's root and is not matched by any of the child lookups.
     */
    @NonNull
    private final LinearLayout rootView;

    private PhoneListLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageViewCategory, @NonNull TextView textViewPhoneNumber,
            @NonNull TextView textViewUsername, @NonNull Button whaBtn) {
        this.rootView = rootView;
        this.imageViewCategory = imageViewCategory;
        this.textViewPhoneNumber = textViewPhoneNumber;
        this.textViewUsername = textViewUsername;
        this.whaBtn = whaBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of PhoneListLayoutBinding from the given LayoutInflater.
     */
    @NonNull
    public static PhoneListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of PhoneListLayoutBinding from the given LayoutInflater as a child of the given ViewGroup.
     */
    @NonNull
    public static PhoneListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params for that parent type. The attach itself is
        // deferred to the explicit addView below.
        View root = inflater.inflate(R.layout.phone_list_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here, on the direct addView call.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view to a new instance of PhoneListLayoutBinding.
     */
    @NonNull
    public static PhoneListLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break out of this block leaves id at the view that was not found. Lookups run top to
        // bottom, so only the first missing one is reported.
        missingId: {
            id = R.id.imageViewCategory;
            ImageView imageViewCategory = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCategory == null) {
                break missingId;
            }

            id = R.id.textViewPhoneNumber;
            TextView textViewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (textViewPhoneNumber == null) {
                break missingId;
            }

            id = R.id.textViewUsername;
            TextView textViewUsername = ViewBindings.findChildViewById(rootView, id);
            if (textViewUsername == null) {
                break missingId;
            }

            id = R.id.wha_btn;
            Button whaBtn = ViewBindings.findChildViewById(rootView, id);
            if (whaBtn == null) {
                break missingId;
            }

            // The root is cast only here. A root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view exception below.
            return new PhoneListLayoutBinding((LinearLayout) rootView, imageViewCategory,
                    textViewPhoneNumber, textViewUsername, whaBtn);
        }
        // Converts the failed id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
