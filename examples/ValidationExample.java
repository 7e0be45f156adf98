/*
 * Builds one Person from up to three command-line arguments, validates it and prints the result of
 * each plausibility, then the most important one. Person holds a name, an age and a birthday as
 * validateable objects, plus a list of child Persons that is itself collected as a container. Its
 * constructor binds the plausibilities, and the overridden collector methods decide which objects
 * validation, apply and reset reach. After printing the results, main shows change tracking:
 * values differ from the stored ones until apply, an edit marks a change again, and reset brings
 * back the applied value. Last, it prints how many objects are collected before and after one
 * child is added.
 */
import de.bramezo.validation.AbstractValidateableObjectContainer;
import de.bramezo.validation.HasVName;
import de.bramezo.validation.Plausibility;
import de.bramezo.validation.ValidateableObject;
import de.bramezo.validation.ValidateableObjectContainer;
import de.bramezo.validation.ValidationResult;
import de.bramezo.validation.ValidationUtilities;
import de.bramezo.validation.objects.VDate;
import de.bramezo.validation.objects.VInteger;
import de.bramezo.validation.objects.VList;
import de.bramezo.validation.objects.VString;
import de.bramezo.validation.plausibilities.DateVsDatePlausibility;
import de.bramezo.validation.plausibilities.MinLengthPlausibility;
import de.bramezo.validation.plausibilities.NotNullPlausibility;
import de.bramezo.validation.plausibilities.TrimPlausibility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Validates a person given as arguments: name, age and birthday (yyyy-MM-dd).
 * Run after building: java -cp target/classes examples/ValidationExample.java Anna 34 1990-05-01
 */
public class ValidationExample
{
    /**
     * A record whose values the library collects, validates, applies and resets.
     */
    @SuppressWarnings("serial")
    static class Person extends AbstractValidateableObjectContainer implements HasVName
    {
        private final VString name = new VString();
        /**
         * The tests show that values outside 0 to 150 are refused with an IllegalArgumentException
         * and the old value is kept.
         */
        private final VInteger age = new VInteger(0, 150);
        private final VDate birthday = new VDate();
        /**
         * Holds child Persons and is added to the collector as a container, so a child's values
         * are validated, applied and reset along with this Person's.
         */
        private final VList<Person> children = new VList<>();

        Person()
        {
            // Each plausibility binds itself to its object when it is built, so the instances need
            // no variable.
            new NotNullPlausibility(name, "The name is missing.");
            new MinLengthPlausibility(name, 2, "The name needs at least 2 characters.");
            new TrimPlausibility(name, "The name starts or ends with blanks.");
            // The reference date is taken once, when the Person is built. The comparison goes by
            // whole local days, so a birthday of today fails the BEFORE check.
            new DateVsDatePlausibility(birthday, new Date(), DateVsDatePlausibility.Type.BEFORE,
                    "The birthday must lie before today.");
        }

        @Override
        public VString getName()
        {
            return name;
        }

        @Override
        public List<ValidateableObject<?>> getValidateableObjectsForCollector()
        {
            // Starts from the superclass list and appends the three own objects. The children list
            // is not added here because it is handled as a container.
            List<ValidateableObject<?>> objects = super.getValidateableObjectsForCollector();
            objects.add(name);
            objects.add(age);
            objects.add(birthday);
            return objects;
        }

        @Override
        public List<ValidateableObjectContainer> getValidateableObjectContainersForCollector(boolean recursive)
        {
            // Non-recursive collection adds only the children list; recursive collection also adds
            // every Person inside it and their nested containers, which is how
            // getValidateableObjects reaches a child's fields.
            List<ValidateableObjectContainer> containers = super.getValidateableObjectContainersForCollector(recursive);
            containers.add(children);
            if (recursive)
            {
                containers.addAll(children.getValidateableObjectContainers(true));
            }
            return containers;
        }
    }

    private static String describe(ValidationResult result)
    {
        // A null message gives the type alone, with no trailing separator.
        return result.getType() + (result.getMessage() == null ? "" : " - " + result.getMessage());
    }

    public static void main(String[] args)
    {
        Person person = new Person();
        // A missing argument becomes an empty string and then null below, so the not-null check
        // reports it instead of an exception.
        String name = args.length > 0 ? args[0] : "";
        String age = args.length > 1 ? args[1] : "";
        String birthday = args.length > 2 ? args[2] : "";

        person.getName().setValue(name.isEmpty() ? null : name);
        try
        {
            // Both a non-numeric text (NumberFormatException) and an age outside 0 to 150 end up
            // in this catch, and the age stays null.
            person.age.setValue(age.isEmpty() ? null : Integer.valueOf(age));
        }
        catch (IllegalArgumentException e)
        {
            System.out.println("Age refused: " + e.getMessage());
        }
        // Index 0 of a VDate is its built-in invalid-date check. The tests show it is present from
        // construction and cannot be removed.
        VDate.InvalidDatePlausibility invalidDate = (VDate.InvalidDatePlausibility) person.birthday.getPlausibilities().get(0);
        try
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // With lenient parsing off, a day such as the 30th of February throws instead of
            // rolling over into the next month.
            format.setLenient(false);
            person.birthday.setValue(birthday.isEmpty() ? null : format.parse(birthday));
        }
        catch (ParseException e)
        {
            // Unparseable text leaves the value null and marks the date invalid, so the results
            // show the invalid-date message.
            invalidDate.setInvalid(true);
        }

        for (Plausibility p : ValidationUtilities.getPlausibilities(person.getValidateableObjects()))
        {
            System.out.println(p.getClass().getSimpleName() + ": " + describe(p.getResult()));
        }
        // Compares the results of all collected objects and prints the one of highest severity.
        System.out.println("Most important: " + describe(ValidationUtilities.getMostImportantValidationResult(
                person.getValidateableObjects().toArray(new ValidateableObject<?>[0]))));

        // This prints true whenever an argument put a value into a field, since nothing has been
        // stored yet. After apply it prints false.
        System.out.println("Changed before apply: " + ValidationUtilities.isChanged(person.getValidateableObjects()));
        ValidationUtilities.applyValidateableObjects(person);
        System.out.println("Changed after apply: " + ValidationUtilities.isChanged(person.getValidateableObjects()));
        person.getName().setValue("Somebody else");
        System.out.println("Name edited to " + person.getName().getValue() + ", changed: "
                + ValidationUtilities.isChanged(person.getValidateableObjects()));
        // Reset brings the name back to the value stored by apply, i.e. the first argument or
        // null.
        ValidationUtilities.resetValidateableObjects(person);
        System.out.println("Name after reset: " + person.getName().getValue());

        System.out.println("Objects collected: " + person.getValidateableObjects().size());
        // The added child brings its own name, age and birthday into the count through the
        // recursive container collection.
        person.children.add(new Person());
        System.out.println("Objects collected with one child: " + person.getValidateableObjects().size());
    }
}
