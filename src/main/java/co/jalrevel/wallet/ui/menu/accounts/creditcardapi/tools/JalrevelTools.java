/*
 * Checks of the card form (holder name, number, expiration) and of the identity dates (issue and
 * birth dates), and the text of the last sign-in.
 */
package co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import co.jalrevel.wallet.util.LuhnChecker;

public class JalrevelTools {

    public static boolean isNameValid(String name) {
        return name != null && name.trim().matches("[\\p{L} .'-]{2,}");
    }

    public static boolean isValidCardNumber(String number) {
        return number != null && number.matches("[0-9]{13,19}") && LuhnChecker.INSTANCE.isValid(number);
    }

    /**
     * A card is valid through the last day of its expiration month; the year may have 2 or 4
     * digits.
     */
    public static boolean isValidExpirationDate(String year, String month) {
        try {
            int y = Integer.parseInt(year.trim());
            int m = Integer.parseInt(month.trim());
            if (y < 100) {
                y += 2000;
            }
            if (m < 1 || m > 12) {
                return false;
            }
            Calendar now = Calendar.getInstance();
            int currentYear = now.get(Calendar.YEAR);
            int currentMonth = now.get(Calendar.MONTH) + 1;
            return y > currentYear || (y == currentYear && m >= currentMonth);
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /**
     * A real calendar date that is not in the future.
     */
    public static boolean isValidExpeditionDate(String year, String month, String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        format.setLenient(false);
        try {
            Date date = format.parse(year.trim() + "/" + month.trim() + "/" + day.trim());
            return year.trim().length() == 4 && !date.after(new Date());
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /**
     * The server's timestamp as day/month/year hour:minute; empty when there is none.
     */
    public static String lastEntryDate(String timestamp) {
        if (timestamp == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(timestamp);
            return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return timestamp;
        }
    }
}
