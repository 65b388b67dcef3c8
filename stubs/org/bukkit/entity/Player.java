// Stand-in: no registry here serves the Paper API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public record Player(String getName, World getWorld, Location getLocation) implements CommandSender {
}
