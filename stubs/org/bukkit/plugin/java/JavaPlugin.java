// Stand-in: no registry here serves the Paper API.
package org.bukkit.plugin.java;

import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private final Map<String, Command> commands = new HashMap<>();
    private Server server;
    private Path configFile;
    private ConfigurationSection config;

    public final void enable(Server server, Path dataFolder, Set<String> commandNames) {
        this.server = server;
        configFile = dataFolder.resolve("config.yml");
        commandNames.forEach(name -> commands.put(name, new Command(name)));
        onEnable();
    }

    public void onEnable() {}

    public void onDisable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public Server getServer() { return server; }

    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }

    public Command getCommand(String name) { return commands.get(name); }

    public void saveDefaultConfig() {
        io(() -> {
            try (var defaults = getClass().getResourceAsStream("/config.yml")) {
                Files.createDirectories(configFile.getParent());
                return Files.notExists(configFile) ? Files.copy(defaults, configFile) : 0;
            }
        });
    }

    public ConfigurationSection getConfig() {
        if (config == null) {
            // A missing or unreadable file throws IllegalStateException here, whereas Bukkit
            // yields an empty configuration with the jar's config.yml as defaults.
            config = new ConfigurationSection(io(() -> Objects.requireNonNullElse(new Yaml().load(Files.readString(configFile)), new LinkedHashMap<>())));
        }
        return config;
    }

    /**
     * A write failure throws here, while Bukkit only logs it.
     */
    public void saveConfig() { io(() -> Files.writeString(configFile, new Yaml().dump(config.values()))); }

    private static <T> T io(Callable<T> action) {
        try {
            return action.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
