// Stand-in for the Bukkit API (no registry serves it): only what SmartEssentials calls.
package org.bukkit.configuration;

/** Values under dotted paths, where each dot steps into a nested section. */
public interface ConfigurationSection {
    String getString(String path);

    double getDouble(String path);

    void set(String path, Object value);

    /** Null where the path holds no section. */
    ConfigurationSection getConfigurationSection(String path);
}
