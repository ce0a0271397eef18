/*
 * Holds a day-of-week value plus a start time and an end time, each part stored as a byte. The
 * class has no Gson annotations, so Gson would use the field names themselves as keys.
 */
package ec.com.inalambrik.localizador.webservicesV2.model;

public class ReportScheduleItem {
    /**
     * A byte holds -128 to 127 and no setter checks its input, so an hour of 25 or an end before
     * the start is stored as given.
     */
    private byte DayOfWeek;
    private byte StartHour;
    private byte StartMinute;
    private byte EndHour;
    private byte EndMinute;

    public ReportScheduleItem() {
    }

    //region getters
    public byte getDayOfWeek() {
        return DayOfWeek;
    }

    public byte getStartHour() {
        return StartHour;
    }

    public byte getStartMinute() {
        return StartMinute;
    }

    public byte getEndHour() {
        return EndHour;
    }

    public byte getEndMinute() {
        return EndMinute;
    }
    //endregion getters

    //region setters
    public void setDayOfWeek(byte dayOfWeek) {
        DayOfWeek = dayOfWeek;
    }

    public void setStartHour(byte startHour) {
        StartHour = startHour;
    }

    public void setStartMinute(byte startMinute) {
        StartMinute = startMinute;
    }

    public void setEndHour(byte endHour) {
        EndHour = endHour;
    }

    public void setEndMinute(byte endMinute) {
        EndMinute = endMinute;
    }
    //endregion setters

}
