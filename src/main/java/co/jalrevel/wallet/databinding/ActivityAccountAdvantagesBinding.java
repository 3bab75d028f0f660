/*
 * Binds the activity_account_advantages layout, rooted at a NestedScrollView, and exposes fifteen
 * public view fields, one of them the root itself. inflate inflates the layout, attaches it to the
 * parent only when asked, and passes the root to bind. bind looks up fourteen children by id in a
 * fixed order and stops at the first one that is missing, turning its id into a resource name for
 * a NullPointerException. When every lookup succeeds, bind passes all the views to the private
 * constructor. All fields are final and set once, so a binding holds every view or is never
 * created.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.jalrevel.wallet.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityAccountAdvantagesBinding implements ViewBinding {
  /**
   * The root; scrollView refers to the same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox authActionsAndValuesPolicyCheckBox;

  @NonNull
  public final CheckBox authTransferCheckBox;

  @NonNull
  public final ConstraintLayout buttonContainerConstraint;

  @NonNull
  public final ConstraintLayout buttonContainerSkip;

  @NonNull
  public final CheckBox dataPolicyAyvCheckBox;

  /**
   * Not looked up by id: bind sets it from the cast of the root, so it is always rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Button termConditionsButton;

  @NonNull
  public final CheckBox termConditionsCheckBox;

  @NonNull
  public final TextView termConditionsTextView;

  @NonNull
  public final TextView textAuthActionsAndValuesPolicy;

  @NonNull
  public final TextView textDataAuthTransfer;

  @NonNull
  public final TextView textDataPolicyAyv;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes its sixteen arguments in field order. Several neighbours share a type, such as the
   * CheckBoxes and the TextViews, so a swap in bind's call would still compile but wire the wrong
   * views.
   */
  private ActivityAccountAdvantagesBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox authActionsAndValuesPolicyCheckBox, @NonNull CheckBox authTransferCheckBox,
      @NonNull ConstraintLayout buttonContainerConstraint,
      @NonNull ConstraintLayout buttonContainerSkip, @NonNull CheckBox dataPolicyAyvCheckBox,
      @NonNull NestedScrollView scrollView, @NonNull Button skipButton,
      @NonNull TabLayout tabLayout, @NonNull Button termConditionsButton,
      @NonNull CheckBox termConditionsCheckBox, @NonNull TextView termConditionsTextView,
      @NonNull TextView textAuthActionsAndValuesPolicy, @NonNull TextView textDataAuthTransfer,
      @NonNull TextView textDataPolicyAyv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.authActionsAndValuesPolicyCheckBox = authActionsAndValuesPolicyCheckBox;
    this.authTransferCheckBox = authTransferCheckBox;
    this.buttonContainerConstraint = buttonContainerConstraint;
    this.buttonContainerSkip = buttonContainerSkip;
    this.dataPolicyAyvCheckBox = dataPolicyAyvCheckBox;
    this.scrollView = scrollView;
    this.skipButton = skipButton;
    this.tabLayout = tabLayout;
    this.termConditionsButton = termConditionsButton;
    this.termConditionsCheckBox = termConditionsCheckBox;
    this.termConditionsTextView = termConditionsTextView;
    this.textAuthActionsAndValuesPolicy = textAuthActionsAndValuesPolicy;
    this.textDataAuthTransfer = textDataAuthTransfer;
    this.textDataPolicyAyv = textDataPolicyAyv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAdvantagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAdvantagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards means inflate returns the
    // layout's own root rather than the parent, which is what bind must receive. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_account_advantages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAdvantagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first five lookups run before the root is cast. If the root has the wrong type and one
      // of these five children is missing, bind fails with the missing-view NullPointerException
      // rather than a ClassCastException.
      id = R.id.auth_actions_and_values_policy_check_box;
      CheckBox authActionsAndValuesPolicyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (authActionsAndValuesPolicyCheckBox == null) {
        break missingId;
      }

      id = R.id.auth_transfer_check_box;
      CheckBox authTransferCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (authTransferCheckBox == null) {
        break missingId;
      }

      id = R.id.button_container_constraint;
      ConstraintLayout buttonContainerConstraint = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerConstraint == null) {
        break missingId;
      }

      id = R.id.button_container_skip;
      ConstraintLayout buttonContainerSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerSkip == null) {
        break missingId;
      }

      id = R.id.data_policy_ayv_check_box;
      CheckBox dataPolicyAyvCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dataPolicyAyvCheckBox == null) {
        break missingId;
      }

      // Cast without a lookup; it throws ClassCastException if the root is not a NestedScrollView,
      // which stops bind before the remaining nine lookups.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.term_conditions_button;
      Button termConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (termConditionsButton == null) {
        break missingId;
      }

      id = R.id.term_conditions_check_box;
      CheckBox termConditionsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termConditionsCheckBox == null) {
        break missingId;
      }

      id = R.id.term_conditions_text_view;
      TextView termConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termConditionsTextView == null) {
        break missingId;
      }

      id = R.id.text_auth_actions_and_values_policy;
      TextView textAuthActionsAndValuesPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textAuthActionsAndValuesPolicy == null) {
        break missingId;
      }

      id = R.id.text_data_auth_transfer;
      TextView textDataAuthTransfer = ViewBindings.findChildViewById(rootView, id);
      if (textDataAuthTransfer == null) {
        break missingId;
      }

      id = R.id.text_data_policy_ayv;
      TextView textDataPolicyAyv = ViewBindings.findChildViewById(rootView, id);
      if (textDataPolicyAyv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Last lookup; once it succeeds, all fourteen children have been found.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The only path that returns. The root is cast again for rootView, and this cannot fail
      // because the same cast already passed for scrollView.
      return new ActivityAccountAdvantagesBinding((NestedScrollView) rootView,
          authActionsAndValuesPolicyCheckBox, authTransferCheckBox, buttonContainerConstraint,
          buttonContainerSkip, dataPolicyAyvCheckBox, scrollView, skipButton, tabLayout,
          termConditionsButton, termConditionsCheckBox, termConditionsTextView,
          textAuthActionsAndValuesPolicy, textDataAuthTransfer, textDataPolicyAyv, viewPager);
    }
    // Reached only by a break, with id left at the lookup that failed. For example, if tab_layout
    // is missing while the six views before it exist, the message names tab_layout and the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
