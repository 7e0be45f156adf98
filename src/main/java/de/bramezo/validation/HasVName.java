package de.bramezo.validation;

import de.bramezo.validation.objects.VString;

/**
 * Interface for a class which stores a name as a VString object
 *
 */
public interface HasVName
{
    /**
     * Returns the name as a validateable value so it can carry plausibilities.
     */
    public VString getName();
}
