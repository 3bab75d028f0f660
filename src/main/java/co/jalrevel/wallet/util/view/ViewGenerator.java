/*
 * Builds the views of a voucher screen by inflating layout resources without a parent and filling
 * in their text views. createVoucherItem and createVoucherLink each produce one row, and
 * createSectionWithItems inflates a section and appends the given rows in list order. Rows must
 * therefore be built first and must not already have a parent. Every returned view is detached, so
 * the caller must add it to a hierarchy.
 */
package co.jalrevel.wallet.util.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import co.jalrevel.wallet.R;

import java.util.List;

public class ViewGenerator {

    public static View createSectionWithItems(Context context, String titleText, List<View> items) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the layout's root layout params are not applied until the
        // caller adds the view to a parent.
        View voucherSection = inflater.inflate(R.layout.voucher_section, null);

        // An empty title hides its container with INVISIBLE, which still reserves its space in the
        // layout; a null titleText throws.
        if (titleText.isEmpty()) {
            voucherSection.findViewById(R.id.title_container).setVisibility(View.INVISIBLE);
        } else {
            TextView title = voucherSection.findViewById(R.id.voucher_section_title);
            title.setText(titleText);
        }

        LinearLayout voucherSectionContainer = voucherSection.findViewById(R.id.voucher_section_container);

        // Rows are appended in list order; an empty list gives a section with only its title area.
        for(View item: items) {
            voucherSectionContainer.addView(item);
        }

        return voucherSection;
    }

    public static View createVoucherItem(Context context, String labelTxt, String descriptionTxt) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View voucherItem = inflater.inflate(R.layout.voucher_section_text_label, null);

        TextView label = voucherItem.findViewById(R.id.label);
        TextView desc  = voucherItem.findViewById(R.id.desc);

        label.setText(labelTxt);
        // A null description is shown as an empty string.
        desc.setText((descriptionTxt != null) ? descriptionTxt: "");

        return voucherItem;
    }

    public static View createVoucherItem(Context context, String description) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View voucherItem = inflater.inflate(R.layout.voucher_section_text, null);

        TextView descTextView= voucherItem.findViewById(R.id.transaction_description);

        // A null description becomes an empty string, as in the labelled overload.
        descTextView.setText((description != null) ? description: "");

        return voucherItem;
    }

    public static View createVoucherItem(Context context, @ColorInt int colorTxt, String labelTxt, String descriptionTxt) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View voucherItem = inflater.inflate(R.layout.voucher_section_text_label, null);

        TextView label = voucherItem.findViewById(R.id.label);
        label.setTextColor(colorTxt);

        TextView desc  = voucherItem.findViewById(R.id.desc);

        // Label and description are filled the same way as in the two-string overload.
        label.setText(labelTxt);
        desc.setText((descriptionTxt != null) ? descriptionTxt: "");

        return voucherItem;
    }

    public static View createVoucherLink(Context context, View.OnClickListener clickListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View voucherLink = inflater.inflate(R.layout.voucher_section_link, null);

        TextView linkTitle = voucherLink.findViewById(R.id.link_title);

        // Only the title text view receives the click listener, not the whole inflated row.
        linkTitle.setOnClickListener(clickListener);

        return voucherLink;
    }
}
