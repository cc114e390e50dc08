/*
 * Gives the current time in milliseconds and turns such times into year, month and day numbers or
 * into date and clock strings, all in the default time zone.
 */
package fwgeneral;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*----------------------------------------------------------------
|	DateTimeAux
|		Times in milliseconds, and their dates in American form.
|-----------------------------------------------------------------*/
public class DateTimeAux
{

public static long getTime()
{
	return System.currentTimeMillis();
}

public static int[] getDate( long lTime)
{
	// { year, month, day }
	Calendar calendar = Calendar.getInstance();
	calendar.setTimeInMillis( lTime);
	// Calendar counts months from 0, so 1 is added: January gives 1.
	return new int[] { calendar.get( Calendar.YEAR), calendar.get( Calendar.MONTH) + 1, calendar.get( Calendar.DAY_OF_MONTH) };
}

public static String formatDateAmerican( long lTime)
{
	return new SimpleDateFormat( "MM/dd/yyyy").format( new Date( lTime));
}

public static String formatTimeAmPm( long lTime)
{
	// Formats a 12-hour clock with no leading zero on the hour and an AM/PM marker.
	return new SimpleDateFormat( "h:mm:ss a").format( new Date( lTime));
}

} // EOF: class DateTimeAux
