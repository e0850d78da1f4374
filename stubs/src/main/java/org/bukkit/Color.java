// Stand-in for the 1.18.2 server's class, only for building and running here; a real server supplies it.
package org.bukkit;

public final class Color {

	private final int red;
	private final int green;
	private final int blue;

	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public static Color fromRGB(int red, int green, int blue) {
		// No range check here, while Bukkit throws IllegalArgumentException outside 0 to 255.
		return new Color(red, green, blue);
	}

}
