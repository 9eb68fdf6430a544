// Bukkit API stand-in: see README.md.
package org.bukkit;

public class Location {

	private final double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	/**
	 * Prints only the coordinates, unlike Bukkit, which also names the world, pitch and yaw.
	 */
	public String toString() {
		return x + ", " + y + ", " + z;
	}
}
