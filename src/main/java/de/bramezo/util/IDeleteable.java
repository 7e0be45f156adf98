package de.bramezo.util;

/**
 * An object that carries a deleted flag.
 */
public interface IDeleteable
{
    public boolean isDeleted();

    /**
     * isDeleted returns the value set last.
     */
    public void setDeleted(boolean deleted);
}
