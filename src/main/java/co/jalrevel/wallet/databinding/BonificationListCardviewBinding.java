/*
 * Wraps the bonification_list_cardview layout, a CardView, in seventeen public fields: text views,
 * nested ConstraintLayouts, one plain View and a PieChart from the MPAndroidChart library. Both
 * inflate overloads inflate the layout and pass the root to bind. bind searches for the seventeen
 * children in declaration order and passes them to the private constructor. A missing child stops
 * the search at that point and raises a NullPointerException naming its resource, so any instance
 * that is returned has every field set.
 */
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

import com.github.mikephil.charting.charts.PieChart;

public final class BonificationListCardviewBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot. Unlike the fields below, it is not searched for.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView availableChartAmount;

  @NonNull
  public final TextView availableChartText;

  /**
   * Found under bonification_graphic like any other child. The layout's view under that id must
   * therefore be a PieChart, or the assignment throws ClassCastException.
   */
  @NonNull
  public final PieChart bonificationGraphic;

  @NonNull
  public final TextView bonificationListAmount;

  @NonNull
  public final ConstraintLayout bonificationListBody;

  @NonNull
  public final TextView bonificationListDate;

  /**
   * Typed as plain View, so any view class under bonification_list_divider passes.
   */
  @NonNull
  public final View bonificationListDivider;

  @NonNull
  public final ConstraintLayout bonificationListHeader;

  @NonNull
  public final ConstraintLayout bonificationListHeaderFirstSection;

  @NonNull
  public final TextView bonificationListName;

  @NonNull
  public final TextView bonificationListSpend;

  @NonNull
  public final TextView bonificationListSpendLabel;

  @NonNull
  public final ConstraintLayout constrainCenter;

  /**
   * Declared as a TextView. The view under first_divider must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView firstDivider;

  @NonNull
  public final TextView genericTextHeader;

  @NonNull
  public final TextView humanizerDate;

  @NonNull
  public final TextView humanizerDateLabel;

  /**
   * Eighteen positional parameters filled in by a single call in bind. Many neighbouring arguments
   * are TextViews, so an argument put in the wrong slot would still compile and bind the wrong
   * view to a field.
   */
  private BonificationListCardviewBinding(@NonNull CardView rootView,
      @NonNull TextView availableChartAmount, @NonNull TextView availableChartText,
      @NonNull PieChart bonificationGraphic, @NonNull TextView bonificationListAmount,
      @NonNull ConstraintLayout bonificationListBody, @NonNull TextView bonificationListDate,
      @NonNull View bonificationListDivider, @NonNull ConstraintLayout bonificationListHeader,
      @NonNull ConstraintLayout bonificationListHeaderFirstSection,
      @NonNull TextView bonificationListName, @NonNull TextView bonificationListSpend,
      @NonNull TextView bonificationListSpendLabel, @NonNull ConstraintLayout constrainCenter,
      @NonNull TextView firstDivider, @NonNull TextView genericTextHeader,
      @NonNull TextView humanizerDate, @NonNull TextView humanizerDateLabel) {
    this.rootView = rootView;
    this.availableChartAmount = availableChartAmount;
    this.availableChartText = availableChartText;
    this.bonificationGraphic = bonificationGraphic;
    this.bonificationListAmount = bonificationListAmount;
    this.bonificationListBody = bonificationListBody;
    this.bonificationListDate = bonificationListDate;
    this.bonificationListDivider = bonificationListDivider;
    this.bonificationListHeader = bonificationListHeader;
    this.bonificationListHeaderFirstSection = bonificationListHeaderFirstSection;
    this.bonificationListName = bonificationListName;
    this.bonificationListSpend = bonificationListSpend;
    this.bonificationListSpendLabel = bonificationListSpendLabel;
    this.constrainCenter = constrainCenter;
    this.firstDivider = firstDivider;
    this.genericTextHeader = genericTextHeader;
    this.humanizerDate = humanizerDate;
    this.humanizerDateLabel = humanizerDateLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BonificationListCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the card has no parent layout params until it
    // is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonificationListCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false only lets the parent build layout params. The branch
    // below attaches the root by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bonification_list_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonificationListCardviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. If the chart and a later child are both
      // missing, the error names bonification_graphic, because it is checked first.
      id = R.id.available_chart_amount;
      TextView availableChartAmount = ViewBindings.findChildViewById(rootView, id);
      if (availableChartAmount == null) {
        break missingId;
      }

      id = R.id.available_chart_text;
      TextView availableChartText = ViewBindings.findChildViewById(rootView, id);
      if (availableChartText == null) {
        break missingId;
      }

      id = R.id.bonification_graphic;
      // The element type is fixed by the declaration. A view under this id of another class throws
      // ClassCastException here instead of taking the missing-view path.
      PieChart bonificationGraphic = ViewBindings.findChildViewById(rootView, id);
      if (bonificationGraphic == null) {
        break missingId;
      }

      id = R.id.bonification_list_amount;
      TextView bonificationListAmount = ViewBindings.findChildViewById(rootView, id);
      if (bonificationListAmount == null) {
        break missingId;
      }

      id = R.id.bonification_list_body;
      ConstraintLayout bonificationListBody = ViewBindings.findChildViewById(rootView, id);
      if (bonificationListBody == null) {
        break missingId;
      }

      id = R.id.bonification_list_date;
      TextView bonificationListDate = ViewBindings.findChildViewById(rootView, id);
      if (bonificationListDate == null) {
        break missingId;
      }

      id = R.id.bonification_list_divider;
      View bonificationListDivider = ViewBindings.findChildViewById(rootView, id);
      if (bonificationListDivider == null) {
        break missingId;
      }

      id = R.id.bonification_list_header;
      ConstraintLayout bonificationListHeader = ViewBindings.findChildViewById(rootView, id);
      if (bonificationListHeader == null) {
        break missingId;
      }

      // Lookup is by id within the root's view tree. This child is found directly whether or not
      // it sits inside bonification_list_header.
      id = R.id.bonification_list_header_first_section;
      ConstraintLayout bonificationListHeaderFirstSection = ViewBindings.findChildViewById(rootView, id);
      if (bonificationListHeaderFirstSection == null) {
        break missingId;
      }

      id = R.id.bonification_list_name;
      TextView bonificationListName = ViewBindings.findChildViewById(rootView, id);
      if (bonificationListName == null) {
        break missingId;
      }

      id = R.id.bonification_list_spend;
      TextView bonificationListSpend = ViewBindings.findChildViewById(rootView, id);
      if (bonificationListSpend == null) {
        break missingId;
      }

      id = R.id.bonification_list_spend_label;
      TextView bonificationListSpendLabel = ViewBindings.findChildViewById(rootView, id);
      if (bonificationListSpendLabel == null) {
        break missingId;
      }

      id = R.id.constrain_center;
      ConstraintLayout constrainCenter = ViewBindings.findChildViewById(rootView, id);
      if (constrainCenter == null) {
        break missingId;
      }

      id = R.id.first_divider;
      TextView firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.generic_text_header;
      TextView genericTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (genericTextHeader == null) {
        break missingId;
      }

      id = R.id.humanizer_date;
      TextView humanizerDate = ViewBindings.findChildViewById(rootView, id);
      if (humanizerDate == null) {
        break missingId;
      }

      id = R.id.humanizer_date_label;
      TextView humanizerDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (humanizerDateLabel == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups return non-null. The root cast throws
      // ClassCastException if the root is not a CardView.
      return new BonificationListCardviewBinding((CardView) rootView, availableChartAmount,
          availableChartText, bonificationGraphic, bonificationListAmount, bonificationListBody,
          bonificationListDate, bonificationListDivider, bonificationListHeader,
          bonificationListHeaderFirstSection, bonificationListName, bonificationListSpend,
          bonificationListSpendLabel, constrainCenter, firstDivider, genericTextHeader,
          humanizerDate, humanizerDateLabel);
    }
    // id still holds the id assigned just before the failed lookup. getResourceName turns it into
    // a readable name, and the exception carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
