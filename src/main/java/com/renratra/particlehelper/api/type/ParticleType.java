package com.renratra.particlehelper.api.type;

/**
 * A type of particle that the API can send; {@link Particles} holds one constant for each.
 */
public interface ParticleType<T, D> {

}
