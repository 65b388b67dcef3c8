/*
 * Lets players save, look up, list and remove named positions, kept in the plugin config under the
 * coordinates section. onEnable writes the default config and attaches tab completers, onCommand
 * picks a branch by command name, and saveCoordinates stores one entry as a single string. The
 * config object returned by getConfig is the shared state, and the set and delete branches call
 * saveConfig so their changes reach disk at once.
 */
package org.teltarel;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.kyori.adventure.text.Component;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
public final class TeltaRelPlugin extends JavaPlugin implements Listener {

    /**
     * Prefix joined with a coordinate name to form a config path; the trailing dot makes an entry
     * such as coordinates.home a child of the section that the names branch lists.
     */
    public static final String CONFIG_NAME = "coordinates.";
    public static final List<String> COMPLETION_COMMANDS = List.of("set", "get", "delete");


    @Override
    public void onEnable() {
        getLogger().info("TeltaRel has been enabled!");

        // config
        saveDefaultConfig();

        // requireNonNull makes enabling fail if a command is missing from the plugin descriptor;
        // get and delete receive a completer given this plugin, set and names the EmptyCompleter
        // variant.
        Objects.requireNonNull(getCommand("set")).setTabCompleter(new CordsCompleter.EmptyCompleter());
        Objects.requireNonNull(getCommand("get")).setTabCompleter(new CordsCompleter(this));
        Objects.requireNonNull(getCommand("delete")).setTabCompleter(new CordsCompleter(this));
        Objects.requireNonNull(getCommand("names")).setTabCompleter(new CordsCompleter.EmptyCompleter());

    }

    @Override
    public void onDisable() {
        getLogger().info("TeltaRel has been disabled!");
    }

    // Command management

    @Override
    public boolean onCommand(@NotNull CommandSender sender, Command command, @NotNull String label, String @NotNull [] args) {
        // Branches compare the registered command name case-insensitively rather than the typed
        // label, so aliases reach the same branch; every path returns true, so Bukkit never shows
        // the usage text.
        if (command.getName().equalsIgnoreCase("set")) {
            if (sender instanceof Player player) {
                if (args.length < 1) {
                    player.sendMessage("Укажите имя");
                    return true;
                }
                // Stores the world environment name, such as NORMAL or THE_END, rather than the
                // world's own name.
                String the_world = player.getWorld().getEnvironment().toString();
                double coordinate_x = player.getLocation().getX();
                double coordinate_y = player.getLocation().getY();
                double coordinate_z = player.getLocation().getZ();
                String coordinate_name = args[0];

                // Broadcast to the whole server; %f prints six decimals using the default locale,
                // so x 12.5 appears as 12.500000.
                getServer().sendMessage(Component.text(
                    String.format("%s поставил координаты %f %f %f как %s", player.getName(), coordinate_x, coordinate_y,  coordinate_z, coordinate_name)));
                saveCoordinates(coordinate_name, the_world, coordinate_x, coordinate_y, coordinate_z);
            } else {
                sender.sendMessage("This command can only be run by a player.");
            }
        }

        else if (command.getName().equalsIgnoreCase("get")) {
            if (sender instanceof Player player) {
                if (args.length < 1) {
                    player.sendMessage("Укажите имя");
                    return true;
                }
                String name = args[0];

                // The stored value is one string of environment and three numbers; null means no
                // entry, and an empty string is also treated as unset.
                @Nullable String saved_coordinates = getConfig().getString(CONFIG_NAME + name);
                if (saved_coordinates == null || saved_coordinates.isEmpty()) {
                    player.sendMessage("Имя не задано");
                    return true;
                }

                getServer().sendMessage(Component.text("Координаты: " + getConfig().getString(CONFIG_NAME+name)));
            }
        }
        else if (command.getName().equalsIgnoreCase("names")) {
            if (sender instanceof Player player) {
                ConfigurationSection coordsSection = getConfig().getConfigurationSection("coordinates");
                if (coordsSection == null) {
                    player.sendMessage("Нет координат.");
                    return true;
                }
                // getKeys(false) returns only direct children of the section, which are the saved
                // names.
                Set<String> coordKeys = coordsSection.getKeys(false);

                StringBuilder coords = new StringBuilder();
                coords.append("Все координаты:\n");
                for (String key : coordKeys) {
                    coords.append(key).append("\n");
                }
                player.sendMessage(coords.toString());
            }
        }

        else if (command.getName().equalsIgnoreCase("delete")) {
            if (sender instanceof Player player) {
                if (args.length < 1) {
                    player.sendMessage("Укажите имя");
                    return true;
                }
                String name = args[0];
                if (getConfig().getString(CONFIG_NAME + name) == null) {
                    player.sendMessage("Имя не задано");
                    return true;
                }
                // Setting a path to null removes the key from the in-memory config; saveConfig
                // then writes the file so the removal persists.
                getConfig().set(CONFIG_NAME + name, null);
                saveConfig();
                getServer().sendMessage(
                    Component.text(String.format("Координаты %s были удалены игроком %s.", name, player.getName()))
                );
            }
        }
        return true;
    }

    private void saveCoordinates(String coordinate_name,
                                 String the_world,
                                 double coordinate_x, double coordinate_y, double coordinate_z) {
        // Overwrites any earlier entry of the same name, producing a value like NORMAL 10.000000
        // 64.000000 -3.500000.
        getConfig().set(CONFIG_NAME + coordinate_name,
            String.format("%s %f %f %f", the_world, coordinate_x, coordinate_y, coordinate_z));
        saveConfig();
    }
}
