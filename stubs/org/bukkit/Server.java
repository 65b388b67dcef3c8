// Stand-in: no registry here serves the Paper API.
package org.bukkit;

import java.io.*;
import java.nio.file.Path;
import java.util.*;

import net.kyori.adventure.text.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final JavaPlugin plugin;

    public Server(Path plugins) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.enable(this, plugins.resolve((String) description.get("name")), ((Map<String, ?>) description.get("commands")).keySet());
    }

    public void sendMessage(Component message) {
        // Prints only the text of a TextComponent to standard output, whereas Paper's Server sends
        // the message to all players and the console.
        System.out.println(((TextComponent) message).content());
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.replaceAll("^/|\t$", "").split(" ", -1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        Command command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else if (line.endsWith("\t")) {
            System.out.println(command.getTabCompleter().onTabComplete(sender, command, words[0], args));
        } else {
            // The boolean result is ignored, so a false return shows no usage message as Bukkit
            // would.
            plugin.onCommand(sender, command, words[0], args);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of("plugins"));
        CommandSender sender = args.length == 0 ? () -> "CONSOLE" : new Player(args[0], new World(World.Environment.valueOf(args[1])),
            new Location(Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4])));
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> server.dispatch(sender, line));
        server.plugin.onDisable();
    }
}
