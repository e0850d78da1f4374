// Stand-in for the 1.18.2 server's class, only for building and running here; a real server supplies it.
package net.minecraft.core.particles;

import org.bukkit.Particle;

// which particle and which data the server was given for it
public record ParticleParam(Particle particle, Object data) {

}
