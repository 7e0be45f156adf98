/*
 * Tests single validateable objects. It checks which change and validation events edit, apply and
 * reset fire, and that values outside a type's limits are refused while the old value is kept. It
 * also checks that the invalid flag of a date or time gives the resource message. Finally it runs
 * the VString demo with System.out captured and checks what it prints before it throws.
 */
package de.bramezo.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.bramezo.util.AttributeChangeEvent;
import de.bramezo.util.Time;
import de.bramezo.validation.ValidationResult.ValidationResultType;
import de.bramezo.validation.objects.VDate;
import de.bramezo.validation.objects.VDouble;
import de.bramezo.validation.objects.VInteger;
import de.bramezo.validation.objects.VString;
import de.bramezo.validation.objects.VTime;
import de.bramezo.validation.plausibilities.NotNullPlausibility;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ValidateableObjectTest
{
    @Test
    public void editApplyResetFireTheirEvents()
    {
        VString s = new VString();
        new NotNullPlausibility(s, "required");
        List<AttributeChangeEvent> events = new ArrayList<>();
        List<ValidationEvent> validations = new ArrayList<>();
        // Method references collect every event in order for the assertions below.
        s.addAttributeChangedListener(events::add);
        s.addValidationListener(validations::add);

        s.setValue("a");
        assertTrue(s.isChanged());
        assertEquals(ValidationResultType.OK, s.getMostImportantValidationResult().getType());
        // Setting the same value again fires no change event and no validation.
        s.setValue("a");
        // Apply fires one APPLY event and leaves the object unchanged relative to its stored
        // value.
        s.apply(true);
        assertFalse(s.isChanged());
        assertEquals("a", s.getStoredValue());
        // With false no change event fires, though the value still validates. So the RESET event
        // below has "b" as its old value.
        s.setValue("b", false);
        s.reset();
        assertEquals("a", s.getValue());

        // Three events: one TEMPORARY_CHANGE, one APPLY and one RESET.
        assertEquals(3, events.size());
        assertEquals(AttributeChangeEvent.Type.TEMPORARY_CHANGE, events.get(0).getType());
        assertNull(events.get(0).getOldValue());
        assertEquals("a", events.get(0).getNewValue());
        assertEquals(AttributeChangeEvent.Type.APPLY, events.get(1).getType());
        assertEquals(AttributeChangeEvent.Type.RESET, events.get(2).getType());
        assertEquals("b", events.get(2).getOldValue());
        assertEquals("a", events.get(2).getNewValue());
        // setValue("a"), setValue("b", false) and reset() validate; the repeated "a" does not.
        assertEquals(3, validations.size());
        assertEquals(s, validations.get(0).getSource());
    }

    @Test
    public void valuesOutOfTheirLimitsAreRefusedAndTheOldValueKept()
    {
        // The tests show a limit of 3 characters and a digits-only rule: "1234" and "1a" are both
        // refused.
        VString s = new VString(3, VString.NUMERIC);
        s.setValue("123");
        assertRefused(() -> s.setValue("1234"));
        assertRefused(() -> s.setValue("1a"));
        assertEquals("123", s.getValue());

        VInteger age = new VInteger(0, 150);
        // 150 is the inclusive upper bound; 151 and -1 are refused and the age stays 150.
        age.setValue(150);
        assertRefused(() -> age.setValue(151));
        assertRefused(() -> age.setValue(-1));
        assertEquals(Integer.valueOf(150), age.getValue());
        // Null is accepted regardless of the bounds.
        age.setValue(null);
        // A first argument of 200, outside 0 to 150, is refused when the object is built.
        assertRefused(() -> new VInteger(200, 0, 150));

        VDouble d = new VDouble(0.0, 1.0);
        d.setValue(1.0);
        assertRefused(() -> d.setValue(1.5));
        assertEquals(Double.valueOf(1.0), d.getValue());
        // A VDouble built without bounds accepts a very large negative value.
        new VDouble().setValue(-1e300);
    }

    private static void assertRefused(Runnable r)
    {
        try
        {
            r.run();
            // fail throws an AssertionError, which this catch does not swallow, so a value that
            // was not refused still fails the test.
            fail("IllegalArgumentException expected");
        }
        catch (IllegalArgumentException expected)
        {
        }
    }

    @Test
    public void invalidDateAndTimeGiveTheResourceMessage()
    {
        VDate date = new VDate();
        VDate.InvalidDatePlausibility dp = (VDate.InvalidDatePlausibility) date.getPlausibilities().get(0);
        assertEquals(ValidationResultType.OK, date.getMostImportantValidationResult().getType());
        // Marking the date invalid turns its result into ERROR with the text read from resources.
        dp.setInvalid(true);
        assertEquals(ValidationResultType.ERROR, date.getMostImportantValidationResult().getType());
        assertEquals("The date is invalid.", date.getMostImportantValidationResult().getMessage());

        VTime time = new VTime();
        time.setValue(new Time(9, 5, 0));
        time.apply(false);
        // Time compares by value, so an equal new Time after apply does not count as a change.
        time.setValue(new Time(9, 5, 0));
        assertFalse(time.isChanged());
        ((VTime.InvalidTimePlausibility) time.getPlausibilities().get(0)).setInvalid(true);
        assertEquals(ValidationResultType.ERROR, time.getMostImportantValidationResult().getType());
        assertEquals("The time is invalid.", time.getMostImportantValidationResult().getMessage());
    }

    @Test
    public void vstringDemoPrintsThenRefusesLetters()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // With autoflush on, every printed line reaches the buffer before the exception.
        System.setOut(new PrintStream(buf, true));
        try
        {
            // The demo must end with an IllegalArgumentException; reaching fail means it returned
            // normally.
            VString.main(new String[0]);
            fail("IllegalArgumentException expected");
        }
        catch (IllegalArgumentException expected)
        {
            assertEquals("Value contains illegal characters: ABC", expected.getMessage());
        }
        finally
        {
            // Restoring System.out in finally keeps the redirect from outliving the test.
            System.setOut(out);
        }
        // %n uses the platform line separator: "null", "ABC" and "null" are printed before the
        // refused value.
        assertEquals(String.format("null%nABC%nnull%n"), buf.toString());
    }
}
