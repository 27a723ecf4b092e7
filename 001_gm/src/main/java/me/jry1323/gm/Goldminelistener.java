/*
 * Bukkit listener that lets permitted players toggle a mode by right-clicking a block with a gold
 * pickaxe, then turns stone they break with that pickaxe into a dropped gold nugget. Both handlers
 * share the toggle set GoldmineUsers and the useRedstone flag on Goldmine.instance, so a player
 * must toggle on before breaks convert.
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

public class Goldminelistener
  implements Listener
{
  @EventHandler
  public void onBlockBreak(BlockBreakEvent event)
  {
    if (event.isCancelled()) {
      return;
    }
    // All four checks must pass, so other blocks or tools, and players not toggled on, break
    // normally.
    if ((event.getPlayer().hasPermission("goldmine.use")) && 
      (Goldmine.instance.GoldmineUsers.contains(event.getPlayer())) && 
      (event.getPlayer().getItemInHand().getType().equals(Material.GOLD_PICKAXE)) && 
      (event.getBlock().getType().equals(Material.STONE)))
    {
      if (Goldmine.instance.useRedstone) {
        // When redstone is required but none is held, the break goes ahead normally with no
        // nugget.
        if (!event.getPlayer().getInventory().contains(Material.REDSTONE)) {
          return;
        }
        // Each converted block costs one redstone
        event.getPlayer().getInventory().removeItem(new ItemStack(Material.REDSTONE, 1));
      }
      // Cancelling suppresses the stone's usual drop, so the block is cleared here and one nugget
      // dropped instead.
      event.setCancelled(true);
      event.getBlock().setType(Material.AIR);
      event.getBlock().getWorld().dropItemNaturally(event.getBlock()
        .getLocation(), new ItemStack(Material.GOLD_NUGGET));
    }
  }
  
  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent event)
  {
    if (event.isCancelled()) {
      return;
    }
    if ((event.getPlayer().hasPermission("goldmine.use")) && 
      (event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && 
      (event.getPlayer().getItemInHand().getType()
      .equals(Material.GOLD_PICKAXE)))
    {
      Player player = event.getPlayer();
      // Each right-click flips membership, so two clicks restore the prior state.
      if (Goldmine.instance.GoldmineUsers.contains(player))
      {
        Goldmine.instance.GoldmineUsers.remove(player);
        player.sendMessage(ChatColor.GOLD + "[Goldmine]" + ChatColor.RED + " Goldmine has been toggled off");
      }
      else
      {
        Goldmine.instance.GoldmineUsers.add(player);
        player.sendMessage(ChatColor.GOLD + "[Goldmine]" + ChatColor.GREEN + " Goldmine has been toggled on");
      }
    }
  }
}
