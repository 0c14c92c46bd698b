/*
 * A locale-aware calendar model built on java.time. The constructor fixes the week's first day and
 * a list of full and short weekday names. The month queries normalise to the first of the month
 * and pass through createMonth, which computes the leading offset, the length and the midnight
 * start in the shared zone. Parsing and formatting use formatters taken from the inherited cache,
 * keyed by pattern and locale.
 */
package unnamed;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DefaultCalendarModel extends AbstractCalendarModel {
    /**
     * One zone shared by every conversion in this class; all epoch values are read and produced in
     * it.
     */
    public static final ZoneId zone = TimeApi.calendarZone();

    public final int firstDayOfWeek;
    public final ArrayList weekDays;

    public DefaultCalendarModel(Locale locale) {
        super(locale);

        // Later compared against DayOfWeek.getValue() in createMonth, so it must use that scale,
        // where Monday is 1 and Sunday is 7.
        int startDay = TimeApi.dayNumber(TimeApi.firstDayOf(TimeApi.weekFields(locale)));
        this.firstDayOfWeek = startDay;

        IndexedList days = DayOfWeekData.days;
        ArrayList list = new ArrayList(days.getSize());
        int size = days.getSize();
        // Each entry holds a full and a short name, in the order of DayOfWeekData.days rather than
        // from firstDayOfWeek.
        for (int i = 0; i < size; i++) {
            DayOfWeek day = TimeApi.toDayOfWeek(days.get(i));
            TimeApi.fullStyle();
            String fullName = TimeApi.fullDisplayName(day, locale);
            TimeApi.shortStyle();
            String shortName = TimeApi.shortDisplayName(day, locale);
            list.add(new LogParam(fullName, shortName));
        }
        this.weekDays = list;
    }

    @Override
    public final int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    @Override
    public final MonthValue getMonth(int year, int month) {
        return createMonth(TimeApi.firstOfMonth(year, month));
    }

    @Override
    public final MonthValue getMonthOf(long timestamp) {
        LocalDate month = TimeApi.toLocalDate(TimeApi.startOfMonth(TimeApi.atZone(TimeApi.instantOf(timestamp), zone)));
        return createMonth(month);
    }

    @Override
    public final DateValue today() {
        // The date comes from the system default zone, while its midnight is taken in the calendar
        // zone.
        LocalDate now = LocalDate.now();
        long epochMillis = now.atTime(LocalTime.MIDNIGHT).atZone(zone).toInstant().toEpochMilli();
        return new DateValue(now.getYear(), now.getMonthValue(), now.getDayOfMonth(), epochMillis);
    }

    @Override
    public final MonthValue getMonthFor(DateValue month) {
        LocalDate date = TimeApi.firstOfMonth(month.year, month.month);
        return createMonth(date);
    }

    @Override
    public final MonthValue addMonths(MonthValue month, int count) {
        // Zero or a negative count returns the same month unchanged; this method never moves
        // backward.
        if (count <= 0) {
            return month;
        }
        // The month start is turned back into a local date in the calendar zone before adding
        // whole months.
        LocalDate previousMonth = TimeApi.toLocalDate(TimeApi.atZone(TimeApi.instantOf(month.startMillis), zone));
        LocalDate nextMonth = TimeApi.plusMonths(previousMonth, count);
        return createMonth(nextMonth);
    }

    @Override
    public final DateValue toDate(long timestamp) {
        LocalDate date = Instant.ofEpochMilli(timestamp).atZone(zone).toLocalDate();
        // Midnight is counted in UTC here, unlike today() and parseDate, which use midnight in the
        // calendar zone; the two agree only when that zone's offset is zero.
        long epochMillis = date.atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000;
        return new DateValue(date.getYear(), date.getMonthValue(), date.getDayOfMonth(), epochMillis);
    }

    @Override
    public final DateValue parseDate(String dateString, String pattern, Locale locale) {
        DateTimeFormatter formatter = CommonUtils.getCachedFormatter(pattern, locale, formatterCache);
        try {
            LocalDate date = LocalDate.parse(dateString, formatter);
            long epochMillis = date.atTime(LocalTime.MIDNIGHT).atZone(zone).toInstant().toEpochMilli();
            return new DateValue(date.getYear(), date.getMonth().getValue(), date.getDayOfMonth(), epochMillis);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    @Override
    public final List getWeekDays() {
        return weekDays;
    }

    @Override
    public final InputPattern getWeekdayNames(Locale locale) {
        TimeApi.shortFormatStyle();
        return PatternUtils.toInputPattern(TimeApi.shortDatePattern(TimeApi.chronologyOf(locale), locale));
    }

    @Override
    public final String formatDate(long timestamp, String pattern, Locale locale) {
        DateTimeFormatter formatter = CommonUtils.getCachedFormatter(pattern, locale, formatterCache);
        LocalDate date = TimeApi.toLocalDate(TimeApi.atZone(TimeApi.instantOf(timestamp), zone));
        return TimeApi.format(date, formatter);
    }

    public final MonthValue createMonth(LocalDate yearMonth) {
        // Counts leading cells before day 1. For example, with a Sunday start (7) and a month
        // beginning on Wednesday (3), 3 − 7 = −4, and adding 7 gives 3. For a start day in 1 to 7
        // the result always lies in 0 to 6.
        int firstDay = yearMonth.getDayOfWeek().getValue() - firstDayOfWeek;
        if (firstDay < 0) {
            firstDay += 7;
        }
        long epochMillis = yearMonth.atTime(LocalTime.MIDNIGHT).atZone(zone).toInstant().toEpochMilli();
        return new MonthValue(yearMonth.getYear(), yearMonth.getMonthValue(), yearMonth.lengthOfMonth(), firstDay, epochMillis);
    }

    @Override
    public final String toString() {
        return "CalendarModel";
    }
}
