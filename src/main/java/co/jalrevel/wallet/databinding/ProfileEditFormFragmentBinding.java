package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.util.view.Button;

/**
 * View Binding class for profile_edit_form_fragment.xml.
 *
 * This is generated code, do not modify.
 */
public final class ProfileEditFormFragmentBinding implements ViewBinding {
    /**
     * Field for {@code emailInfoLabel}.
     */
    @NonNull
    public final TextView emailInfoLabel;
    /**
     * Field for {@code namesHeader}.
     */
    @NonNull
    public final TextView namesHeader;
    /**
     * Field for {@code nextButton}.
     */
    @NonNull
    public final Button nextButton;
    /**
     * Field for {@code rootView}.
     */
    @NonNull
    public final NestedScrollView rootView;
    /**
     * Backs getRoot(). The public rootView field is assigned the same view, so the two always
     * refer to one object.
     */
    @NonNull
    private final NestedScrollView rootView_;

    private ProfileEditFormFragmentBinding(@NonNull NestedScrollView rootView_,
            @NonNull TextView emailInfoLabel, @NonNull TextView namesHeader,
            @NonNull Button nextButton, @NonNull NestedScrollView rootView) {
        this.rootView_ = rootView_;
        this.emailInfoLabel = emailInfoLabel;
        this.namesHeader = namesHeader;
        this.nextButton = nextButton;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView_;
    }

    /**
     * Inflate a new instance of ProfileEditFormFragmentBinding from the given LayoutInflater.
     */
    @NonNull
    public static ProfileEditFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of ProfileEditFormFragmentBinding from the given LayoutInflater as a child of the given ViewGroup.
     */
    @NonNull
    public static ProfileEditFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only shapes layout params. The attach is done by hand below.
        View root = inflater.inflate(R.layout.profile_edit_form_fragment, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view to a new instance of ProfileEditFormFragmentBinding.
     */
    @NonNull
    public static ProfileEditFormFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup breaks out with id set to that view. The exception names the first missing
        // one.
        missingId: {
            id = R.id.emailInfoLabel;
            TextView emailInfoLabel = ViewBindings.findChildViewById(rootView, id);
            if (emailInfoLabel == null) {
                break missingId;
            }

            id = R.id.namesHeader;
            TextView namesHeader = ViewBindings.findChildViewById(rootView, id);
            if (namesHeader == null) {
                break missingId;
            }

            id = R.id.nextButton;
            // Expects the app's own Button class. Another view type fails with ClassCastException
            // here.
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // The scroll root is the root view itself. It is stored in the public rootView field,
            // since child lookups never match the root.
            NestedScrollView scrollRoot = (NestedScrollView) rootView;

            return new ProfileEditFormFragmentBinding((NestedScrollView) rootView, emailInfoLabel,
                    namesHeader, nextButton, scrollRoot);
        }
        // Resource name of the failed lookup, used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
