package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/**
 * View Binding class for progress_dialog_fragment.xml.
 *
 * This is generated code, do not modify.
 */
public final class ProgressDialogFragmentBinding implements ViewBinding {
    /**
     * Field for {@code message}.
     */
    @NonNull
    public final TextView message;
    /**
     * Field for {@code progress}.
     */
    @NonNull
    public final ProgressBar progress;
    /**
     * Backs getRoot(). This root is not exposed through any public field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ProgressDialogFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView message, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.message = message;
        this.progress = progress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of ProgressDialogFragmentBinding from the given LayoutInflater.
     */
    @NonNull
    public static ProgressDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of ProgressDialogFragmentBinding from the given LayoutInflater as a child of the given ViewGroup.
     */
    @NonNull
    public static ProgressDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed for layout params only. Attaching is done separately.
        View root = inflater.inflate(R.layout.progress_dialog_fragment, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view to a new instance of ProgressDialogFragmentBinding.
     */
    @NonNull
    public static ProgressDialogFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup breaks out with id still set to that view, and the exception names it.
        // message is checked before progress.
        missingId: {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The root is cast here. A non-ConstraintLayout root throws ClassCastException rather
            // than the exception below.
            return new ProgressDialogFragmentBinding((ConstraintLayout) rootView, message,
                    progress);
        }
        // The failed id becomes a readable resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
