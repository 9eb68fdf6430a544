/*
 * Registers XplosionEvent as the listener, makes sure a default config.yml exists on enable, and
 * handles the xplosion command. The command flips two public flags, Xplosion and Creeper, which
 * the listener reads on each death and move event, so one flag covers the whole server rather than
 * each player. Reload rereads config.yml, and Notification builds the death message from its
 * DeathMessage key.
 */
package me.xmx.Xplosion;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Xplosion extends JavaPlugin {

	public static Xplosion plugin;

	/**
	 * Master switch for death explosions; it starts true, so they are on until someone runs
	 * /xplosion off.
	 */
	public boolean Xplosion = true;
	public boolean Creeper = false;
	/**
	 * Prefix put before every chat message from this class and from XplosionEvent.
	 */
	public static String label = ChatColor.GOLD + "[" + ChatColor.LIGHT_PURPLE
			+ "Xplosion" + ChatColor.GOLD + "] ";

	public void onEnable() {
		PluginManager pm = getServer().getPluginManager();
		// The listener gets this instance so it can read the flags and the config.
		pm.registerEvents(new XplosionEvent(this), this);
		// Both branches below write the bundled default only when config.yml is missing, so an
		// existing file is kept; the first branch also creates the folder, after which the second
		// check already finds the file.
		File config = new File(getDataFolder() + "/config.yml");
		if (!getDataFolder().exists()) {
			getDataFolder().mkdirs();
			if (!config.exists()) {
				saveDefaultConfig();
				saveConfig();
			}
		}
		if (getDataFolder().exists()) {
			if (!config.exists()) {
				saveDefaultConfig();
				saveConfig();
			}
		}
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel,
			String args[]) {

		if (cmd.getName().equalsIgnoreCase("xplosion")) {
			CommandSender player = sender;
			if (args.length == 0) {
				player.sendMessage(label + ChatColor.AQUA
						+ "Aliases: /xpl, /xplo, /xplosion");
				player.sendMessage(label + ChatColor.AQUA
						+ "Commands:");
				player.sendMessage(label + ChatColor.AQUA
						+ "/xplosion on | Turns on explosions for you.");
				player.sendMessage(label + ChatColor.AQUA
						+ "/xplosion off | Turns off explosions for you.");
				player.sendMessage(label + ChatColor.AQUA
						+ "/xplosion creeper | Toggles creeper mode.");
				player.sendMessage(label + ChatColor.AQUA
						+ "/xplosion reload | Reload configuration file");
				return true;
			}

			else if (args[0].equalsIgnoreCase("on")) {
				// "on" and "off" send the same reply whether or not the flag changed, so repeating
				// them is harmless; each subcommand checks its own xplosion.* permission.
				if (player.hasPermission("xplosion.on")) {
					if (Xplosion == false) {
						Xplosion = true;
						player.sendMessage(label + ChatColor.AQUA
								+ "Explosions are now " + ChatColor.GREEN
								+ "on");
						return true;
					}

					else if (Xplosion == true) {
						player.sendMessage(label + ChatColor.AQUA
								+ "Explosions are now " + ChatColor.GREEN
								+ "on");
						return true;
					}
				}

				else if (!player.hasPermission("xplosion.on")) {
					player.sendMessage(label + ChatColor.DARK_RED
							+ "You don't have permission to perform that command.");
					return true;
				}
			}

			else if (args[0].equalsIgnoreCase("off")) {

				if (player.hasPermission("xplosion.off")) {
					if (Xplosion == true) {
						Xplosion = false;
						player.sendMessage(label + ChatColor.AQUA
								+ "Explosions are now " + ChatColor.RED + "off");
						return true;
					}

					else if (Xplosion == false) {
						player.sendMessage(label + ChatColor.AQUA
								+ "Explosions are now " + ChatColor.RED + "off");
						return true;
					}
				}

				else if (!player.hasPermission("xplosion.off")) {
					player.sendMessage(label + ChatColor.DARK_RED
							+ "You don't have permission to perform that command.");
					return true;

				}
			}

			else if (args[0].equalsIgnoreCase("creeper")) {
				if (player.hasPermission("xplosion.creeper")) {
					// Each call flips Creeper, e.g. false becomes true and the next call turns it
					// back to false.
					if (Creeper == false) {
						Creeper = true;
						player.sendMessage(label + ChatColor.AQUA
								+ "Creeper mode is now " + ChatColor.GREEN
								+ "on");
						return true;
					}

					else if (Creeper == true) {
						Creeper = false;
						player.sendMessage(label + ChatColor.AQUA
								+ "Creeper mode is now " + ChatColor.RED + "off");
						return true;
					}
				}

				else if (!player.hasPermission("xplosion.creeper")) {
					player.sendMessage(label + ChatColor.DARK_RED
							+ "You don't have permission to perform that command.");
					return true;

				}
			}

			else if (args[0].equalsIgnoreCase("reload")) {
				if (player.hasPermission("xplosion.reload")) {
					// Rereads config.yml from disk, then saveConfig writes the loaded values
					// straight back.
					this.reloadConfig();
					saveConfig();
					player.sendMessage(label + ChatColor.GREEN
							+ "Reload complete!");
					return true;
				}

				else if (!player.hasPermission("xplosion.reload")) {
					player.sendMessage(label + ChatColor.DARK_RED
							+ "You don't have permission to perform that command.");
					return true;

				}
			}

		}
		// Reached for another command name or an unknown first argument; returning false lets the
		// server show the command's usage text.
		return false;
	}

	public String Notification(Player player) {
		// Read at each call, so after a reload later death messages use the new text.
		String DeathMSG = getConfig().getString("DeathMessage");
		return label + ChatColor.DARK_RED + DeathMSG;
	}
}
