/*
 * Turns a compiled particle description into a reusable per-player callback, and translates the
 * library's own particle types into Bukkit particle constants. getParticleSender calls toBukkit
 * once, then passes the result and the particle's data through CraftParticle.toNMS, and captures
 * that value in the returned BiConsumer. Each accept call then builds or reuses a
 * PacketPlayOutWorldParticles for the given location and hands it to the player's handle. The only
 * mutable state is the single packet cached inside each returned consumer.
 */
package com.renratra.particlehelper.nms;

import com.renratra.particlehelper.api.particle.compiled.SimpleCompiledParticle;
import com.renratra.particlehelper.api.type.ParticleType;
import com.renratra.particlehelper.api.type.Particles;

import java.util.function.BiConsumer;

import net.minecraft.core.particles.ParticleParam;
import net.minecraft.network.protocol.game.PacketPlayOutWorldParticles;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.craftbukkit.v1_18_R2.CraftParticle;
import org.bukkit.craftbukkit.v1_18_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Holds only static methods and keeps no state of its own; all caching lives in the consumers it
 * returns.
 */
public class ParticleHelper {

	/**
	 * The type and data conversion happens here, once per call, so a type with no mapping makes
	 * this method throw before any consumer exists. The returned consumer reads longDistance,
	 * offsets, speed and count from compiledParticle each time it builds a packet rather than
	 * copying them now.
	 */
	public static BiConsumer<Player, Location> getParticleSender(SimpleCompiledParticle compiledParticle) {
		// Get nms particle options
		ParticleParam nmsParticle = CraftParticle.toNMS(toBukkit(compiledParticle.particle), compiledParticle.data);

		// An anonymous class is used instead of a lambda because the consumer needs its own
		// mutable field; each getParticleSender call yields an independent cache.
		return new BiConsumer<>() {

			// Null until the first accept; afterwards it is always the packet used by the most
			// recent call. One field serves every player the consumer is called with.
			private PacketPlayOutWorldParticles cached;

			@Override
			public void accept(Player player, Location location) {

				// don't allocate extra packets if the location did not change
				PacketPlayOutWorldParticles packet;
				// Compares the cached packet's c(), d() and e() against the location's X, Y and Z
				// with exact double equality; the player and the location's world, pitch and yaw
				// take no part. For example, a packet cached at (10.0, 64.0, -5.5) is reused for
				// any later call at exactly (10.0, 64.0, -5.5), but a call at 10.0000001 on X
				// builds a fresh one. The null check must come first so the first call never
				// dereferences an empty cache.
				if (cached != null && cached.c() == location.getX() && cached.d() == location.getY() && cached.e() == location.getZ()) {
					packet = cached;
				} else {
					// Argument order matters to the constructor: particle, the longDistance flag,
					// the three coordinates, the three offsets, speed, then count.
					packet = new PacketPlayOutWorldParticles(
							nmsParticle,
							compiledParticle.longDistance,
							location.getX(),
							location.getY(),
							location.getZ(),
							compiledParticle.offsetX,
							compiledParticle.offsetY,
							compiledParticle.offsetZ,
							compiledParticle.speed,
							compiledParticle.count);

					// Replaces the previous packet rather than adding to it, so a consumer
					// alternating between two locations builds a new packet on every call.
					cached = packet;
				}
				((CraftPlayer) player).getHandle().b.a(packet);
			}
		};
	}

