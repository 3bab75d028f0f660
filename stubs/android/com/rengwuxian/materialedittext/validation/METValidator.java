/*
 * Stand-in for MaterialEditText (com.rengwuxian.materialedittext.validation.METValidator), served
 * but built on the old support library, which is not served: a check of a field's text with the
 * error message the field shows when the check fails.
 */
package com.rengwuxian.materialedittext.validation;

public abstract class METValidator {
    protected String errorMessage;

    public METValidator(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** isEmpty tells whether text is empty. */
    public abstract boolean isValid(CharSequence text, boolean isEmpty);
}
