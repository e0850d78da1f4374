// Stand-in for the 1.18.2 server's class, only for building and running here; a real server supplies it.
package org.bukkit;

/**
 * Equal only by identity here, where Bukkit's Location compares by value.
 */
public class Location {

	private final World world;
	private final double x;
	private final double y;
	private final double z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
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

}