	/**
	 * Maps each library particle type to a Bukkit Particle by reference identity (==), not equals,
	 * so only the exact constants held in Particles match. The branches are checked top to bottom
	 * and the first match wins. Many entries keep the same name, while others map to a different
	 * Bukkit name, such as POOF to EXPLOSION_NORMAL or MYCELIUM to TOWN_AURA.
	 */
	public static Particle toBukkit(ParticleType<?, ?> particle) {
		if (particle == Particles.POOF) {
			return Particle.EXPLOSION_NORMAL;
		} else if (particle == Particles.EXPLOSION) {
			return Particle.EXPLOSION_LARGE;
		} else if (particle == Particles.EXPLOSION_EMITTER) {
			return Particle.EXPLOSION_HUGE;
		} else if (particle == Particles.FIREWORK) {
			return Particle.FIREWORKS_SPARK;
		} else if (particle == Particles.BUBBLE) {
			return Particle.WATER_BUBBLE;
		} else if (particle == Particles.SPLASH) {
			return Particle.WATER_SPLASH;
		} else if (particle == Particles.FISHING) {
			return Particle.WATER_WAKE;
		} else if (particle == Particles.UNDERWATER) {
			return Particle.SUSPENDED_DEPTH;
		} else if (particle == Particles.CRIT) {
			return Particle.CRIT;
		} else if (particle == Particles.ENCHANTED_HIT) {
			return Particle.CRIT_MAGIC;
		} else if (particle == Particles.SMOKE) {
			return Particle.SMOKE_NORMAL;
		} else if (particle == Particles.LARGE_SMOKE) {
			return Particle.SMOKE_LARGE;
		} else if (particle == Particles.EFFECT) {
			return Particle.SPELL;
		} else if (particle == Particles.INSTANT_EFFECT) {
			return Particle.SPELL_INSTANT;
		} else if (particle == Particles.ENTITY_EFFECT) {
			return Particle.SPELL_MOB;
		} else if (particle == Particles.AMBIENT_ENTITY_EFFECT) {
			return Particle.SPELL_MOB_AMBIENT;
		} else if (particle == Particles.WITCH) {
			return Particle.SPELL_WITCH;
		} else if (particle == Particles.DRIPPING_WATER) {
			return Particle.DRIP_WATER;
		} else if (particle == Particles.DRIPPING_LAVA) {
			return Particle.DRIP_LAVA;
		} else if (particle == Particles.ANGRY_VILLAGER) {
			return Particle.VILLAGER_ANGRY;
		} else if (particle == Particles.HAPPY_VILLAGER) {
			return Particle.VILLAGER_HAPPY;
		} else if (particle == Particles.MYCELIUM) {
			return Particle.TOWN_AURA;
		} else if (particle == Particles.NOTE) {
			return Particle.NOTE;
		} else if (particle == Particles.PORTAL) {
			return Particle.PORTAL;
		} else if (particle == Particles.ENCHANT) {
			return Particle.ENCHANTMENT_TABLE;
		} else if (particle == Particles.FLAME) {
			return Particle.FLAME;
		} else if (particle == Particles.LAVA) {
			return Particle.LAVA;
		} else if (particle == Particles.CLOUD) {
			return Particle.CLOUD;
		} else if (particle == Particles.DUST) {
			// Only the constant is chosen here, for this type as for every other; any accompanying
			// data travels separately as compiledParticle.data into CraftParticle.toNMS.
			return Particle.REDSTONE;
		} else if (particle == Particles.ITEM_SNOWBALL) {
			return Particle.SNOWBALL;
		} else if (particle == Particles.ITEM_SLIME) {
			return Particle.SLIME;
		} else if (particle == Particles.HEART) {
			return Particle.HEART;
		} else if (particle == Particles.ITEM) {
			return Particle.ITEM_CRACK;
		} else if (particle == Particles.BLOCK) {
			return Particle.BLOCK_CRACK;
		} else if (particle == Particles.RAIN) {
			return Particle.WATER_DROP;
		} else if (particle == Particles.ELDER_GUARDIAN) {
			return Particle.MOB_APPEARANCE;
		} else if (particle == Particles.DRAGON_BREATH) {
			return Particle.DRAGON_BREATH;
		} else if (particle == Particles.END_ROD) {
			return Particle.END_ROD;
		} else if (particle == Particles.DAMAGE_INDICATOR) {
			return Particle.DAMAGE_INDICATOR;
		} else if (particle == Particles.SWEEP_ATTACK) {
			return Particle.SWEEP_ATTACK;
		} else if (particle == Particles.FALLING_DUST) {
			return Particle.FALLING_DUST;
		} else if (particle == Particles.TOTEM_OF_UNDYING) {
			return Particle.TOTEM;
		} else if (particle == Particles.SPIT) {
			return Particle.SPIT;
		} else if (particle == Particles.SQUID_INK) {
			return Particle.SQUID_INK;
		} else if (particle == Particles.BUBBLE_POP) {
			return Particle.BUBBLE_POP;
		} else if (particle == Particles.CURRENT_DOWN) {
			return Particle.CURRENT_DOWN;
		} else if (particle == Particles.BUBBLE_COLUMN_UP) {
			return Particle.BUBBLE_COLUMN_UP;
		} else if (particle == Particles.NAUTILUS) {
			return Particle.NAUTILUS;
		} else if (particle == Particles.DOLPHIN) {
			return Particle.DOLPHIN;
		} else if (particle == Particles.SNEEZE) {
			return Particle.SNEEZE;
		} else if (particle == Particles.CAMPFIRE_COSY_SMOKE) {
			return Particle.CAMPFIRE_COSY_SMOKE;
		} else if (particle == Particles.CAMPFIRE_SIGNAL_SMOKE) {
			return Particle.CAMPFIRE_SIGNAL_SMOKE;
		} else if (particle == Particles.COMPOSTER) {
			return Particle.COMPOSTER;
		} else if (particle == Particles.FLASH) {
			return Particle.FLASH;
		} else if (particle == Particles.FALLING_LAVA) {
			return Particle.FALLING_LAVA;
		} else if (particle == Particles.LANDING_LAVA) {
			return Particle.LANDING_LAVA;
		} else if (particle == Particles.FALLING_WATER) {
			return Particle.FALLING_WATER;
		} else if (particle == Particles.DRIPPING_HONEY) {
			return Particle.DRIPPING_HONEY;
		} else if (particle == Particles.FALLING_HONEY) {
			return Particle.FALLING_HONEY;
		} else if (particle == Particles.LANDING_HONEY) {
			return Particle.LANDING_HONEY;
		} else if (particle == Particles.FALLING_NECTAR) {
			return Particle.FALLING_NECTAR;
		} else if (particle == Particles.SOUL_FIRE_FLAME) {
			return Particle.SOUL_FIRE_FLAME;
		} else if (particle == Particles.ASH) {
			return Particle.ASH;
		} else if (particle == Particles.CRIMSON_SPORE) {
			return Particle.CRIMSON_SPORE;
		} else if (particle == Particles.WARPED_SPORE) {
			return Particle.WARPED_SPORE;
		} else if (particle == Particles.SOUL) {
			return Particle.SOUL;
		} else if (particle == Particles.DRIPPING_OBSIDIAN_TEAR) {
			return Particle.DRIPPING_OBSIDIAN_TEAR;
		} else if (particle == Particles.FALLING_OBSIDIAN_TEAR) {
			return Particle.FALLING_OBSIDIAN_TEAR;
		} else if (particle == Particles.LANDING_OBSIDIAN_TEAR) {
			return Particle.LANDING_OBSIDIAN_TEAR;
		} else if (particle == Particles.REVERSE_PORTAL) {
			return Particle.REVERSE_PORTAL;
		} else if (particle == Particles.WHITE_ASH) {
			return Particle.WHITE_ASH;
		} else if (particle == Particles.DUST_COLOR_TRANSITION) {
			return Particle.DUST_COLOR_TRANSITION;
		} else if (particle == Particles.VIBRATION) {
			return Particle.VIBRATION;
		} else if (particle == Particles.FALLING_SPORE_BLOSSOM) {
			return Particle.FALLING_SPORE_BLOSSOM;
		} else if (particle == Particles.SPORE_BLOSSOM_AIR) {
			return Particle.SPORE_BLOSSOM_AIR;
		} else if (particle == Particles.SMALL_FLAME) {
			return Particle.SMALL_FLAME;
		} else if (particle == Particles.SNOWFLAKE) {
			return Particle.SNOWFLAKE;
		} else if (particle == Particles.DRIPPING_DRIPSTONE_LAVA) {
			return Particle.DRIPPING_DRIPSTONE_LAVA;
		} else if (particle == Particles.FALLING_DRIPSTONE_LAVA) {
			return Particle.FALLING_DRIPSTONE_LAVA;
		} else if (particle == Particles.DRIPPING_DRIPSTONE_WATER) {
			return Particle.DRIPPING_DRIPSTONE_WATER;
		} else if (particle == Particles.FALLING_DRIPSTONE_WATER) {
			return Particle.FALLING_DRIPSTONE_WATER;
		} else if (particle == Particles.GLOW_SQUID_INK) {
			return Particle.GLOW_SQUID_INK;
		} else if (particle == Particles.GLOW) {
			return Particle.GLOW;
		} else if (particle == Particles.WAX_ON) {
			return Particle.WAX_ON;
		} else if (particle == Particles.WAX_OFF) {
			return Particle.WAX_OFF;
		} else if (particle == Particles.ELECTRIC_SPARK) {
			return Particle.ELECTRIC_SPARK;
		} else if (particle == Particles.SCRAPE) {
			return Particle.SCRAPE;
		} else if (particle == Particles.BLOCK_MARKER) {
			return Particle.BLOCK_MARKER;
		}
		// Reached for any argument that matched no branch above. The exception carries no message,
		// and when called from getParticleSender it is thrown before a sender is created.
		throw new UnsupportedOperationException();
	}

}
