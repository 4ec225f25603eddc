// Stand-in for a Bukkit Player: keeps and prints what it receives (messages, sounds, particles).
// A plain class where the real API has an interface. Not the real server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

public class Player extends HumanEntity implements CommandSender {
	private final String name;
	private final UUID uuid;
	private final Set<String> permissions;
	private final boolean op;
	private final List<String> messages = new ArrayList<String>();
	private final List<String> sounds = new ArrayList<String>();
	private final Map<Effect, Integer> particles = new LinkedHashMap<Effect, Integer>();

	public Player(Server server, String name, Location location, Collection<String> permissions) {
		super(server, location);
		this.name = name;
		// As an offline-mode server derives it, so a player is known again after quit and join.
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.permissions = new HashSet<String>(permissions);
		this.op = this.permissions.remove("op");
	}

	@Override
	public EntityType getType() {
		return EntityType.PLAYER;
	}

	@Override
	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public boolean isOnline() {
		return server.onlinePlayers().contains(this);
	}

	/** Nodes are tested literally; an op holds every node. */
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	@Override
	public void sendMessage(String message) {
		// Kept as one entry even with line breaks; a server sends each line as its own message.
		messages.add(message);
		server.out().println("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Location, volume and pitch are ignored; the player always hears it, wherever it plays.
		receiveNamedSound(sound.packetName());
	}

	/**
	 * A named sound goes out as a NAMED_SOUND_EFFECT packet through the packet listeners, and
	 * reaches the player only if none cancelled it.
	 */
	public void receiveNamedSound(String soundName) {
		if (server.getPluginManager().isPluginEnabled("ProtocolLib")) {
			PacketContainer packet = new PacketContainer(PacketType.Play.Server.NAMED_SOUND_EFFECT);
			packet.getStrings().write(0, soundName);
			if (!ProtocolLibrary.getProtocolManager().sendServerPacket(this, packet)) {
				return;
			}
		}
		sounds.add(soundName);
		server.out().println("[" + name + "] sound " + soundName);
	}

	public void receiveParticles(Effect effect, int count) {
		Integer seen = particles.get(effect);
		particles.put(effect, (seen == null ? 0 : seen) + count);
	}

	public List<String> getMessages() {
		return messages;
	}

	public List<String> getSounds() {
		return sounds;
	}

	/** How many particles of each kind arrived since the last call. */
	public Map<Effect, Integer> takeParticles() {
		Map<Effect, Integer> seen = new LinkedHashMap<Effect, Integer>(particles);
		particles.clear();
		return seen;
	}
}
