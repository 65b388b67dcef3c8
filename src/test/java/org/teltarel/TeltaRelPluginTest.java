/*
 * Runs the plugin through the stub Server with scripted command lines and compares everything
 * printed to standard output with expected text. Config saved during one run call is read back by
 * the next within a test. A line ending in a tab asks for completion and prints the returned list.
 */
package org.teltarel;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.util.Locale;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class TeltaRelPluginTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private CommandSender sender = new Player("alice", new World(World.Environment.NETHER), new Location(10.5, 64, -3.25));

    // A new server on the same folder is a restart.
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Fixes the default locale so locale-sensitive number formatting in the output does not
        // depend on the machine.
        Locale.setDefault(Locale.ROOT);
        Server server = new Server(folder.getRoot().toPath());
        for (String line : lines) {
            server.dispatch(sender, line);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void set() throws Exception {
        // Lines prefixed with the sender name come from CommandSender.sendMessage, while the
        // unprefixed first line comes through Server.sendMessage.
        assertEquals("alice поставил координаты 10.500000 64.000000 -3.250000 как дом\nalice> Укажите имя\n", run("/set дом", "/set"));
        sender = () -> "C";
        assertEquals("C> This command can only be run by a player.\n", run("/set x"));
    }

    @Test
    public void get() throws Exception {
        run("/set дом");
        assertEquals("Координаты: NETHER 10.500000 64.000000 -3.250000\nalice> Имя не задано\nalice> Укажите имя\n", run("/get дом", "/get x", "/get"));
    }

    @Test
    public void names() throws Exception {
        assertEquals("alice> Нет координат.\n", run("/names"));
        run("/set home", "/set hub");
        assertEquals("alice> Все координаты:\nhome\nhub\n\n", run("/names"));
    }

    @Test
    public void delete() throws Exception {
        run("/set home");
        assertEquals("Координаты home были удалены игроком alice.\nalice> Имя не задано\nalice> Укажите имя\n", run("/delete home", "/delete home", "/delete"));
        // Deleting the only entry leaves an empty coordinates section, so the listing header
        // prints instead of the no-coordinates message.
        assertEquals("alice> Все координаты:\n\n", run("/names"));
    }

    @Test
    public void tab() throws Exception {
        assertEquals("[]\n[]\n", run("/get \t", "/names \t"));
        run("/set home", "/set дом");
        // A tab after a second argument, or on set, gives no names, while delete with an empty
        // argument lists every key in insertion order.
        assertEquals("[home]\n[home, дом]\n[]\n[]\n", run("/get h\t", "/delete \t", "/get home \t", "/set h\t"));
    }
}
