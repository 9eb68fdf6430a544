// Bukkit API stand-in: see README.md.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private Server server;
	private File dataFolder;
	private File configFile;
	private FileConfiguration config;

	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * A missing file throws here and no jar defaults are set, where Bukkit yields an empty config
	 * with defaults.
	 */
	public void reloadConfig() {
		config = new FileConfiguration();
		try (InputStream in = Files.newInputStream(configFile.toPath())) {
			Map<String, Object> values = new Yaml().load(in);
			if (values != null) {
				config.putAll(values);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void saveConfig() {
		try {
			Files.write(configFile.toPath(), new Yaml().dump(getConfig()).getBytes("UTF-8"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Unlike Bukkit, this does not create a missing data folder first.
	 */
	public void saveDefaultConfig() {
		try {
			if (!configFile.exists()) {
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
