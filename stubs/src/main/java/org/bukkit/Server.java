// Stand-in for a Bukkit server: loads plug-ins, then plays the lines typed at its console.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	static {
		LogManager.getLogManager().reset();
		Logger.getLogger("").addHandler(new Handler() {
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final TreeMap<String, JavaPlugin> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final CommandSender console = message -> System.out.println(message);

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Needs the whole name, ignoring case; Bukkit's getPlayer also matches an online player by the
	 * start of the name.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
		URL url = loader.findResource("plugin.yml");
		if (url == null)
			throw new FileNotFoundException(file + " holds no plugin.yml");
		Map<String, Object> description = new Yaml().load(url.openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(file.getAbsoluteFile().getParentFile(), (String) description.get("name")));
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null)
			for (String label : declared.keySet())
				commands.put(label, plugin);
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void console(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "join":
			players.put(words[1], new Player(words[1]));
			break;
		case "perm":
			player(words[1]).addPermission(words[2]);
			break;
		case "hold":
			player(words[1]).setItemInHand(new ItemStack(material(words[2])));
			break;
		case "give":
			player(words[1]).getInventory().addItem(new ItemStack(material(words[2]), Integer.parseInt(words[3])));
			break;
		case "inv":
			System.out.println(words[1] + " holds " + player(words[1]).getInventory());
			break;
		case "cmd":
			CommandSender sender = words[1].equalsIgnoreCase("console") ? console : player(words[1]);
			JavaPlugin plugin = commands.get(words[2]);
			if (plugin == null)
				System.out.println("Unknown command");
			else
				plugin.onCommand(sender, new Command(commands.ceilingKey(words[2])), words[2], Arrays.copyOfRange(words, 3, words.length));
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(player(words[1]), Action.valueOf(words[2].toUpperCase())));
			break;
		case "break":
			Block block = new Block(material(words[2]));
			BlockBreakEvent event = new BlockBreakEvent(block, player(words[1]));
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				// Stone drops cobblestone whatever the player holds; a real server drops nothing
				// for stone broken without a pickaxe.
				Material drop = block.getType() == Material.STONE ? Material.COBBLESTONE : block.getType();
				block.setType(Material.AIR);
				block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(drop));
			}
			System.out.println("The block is now " + block.getType());
			break;
		default:
			System.out.println("Unknown line");
		}
	}

	public void stop() {
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}

	private Player player(String name) {
		Player player = getPlayer(name);
		if (player == null)
			throw new IllegalArgumentException("No player " + name + " is online");
		return player;
	}

	private static Material material(String name) {
		return Material.valueOf(name.toUpperCase());
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String arg : args)
			server.load(new File(arg));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.console(line);
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
		server.stop();
	}
}
