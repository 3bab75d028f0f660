/*
 * Gives typed access to the views of the profile_form_fragment layout: the two-argument inflate
 * delegates to the three-argument one, which inflates the layout and hands the root to bind, and
 * bind resolves every required child before calling the private constructor. Six of the children
 * are included profile-item layouts, each wrapped in its own ProfileItemBinding so its title,
 * description and card can be reached through the matching field. All fields are final and set
 * once, so a binding describes one inflated view tree and never changes afterwards.
 */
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
 * View Binding class for profile_form_fragment.xml.
 *
 * This is generated code, do not modify.
 */
public final class ProfileFormFragmentBinding implements ViewBinding {
    /**
     * Field for {@code emailItem}.
     */
    @NonNull
    public final ProfileItemBinding emailItem;
    /**
     * Field for {@code frgProfileTvDeleteAcc}.
     */
    @NonNull
    public final TextView frgProfileTvDeleteAcc;
    /**
     * Field for {@code identificationItem}.
     */
    @NonNull
    public final ProfileItemBinding identificationItem;
    /**
     * Field for {@code identificationTypeItem}.
     */
    @NonNull
    public final ProfileItemBinding identificationTypeItem;
    /**
     * Field for {@code issuedDateItem}.
     */
    @NonNull
    public final ProfileItemBinding issuedDateItem;
    /**
     * Field for {@code lastNamesItem}.
     */
    @NonNull
    public final ProfileItemBinding lastNamesItem;
    /**
     * Field for {@code namesItem}.
     */
    @NonNull
    public final ProfileItemBinding namesItem;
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
     * Holds the same NestedScrollView object as the public rootView field; bind passes that one
     * cast view for both.
     */
    @NonNull
    private final NestedScrollView rootView_;

    /**
     * Private, so bind is the only way in, and it calls this only after every required child has
     * been found.
     */
    private ProfileFormFragmentBinding(@NonNull NestedScrollView rootView_,
            @NonNull ProfileItemBinding emailItem, @NonNull TextView frgProfileTvDeleteAcc,
            @NonNull ProfileItemBinding identificationItem,
            @NonNull ProfileItemBinding identificationTypeItem,
            @NonNull ProfileItemBinding issuedDateItem, @NonNull ProfileItemBinding lastNamesItem,
            @NonNull ProfileItemBinding namesItem, @NonNull Button nextButton,
            @NonNull NestedScrollView rootView) {
        this.rootView_ = rootView_;
        this.emailItem = emailItem;
        this.frgProfileTvDeleteAcc = frgProfileTvDeleteAcc;
        this.identificationItem = identificationItem;
        this.identificationTypeItem = identificationTypeItem;
        this.issuedDateItem = issuedDateItem;
        this.lastNamesItem = lastNamesItem;
        this.namesItem = namesItem;
        this.nextButton = nextButton;
        this.rootView = rootView;
    }

    /**
     * Returns the private copy; callers that need the scroll view can use either this or the
     * public rootView field.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView_;
    }

    /**
     * Inflate a new instance of ProfileFormFragmentBinding from the given LayoutInflater.
     */
    @NonNull
    public static ProfileFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attachment gives a detached view, whose layout params are not
        // taken from any parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of ProfileFormFragmentBinding from the given LayoutInflater as a child of the given ViewGroup.
     */
    @NonNull
    public static ProfileFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater read the parent's layout params without
        // adding the view, so attaching happens at most once, below.
        View root = inflater.inflate(R.layout.profile_form_fragment, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view to a new instance of ProfileFormFragmentBinding.
     */
    @NonNull
    public static ProfileFormFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its resource id in id before checking it, so a break leaves id naming
        // the first missing view.
        missingId: {
            id = R.id.emailItem;
            // A View is enough here because the included layout is bound separately on the next
            // step.
            View emailItem = ViewBindings.findChildViewById(rootView, id);
            if (emailItem == null) {
                break missingId;
            }
            // ProfileItemBinding.bind throws its own NullPointerException if the included layout
            // lacks its card or either text view.
            ProfileItemBinding binding_emailItem = ProfileItemBinding.bind(emailItem);

            id = R.id.frgProfileTvDeleteAcc;
            TextView frgProfileTvDeleteAcc = ViewBindings.findChildViewById(rootView, id);
            if (frgProfileTvDeleteAcc == null) {
                break missingId;
            }

            id = R.id.identificationItem;
            View identificationItem = ViewBindings.findChildViewById(rootView, id);
            if (identificationItem == null) {
                break missingId;
            }
            ProfileItemBinding binding_identificationItem = ProfileItemBinding.bind(identificationItem);

            id = R.id.identificationTypeItem;
            View identificationTypeItem = ViewBindings.findChildViewById(rootView, id);
            if (identificationTypeItem == null) {
                break missingId;
            }
            ProfileItemBinding binding_identificationTypeItem = ProfileItemBinding.bind(identificationTypeItem);

            id = R.id.issuedDateItem;
            View issuedDateItem = ViewBindings.findChildViewById(rootView, id);
            if (issuedDateItem == null) {
                break missingId;
            }
            ProfileItemBinding binding_issuedDateItem = ProfileItemBinding.bind(issuedDateItem);

            id = R.id.lastNamesItem;
            View lastNamesItem = ViewBindings.findChildViewById(rootView, id);
            if (lastNamesItem == null) {
                break missingId;
            }
            ProfileItemBinding binding_lastNamesItem = ProfileItemBinding.bind(lastNamesItem);

            id = R.id.namesItem;
            View namesItem = ViewBindings.findChildViewById(rootView, id);
            if (namesItem == null) {
                break missingId;
            }
            ProfileItemBinding binding_namesItem = ProfileItemBinding.bind(namesItem);

            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a NestedScrollView, so binding
            // a view from another layout fails here.
            NestedScrollView scrollRoot = (NestedScrollView) rootView;

            // Argument order must match the constructor: root first, then the children in the same
            // order as the fields.
            return new ProfileFormFragmentBinding((NestedScrollView) rootView,
                    binding_emailItem, frgProfileTvDeleteAcc, binding_identificationItem,
                    binding_identificationTypeItem, binding_issuedDateItem, binding_lastNamesItem,
                    binding_namesItem, nextButton, scrollRoot);
        }
        // For example, if the emailItem child is found but the frgProfileTvDeleteAcc child is not,
        // id still holds R.id.frgProfileTvDeleteAcc, and the message carries that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
