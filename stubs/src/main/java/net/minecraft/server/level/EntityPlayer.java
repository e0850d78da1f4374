// Stand-in for the 1.18.2 server's class, only for building and running here; a real server supplies it.
package net.minecraft.server.level;

import net.minecraft.server.network.PlayerConnection;

public class EntityPlayer {

	// the player's connection
	public PlayerConnection b = new PlayerConnection();

}
