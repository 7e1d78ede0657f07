// Stand-in for the Bukkit API (no registry serves it): a plugin's plugin.yml, read by SnakeYAML.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final Map<String, Object> map;

    public PluginDescriptionFile(InputStream stream) {
        map = new Yaml().load(stream);
    }

    public String getName() {
        return (String) map.get("name");
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public String getMain() {
        return (String) map.get("main");
    }

    /** Each command's name with its keys (aliases, usage). */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
        ((Map<String, Object>) map.getOrDefault("commands", Map.of())).forEach((name, keys) ->
                commands.put(name, keys == null ? Map.of() : (Map<String, Object>) keys));
        return commands;
    }

    /** A command's aliases, given as a list or as one name. */
    @SuppressWarnings("unchecked")
    public static List<String> aliases(Map<String, Object> keys) {
        Object aliases = keys.get("aliases");
        return aliases == null ? List.of() : aliases instanceof List ? (List<String>) aliases : List.of(aliases.toString());
    }
}
