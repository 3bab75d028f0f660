/*
 * Stand-in for MaterialEditText (com.rengwuxian.materialedittext.MaterialAutoCompleteTextView),
 * served but built on the old support library, which is not served. An
 * AppCompatAutoCompleteTextView that runs its validators in validate() and shows the first failing
 * one's message as its error.
 */
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.rengwuxian.materialedittext.validation.METValidator;

import java.util.ArrayList;
import java.util.List;

public class MaterialAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    private final List<METValidator> validators = new ArrayList<>();

    public MaterialAutoCompleteTextView(Context context) {
        super(context);
    }

    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    public MaterialAutoCompleteTextView addValidator(METValidator validator) {
        validators.add(validator);
        return this;
    }

    /** Runs the validators in order; the first that fails sets its message as the error. */
    public boolean validate() {
        CharSequence text = getText() == null ? "" : getText();
        for (METValidator validator : validators) {
            if (!validator.isValid(text, text.length() == 0)) {
                setError(validator.getErrorMessage());
                return false;
            }
        }
        setError(null);
        return true;
    }
}
