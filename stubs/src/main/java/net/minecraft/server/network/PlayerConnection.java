// Stand-in for the 1.18.2 server's class, only for building and running here; a real server supplies it.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.game.PacketPlayOutWorldParticles;

public class PlayerConnection {

	// what reached the client, in order
	public final List<PacketPlayOutWorldParticles> sent = new ArrayList<>();

	// sends the packet to the client
	public void a(PacketPlayOutWorldParticles packet) {
		// Kept in a list here, where the server writes it to the network.
		sent.add(packet);
	}

}
