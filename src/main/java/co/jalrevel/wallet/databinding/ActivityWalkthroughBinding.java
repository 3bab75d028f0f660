/*
 * Binds the activity_walkthrough layout to typed fields. inflate builds the view tree from the
 * layout resource, can add it to a parent, and passes the root to bind. bind looks up each
 * required child by id and hands them all to the private constructor. A binding exists only when
 * every lookup succeeds; otherwise bind throws and no object is built. The ConstraintLayout root
 * is stored twice: as the private rootView that getRoot returns, and as the public
 * actWalkthoughCly.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.jalrevel.wallet.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityWalkthroughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind assigns it the cast root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout actWalkthoughCly;

  @NonNull
  public final TextView buttonRegister;

  @NonNull
  public final TextView buttonSingIn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView walkthroughDescription;

  @NonNull
  public final TextView walkthroughTitle;

  private ActivityWalkthroughBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actWalkthoughCly, @NonNull TextView buttonRegister,
      @NonNull TextView buttonSingIn, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull TextView walkthroughDescription, @NonNull TextView walkthroughTitle) {
    this.rootView = rootView;
    this.actWalkthoughCly = actWalkthoughCly;
    this.buttonRegister = buttonRegister;
    this.buttonSingIn = buttonSingIn;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.walkthroughDescription = walkthroughDescription;
    this.walkthroughTitle = walkthroughTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so inflate returns the layout's
    // own root rather than parent; a given parent only supplies layout params. Attaching is done
    // by hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkthroughBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below. id always holds
    // the id of the lookup just made, so the error names the first missing child. For example, if
    // button_register is found but button_sing_in is not, the block exits at that check with id
    // equal to R.id.button_sing_in, and the later four lookups never run.
    missingId: {
      // Throws ClassCastException if the layout root is not a ConstraintLayout; the cast happens
      // before any lookup.
      ConstraintLayout actWalkthoughCly = (ConstraintLayout) rootView;

      id = R.id.button_register;
      TextView buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.button_sing_in;
      TextView buttonSingIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSingIn == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.walkthrough_description;
      TextView walkthroughDescription = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughDescription == null) {
        break missingId;
      }

      id = R.id.walkthrough_title;
      TextView walkthroughTitle = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughTitle == null) {
        break missingId;
      }

      return new ActivityWalkthroughBinding((ConstraintLayout) rootView, actWalkthoughCly,
          buttonRegister, buttonSingIn, tabLayout, viewPager, walkthroughDescription,
          walkthroughTitle);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
