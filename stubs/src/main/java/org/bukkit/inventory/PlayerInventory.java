// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class PlayerInventory {
	private final Map<Material, Integer> items = new EnumMap<>(Material.class);

	public boolean contains(Material type) {
		return items.containsKey(type);
	}

	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks)
			items.merge(stack.getType(), stack.getAmount(), Integer::sum);
	}

	/**
	 * Returns nothing; Bukkit returns the amounts it could not remove.
	 */
	public void removeItem(ItemStack... stacks) {
		for (ItemStack stack : stacks)
			items.computeIfPresent(stack.getType(), (type, count) -> count > stack.getAmount() ? count - stack.getAmount() : null);
	}

	@Override
	public String toString() {
		return items.toString();
	}
}
