/*
 * Stand-in for MaterialEditText (com.rengwuxian.materialedittext.MaterialEditText), served but
 * built on the old support library, which is not served. An AppCompatEditText that runs its
 * validators in validate() and shows the first failing one's message as its error; it draws its
 * floating label above the text once the field has text, and its error, or else its helper text,
 * under its underline.
 */
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;

import com.rengwuxian.materialedittext.validation.METValidator;

import java.util.ArrayList;
import java.util.List;

public class MaterialEditText extends AppCompatEditText {
    private final List<METValidator> validators = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence helperText;
    private CharSequence floatingLabelText;
    private CharSequence error;

    public MaterialEditText(Context context) {
        super(context);
        init();
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialEditText(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init();
    }

    private void init() {
        textPaint.setTextSize(getTextSize() * 0.75f);
        int room = (int) textPaint.getFontSpacing();
        int left = getPaddingLeft(), top = getPaddingTop(), right = getPaddingRight(), bottom = getPaddingBottom();
        // the underline ends above the room of the helper or error text, drawn at the bottom
        if (getBackground() != null) {
            setBackground(new InsetDrawable(getBackground(), 0, 0, 0, room));
            setSupportBackgroundTintList(AppCompatResources.getColorStateList(getContext(), R.color.abc_tint_edittext));
        }
        setPadding(left, top + room, right, bottom + room);
    }

    public MaterialEditText addValidator(METValidator validator) {
        validators.add(validator);
        return this;
    }

    public List<METValidator> getValidators() {
        return validators;
    }

    public void clearValidators() {
        validators.clear();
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

    public void setHelperText(CharSequence helperText) {
        this.helperText = helperText;
        invalidate();
    }

    public void setFloatingLabelText(CharSequence floatingLabelText) {
        this.floatingLabelText = floatingLabelText;
        invalidate();
    }

    @Override
    public void setError(CharSequence error) {
        this.error = error;
        invalidate();
    }

    @Override
    public CharSequence getError() {
        return error;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getScrollX() + getPaddingLeft();
        CharSequence label = floatingLabelText != null ? floatingLabelText : getHint();
        if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(getText())) {
            textPaint.setColor(getCurrentHintTextColor());
            canvas.drawText(label.toString(), left, getScrollY() - textPaint.ascent(), textPaint);
        }
        CharSequence bottom = error != null ? error : helperText;
        if (!TextUtils.isEmpty(bottom)) {
            textPaint.setColor(error != null ? Color.RED : getCurrentHintTextColor());
            canvas.drawText(bottom.toString(), left, getScrollY() + getHeight() - textPaint.descent(), textPaint);
        }
    }
}
