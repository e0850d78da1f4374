package com.renratra.particlehelper.api.particle.compiled;

import com.renratra.particlehelper.api.type.ParticleType;

/**
 * A particle with all its values set, ready to be turned into a sender.
 */
public class SimpleCompiledParticle {

	/**
	 * Must be a Particles constant. Any other ParticleType makes getParticleSender throw
	 * UnsupportedOperationException.
	 */
	public ParticleType<?, ?> particle;
	// the particle's data, as the server takes it, or null for a particle without data
	public Object data;
	public boolean longDistance;
	public float offsetX;
	public float offsetY;
	public float offsetZ;
	public float speed;
	public int count;

}
