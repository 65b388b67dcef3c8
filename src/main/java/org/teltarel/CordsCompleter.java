/*
 * Offers tab completion for saved coordinate names. While the first argument is typed, it returns
 * the keys directly under the config's coordinates section that start with that text. The nested
 * completer always returns nothing.
 */
package org.teltarel;

import java.util.List;

import org.bukkit.command.*;
import org.bukkit.configuration.ConfigurationSection;

public record CordsCompleter(TeltaRelPlugin plugin) implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        ConfigurationSection coordsSection = plugin.getConfig().getConfigurationSection("coordinates");
        if (args.length != 1 || coordsSection == null) {
            return List.of();
        }
        // Matching is case-sensitive, and an empty argument matches every name.
        return coordsSection.getKeys(false).stream().filter(name -> name.startsWith(args[0])).toList();
    }

    public static class EmptyCompleter implements TabCompleter {

        @Override
        public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) { return List.of(); }
    }
}
