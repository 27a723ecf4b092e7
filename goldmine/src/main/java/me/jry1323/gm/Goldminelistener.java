/*
 * Lets players toggle a mode in which breaking stone, sand or sandstone with a gold pickaxe yields
 * a gold nugget instead of the block's usual drop. The shared set Goldmine.instance.GoldmineUsers
 * holds the players with the mode on: onPlayerInteract adds or removes the player, and
 * onBlockBreak reads it. When Goldmine.instance.useRedstone is set, each converted block costs one
 * redstone.
 */
package me.jry1323.gm;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Goldminelistener implements Listener {


    // EVENT HANDLERS
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        // Breaks already cancelled elsewhere are left alone, so no nugget is dropped and no
        // redstone is taken for them.
        if(event.isCancelled()) return;

        // The three branches differ only in the block type matched (stone, then sand, then
        // sandstone); each needs the player in GoldmineUsers and holding a gold pickaxe.
        if(event.getPlayer().hasPermission("goldmine.use") && (Goldmine.instance.GoldmineUsers.contains(event.getPlayer()) && event.getPlayer().getItemInHand().getType().equals(Material.GOLD_PICKAXE) && event.getBlock().getType().equals(Material.STONE) )) {
            if(Goldmine.instance.useRedstone) {
                // Is used for checking for ammo
                if(!(event.getPlayer().getInventory().contains(Material.REDSTONE)))     {
                    // Returning here leaves the event uncancelled, so the block breaks normally
                    // with its usual drop and no nugget.
                    return;
                }
                // If we have redstone, then we remove it.
                event.getPlayer().getInventory().removeItem(new ItemStack(Material.REDSTONE, 1));

            }
            // Cancelling suppresses the normal drop, so the block is cleared to air by hand and a
            // single nugget is dropped at its location.
            event.setCancelled(true);
            event.getBlock().setType(Material.AIR);
            event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.GOLD_NUGGET));
        } else if(Goldmine.instance.GoldmineUsers.contains(event.getPlayer()) && event.getPlayer().getItemInHand().getType().equals(Material.GOLD_PICKAXE) && event.getBlock().getType().equals(Material.SAND) ) {
            if(Goldmine.instance.useRedstone) {
                // Is used for checking for ammo
                if(!(event.getPlayer().getInventory().contains(Material.REDSTONE)))     {
                    return;
                }
                // If we have redstone, then we remove it.
                event.getPlayer().getInventory().removeItem(new ItemStack(Material.REDSTONE, 1));

            }
            event.setCancelled(true);
            event.getBlock().setType(Material.AIR);
            event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.GOLD_NUGGET));
        } else if(Goldmine.instance.GoldmineUsers.contains(event.getPlayer()) && event.getPlayer().getItemInHand().getType().equals(Material.GOLD_PICKAXE) && event.getBlock().getType().equals(Material.SANDSTONE) ) {
            if(Goldmine.instance.useRedstone) {
                // Is used for checking for ammo
                if(!(event.getPlayer().getInventory().contains(Material.REDSTONE)))     {
                    return;
                }
                // If we have redstone, then we remove it.
                event.getPlayer().getInventory().removeItem(new ItemStack(Material.REDSTONE, 1));

            }
            event.setCancelled(true);
            event.getBlock().setType(Material.AIR);
            event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.GOLD_NUGGET));
        }
    }
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        if(event.isCancelled()) return;
            // Only a right-click on a block counts; right-clicking air with the pickaxe does not
            // toggle anything.
            if (event.getPlayer().hasPermission("goldmine.use") && event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && event.getPlayer().getItemInHand().getType().equals(Material.GOLD_PICKAXE)) {
                Player player = event.getPlayer();
                // Each qualifying click flips membership: a player in the set is removed,
                // otherwise added, and a chat message reports the new state.
                if (Goldmine.instance.GoldmineUsers.contains(player)) {
                    Goldmine.instance.GoldmineUsers.remove(player);

                    player.sendMessage(ChatColor.GOLD + "[Goldmine]" + ChatColor.RED + " Goldmine has been toggled off");
                } else {
                    Goldmine.instance.GoldmineUsers.add(player);

                    player.sendMessage(ChatColor.GOLD + "[Goldmine]" + ChatColor.GREEN + " Goldmine has been toggled on");
                }
            }
        }



}
