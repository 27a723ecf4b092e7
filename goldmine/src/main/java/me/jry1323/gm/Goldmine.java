/*
 * Bukkit plugin entry point that reads one config flag, registers a listener and lets the Goldmine
 * command toggle players in or out of a shared list. The static instance exposes that list and
 * flag once the plugin is enabled.
 */
package me.jry1323.gm;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Goldmine extends JavaPlugin {

	/**
	 * Null until onEnable runs.
	 */
	public static Goldmine instance;

	public static final Logger Log = Logger.getLogger("Minecraft");
	public ArrayList<Player> GoldmineUsers = new ArrayList<Player>();

	public boolean useRedstone = false;

	@Override
	public void onEnable() {
		instance = this;

		// Writes the bundled config only when none exists, so the read below has a file to use.
		saveDefaultConfig();
		useRedstone = getConfig().getBoolean("useRedstone");
		getServer().getPluginManager().registerEvents(new Goldminelistener(), this);
		log("Goldmine Has Been Enabled.", Level.INFO);
	}

	@Override
	public void onDisable() {
		log("Goldmine has been disabled.", Level.INFO);
	}

	public void log(String s, Level l) {
		Log.log(l, "|GoldMine| " + s);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("Goldmine")) {
			if (sender instanceof Player) {
				Player player = (Player) sender;
				if (!player.hasPermission("Goldmine.toggle")) {
					player.sendMessage(ChatColor.GOLD + "[Goldmine]" + ChatColor.RED + " You Don't Have Permission");
					return true;
				}
				if (args.length >= 1) {
					String s = args[0];
					// Returns null when no online player matches the argument.
					Player target = getServer().getPlayer(s);
					if (target == null) {
						player.sendMessage(ChatColor.GOLD + "[Goldmine]" + ChatColor.RED + " Player " + s + " Is Not Online.");
						return true;
					}
					toggleUser(target);
					player.sendMessage(ChatColor.GOLD + "[Goldmine]" + ChatColor.GREEN + " Player " + s + " Has Been Toggled.");
				} else {
					toggleUser(player);
					player.sendMessage(ChatColor.GOLD + "[Goldmine]" + ChatColor.GREEN + " You Have Been Toggled!");
				}
			} else {
				sender.sendMessage("You Need To Be A Player To Run This Command!");
			}
			// Returning true marks the command handled, even on failure, so Bukkit prints no usage
			// text.
			return true;
		}
		return false;
	}

	/**
	 * Toggles membership: a player in the list is removed, otherwise added.
	 */
	private void toggleUser(Player p) {
		if (GoldmineUsers.contains(p))
			GoldmineUsers.remove(p);
		else
			GoldmineUsers.add(p);
	}

}
