// Bukkit server stand-in: see README.md.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Map<String, Object>> commands;
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder) throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, Object>>) yml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(this, new File(pluginsFolder, (String) yml.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Iterable<Player> getOnlinePlayers() {
		return players.values();
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public void sendMessage(String message) {
		System.out.println(message.replaceAll("\u00A7.", ""));
	}

	/**
	 * Bukkit has no such method: lines are join, move, kill, or a sender and a slash command, and
	 * a command matches a plugin.yml name ignoring case or a lower-case alias.
	 */
	public void dispatch(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			players.put(words[1], new Player(this, words[1], worlds.computeIfAbsent(words[2],
					World::new), location(words, 3), Arrays.asList(words).subList(6, words.length)));
		} else if (words[0].equals("move")) {
			players.get(words[1]).teleport(location(words, 2));
			pluginManager.callEvent(new PlayerMoveEvent(players.get(words[1])));
		} else if (words[0].equals("kill")) {
			players.get(words[1]).setHealth(0);
		} else if (words.length > 1) {
			CommandSender sender = words[0].equals("console") ? this : players.get(words[0]);
			String label = words[1].substring(1);
			for (String name : commands.keySet()) {
				Map<String, Object> command = commands.get(name);
				if (name.equalsIgnoreCase(label)
						|| ((List<?>) command.get("aliases")).contains(label.toLowerCase())) {
					if (!plugin.onCommand(sender, new Command(name), label,
							Arrays.copyOfRange(words, 2, words.length))) {
						sender.sendMessage(((String) command.get("usage")).replace("<command>", label));
					}
					return;
				}
			}
		}
	}

	private static Location location(String[] words, int x) {
		return new Location(Double.parseDouble(words[x]), Double.parseDouble(words[x + 1]),
				Double.parseDouble(words[x + 2]));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			server.dispatch(console.nextLine());
		}
	}
}
