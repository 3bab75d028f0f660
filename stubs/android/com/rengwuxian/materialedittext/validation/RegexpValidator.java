/*
 * Stand-in for MaterialEditText (com.rengwuxian.materialedittext.validation.RegexpValidator), served
 * but built on the old support library, which is not served: the text must match the whole regex.
 */
package com.rengwuxian.materialedittext.validation;

import java.util.regex.Pattern;

public class RegexpValidator extends METValidator {
    private final Pattern pattern;

    public RegexpValidator(String errorMessage, String regex) {
        super(errorMessage);
        pattern = Pattern.compile(regex);
    }

    @Override
    public boolean isValid(CharSequence text, boolean isEmpty) {
        return pattern.matcher(text).matches();
    }
}
