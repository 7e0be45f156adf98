/*
 * Holds a list as the value of a validateable object and exposes list-like operations on it. Reads
 * through getValue return an unmodifiable view, while add, insert, remove and clear build a fresh
 * ArrayList and hand it to setValue(..., true), so each change replaces the whole value. Inserting
 * or removing an element that is itself a ValidateableObjectContainer notifies registered
 * listeners with the old or new container. getValidateableObjects and
 * getValidateableObjectContainers scan the current elements so enclosing code can reach nested
 * objects.
 */
package de.bramezo.validation.objects;

import de.bramezo.validation.AbstractValidateableObject;
import de.bramezo.validation.ValidateableCollector;
import de.bramezo.validation.ValidateableObject;
import de.bramezo.validation.ValidateableObjectContainer;
import de.bramezo.validation.ValidateableObjectContainerEvent;
import de.bramezo.validation.ValidateableObjectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Validateable List object.
 * The object holds a list that can contain all sorts
 * of object. Contained validateable objects and sub containers
 * are reported by getValidateableObjects and
 * getValidateableObjectContainers.
 *
 * @param <E> the type of values in the list
 */
public class VList<E> extends AbstractValidateableObject<List<E>> implements ValidateableObjectContainer
{
    final static long serialVersionUID = 99L;
    
    /**
     * Transient, so it is not serialized.
     */
    private transient ValidateableCollector collector;
    
    /**
     * Created lazily on the first registration and transient, so it is null after deserialization;
     * both fire and remove check for null first. Duplicate registrations are kept, and such a
     * listener is notified once per registration.
     */
    private transient List<ValidateableObjectListener> listeners;
    
    public VList()
    {
        super(List.class);
    }

    @Override
    public List<E> getStoredValue()
    {
        return super.getStoredValue();
    }
    
    @Override
    public List<E> getValue()
    {
        // Wrapping in Collections.unmodifiableList makes direct edits by callers throw
        // UnsupportedOperationException, so changes must go through the mutators below; a null
        // value is returned as null.
        List<E> value = super.getValue();
        if(value != null)
            value = Collections.unmodifiableList(value);
        return value;
    }

    /**
     * Sorts the stored list in place through super.getValue rather than through setValue; a null
     * value is left untouched.
     */
    public void sort(Comparator<E> comparator)
    {
        if(super.getValue() != null)
            Collections.sort(super.getValue(), comparator);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void sort()
    {
        if(super.getValue() != null)
            Collections.sort((List) super.getValue());
    }

    /**
     * Appends by inserting at index size(), e.g. with two elements the new one goes to index 2.
     */
    public boolean add(E ob)
    {
        return insert(ob, size());
    }

    public boolean add(int index, E ob)
    {
        return insert(ob, index);
    }

    /**
     * Always returns true; an index outside 0..size() makes ArrayList.add throw
     * IndexOutOfBoundsException before setValue runs, so the value stays unchanged.
     */
    public boolean insert(E ob, int index)
    {
        // work on a copy, the current value list is not changed
        List<E> v = getValue();
        List<E> newValues;
        if(v == null)
        {
            newValues = new ArrayList<>();
        }
        else
        {
            newValues = new ArrayList<>(v);
        }
        newValues.add(index, ob);
        setValue(newValues, true);
        
        if(ob instanceof ValidateableObjectContainer)
        {
            // Passes null as the old container because an insert only adds one.
            fireValidateableObjectContainerChanged(null, (ValidateableObjectContainer)ob);
        }
        return true;
    }
    
    /**
     * Returns null without throwing when the value is null, whatever the index; otherwise an
     * out-of-range index throws before setValue runs.
     */
    public E remove(int index)
    {
        List<E> v = getValue();
        E removeOb = null;
        if(v != null)
        {
            List<E> newValues = new ArrayList<>(v);
            removeOb = newValues.remove(index);
            setValue(newValues, true);
        }
        if(removeOb instanceof ValidateableObjectContainer)
        {
            fireValidateableObjectContainerChanged((ValidateableObjectContainer)removeOb, null);
        }
        return removeOb;
    }

    /**
     * Finds the first element equal to ob via indexOf and removes only that occurrence through
     * remove(int), returning whether one was found.
     */
    public boolean remove(E ob)
    {
        boolean removed = false;
        List<E> v = getValue();
        if(v != null)
        {
            int index = v.indexOf(ob);
            if(index >= 0)
            {
                removed = true;
                remove(index);
            }
        }
        return removed;
    }
    
    /**
     * Listeners are called by index in registration order; with none registered the event is built
     * and dropped.
     */
    private void fireValidateableObjectContainerChanged(ValidateableObjectContainer oldContainer, ValidateableObjectContainer newContainer)
    {
        ValidateableObjectContainerEvent evt = new ValidateableObjectContainerEvent(this, oldContainer, newContainer);
        if(listeners != null)
        for(int i=0;i<listeners.size();i++)
        {
            listeners.get(i).validateableObjectContainerChanged(evt);
        }
    }

    /**
     * A null value counts as an empty list.
     */
    public int size()
    {
        if(getValue() == null) return 0;

        return getValue().size();
    }

    /**
     * Returns null for any index while the value is null; otherwise List.get bounds rules apply.
     */
    public E get(int index)
    {
        E ob = null;
        if(getValue() != null)
        {
            ob = getValue().get(index);
        }
        return ob;
    }
    
    public boolean contains(E ob)
    {
        if (getValue() != null)
        {
            return getValue().contains(ob);
        }
        return false;
    }

    /**
     * Sets an empty list rather than null, so afterwards size is 0 and getValue is non-null; no
     * container-changed event is fired for container elements it drops.
     */
    public void clear()
    {
        setValue(new ArrayList<>(), true);
    }

    protected void initCollector()
    {
    }

    /**
     * Direct elements that are ValidateableObjects come first, then the objects reported by each
     * direct container; an element that is both is added itself and also contributes its contents.
     */
    @Override
    public List<ValidateableObject<?>> getValidateableObjects()
    {
        List<ValidateableObject<?>> l = new ArrayList<>();
        for (int i = 0; i < size(); i++)
        {
            if(get(i) instanceof ValidateableObject)
            {
                l.add((ValidateableObject<?>)get(i));
            }
        }
        
        List<ValidateableObjectContainer> containers = getValidateableObjectContainers(false);
        for (int i = 0; i < containers.size(); i++)
        {
            l.addAll(containers.get(i).getValidateableObjects());
        }
        return l;
    }

    @Override
    public List<ValidateableObjectContainer> getValidateableObjectContainers(boolean recursive)
    {
        List<ValidateableObjectContainer> containers = new ArrayList<>();
        for (int i = 0; i < size(); i++)
        {
            if(get(i) instanceof ValidateableObjectContainer)
            {
                containers.add((ValidateableObjectContainer)get(i));
            }
        }
        // Each direct container's own result is appended after the direct containers. Example:
        // this list holds A, and A holds B, so non-recursive gives [A] and recursive gives [A, B].
        if(recursive)
        {
            List<ValidateableObjectContainer> recContainers = new ArrayList<>(containers);
            for (int i = 0; i < containers.size(); i++)
            {
                recContainers.addAll(containers.get(i).getValidateableObjectContainers(recursive));
            }
            containers = recContainers;
        }
        return containers;
    }

    @Override
    public void addValidateableObjectListener(ValidateableObjectListener listener)
    {
        if(listeners == null)
        {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void removeValidateableObjectListener(ValidateableObjectListener listener)
    {
        if(listeners != null)
        {
            listeners.remove(listener);
        }
    }
}
