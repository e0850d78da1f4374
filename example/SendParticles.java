/*
 * Sends a flame particle and a red dust particle to one player, each through its own sender: once
 * at a first location, then twice at a second. It then prints every packet the player's connection
 * recorded, in send order. Each packet is marked as new or reused, depending on whether it is the
 * very object sent just before.
 */
import com.renratra.particlehelper.api.particle.compiled.SimpleCompiledParticle;
import com.renratra.particlehelper.api.type.Particles;
import com.renratra.particlehelper.nms.ParticleHelper;

import java.util.function.BiConsumer;

import net.minecraft.network.protocol.game.PacketPlayOutWorldParticles;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.craftbukkit.v1_18_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Sends two particles to a player at two locations, then once more at the second, and prints
 * what reached the player's connection.
 */
public class SendParticles {

	public static void main(String[] args) {
		SimpleCompiledParticle flame = new SimpleCompiledParticle();
		flame.particle = Particles.FLAME;
		flame.offsetY = 0.5f;
		flame.speed = 0.01f;
		flame.count = 10;

		SimpleCompiledParticle dust = new SimpleCompiledParticle();
		dust.particle = Particles.DUST;
		dust.data = new Particle.DustOptions(Color.fromRGB(255, 0, 0), 1.5f);
		dust.count = 3;

		CraftPlayer player = new CraftPlayer();
		Location first = new Location(null, 1, 64, 1);
		Location second = new Location(null, 1, 64.5, 1);
		for (SimpleCompiledParticle particle : new SimpleCompiledParticle[] { flame, dust }) {
			BiConsumer<Player, Location> sender = ParticleHelper.getParticleSender(particle);
			sender.accept(player, first);
			sender.accept(player, second);
			// The repeat at an unchanged location is where the test expects the sender to hand
			// over the same packet object again.
			sender.accept(player, second);
		}

		PacketPlayOutWorldParticles previous = null;
		for (PacketPlayOutWorldParticles packet : player.getHandle().b.sent) {
			System.out.println(packet.particle().particle() + " at " + packet.c() + " " + packet.d() + " " + packet.e()
					+ ", count " + packet.count() + (packet == previous ? ", reused" : ", new packet"));
			previous = packet;
		}
	}

}
