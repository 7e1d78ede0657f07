// Stand-in for the Bukkit API (no registry serves it): a YAML file with defaults, read and
// written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends MemorySection {
    private final Map<String, Object> defaults;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    /** defaults: the YAML of the default values, or null for none. */
    public FileConfiguration(InputStream defaults) throws IOException {
        super(new LinkedHashMap<>());
        this.defaults = read(defaults);
    }

    public FileConfigurationOptions options() {
        return options;
    }

    /** A key missing from the file reads as its default. */
    @Override
    protected Object get(String path) {
        Object value = super.get(path);
        return value != null ? value : find(defaults, path);
    }

    public void load(File file) throws IOException {
        // A missing file loads as empty here, whereas Bukkit's load(File) throws
        // FileNotFoundException.
        map = file.exists() ? read(new FileInputStream(file)) : new LinkedHashMap<>();
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults()) {
            copyMissing(defaults, map);
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
            new Yaml(dumper).dump(map, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            Object have = to.get(e.getKey());
            if (have == null) {
                to.put(e.getKey(), e.getValue());
            } else if (have instanceof Map && e.getValue() instanceof Map) {
                copyMissing((Map<String, Object>) e.getValue(), (Map<String, Object>) have);
            }
        }
    }

    private static Map<String, Object> read(InputStream in) throws IOException {
        if (in == null) {
            return new LinkedHashMap<>();
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // A document whose top level is not a map fails here with ClassCastException, whereas
            // Bukkit reports InvalidConfigurationException.
            Map<String, Object> values = new Yaml().load(reader);
            return values == null ? new LinkedHashMap<>() : values;
        }
    }
}
