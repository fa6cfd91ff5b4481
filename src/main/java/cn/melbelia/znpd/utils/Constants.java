/*
 * Holds shared paging, color, status and code constants, plus two helpers: a role check against
 * Http.userRole and a date normaliser that zero-pads month and day.
 */
package cn.melbelia.znpd.utils;

import com.library.http.Http;
import com.library.utils.CheckUtil;

public class Constants {

    public final static int DEFAULT_PAGE_SIZE = 40;
	public static final int GRID_LINE_COLOR = 0xFFF1F3F8;
	
	public static final int UNTREATED = 0;
	public static final int BEING_PROCESSED = 1;
	public static final int PROCESSED = 2;
	public static final int OVERDUE = 3;

	public final static String SITE = "1";
	public final static String PLANNING = "2";
	public final static String ALARM = "3";

	public final static String EXTRA_URGENT = "1";
	public final static String URGENCY = "2";
	public final static String ORDINARY = "3";

	public static boolean checkUserPermission() {
		// Reuses the "1" code as the role value, compared with Http.userRole through
		// CheckUtil.checkEqual.
		return CheckUtil.checkEqual(Constants.EXTRA_URGENT, Http.userRole);
	}

	public static String handleDateStr(String dateStr) {
		String handledDateStr = dateStr;
		// When CheckUtil.isNull reports no value, the input is returned unchanged.
		if (!CheckUtil.isNull(dateStr)) {
			// Expects three '-' separated numbers: month 3 and day 7 become "03" and "07". Fewer
			// parts throw ArrayIndexOutOfBoundsException, non-numeric parts throw
			// NumberFormatException, and parts after the third are dropped.
			String[] dateSplit = dateStr.split("-");
			int month = Integer.parseInt(dateSplit[1]);
			int day = Integer.parseInt(dateSplit[2]);
			String monthStr = month < 10 ? "0" + month : month + "";
			String dayStr = day < 10 ? "0" + day : day + "";
			handledDateStr = dateSplit[0] + "-" + monthStr + "-" + dayStr;
		}
		return handledDateStr;
	}
}
