// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends LinkedHashMap<String, Object> {

    private final Map<String, Object> defaults;

    public FileConfiguration(Map<String, Object> defaults, File file) throws IOException {
        this.defaults = defaults;
        if (file.exists()) {
            putAll(new Yaml().<Map<String, Object>>load(Files.readString(file.toPath())));
        }
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copyDefaults) {
        if (copyDefaults) {
            defaults.forEach(this::putIfAbsent);
        }
    }

    /**
     * Keys are top-level only here; Bukkit resolves dotted paths into nested sections.
     */
    public String getString(String path, String def) {
        return Objects.toString(get(path), def);
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    public void save(File file) {
        try {
            Files.createDirectories(file.toPath().getParent());
            Files.writeString(file.toPath(), new Yaml().dumpAsMap(this));
        } catch (IOException e) {
            // Bukkit's save throws a checked IOException instead.
            throw new UncheckedIOException(e);
        }
    }
}
