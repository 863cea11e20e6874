package jp.co.lanrodex.ardus.model.tool.util;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

	/** The current time in pattern. */
	public static String dateFormatString(Locale locale, String pattern) {
		return new SimpleDateFormat(pattern, locale).format(new Date());
	}
}
