/*
 * Checks the packet that a particle sender produces and when that packet is reused. Also checks
 * that each Particles constant maps to a distinct Bukkit particle, and that a ParticleType outside
 * those constants is rejected. The sender tests read the packets straight from the list the
 * player's connection fills.
 */
package com.renratra.particlehelper.nms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.renratra.particlehelper.api.particle.compiled.SimpleCompiledParticle;
import com.renratra.particlehelper.api.type.ParticleType;
import com.renratra.particlehelper.api.type.Particles;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.core.particles.ParticleParam;
import net.minecraft.network.protocol.game.PacketPlayOutWorldParticles;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.craftbukkit.v1_18_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.junit.Test;

public class ParticleHelperTest {

	@Test
	public void sendsPacketAndReusesItWhileTheLocationStays() {
		SimpleCompiledParticle compiled = new SimpleCompiledParticle();
		compiled.particle = Particles.DUST;
		compiled.data = new Particle.DustOptions(Color.fromRGB(255, 0, 0), 1.5f);
		compiled.longDistance = true;
		compiled.offsetX = 0.1f;
		compiled.offsetY = 0.2f;
		compiled.offsetZ = 0.3f;
		compiled.speed = 0.5f;
		compiled.count = 7;
		BiConsumer<Player, Location> sender = ParticleHelper.getParticleSender(compiled);
		CraftPlayer player = new CraftPlayer();
		List<PacketPlayOutWorldParticles> sent = player.getHandle().b.sent;
		// The expected parameter pairs DUST with Bukkit's REDSTONE and passes the dust options
		// through as given.
		ParticleParam dust = new ParticleParam(Particle.REDSTONE, compiled.data);

		sender.accept(player, new Location(null, 1, 64, 1));
		assertEquals(new PacketPlayOutWorldParticles(dust, true, 1, 64, 1, 0.1f, 0.2f, 0.3f, 0.5f, 7), sent.get(0));

		// Count changes after the first send. The repeat at 1, 64, 1 must yield the very same
		// packet, still carrying 7. The move to 64.5 builds a new packet, which picks up 9.
		compiled.count = 9;
		sender.accept(player, new Location(null, 1, 64, 1));
		assertSame(sent.get(0), sent.get(1));

		sender.accept(player, new Location(null, 1, 64.5, 1));
		assertEquals(new PacketPlayOutWorldParticles(dust, true, 1, 64.5, 1, 0.1f, 0.2f, 0.3f, 0.5f, 9), sent.get(2));
		// Three entries means the reused packet is still sent, not skipped.
		assertEquals(3, sent.size());
	}

	@Test
	public void mapsEveryConstantToItsOwnBukkitParticle() {
		Set<Particle> mapped = EnumSet.noneOf(Particle.class);
		for (Particles particle : Particles.values()) {
			// Set.add returns false on a repeat, so two constants sharing a Bukkit particle fail
			// here, naming the constant.
			assertTrue(particle + " shares a Bukkit particle", mapped.add(ParticleHelper.toBukkit(particle)));
		}
		assertEquals(Particle.REDSTONE, ParticleHelper.toBukkit(Particles.DUST));
		assertEquals(Particle.TOWN_AURA, ParticleHelper.toBukkit(Particles.MYCELIUM));
		assertEquals(Particle.MOB_APPEARANCE, ParticleHelper.toBukkit(Particles.ELDER_GUARDIAN));
	}

	@Test
	public void rejectsATypeThatIsNotAConstant() {
		SimpleCompiledParticle compiled = new SimpleCompiledParticle();
		// An anonymous ParticleType is none of the Particles constants, so both the lookup and
		// sender creation must throw.
		compiled.particle = new ParticleType<Object, Object>() {
		};
		assertThrows(UnsupportedOperationException.class, () -> ParticleHelper.toBukkit(compiled.particle));
		assertThrows(UnsupportedOperationException.class, () -> ParticleHelper.getParticleSender(compiled));
	}

}
