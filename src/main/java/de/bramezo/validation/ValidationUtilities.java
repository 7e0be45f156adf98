package de.bramezo.validation;

import de.bramezo.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class ValidationUtilities
{

    /**
     * Performs a search over all watched Plausibilities of the wrapped
     * ValidateableObjects and returns the Result that is considered most
     * important. E.g. if one Plausibility result is "WARNING" and one is
     * "ERROR", the second result is returned.
     * 
     * @return The most important ValidationResult of all Plausibilties bound to
     *         this ValidateableObject
     */
    public static ValidationResult getMostImportantValidationResult(ValidateableObject<?>... objects)
    {
        ValidationResult retval = null;
        // A null list entry would throw; a result with null type also throws on the ordinal.
        for(Plausibility p : getPlausibilities(objects))
        {
            ValidationResult vr = p.getResult();
            // Strictly less, so on a tie the first plausibility found wins.
            if ((retval == null) || (vr.getType().ordinal() < retval.getType().ordinal()))
            {
                retval = vr;
            }
        }
        // Null when none of the objects has a plausibility.
        return retval;
    }

    public static void applyValidateableObjects(ValidateableObjectContainer vco)
    {
        List<ValidateableObject<?>> vobjects = vco.getValidateableObjects();
        for(int i = 0; i < vobjects.size(); i++)
        {
            vobjects.get(i).apply(true);
        }
    }

    public static void resetValidateableObjects(ValidateableObjectContainer vco)
    {
        List<ValidateableObject<?>> vobjects = vco.getValidateableObjects();
        for(int i = 0; i < vobjects.size(); i++)
        {
            vobjects.get(i).reset();
        }
    }

    /**
     * Array variant; objects without plausibilities are skipped, and one bound to several objects
     * appears once per object.
     */
    public static List<Plausibility> getPlausibilities(ValidateableObject<?>... vobjects)
    {
        List<Plausibility> retval = new ArrayList<Plausibility>();
        for(ValidateableObject<?> v : vobjects)
        {
            List<Plausibility> plausis = v.getPlausibilities();
            if (plausis != null)
            {
                retval.addAll(plausis);
            }
        }
        return retval;
    }

    /**
     * Returns all plausibilities from all given ValidateableObjects
     * 
     * @param vobjects The ValidateableObjects to scan for Plausibilities
     * @return A list of Plausibilities
     */
    public static List<Plausibility> getPlausibilities(List<ValidateableObject<?>> vobjects)
    {
        List<Plausibility> retval = new ArrayList<Plausibility>();
        for(ValidateableObject<?> v : vobjects)
        {
            List<Plausibility> plausis = v.getPlausibilities();
            if (plausis != null)
            {
                retval.addAll(plausis);
            }
        }
        return retval;
    }

    /**
     * Check for changes in the given ValidateableObjects
     * 
     * @param vobjects the ValidateableObjects to check
     * @return true when at least one ValidateableObject is not equal to his
     *         storedValue
     */
    public static boolean isChanged(List<ValidateableObject<?>> vobjects)
    {
        // Stops at the first changed object; an empty list gives false.
        boolean retval = false;
        for(int i = 0; i < vobjects.size(); i++)
        {
            if (vobjects.get(i).isChanged())
            {
                retval = true;
                break;
            }
        }
        return retval;
    }

    /**
     * Removes all Plausibilities with the given context that are bound to the
     * contained ValidateableObjects
     */
    public static void removeAllPlausibilities(ValidateableObjectContainer vco,
            Object context)
    {
        List<ValidateableObject<?>> vobjects = vco.getValidateableObjects();
        // The list is a snapshot, so remove() shrinking the objects' own lists does not disturb
        // this loop.
        List<Plausibility> plausis = ValidationUtilities.getPlausibilities(vobjects);
        int size = plausis.size();
        for(int i = 0; i < size; i++)
        {
            Plausibility p = plausis.get(i);
            // Null-aware comparison, so a null context matches only plausibilities without a
            // context.
            if (Utilities.equals(p.getContext(), context))
            {
                p.remove();
            }
        }
    }

    /**
     * Removes all Plausibilities that are bound to the contained
     * ValidateableObjects
     */
    public static void removeAllPlausibilities(ValidateableObjectContainer vco)
    {
        List<ValidateableObject<?>> vobjects = vco.getValidateableObjects();
        List<Plausibility> plausis = ValidationUtilities.getPlausibilities(vobjects);
        int size = plausis.size();
        for(int i = 0; i < size; i++)
        {
            plausis.get(i).remove();
        }
    }
}
