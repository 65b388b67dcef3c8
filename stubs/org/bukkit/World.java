// Stand-in: no registry here serves the Paper API.
package org.bukkit;

public record World(World.Environment getEnvironment) {

    public enum Environment { NORMAL, NETHER, THE_END }
}
