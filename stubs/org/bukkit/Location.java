// Stand-in: no registry here serves the Paper API.
package org.bukkit;

public record Location(double getX, double getY, double getZ) {
}
