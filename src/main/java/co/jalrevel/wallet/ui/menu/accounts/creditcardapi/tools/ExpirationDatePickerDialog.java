/*
 * A DialogFragment with two NumberPickers, month and year, side by side. On OK it reports the pair
 * through the DatePickerDialog.OnDateSetListener given beforehand to setListener.
 */
package co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Picks a card's expiration month (1 to 12) and year (this one and the next twenty); the listener
 * gets them with day 1.
 */
public class ExpirationDatePickerDialog extends DialogFragment {

    private static final int YEARS_AHEAD = 20;

    private DatePickerDialog.OnDateSetListener listener;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        final NumberPicker monthPicker = new NumberPicker(getActivity());
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar.MONTH counts from 0, so one is added to preselect the current month on the 1 to
        // 12 picker.
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        final NumberPicker yearPicker = new NumberPicker(getActivity());
        yearPicker.setMinValue(now.get(Calendar.YEAR));
        // Years run from the current year Y to Y + 20, which gives 21 choices.
        yearPicker.setMaxValue(now.get(Calendar.YEAR) + YEARS_AHEAD);
        yearPicker.setValue(now.get(Calendar.YEAR));

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(monthPicker);
        layout.addView(yearPicker);

        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        // The view argument is null and the month is 1 to 12, unlike
                        // DatePickerDialog's own 0-based month, so listeners must not add one
                        // again; the day is always 1. With no listener set, OK just closes the
                        // dialog.
                        listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 1);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
