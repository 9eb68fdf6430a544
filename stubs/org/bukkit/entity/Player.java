// Bukkit API stand-in: see README.md.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Player implements Entity, CommandSender {

	private final Server server;
	private final String name;
	private final World world;
	private final List<String> permissions;
	private Location location;
	private double health = 20;

	public Player(Server server, String name, World world, Location location,
			List<String> permissions) {
		this.server = server;
		this.name = name;
		this.world = world;
		this.location = location;
		this.permissions = permissions;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Health at zero or below prints a death line and fires the death event at once, standing in
	 * for Bukkit's own death handling.
	 */
	public void setHealth(double health) {
		this.health = health;
		if (health <= 0) {
			System.out.println(name + " died");
			server.getPluginManager().callEvent(new PlayerDeathEvent(this));
		}
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		server.sendMessage("[to " + name + "] " + message);
	}

	/**
	 * Only other online players count here, where Bukkit also returns other entities.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Player other : server.getOnlinePlayers()) {
			Location at = other.location;
			if (other != this && other.world == world
					&& Math.abs(at.getX() - location.getX()) <= x
					&& Math.abs(at.getY() - location.getY()) <= y
					&& Math.abs(at.getZ() - location.getZ()) <= z) {
				nearby.add(other);
			}
		}
		return nearby;
	}
}
