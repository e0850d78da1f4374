package com.renratra.particlehelper.api.type;

/**
 * A type of particle that the API can send. The constants of {@link Particles} are the types
 * that the server side knows.
 */
public interface ParticleType<T, D> {

}
