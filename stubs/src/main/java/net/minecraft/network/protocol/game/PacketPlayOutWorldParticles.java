// Stand-in for the 1.18.2 server's class, only for building and running here; a real server supplies it.
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleParam;

/**
 * Equal by value here, but the server's packet class keeps identity equality.
 */
public record PacketPlayOutWorldParticles(ParticleParam particle, boolean longDistance, double x, double y, double z,
		float offsetX, float offsetY, float offsetZ, float speed, int count) {

	public double c() {
		return x;
	}

	public double d() {
		return y;
	}

	public double e() {
		return z;
	}

}
