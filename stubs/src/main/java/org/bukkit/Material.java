// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	AIR, STONE, COBBLESTONE, SAND, SANDSTONE, REDSTONE, GOLD_PICKAXE, GOLD_NUGGET
}
