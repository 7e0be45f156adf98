package de.bramezo.util;

import java.util.Objects;

public class Utilities
{
    /**
     * Null-aware equality: two nulls are equal, a null and a non-null are not.
     */
    public static boolean equals(Object a, Object b)
    {
        // Objects.equals calls a.equals(b) only when a is non-null.
        return Objects.equals(a, b);
    }
}
