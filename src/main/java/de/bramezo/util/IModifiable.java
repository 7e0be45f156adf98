package de.bramezo.util;

import java.sql.Timestamp;

/**
 * An object that carries the time of its last modification.
 */
public interface IModifiable
{
    public Timestamp getModificationTime();

    /**
     * Timestamp carries nanoseconds beyond the milliseconds of java.util.Date.
     */
    public void setModificationTime(Timestamp modificationTime);
}
