package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/**
 * View Binding class for profile_item.xml.
 *
 * This is generated code, do not modify.
 */
public final class ProfileItemBinding implements ViewBinding {
    /**
     * Field for {@code containerAccountItemCardView}.
     */
    @NonNull
    public final CardView containerAccountItemCardView;
    /**
     * Field for {@code tvAccountDesc}.
     */
    @NonNull
    public final TextView tvAccountDesc;
    /**
     * Field for {@code tvAccountTitle}.
     */
    @NonNull
    public final TextView tvAccountTitle;
    /**
     * Backs getRoot(). This view is not reachable through any public field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ProfileItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView containerAccountItemCardView, @NonNull TextView tvAccountDesc,
            @NonNull TextView tvAccountTitle) {
        this.rootView = rootView;
        this.containerAccountItemCardView = containerAccountItemCardView;
        this.tvAccountDesc = tvAccountDesc;
        this.tvAccountTitle = tvAccountTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of ProfileItemBinding from the given LayoutInflater.
     */
    @NonNull
    public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of ProfileItemBinding from the given LayoutInflater as a child of the given ViewGroup.
     */
    @NonNull
    public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only shapes layout params. The attach is done by hand below.
        View root = inflater.inflate(R.layout.profile_item, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view to a new instance of ProfileItemBinding.
     */
    @NonNull
    public static ProfileItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup breaks out with id still holding that view's id, and the exception names
        // it.
        missingId: {
            // The ids are snake_case while the fields are camelCase. Renaming an id in the layout
            // changes both the R.id constant and the field name.
            id = R.id.container_account_item_card_view;
            CardView containerAccountItemCardView = ViewBindings.findChildViewById(rootView, id);
            if (containerAccountItemCardView == null) {
                break missingId;
            }

            id = R.id.tv_account_desc;
            TextView tvAccountDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountDesc == null) {
                break missingId;
            }

            id = R.id.tv_account_title;
            TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountTitle == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException, including when this binding is reached
            // through an include in ProfileFormFragmentBinding.
            return new ProfileItemBinding((ConstraintLayout) rootView,
                    containerAccountItemCardView, tvAccountDesc, tvAccountTitle);
        }
        // The resource name of the missing id is used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
