// Stand-in: no registry here serves the Paper API.
package org.bukkit.event;

public interface Listener {
}
