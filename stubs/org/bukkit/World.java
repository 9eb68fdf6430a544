// Bukkit API stand-in: see README.md.
package org.bukkit;

/**
 * Explosions and sounds only print a line here instead of reaching players as in Bukkit.
 */
public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void createExplosion(double x, double y, double z, float power, boolean setFire,
			boolean breakBlocks) {
		System.out.println("Explosion in " + name + " at " + new Location(x, y, z) + ", power "
				+ power + ", setFire " + setFire + ", breakBlocks " + breakBlocks);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("Sound " + sound + " in " + name + " at " + location + ", volume "
				+ volume + ", pitch " + pitch);
	}
}
