// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	private Material type;
	private final World world = new World();
	/**
	 * Holds no coordinates, unlike Bukkit's Location.
	 */
	private final Location location = new Location();

	public Block(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}
}
