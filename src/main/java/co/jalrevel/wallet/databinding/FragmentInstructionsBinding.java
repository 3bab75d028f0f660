/*
 * Binds the fragment_instructions layout, exposing a nested scroll view, a header, a title text
 * and a web view under a ConstraintLayout root. inflate creates the tree and delegates to bind,
 * which looks up the four children by id in declaration order and only then constructs the
 * binding. The first id not found is named in a NullPointerException, so every one of these ids
 * must stay in the layout.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView frgInstructionNsv;

  @NonNull
  public final ConstraintLayout instructionsHeader;

  @NonNull
  public final TextView instructionsTitle;

  @NonNull
  public final WebView instructionsWebView;

  private FragmentInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView frgInstructionNsv,
      @NonNull ConstraintLayout instructionsHeader, @NonNull TextView instructionsTitle,
      @NonNull WebView instructionsWebView) {
    this.rootView = rootView;
    this.frgInstructionNsv = frgInstructionNsv;
    this.instructionsHeader = instructionsHeader;
    this.instructionsTitle = instructionsTitle;
    this.instructionsWebView = instructionsWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching, so the root gets no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstructionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.frgInstructionNsv;
      NestedScrollView frgInstructionNsv = ViewBindings.findChildViewById(rootView, id);
      // A null here means the id is absent under the root; the break skips every later lookup.
      if (frgInstructionNsv == null) {
        break missingId;
      }

      id = R.id.instructions_header;
      ConstraintLayout instructionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (instructionsHeader == null) {
        break missingId;
      }

      id = R.id.instructions_title;
      TextView instructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTitle == null) {
        break missingId;
      }

      id = R.id.instructions_web_view;
      WebView instructionsWebView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsWebView == null) {
        break missingId;
      }

      // Arguments are positional, and rootView and instructionsHeader share the ConstraintLayout
      // type, so swapping them would still compile; keep this order matched to the constructor.
      return new FragmentInstructionsBinding((ConstraintLayout) rootView, frgInstructionNsv,
          instructionsHeader, instructionsTitle, instructionsWebView);
    }
    // id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
