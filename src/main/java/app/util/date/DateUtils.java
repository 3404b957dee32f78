/*
 * Date helpers that convert between millisecond timestamps and date strings and compare two date
 * strings, each building a fresh SimpleDateFormat in the default time zone and locale.
 */
package app.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间/日期工具类
 */
public class DateUtils {

	/**
	 * 格式化日期
	 * 
	 * @param time
	 *            时间戳
	 * @return 返回日期
	 */
	public static String formatDate(Long time) {
		// Only the date part is kept, so 0L gives "1970-01-01" when the default zone is UTC.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date(time));
	}

	/**
	 * 时间转换
	 * 
	 * @param time
	 *            2014-12-31 15:25:42
	 * @return 时间戳，解析失败时为0
	 */
	public static Long parseDateTime(String time) {
		Long timeMillis = 0L;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// On a ParseException the method returns 0, which cannot be told apart from the epoch
			// itself.
			timeMillis = format.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeMillis;
	}

	/**
	 * 比较两个日期的大小
	 * 
	 * @param dateFormat
	 *            日期格式，例如："yyyy－MM－dd"或"yyyy-MM－dd HH:mm:ss"
	 * @return date1大于或等于date2返回true；否则（或任一日期无法解析）返回false
	 */
	public static boolean isNotBefore(String date1, String date2, String dateFormat) {
		SimpleDateFormat myFormatter = new SimpleDateFormat(dateFormat);
		Date d1 = null;
		Date d2 = null;
		try {
			d1 = myFormatter.parse(date1);
			d2 = myFormatter.parse(date2);
		} catch (ParseException e) {
			e.printStackTrace();
			// Returns false as soon as either string fails to parse.
			return false;
		}
		// Equal instants count as not before, so two identical strings give true.
		return d1.getTime() >= d2.getTime();
	}
}
