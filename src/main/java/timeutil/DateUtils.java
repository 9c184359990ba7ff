/*
 * Converts between the server's timestamp text and Date, both in the device's default time zone. A
 * new formatter is made for each call.
 */
package timeutil;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DISPLAY_FORMAT = "dd MMM yyyy, hh:mm a";

    /** Parses the server's timestamp strictly; anything else (trailing text too) throws. */
    public static Date parse(String text) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.ENGLISH);
        // Non-lenient, so "2024-02-30 10:00:00" is rejected instead of rolling over into March.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        // Parsing stops after the pattern, so "2024-03-05 14:30:00Z" ends at index 19 of 20 and is
        // rejected. The error index is -1 in that case, hence the clamp to 0.
        if (date == null || position.getIndex() != text.length()) {
            throw new ParseException("Unparseable date: \"" + text + "\"", Math.max(position.getErrorIndex(), 0));
        }
        return date;
    }

    /** For display, e.g. "05 Mar 2024, 02:30 PM". */
    public static String format(Date date) {
        // Locale.ENGLISH keeps the month and AM/PM text English whatever the device language;
        // 14:30 shows as 02:30 PM.
        return new SimpleDateFormat(DISPLAY_FORMAT, Locale.ENGLISH).format(date);
    }
}
