package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.util.view.Button;

/**
 * View Binding class for profile_data_fragment.xml.
 *
 * This is generated code, do not modify.
 */
public final class ProfileDataFragmentBinding implements ViewBinding {
    /**
     * Field for {@code nextButton}.
     */
    @NonNull
    public final Button nextButton;
    /**
     * Field for {@code profileDataContainer}.
     */
    @NonNull
    public final NestedScrollView profileDataContainer;
    /**
     * Field for {@code space}.
     */
    @NonNull
    public final ConstraintLayout space;
    /**
     * Field for {@code subTitleText}.
     */
    @NonNull
    public final TextView subTitleText;
    /**
     * Field for {@code titleText}.
     */
    @NonNull
    public final TextView titleText;
    /**
     * Backs getRoot(). profileDataContainer holds the same view.
     */
    @NonNull
    private final NestedScrollView rootView;

    private ProfileDataFragmentBinding(@NonNull NestedScrollView rootView,
            @NonNull Button nextButton, @NonNull NestedScrollView profileDataContainer,
            @NonNull ConstraintLayout space, @NonNull TextView subTitleText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.profileDataContainer = profileDataContainer;
        this.space = space;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of ProfileDataFragmentBinding from the given LayoutInflater.
     */
    @NonNull
    public static ProfileDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of ProfileDataFragmentBinding from the given LayoutInflater as a child of the given ViewGroup.
     */
    @NonNull
    public static ProfileDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only to build layout params. The attach is done explicitly below.
        View root = inflater.inflate(R.layout.profile_data_fragment, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view to a new instance of ProfileDataFragmentBinding.
     */
    @NonNull
    public static ProfileDataFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // On a null lookup, control breaks out with id still pointing at that view. The message
        // names the first one missing in this order.
        missingId: {
            id = R.id.nextButton;
            // This Button is the app's own class, not android.widget.Button. A view of another
            // type throws ClassCastException at this assignment.
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // The root is taken by cast. Child lookups do not search the root itself.
            NestedScrollView profileDataContainer = (NestedScrollView) rootView;

            // Although named space, this is a ConstraintLayout, and the layout view must be one.
            id = R.id.space;
            ConstraintLayout space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.subTitleText;
            TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
            if (subTitleText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ProfileDataFragmentBinding((NestedScrollView) rootView, nextButton,
                    profileDataContainer, space, subTitleText, titleText);
        }
        // The resource name of the missing id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
