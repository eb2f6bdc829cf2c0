package jerry.framework.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {
    /**
     * The server's date strings (createdAt, service_time begin/end, ...): ISO 8601 in UTC with
     * milliseconds, e.g. 2017-06-01T08:30:00.000Z. toDate writes it and getRealDate(String) reads it.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * 手机号: 11 digits starting 13x-19x.
     */
    private static final Pattern CELL_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 固定电话: an optional area code (0 plus 2-3 digits, optional "-"), a 7-8 digit number and an
     * optional "-" extension.
     */
    private static final Pattern FIXED_PHONE = Pattern.compile("^(0\\d{2,3}-?)?[2-9]\\d{6,7}(-\\d{1,6})?$");

    private StringUtil() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String MD5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Rounds a score to one decimal, half up: 4.25 gives 4.3.
     */
    public static float formatScore(float score) {
        return Math.round(score * 10) / 10f;
    }

    /**
     * Formats a millisecond time in the device's time zone.
     */
    public static String formatDate(long time, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Reformats a server date string; "" for an empty one. A string that is not in the server
     * format (such as a purchase date the app itself sent as yyyy-MM-dd) is returned unchanged.
     */
    public static String formatDate(String serverDate, String format) {
        if (TextUtils.isEmpty(serverDate)) {
            return "";
        }
        Date date = parse(serverDate, getServerDateFormat());
        return date == null ? serverDate : formatDate(date.getTime(), format);
    }

    /**
     * Voice length in seconds as 12" or, from a minute on, 1'05".
     */
    public static String formatVoiceTime(double seconds) {
        int total = (int) seconds;
        int minutes = total / 60;
        int rest = total % 60;
        if (minutes > 0) {
            return minutes + "'" + String.format(Locale.getDefault(), "%02d", rest) + "\"";
        }
        return rest + "\"";
    }

    /**
     * Parses date with format in the device's time zone; 0 when it does not parse.
     */
    public static long getRealDate(String date, String format) {
        Date result = parse(date, new SimpleDateFormat(format, Locale.getDefault()));
        return result == null ? 0 : result.getTime();
    }

    /**
     * Parses a server date string (see toDate); 0 when it does not parse.
     */
    public static long getRealDate(String serverDate) {
        Date result = parse(serverDate, getServerDateFormat());
        return result == null ? 0 : result.getTime();
    }

    /**
     * Millisecond time to the server's date format.
     */
    public static String toDate(long time) {
        return getServerDateFormat().format(new Date(time));
    }

    /**
     * 138****1234: the middle four digits of an 11-digit number are hidden; other lengths are
     * returned as they are.
     */
    public static String formatSecretPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isCellPhone(String phone) {
        return !TextUtils.isEmpty(phone) && CELL_PHONE.matcher(phone).matches();
    }

    public static boolean isFixedPhone(String phone) {
        return !TextUtils.isEmpty(phone) && FIXED_PHONE.matcher(phone).matches();
    }

    private static SimpleDateFormat getServerDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static Date parse(String date, SimpleDateFormat format) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
