// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private ItemStack itemInHand = new ItemStack(Material.AIR);

	public Player(String name) {
		this.name = name;
	}

	public void addPermission(String permission) {
		permissions.add(permission.toLowerCase());
	}

	/**
	 * Counts only names given to addPermission, unlike Bukkit, which also applies permission
	 * defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission.toLowerCase());
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
