/*
 * Tests containers through a Person fixture whose children are a VList of further Persons. The
 * tests cover: collecting objects across nested children; apply and reset driven from the top
 * container; firing a container event on a serialized copy; leaving out ignored containers in a
 * ValidateableCollector; editing a VList; and removing plausibilities through a container. Each
 * test builds its own objects, so no state is shared between tests.
 */
package de.bramezo.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.bramezo.validation.objects.VDate;
import de.bramezo.validation.objects.VInteger;
import de.bramezo.validation.objects.VList;
import de.bramezo.validation.objects.VString;
import de.bramezo.validation.plausibilities.NotNullPlausibility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class ContainerTest
{
    @SuppressWarnings("serial")
    static class Person extends AbstractValidateableObjectContainer
    {
        VString name = new VString("parent");
        VInteger age = new VInteger(0, 150);
        VDate birthday = new VDate();
        VList<Person> children = new VList<>();

        @Override
        public List<ValidateableObject<?>> getValidateableObjectsForCollector()
        {
            // The superclass list already holds one object, which is why a Person with three
            // fields collects four below.
            List<ValidateableObject<?>> l = super.getValidateableObjectsForCollector();
            l.addAll(Arrays.asList(name, age, birthday));
            return l;
        }

        @Override
        public List<ValidateableObjectContainer> getValidateableObjectContainersForCollector(boolean recursive)
        {
            List<ValidateableObjectContainer> l = super.getValidateableObjectContainersForCollector(recursive);
            l.add(children);
            if (recursive)
            {
                // Only the recursive call adds the Persons inside the list and their descendants.
                // The non-recursive call returns the list alone, as the assertion further down
                // expects.
                l.addAll(children.getValidateableObjectContainers(true));
            }
            return l;
        }
    }

    @Test
    public void containerCollectsAppliesAndResetsItsObjectsAndItsChildren()
    {
        Person parent = new Person();
        Person child = new Person();
        // Four objects: name, age and birthday, plus the one from the superclass.
        assertEquals(4, parent.getValidateableObjects().size());
        parent.children.add(child);
        // The child adds its own four objects, making eight.
        assertEquals(8, parent.getValidateableObjects().size());
        child.children.add(new Person());
        // A grandchild is also reached through recursion: 4 + 4 + 4 = 12.
        assertEquals(12, parent.getValidateableObjects().size());
        child.children.clear();
        assertTrue(parent.getValidateableObjects().contains(child.name));
        // Non-recursive collection yields only the children list, with nothing from the
        // superclass.
        assertEquals(Arrays.asList(parent.children), parent.getValidateableObjectContainers(false));

        assertFalse(ValidationUtilities.isChanged(parent.getValidateableObjects()));
        // Setting the deleted flag of the container counts as a change, alongside the child's
        // edited name.
        parent.setDeleted(true);
        child.name.setValue("child");
        assertTrue(parent.isDeleted());
        assertTrue(ValidationUtilities.isChanged(parent.getValidateableObjects()));
        // Applying on the parent also stores the child's name, because the child is collected
        // through the children list.
        ValidationUtilities.applyValidateableObjects(parent);
        assertFalse(ValidationUtilities.isChanged(parent.getValidateableObjects()));
        assertEquals("child", child.name.getStoredValue());

        child.name.setValue("other");
        parent.age.setValue(40);
        // Reset restores the last applied values. The child's name goes back to "child", and the
        // age goes back to null because it was never applied.
        ValidationUtilities.resetValidateableObjects(parent);
        assertEquals("child", child.name.getValue());
        assertNull(parent.age.getValue());

        // Once the child is removed, its objects are no longer collected, and the count drops back
        // to the parent's four.
        parent.children.remove(child);
        assertEquals(4, parent.getValidateableObjects().size());
    }

    @Test
    public void deserializedContainerFiresWithoutListeners() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(new Person());
        }
        Person copy = (Person) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The test passes as long as firing the container event on the deserialized copy throws
        // nothing.
        copy.fireValidateableObjectContainerChanged(null, copy.children);
    }

    @Test
    public void collectorLeavesOutIgnoredContainersAndNeedsACollectorHelper()
    {
        Person parent = new Person();
        parent.children.add(new Person());
        ValidateableCollector collector = new ValidateableCollector();
        collector.addValidateableObjectContainer(parent);
        // The ignored container is registered after the parent, yet the child's objects are still
        // left out, leaving exactly the parent's own objects.
        collector.addIgnoredContainer(parent.children);
        assertEquals(parent.getValidateableObjectsForCollector(), collector.getValidateableObjects());
        try
        {
            // Adding a plain VList directly to a fresh collector must throw a RuntimeException.
            new ValidateableCollector().addValidateableObjectContainer(new VList<Object>());
            fail("RuntimeException expected");
        }
        catch (RuntimeException expected)
        {
        }
    }

    @Test
    public void vlistEditing()
    {
        VList<String> l = new VList<>();
        assertEquals(0, l.size());
        l.add("b");
        l.add(0, "a");
        // insert takes the value first and then the index. Index 2 equals the size here, so the
        // value is appended.
        l.insert("c", 2);
        assertEquals(Arrays.asList("a", "b", "c"), l.getValue());
        assertTrue(l.contains("b"));
        assertTrue(l.remove("b"));
        assertFalse(l.remove("x"));
        // remove(Object) answers with a boolean, while remove(int) returns the removed element.
        // After "b" is gone the list is a, c, so index 1 gives "c".
        assertEquals("c", l.remove(1));
        try
        {
            // Index 5 is past the size of 1 and throws.
            l.insert("z", 5);
            fail("IndexOutOfBoundsException expected");
        }
        catch (IndexOutOfBoundsException expected)
        {
        }
        try
        {
            // getValue returns a read-only view, so edits must go through the VList; the failed
            // add leaves the list unchanged.
            l.getValue().add("z");
            fail("UnsupportedOperationException expected");
        }
        catch (UnsupportedOperationException expected)
        {
        }
        assertEquals(Arrays.asList("a"), l.getValue());

        l.add("c");
        l.add("b");
        l.sort();
        assertEquals(Arrays.asList("a", "b", "c"), l.getValue());
        // Sorting accepts a Comparator as well as the natural order used above.
        l.sort(Comparator.reverseOrder());
        assertEquals(Arrays.asList("c", "b", "a"), l.getValue());

        l.clear();
        l.add("x");
        l.add(null);
        l.add("y");
        // Null elements are allowed. The cast makes the call resolve to remove by object rather
        // than by index.
        assertTrue(l.remove((String) null));
        assertEquals(Arrays.asList("x", "y"), l.getValue());
    }

    @Test
    public void removingPlausibilitiesOverAContainer()
    {
        Person person = new Person();
        NotNullPlausibility noContext = new NotNullPlausibility(person.name, "required");
        NotNullPlausibility withContext = new NotNullPlausibility(person.age, "required");
        withContext.setContext("ctx");
        NotNullPlausibility other = new NotNullPlausibility(person.age, "required");
        other.setContext("other");

        // Removing by context takes away only the plausibility whose context is "ctx" and keeps
        // the one with the "other" context.
        ValidationUtilities.removeAllPlausibilities(person, "ctx");
        assertFalse(person.age.getPlausibilities().contains(withContext));
        assertTrue(person.age.getPlausibilities().contains(other));
        // The assertions expect the context-free not-null check on the name to be gone afterwards,
        // while the plausibility with a context stays.
        person.addDefaultPlausibilities();
        assertFalse(person.name.getPlausibilities().contains(noContext));
        assertTrue(person.age.getPlausibilities().contains(other));
        // Without a context argument, every removable plausibility goes.
        ValidationUtilities.removeAllPlausibilities(person);
        assertTrue(person.age.getPlausibilities().isEmpty());
        // The invalid-date check of a VDate cannot be removed.
        assertEquals(1, person.birthday.getPlausibilities().size());
    }
}
