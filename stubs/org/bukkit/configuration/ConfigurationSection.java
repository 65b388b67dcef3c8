// Stand-in: no registry here serves the Paper API.
package org.bukkit.configuration;

import java.util.*;

public record ConfigurationSection(Map<String, Object> values) {

    public String getString(String path) { return Objects.toString(get(path), null); }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> section ? new ConfigurationSection((Map<String, Object>) section) : null;
    }

    /**
     * The deep flag is ignored and only top-level keys return, unlike Bukkit, which also lists
     * nested dotted paths when it is true.
     */
    public Set<String> getKeys(boolean deep) { return values.keySet(); }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.", 2);
        if (keys.length == 1) {
            values.compute(path, (key, old) -> value);
        } else if (value != null || getConfigurationSection(keys[0]) != null) {
            new ConfigurationSection((Map<String, Object>) values.compute(keys[0], (key, old) -> old instanceof Map ? old : new LinkedHashMap<>())).set(keys[1], value);
        }
    }

    private Object get(String path) {
        String[] keys = path.split("\\.", 2);
        ConfigurationSection child = keys.length == 1 ? null : getConfigurationSection(keys[0]);
        return child == null ? values.get(path) : child.get(keys[1]);
    }
}
