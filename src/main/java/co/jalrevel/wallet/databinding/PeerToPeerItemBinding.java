package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/**
 * View Binding class for peer_to_peer_item.xml.
 *
 * This is generated code, do not modify.
 */
public final class PeerToPeerItemBinding implements ViewBinding {
    /**
     * Field for {@code containerFranchise}.
     */
    @NonNull
    public final RelativeLayout containerFranchise;
    /**
     * Field for {@code containerPeerToPeerItem}.
     */
    @NonNull
    public final RelativeLayout containerPeerToPeerItem;
    /**
     * Field for {@code peerToPeerImgFrachise}.
     */
    @NonNull
    public final ImageView peerToPeerImgFrachise;
    /**
     * Field for {@code peerToPeerTitle}.
     */
    @NonNull
    public final TextView peerToPeerTitle;
    /**
     * Backs getRoot(). The same view is also exposed as containerPeerToPeerItem, because bind()
     * casts the root for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    private PeerToPeerItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout containerFranchise,
            @NonNull RelativeLayout containerPeerToPeerItem,
            @NonNull ImageView peerToPeerImgFrachise, @NonNull TextView peerToPeerTitle) {
        this.rootView = rootView;
        this.containerFranchise = containerFranchise;
        this.containerPeerToPeerItem = containerPeerToPeerItem;
        this.peerToPeerImgFrachise = peerToPeerImgFrachise;
        this.peerToPeerTitle = peerToPeerTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of PeerToPeerItemBinding from the given LayoutInflater.
     */
    @NonNull
    public static PeerToPeerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of PeerToPeerItemBinding from the given LayoutInflater as a child of the given ViewGroup.
     */
    @NonNull
    public static PeerToPeerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params suited to that parent. Attaching is
        // left to the step below, so bind() always receives the layout's own root view.
        View root = inflater.inflate(R.layout.peer_to_peer_item, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an existing view to a new instance of PeerToPeerItemBinding.
     */
    @NonNull
    public static PeerToPeerItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this block with id still holding the looked-up id. The
        // exception below therefore names the first missing view, in this lookup order.
        missingId: {
            id = R.id.container_franchise;
            RelativeLayout containerFranchise = ViewBindings.findChildViewById(rootView, id);
            if (containerFranchise == null) {
                break missingId;
            }

            // This container is the root itself, so it is taken by a cast. findChildViewById
            // searches only below the root and would never return it.
            RelativeLayout containerPeerToPeerItem = (RelativeLayout) rootView;

            id = R.id.peer_to_peer_img_frachise;
            ImageView peerToPeerImgFrachise = ViewBindings.findChildViewById(rootView, id);
            if (peerToPeerImgFrachise == null) {
                break missingId;
            }

            id = R.id.peer_to_peer_title;
            TextView peerToPeerTitle = ViewBindings.findChildViewById(rootView, id);
            if (peerToPeerTitle == null) {
                break missingId;
            }

            return new PeerToPeerItemBinding((RelativeLayout) rootView, containerFranchise,
                    containerPeerToPeerItem, peerToPeerImgFrachise, peerToPeerTitle);
        }
        // Turns the numeric id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
