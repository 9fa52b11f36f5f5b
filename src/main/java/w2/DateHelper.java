package w2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.time.DateFormatUtils;

/**
 * Parses and formats dates; names of months and days are in Portuguese.
 */
public class DateHelper {

    private static final Locale LOCALE = new Locale("pt", "BR");

    /**
     * Parses the ISO pattern yyyy-MM-dd'T'HH:mm:ss.
     */
    public static Calendar parse(String date) {
        return parse(date, DateFormatUtils.ISO_DATETIME_FORMAT.getPattern());
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    public static Calendar parse(String date, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern, LOCALE).parse(date));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, LOCALE).format(date);
    }
}
