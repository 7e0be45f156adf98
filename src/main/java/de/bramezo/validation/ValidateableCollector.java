/*
 * Caches the objects and containers of the first root container, which must implement
 * CollectorHelper. getValidateableObjects merges the root's own objects with those of its direct
 * child containers, skipping ignored and null children, and then drops null entries. The container
 * lists are cached separately for the recursive and the direct case. Any container event from the
 * tree first lets the adapter re-register listeners and then clears all three caches, so the next
 * getter rebuilds them.
 */
package de.bramezo.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * A ValidateableCollector is some kind of ValidateableObjectAdapter. It
 * collects the ValidateableObjects from the first wrapped container and from
 * its child containers.
 * 
 */
public class ValidateableCollector extends ValidateableObjectAdapter
{
    /**
     * Lazily filled caches; null means the next getter must rebuild.
     */
    private List<ValidateableObject<?>> vobjects;
    private List<ValidateableObjectContainer> vcontainers, recursiveVcontainers;
    /**
     * The objects of ignored containers are left out of getValidateableObjects().
     */
    private List<ValidateableObjectContainer> ignoredContainers = new ArrayList<ValidateableObjectContainer>();

    @Override
    public void addValidateableObjectContainer(ValidateableObjectContainer vco)
    {
        // The getters cast the first root to CollectorHelper, so other containers are rejected up
        // front.
        if (!(vco instanceof CollectorHelper))
        {
            throw new RuntimeException("Collector does only work with classes that implement CollectorHelper");
        }
        super.addValidateableObjectContainer(vco);
    }

    public void addIgnoredContainer(ValidateableObjectContainer vco)
    {
        ignoredContainers.add(vco);
    }

    @Override
    public void validateableObjectContainerChanged(ValidateableObjectContainerEvent e)
    {
        // The adapter registers on newly added containers before the caches are dropped.
        super.validateableObjectContainerChanged(e);
        // Just delete the cache to force to recreate it next time get...() is
        // called
        vobjects = null;
        vcontainers = null;
        recursiveVcontainers = null;
    }

    public List<ValidateableObject<?>> getValidateableObjects()
    {
        if (vobjects == null)
        {
            // Only the first root is read; roots added after it are listened to but never
            // collected.
            CollectorHelper helper = (CollectorHelper)roots.get(0);
            // The helper's list becomes the cache and is extended in place.
            vobjects = helper.getValidateableObjectsForCollector();
            List<ValidateableObjectContainer> containers = 
                    helper.getValidateableObjectContainersForCollector(false);
            for(int i = 0; i < containers.size(); i++)
            {
                ValidateableObjectContainer vco = containers.get(i);
                // Each child supplies its whole list, which for a collector-based child already
                // holds that child's own children.
                if (vco != null && !ignoredContainers.contains(vco))
                    vobjects.addAll(vco.getValidateableObjects());
            }
            // Walks backwards so removing an index does not shift the entries that are still to be
            // checked.
            for(int i = vobjects.size()-1; i >= 0; i--)
            {
                if (vobjects.get(i) == null)
                {
                    vobjects.remove(i);
                }
            }
        }
        return vobjects;
    }

    public List<ValidateableObjectContainer> getValidateableObjectContainers(boolean recursive)
    {
        if (recursive)
        {
            if (recursiveVcontainers == null)
            {
                // The recursive and direct lists are kept apart, since the helper returns
                // different results for the two flags.
                recursiveVcontainers = 
                        ((CollectorHelper) roots.get(0))
                        .getValidateableObjectContainersForCollector(true);
            }
            return recursiveVcontainers;
        }
        else
        {
            if (vcontainers == null)
            {
                vcontainers = ((CollectorHelper) roots.get(0))
                        .getValidateableObjectContainersForCollector(false);
            }
            return vcontainers;
        }
    }
    
    public interface CollectorHelper
    {
    
        public List<ValidateableObject<?>> getValidateableObjectsForCollector();
    
        public List<ValidateableObjectContainer> getValidateableObjectContainersForCollector(boolean recursive);
    
    }
}
