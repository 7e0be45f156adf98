package de.bramezo.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;

/**
 * Reads the texts of one properties resource on the classpath, e.g. the base name
 * "localization/x" reads "localization/x.properties".
 */
public class Localizer
{
    /**
     * A plain HashMap is used, so every access goes through the synchronized getInstance.
     */
    private static final Map<String, Localizer> instances = new HashMap<String, Localizer>();
    private final Properties texts = new Properties();

    private Localizer(String baseName)
    {
        String name = baseName + ".properties";
        // ClassLoader paths are relative to the classpath root and take no leading slash.
        try (InputStream in = Localizer.class.getClassLoader().getResourceAsStream(name))
        {
            if (in == null)
            {
                throw new MissingResourceException("No resource " + name, Localizer.class.getName(), name);
            }
            texts.load(in);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The resource is read once per base name.
     */
    public static synchronized Localizer getInstance(String baseName)
    {
        // If the constructor throws, nothing is cached and the next call tries again.
        return instances.computeIfAbsent(baseName, Localizer::new);
    }

    /**
     * Returns the text of the key with {0}, {1}, ... filled from subst; a missing key throws
     * MissingResourceException.
     */
    public String getString(String key, String... subst)
    {
        String text = texts.getProperty(key);
        if (text == null)
        {
            throw new MissingResourceException("No text for " + key, Localizer.class.getName(), key);
        }
        // MessageFormat treats single quotes as escapes: "it''s {0}" with "x" gives "it's x".
        return MessageFormat.format(text, (Object[]) subst);
    }
}
