/*
 * Specializes VNumeric for Double values, with either the widest range or a caller-given range.
 */
package de.bramezo.validation.objects;

public class VDouble extends VNumeric<Double>
{
    public VDouble()
    {
        // -Double.MAX_VALUE is the lowest finite double, whereas Double.MIN_VALUE would be the
        // smallest positive one.
        super(Double.class, -Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public VDouble(double minValue, double maxValue)
    {
        super(Double.class, minValue, maxValue);
    }
}
