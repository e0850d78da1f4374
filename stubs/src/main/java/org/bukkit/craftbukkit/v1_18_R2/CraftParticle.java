// Stand-in for the 1.18.2 server's class, only for building and running here; a real server supplies it.
package org.bukkit.craftbukkit.v1_18_R2;

import net.minecraft.core.particles.ParticleParam;

import org.bukkit.Particle;

public class CraftParticle {

	public static ParticleParam toNMS(Particle particle, Object data) {
		// Only wraps both values, while CraftBukkit converts them into the server's particle
		// parameter.
		return new ParticleParam(particle, data);
	}

}
