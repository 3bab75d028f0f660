/*
 * Static helpers shared by screens: keyboard and focus control, input checks by regular
 * expression, date and number formatting, and the currency input handling that turns typed text
 * into a "$"-prefixed, grouped amount. The currency path runs getCurrencyNumber to keep only
 * digits and then validateDecimalFormat to format them. The TextWatchers returned by
 * onTextChangedListener apply both steps through formatCurrencyInput on every edit.
 * CurrencyValidator and the regex factories build validators for MaterialEditText fields, and the
 * nested DevicePhone and App classes read the device id and package version. No state is held
 * apart from constants.
 */
package co.jalrevel.wallet.util.system;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.jalrevel.wallet.util.LogJalreVel;

import com.rengwuxian.materialedittext.validation.METValidator;
import com.rengwuxian.materialedittext.validation.RegexpValidator;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang3.time.DateUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class Tools {

	public static final String TAG = "Tools";
	/**
	 * A negated character class: a name matches when it has at least one character and none of the
	 * digits or listed punctuation, so spaces and accented letters pass.
	 */
	public static final String PERSON_NAME_REGEXP = "[^0-9()*^|\\.,:;\"&@$~+_-]+";
	public static final String DOCPASSPORT_PATTERN = "[0-9a-zA-Z]{1,25}$";
	public static final String DOCID_PATTERN = "^[0-9]{6,10}$";
	public static final int LESS_THAN = -1;
	public static final int EQUALS = 0;
	public static final int MORE_THAN = 1;

	public static void hideKeyboard(Activity activity) {
		if(activity == null)
			return;
		// The window token comes from whichever view holds focus; with nothing focused there is
		// nothing to hide and the method does nothing.
		View currentFocus = activity.getCurrentFocus();
		if (currentFocus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}

	public static void showSoftKeyboard(final Activity activity, final EditText editText) {
		if(editText == null)
			return;
		new Thread(new Runnable() {
			@Override
			public void run() {
				editText.requestFocus();
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, 0);
			}
		}).run();
	}

	public static void hideSoftKeyboard(Activity activity, EditText editText) {
		if(editText == null)
			return;
		// Unlike hideKeyboard, only a null editText is tolerated here; activity must be non-null.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static void setFocus(EditText editText) {
		if(editText == null)
			return;
		// Both focusable flags are set before requestFocus because a view that is not focusable
		// ignores the request.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
	}

	public static boolean isDocumentValid(CharSequence value) {
		if (TextUtils.isEmpty(value)) {
			return false;
		} else {
			// matches() tests the whole string, so this needs one or more ASCII letters or digits:
			// "AB12" passes, while "AB-12" and "" fail.
			final String DIGITS = "^[A-Za-z0-9]+";
			final Pattern pattern = Pattern.compile(DIGITS);
			final Matcher matcher = pattern.matcher(value);
			return matcher.matches();
		}
	}

	public static boolean isNameValid(CharSequence name) {
		if (TextUtils.isEmpty(name)) {
			return false;
		} else {
			final Pattern pattern = Pattern.compile(PERSON_NAME_REGEXP);
			final Matcher matcher = pattern.matcher(name);
			return matcher.matches();
		}
	}

	public static boolean isPhoneValid(CharSequence target) {
		// Null or empty input short-circuits before the matcher, so the framework PHONE pattern
		// only sees non-empty text.
		return (!TextUtils.isEmpty(target) && Patterns.PHONE.matcher(target).matches());
	}

	public static boolean isAddressValid(CharSequence target) {
		return !TextUtils.isEmpty(target);
	}

	/* TIME */

	public static String formatDate(String dateTimeZone, String... formatDate){
		// The parser accepts ISO 8601 date-time text with optional time and offset; text it cannot
		// parse makes Joda throw IllegalArgumentException.
		final DateTimeFormatter parser2 = ISODateTimeFormat.dateTimeParser();
		DateTime dateTime = parser2.parseDateTime(dateTimeZone);
		// Only the first optional pattern is used. With none, the default pattern (with two spaces
		// before the hour) is printed in the device's default locale.
		DateTimeFormatter date = DateTimeFormat.forPattern(formatDate.length == 0 ? "dd MMM yyyy  hh:mm a" : formatDate[0]).withLocale(java.util.Locale.getDefault());
		return date.print(dateTime);
	}

	public static String getFormatDate(Date date, Locale locale, int formatDateStyle, int formatTimeStyle) {
		return DateFormat.getDateTimeInstance(formatDateStyle,formatTimeStyle, locale).format(date);
	}

	public static Locale findLocale(String local) {
		Locale[] locales = Locale.getAvailableLocales();
		for ( Locale obj : locales ) {
			// Compares against the Locale.toString form such as "es_CO" and returns null when the
			// device has no such locale.
			if ( obj.toString().equals( local ) ) {
				return obj;
			}
		} return null;
	}

	public static String getSeconds(double milliseconds, String translatedString) {
		// The value is truncated toward zero and its remainder modulo 60 is returned with the
		// suffix: 125.9 becomes 125, then 5, giving "5" plus the suffix; a zero remainder gives
		// "".
		int intMinutes = (int)milliseconds;
		int intSeconds = intMinutes % 60;

		if (intSeconds == 0) {
			return "";
		} else {
			return intSeconds+translatedString;
		}
	}

	public static String getMinutes(double milliseconds, String translatedString) {
		int intMinutes = (int)milliseconds;
		// Integer division by 60 after truncation, so 125.9 gives "2" plus the suffix, and values
		// under 60 give "".
		int intHours = (int)(intMinutes / 60);

		if (intHours == 0) {
			return "";
		} else {
			return intHours+translatedString;
		}
	}


	/**
	 * DeepLink
	 */

	public static String getAmountInDeepLink(String value){
		String amount = "";
		try {
			// BigDecimal reads dot-decimal text and intValue drops the fraction, so "1500.75"
			// becomes "1500". Comma-decimal text throws here and falls through to the French
			// parser below.
			amount = getCurrencyNumber(Integer.toString(new BigDecimal(value).intValue()));
		} catch (NumberFormatException e){
			// The French number format reads "1500,75" as 1500.75, giving "1500". If that also
			// fails, the stack trace is printed and "" is returned.
			NumberFormat nf = NumberFormat.getInstance(Locale.FRANCE);
			try {
				amount = getCurrencyNumber(Integer.toString(nf.parse(value).intValue()));
			} catch (ParseException exception) {
				exception.printStackTrace();
			}
		}

		return amount;
	}

	public static String getReplaceInPhoneNumber (String number){
		// Removes every occurrence of the literal prefix, not only a leading one.
		return number.replace("+57", "");
	}

	/**
	 * CURRENCY FORMATS
	 */

	public static String getFormatedCurrency(String stringNumber){
		return getFormatedCurrency(new BigDecimal(stringNumber));
	}

	public static String getFormatedCurrency(BigDecimal bigDecimal){
		// When the es_CO locale is not installed, the raw BigDecimal text such as "1500" is
		// returned unformatted. Otherwise a formatting IllegalArgumentException is logged and null
		// is returned.
		if ( findLocale( "es_CO" ) == null) {
			return bigDecimal.toString();
		} else {
			try {
				return validateDecimalFormat(bigDecimal);
			} catch (IllegalArgumentException iie){
				LogJalreVel.Companion.e(TAG, iie.getMessage(), iie);
			}
		}
		return null;
	}

	public static String validateDecimalFormat(BigDecimal bigDecimal){
		// Grouping follows the device's default locale rather than es_CO, so the separators vary;
		// under an English locale 1500 prints as "$1,500".
		NumberFormat NF = NumberFormat.getNumberInstance();
		return "$" + NF.format(bigDecimal);
	}

	/**
	 * EDIT TEXT LISTENERS
	 */

	public static String getCurrencyNumber(String string){
		// Strips every non-digit, then round-trips through BigInteger to drop leading zeros:
		// "$0.050" becomes "0050" and then "50". Text with no digits returns "".
		String cleanString = string.replaceAll("[^\\d]+", "");
		return !TextUtils.isEmpty(cleanString) ? new BigInteger(cleanString).toString() : "";
	}

	public static String getNextFormatedCurrency(Date date, int period, Locale locale, int formatDateStyle, int formatTimeStyle){
		// Shifts the date by period months, going back when period is negative, and leaves the
		// given Date unchanged. The result is then formatted with the same styles as
		// getFormatedDate.
		Date next = DateUtils.addMonths(date, period);
		return DateFormat.getDateTimeInstance(formatDateStyle,formatTimeStyle, locale).format(next);
	}

	public static void formatCurrencyInput(EditText editText, Editable s, TextWatcher tw){
		// The watcher is detached while setText runs; otherwise the change would call
		// afterTextChanged again and recurse. It is reattached even when formatting fails.
		editText.removeTextChangedListener(tw);
		try {
			String givenstring = getCurrencyNumber(s.toString());
			// "12a3" is cleaned to "123", shown as "$123", and the cursor is moved to the end.
			// When no digits remain, the empty string makes BigDecimal throw; the exception is
			// caught and the text stays as typed.
			editText.setText(validateDecimalFormat(new BigDecimal(givenstring)));
			editText.setSelection(editText.getText().length());
		} catch (NumberFormatException nfe){
			nfe.printStackTrace();
		}
		editText.addTextChangedListener(tw);
	}

	public static TextWatcher onTextChangedListener(final EditText editText){
		return  new TextWatcher() {
			public void afterTextChanged(Editable s) {
				formatCurrencyInput(editText, s, this);

			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {}
		};
	}

	public static TextWatcher onTextChangedListener(final EditText amountEditText, final TextView appliedDiscountTextView,  final TextView messageTextView, final BigDecimal promotionDiscount){
		return  new TextWatcher() {
			public void afterTextChanged(Editable s) {
				formatCurrencyInput(amountEditText, s, this);
				BigDecimal paymentAmount; // Original amount
				BigDecimal promotionAmount; // Promotion to pay
				BigDecimal cleanAmount; // To pay

				// get the new original amount and remove the format
				String cleanString = getCurrencyNumber(amountEditText.getText().toString());

				// Empty input counts as zero
				paymentAmount = cleanString.isEmpty() ? new BigDecimal( "0.0" ) : new BigDecimal(cleanString);
				// promotionDiscount acts as a fraction. With 10000 entered and 0.1,
				// promotionAmount is 1000.0 and cleanAmount is 9000.0; the first TextView shows
				// cleanAmount and the second shows promotionAmount.
				promotionAmount = paymentAmount.multiply(promotionDiscount);
				cleanAmount = paymentAmount.subtract(promotionAmount);

				appliedDiscountTextView.setText(validateDecimalFormat(cleanAmount));
				messageTextView.setText(validateDecimalFormat(promotionAmount));
			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
			}
		};
	}

	/**
	 * VALIDATORS
	 */

	public static RegexpValidator getPhoneNumValidationWithRegex(String errorMessage, String regex){
		return new RegexpValidator(errorMessage, regex);
	}

	public static RegexpValidator getPhoneNumValidationRegexp(String errorMessage){
		// Five or more digits.
		return new RegexpValidator(errorMessage, "\\d{5,}");
	}

	public static RegexpValidator getEditTextValidationMaxCharactersRegexp(String errorMessage){
		// One to 45 characters; the \s alternative lets line breaks count, since . does not match
		// them.
		return new RegexpValidator(errorMessage, "^(.|\\s){1,45}");
	}

	public static METValidator getNotEmptyValidator(String errorMessage){
		// At least one character.
		return new RegexpValidator(errorMessage, ".+");
	}

	public static METValidator getCurrencyValidator(String errorMessage){
		return new CurrencyValidator(errorMessage);
	}

	public static METValidator getCurrencyValidatorRange(String errorMessage, String min, String max){
		return new CurrencyValidator(errorMessage, min, max);
	}


	public static METValidator getStringLenghtValidator(String errorMessage, String max){
		return new StringLenghtValidator(errorMessage, max);
	}

	public static class StringLenghtValidator extends METValidator {
		private String maxValue;

		public StringLenghtValidator(String errorMessage, String min) {
			super(errorMessage);
		}

		@Override public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
			return !(text.toString().length() != 4);
		}
	}

	/**
	 * Only the digits of the field are parsed, so "$1.500" is checked as 1500. With only a message
	 * it accepts values above zero; with min and max it accepts the closed range between them.
	 */
	public static class CurrencyValidator extends METValidator {
		private BigInteger minValue;
		private BigInteger maxValue;

		public final String REGEX = "[^\\d]+";
		public final String EMPTY_STR = "";

		public CurrencyValidator(String errorMessage) {
			super(errorMessage);
		}

		public CurrencyValidator(String errorMessage, String min, String max) {
			super(errorMessage);

			// Bounds are cleaned the same way as input; a bound with no digits leaves "" and the
			// BigInteger constructor throws NumberFormatException.
			String cleanMin = min.replaceAll(REGEX, EMPTY_STR);
			String cleanMax = max.replaceAll(REGEX, EMPTY_STR);

			minValue = new BigInteger(cleanMin);
			maxValue = new BigInteger(cleanMax);
		}

		@Override public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
			boolean isValid = false;
			BigInteger currentValue;
			String value = text.toString();
			value = value.replaceAll(REGEX, EMPTY_STR);

			if (TextUtils.isEmpty(value)) {
				return false;
			}

			try {
				currentValue = new BigInteger(value);
			} catch (NumberFormatException nfe){
				return false;
			}

			// The three-argument constructor sets both bounds together, so they are either both
			// null or both set. With min 1000 and max 5000, 1000 and 5000 pass, while 999 and 5001
			// fail.
			if (minValue != null && maxValue != null) {
				isValid = currentValue.compareTo(maxValue) == 0 ||  // currentValue == maxValue
						currentValue.compareTo(minValue) == 0 ||  // currentValue == minValue
						(currentValue.compareTo(minValue) == 1 && 	  		// minValue < currentValue < maxValue
						currentValue.compareTo(maxValue) == -1);
			} else {
				isValid = currentValue.compareTo(BigInteger.ZERO) > 0;
			}
			return isValid;
		}
	}

	/**
	 *  REGULAR EXPRESSION VALIDATOR
	 */

	public static boolean ValidateRegex(String text) {
		try
		{
			// Reports whether the text compiles as a Java regular expression; the compiled pattern
			// is discarded.
			Pattern.compile(text);
			return true;
		} catch(PatternSyntaxException e) {
			return false;
		}
	}

	/**
	 * PREFERENCES
	 */

	public static boolean checkSpanishConfigLanguage(){
		Locale current = Locale.getDefault();
		return current.getLanguage().equals("es");
	}

	public static Locale getLocalePreference() {
		// Any Spanish default language maps to es_CO and every other language to en_US; either
		// result is null when that locale is not installed.
		if (Locale.getDefault().getLanguage().equals("es")){
			return findLocale("es_CO");
		} else {
			return findLocale("en_US");
		}
	}

	/**
	 * DEVICE MANAGER UTIL
	 */

	static public class DevicePhone {
		static public String getAndroidDeviceId(Context context) {
			// Reads the ANDROID_ID secure setting through the context's content resolver.
			return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
	}

	static public class App {
		public static String getVersionName(Context context) {
			try {
				// Looks up the running app's own package; "" is returned when the lookup throws
				// NameNotFoundException.
				return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			return "";
		}

		public static int getVersionCode(Context context) {
			try {
				// Same lookup as getVersionName, returning 0 when the package is not found.
				return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			return 0;
		}
	}

}
