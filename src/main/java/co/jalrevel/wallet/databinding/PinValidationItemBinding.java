package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/**
 * View Binding class for pin_validation_item.xml.
 *
 * This is generated code, do not modify.
 */
public final class PinValidationItemBinding implements ViewBinding {
    /**
     * Field for {@code pinValidationItemClyMain}.
     */
    @NonNull
    public final ConstraintLayout pinValidationItemClyMain;
    /**
     * Field for {@code pinValidationItemIvIcon}.
     */
    @NonNull
    public final ImageView pinValidationItemIvIcon;
    /**
     * Field for {@code pinValidationItemTv}.
     */
    @NonNull
    public final TextView pinValidationItemTv;
    /**
     * Backs getRoot(). pinValidationItemClyMain holds this same view object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private PinValidationItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout pinValidationItemClyMain,
            @NonNull ImageView pinValidationItemIvIcon, @NonNull TextView pinValidationItemTv) {
        this.rootView = rootView;
        this.pinValidationItemClyMain = pinValidationItemClyMain;
        this.pinValidationItemIvIcon = pinValidationItemIvIcon;
        this.pinValidationItemTv = pinValidationItemTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of PinValidationItemBinding from the given LayoutInflater.
     */
    @NonNull
    public static PinValidationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of PinValidationItemBinding from the given LayoutInflater as a child of the given ViewGroup.
     */
    @NonNull
    public static PinValidationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. Attaching happens below so bind() gets the inflated
        // root rather than the parent.
        View root = inflater.inflate(R.layout.pin_validation_item, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view to a new instance of PinValidationItemBinding.
     */
    @NonNull
    public static PinValidationItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A lookup that returns null breaks out with id set to that lookup. The exception below
        // names it.
        missingId: {
            // The root is cast before any id is assigned. It cannot reach the exception below
            // because the cast comes before any lookup. A wrong root type throws
            // ClassCastException.
            ConstraintLayout pinValidationItemClyMain = (ConstraintLayout) rootView;

            id = R.id.pinValidationItemIvIcon;
            ImageView pinValidationItemIvIcon = ViewBindings.findChildViewById(rootView, id);
            if (pinValidationItemIvIcon == null) {
                break missingId;
            }

            id = R.id.pinValidationItemTv;
            TextView pinValidationItemTv = ViewBindings.findChildViewById(rootView, id);
            if (pinValidationItemTv == null) {
                break missingId;
            }

            return new PinValidationItemBinding((ConstraintLayout) rootView,
                    pinValidationItemClyMain, pinValidationItemIvIcon, pinValidationItemTv);
        }
        // Only the two lookups above can lead here, so id is always assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
