package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/**
 * View Binding class for pois_activity.xml.
 *
 * This is generated code, do not modify.
 */
public final class PoisActivityBinding implements ViewBinding {
    /**
     * Field for {@code includeContentMerchants}.
     */
    @NonNull
    public final ContentMerchantsMapBinding includeContentMerchants;
    /**
     * Field for {@code poisContainer}.
     */
    @NonNull
    public final ConstraintLayout poisContainer;
    /**
     * Backs getRoot(). poisContainer is the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private PoisActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ContentMerchantsMapBinding includeContentMerchants,
            @NonNull ConstraintLayout poisContainer) {
        this.rootView = rootView;
        this.includeContentMerchants = includeContentMerchants;
        this.poisContainer = poisContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of PoisActivityBinding from the given LayoutInflater.
     */
    @NonNull
    public static PoisActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of PoisActivityBinding from the given LayoutInflater as a child of the given ViewGroup.
     */
    @NonNull
    public static PoisActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params. The attach is done separately below.
        View root = inflater.inflate(R.layout.pois_activity, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view to a new instance of PoisActivityBinding.
     */
    @NonNull
    public static PoisActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The included layout is found as a plain View. It is then wrapped in its own binding,
            // which is what the field exposes.
            id = R.id.includeContentMerchants;
            View includeContentMerchants = ViewBindings.findChildViewById(rootView, id);
            if (includeContentMerchants == null) {
                break missingId;
            }
            ContentMerchantsMapBinding binding_includeContentMerchants = ContentMerchantsMapBinding.bind(includeContentMerchants);


            // The container is the root itself, obtained by cast, because child lookups never
            // match the root.
            ConstraintLayout poisContainer = (ConstraintLayout) rootView;

            return new PoisActivityBinding((ConstraintLayout) rootView,
                    binding_includeContentMerchants, poisContainer);
        }
        // Only the include lookup sets id, so it is the only view that can be named here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
