package de.bramezo.util;

import java.io.Serializable;
import java.time.LocalTime;

/**
 * A time of day (hours, minutes, seconds) that compares by value.
 */
public class Time implements Serializable
{
    private static final long serialVersionUID = 1L;
    private final LocalTime time;

    /**
     * Throws java.time.DateTimeException when a field is out of range.
     */
    public Time(int hour, int minute, int second)
    {
        // Hour must be 0..23, minute and second 0..59.
        time = LocalTime.of(hour, minute, second);
    }

    @Override
    public boolean equals(Object o)
    {
        // Time compares by the wrapped LocalTime, so equal fields are equal and hashCode stays
        // consistent with equals.
        return o instanceof Time && time.equals(((Time) o).time);
    }

    @Override
    public int hashCode()
    {
        return time.hashCode();
    }

    /**
     * HH:mm:ss, e.g. 09:05:00.
     */
    @Override
    public String toString()
    {
        return String.format("%02d:%02d:%02d", time.getHour(), time.getMinute(), time.getSecond());
    }
}
