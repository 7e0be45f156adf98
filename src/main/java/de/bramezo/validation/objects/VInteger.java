/*
 * Specializes VNumeric for Integer values: the no-range constructor allows the full int range, and
 * the three-argument one range-checks its initial value.
 */
package de.bramezo.validation.objects;

public class VInteger extends VNumeric<Integer>
{
    public VInteger()
    {
        super(Integer.class, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }
    
    public VInteger(int minValue, int maxValue)
    {
        super(Integer.class, minValue, maxValue);
    }
    
    public VInteger(int value , int minValue, int maxValue)
    {
        super(Integer.class, value, minValue, maxValue);
    }
}
