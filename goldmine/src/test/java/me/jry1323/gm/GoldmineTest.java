/*
 * Loads the plug-in built in target/classes into a new Server, plays console lines through run and
 * compares everything printed with the expected text. Before each test, capture deletes the config
 * and points System.out at a buffer; restore puts it back afterwards.
 */
package me.jry1323.gm;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.event.*;
import org.junit.*;

/** Plays the jobs at the console of the server stand-in. */
public class GoldmineTest {
	/**
	 * Must match the data folder that Server.load derives: the plugin.yml name, under the parent
	 * of target/classes.
	 */
	private static final File CONFIG = new File("target/Goldmine/config.yml");
	private static final String ON = "Goldmine Has Been Enabled.\n";
	private static final String OFF = "Goldmine has been disabled.\n";

	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Server server = new Server();

	@Before
	public void capture() throws Exception {
		CONFIG.delete();
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	/** Plays the lines with al holding a gold pickaxe; the output without prefixes and AIR lines. */
	private String run(String lines) throws Exception {
		// Loading here rather than in capture lets a test write the config or register listeners
		// before the plug-in is enabled.
		server.load(new File("target/classes"));
		// split drops trailing empty strings, so run("") plays only the two setup lines.
		for (String line : ("join al, hold al gold_pickaxe, " + lines).split(", "))
			server.console(line);
		server.stop();
		// Strips the log and message prefixes, the "Dropped 1 " before each drop and every AIR
		// line, so each drop shows only as its material name.
		return out.toString("UTF-8").replaceAll("\\[INFO] \\|GoldMine\\| |\\[al] \u00a76\\[Goldmine]\u00a7. |Dropped 1 |The block is now AIR\n", "");
	}

	@Test
	public void startWritesDefaultConfigAndLogs() throws Exception {
		assertEquals(ON + OFF, run(""));
		assertEquals("useRedstone: false\n", new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8"));
	}

	@Test
	public void commandTogglesSelfAndOnlinePlayersWithPermission() throws Exception {
		// Once al toggles bo, bo converts sand with no permission at all. al's second command
		// toggles al off again, so his next sand drops as SAND.
		assertEquals(ON + "You Don't Have Permission\nYou Need To Be A Player To Run This Command!\nYou Have Been Toggled!\n"
				+ "GOLD_NUGGET\nPlayer bo Has Been Toggled.\nGOLD_NUGGET\nYou Have Been Toggled!\nSAND\nPlayer cy Is Not Online.\n" + OFF,
				run("join bo, hold bo gold_pickaxe, perm al goldmine.use, cmd al goldmine, cmd console goldmine, perm al goldmine.toggle, "
						+ "cmd al goldmine, break al sand, cmd al goldmine bo, break bo sand, cmd al goldmine, break al sand, cmd al goldmine cy"));
	}

	@Test
	public void rightClickWithGoldPickaxeToggles() throws Exception {
		assertEquals(ON + "Goldmine has been toggled on\nGOLD_NUGGET\nGoldmine has been toggled off\nCOBBLESTONE\n" + OFF,
				run("perm al goldmine.use, click al right_click_block, break al stone, click al left_click_block, "
						+ "click al right_click_block, break al stone, hold al sand, click al right_click_block"));
	}

	@Test
	public void goldPickaxeInModeConvertsAndStoneNeedsUse() throws Exception {
		assertEquals(ON + "SAND\nYou Have Been Toggled!\nGOLD_NUGGET\nGOLD_NUGGET\nCOBBLESTONE\nGOLD_NUGGET\nSAND\n" + OFF,
				run("perm al goldmine.toggle, break al sand, cmd al goldmine, break al sand, break al sandstone, break al stone, "
						+ "perm al goldmine.use, break al stone, hold al stone, break al sand"));
	}

	@Test
	public void eachConversionSpendsRedstoneWhenConfigured() throws Exception {
		CONFIG.getParentFile().mkdirs();
		Files.write(CONFIG.toPath(), "useRedstone: true\n".getBytes("UTF-8"));
		// Three redstone pay for three conversions, so the second stone and every break after it
		// drop as usual.
		assertEquals(ON + "You Have Been Toggled!\nGOLD_NUGGET\nGOLD_NUGGET\nGOLD_NUGGET\nCOBBLESTONE\nSAND\nSANDSTONE\n" + OFF,
				run("perm al goldmine.toggle, perm al goldmine.use, give al redstone 3, cmd al goldmine, break al sand, "
						+ "break al sandstone, break al stone, break al stone, break al sand, break al sandstone"));
	}

	public static class Canceller implements Listener {
		@EventHandler
		public void cancel(Event event) {
			event.setCancelled(true);
		}
	}

	@Test
	public void cancelledEventsAreLeftAlone() throws Exception {
		// Registered before run loads the plug-in, so it cancels each event before the plug-in's
		// listener gets it; the cancelled break leaves STONE, hence that line.
		server.getPluginManager().registerEvents(new Canceller(), null);
		assertEquals(ON + "You Have Been Toggled!\nThe block is now STONE\n" + OFF,
				run("perm al goldmine.use, perm al goldmine.toggle, click al right_click_block, cmd al goldmine, break al stone"));
	}
}
