/*
 * Keeps itself registered as ValidateableObjectListener on a set of root containers and on every
 * nested container, so events from anywhere in the tree reach it. Adding a root registers on it
 * and its recursive children, and removing a root undoes that. Container events extend or shrink
 * the registration as children come and go. validateableObjectChanged does nothing here;
 * ValidateableCollector builds on the container hook.
 */
package de.bramezo.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This is a adapter, that enables propagation on the ValidateableObjectEvent
 * through the Object tree. It adds itself as ValidateableObjectListener to all
 * ValidateableObjectContainers passed to addValidateableObjectContainer and
 * to all of their nested containers.
 */
public class ValidateableObjectAdapter implements ValidateableObjectListener
{
    /**
     * Containers passed to addValidateableObjectContainer, in insertion order;
     * ValidateableCollector reads only the first.
     */
    protected List<ValidateableObjectContainer> roots = new ArrayList<ValidateableObjectContainer>();

    public void addValidateableObjectContainer(ValidateableObjectContainer vco)
    {
        roots.add(vco);
        vco.addValidateableObjectListener(this);
        // Nested containers are read once here; containers added later are picked up through
        // validateableObjectContainerChanged.
        List<ValidateableObjectContainer> vocs = vco.getValidateableObjectContainers(true);
        for(int i = vocs.size()-1; i >= 0; i--)
        {
            vocs.get(i).addValidateableObjectListener(this);
        }
    }

    public void removeValidateableObjectContainer(ValidateableObjectContainer vco)
    {
        roots.remove(vco);
        vco.removeValidateableObjectListener(this);
        List<ValidateableObjectContainer> vocs = vco.getValidateableObjectContainers(true);
        for(int i = vocs.size()-1; i >= 0; i--)
        {
            vocs.get(i).removeValidateableObjectListener(this);
        }
    }

    public void validateableObjectChanged(ValidateableObjectEvent e)
    {
    }

    public void validateableObjectContainerChanged(ValidateableObjectContainerEvent e)
    {
        // Both branches run for one event when a container is replaced, registering on the new
        // subtree and leaving the old one.
        if (e.isContainerAdded())
        {
            e.getNewContainer().addValidateableObjectListener(this);
            for(ValidateableObjectContainer con : e.getNewContainer().getValidateableObjectContainers(true))
            {
                con.addValidateableObjectListener(this);
            }
        }
        if (e.isContainerRemoved())
        {
            e.getOldContainer().removeValidateableObjectListener(this);
            for(ValidateableObjectContainer con : e.getOldContainer().getValidateableObjectContainers(true))
            {
                con.removeValidateableObjectListener(this);
            }
        }
    }
}
