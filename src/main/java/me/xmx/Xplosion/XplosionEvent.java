/*
 * Listens for player deaths and moves and creates explosions at the player's location when the
 * plugin's flags allow it and the world's name is in the config's Worlds list. Deaths explode for
 * players with xplosion.use while Xplosion is on; in creeper mode a move near another player
 * explodes and kills the mover, and that death can then reach the death handler too.
 */
package me.xmx.Xplosion;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class XplosionEvent implements Listener {

	/**
	 * Static, so both handlers use the instance passed to the latest constructor call.
	 */
	public static Xplosion plugin;

	public XplosionEvent(Xplosion instance) {
		plugin = instance;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerDeath(PlayerDeathEvent e) {
		Player player = e.getEntity();
		String worldN = player.getWorld().getName();
		World world = player.getWorld();
		
		boolean notify = plugin.getConfig().getBoolean("Notify");

		if (((player.getHealth() == 0) || (player.getHealth() < 0))
				&& (player.hasPermission("xplosion.use"))
				&& (plugin.Xplosion == true)) {

			List<String> worlds = plugin.getConfig().getStringList("Worlds");
			// Each matching entry makes its own blast, so a world listed twice explodes twice.
			for (String w : worlds) {
				if (w.equals(worldN)) {

					boolean blockDmg = plugin.getConfig().getBoolean(
							"BlockDmg");
					boolean entitydmg = plugin.getConfig().getBoolean(
							"EntityDmg");
					// The two booleans fill createExplosion's fire and block-breaking arguments,
					// in that order; power is 4.0.
					world.createExplosion(player.getLocation().getX(), player
							.getLocation().getY(),
							player.getLocation().getZ(), 4.0F, blockDmg,
							entitydmg);
					if (notify == true) {
						player.sendMessage(plugin.Notification(player));
					}
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerMove(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		World world = player.getWorld();
		String worldN = player.getWorld().getName();

		if (plugin.Creeper == true) {
			List<String> worlds = plugin.getConfig().getStringList("Worlds");
			for (String w : worlds) {
				if (w.equals(worldN)) {
					// After setHealth(0) below, a repeated entry for the same world fails this
					// health check, so one move causes one blast.
					if (player.getHealth() != 0 && NearbyPlayer(player) > 0) {
						boolean blockDmg = plugin.getConfig().getBoolean(
								"BlockDmg");
						boolean entitydmg = plugin.getConfig().getBoolean(
								"EntityDmg");
						world.playSound(player.getLocation(),
								Sound.CREEPER_DEATH, 1.0F, 0.0F);
						world.createExplosion(player.getLocation().getX(),
								player.getLocation().getY(), player
										.getLocation().getZ(), 4.0F, blockDmg,
								entitydmg);
						player.sendMessage(Xplosion.label + ChatColor.GREEN
								+ "Creeper explosion has been activated!");
						player.setHealth(0);
					}
				}
			}
		}
	}

	// Counts the players within three blocks of the given player.
	public int NearbyPlayer(Player player) {
		// A box reaching three blocks along each axis, so a player three blocks off on both x and
		// z, about 4.2 blocks away, still counts.
		List<Entity> entities = player.getNearbyEntities(3, 3, 3);
		int players = 0;
		for (Entity en : entities) {
			if (en instanceof Player) {
				players += 1;
			}
		}
		return players;
	}
}
