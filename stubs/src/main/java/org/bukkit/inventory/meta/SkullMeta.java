// Stand-in for a 1.8 server's skull meta: like the server's, it holds the head's game profile in a
// private field named profile, which no API method sets. Not the real API.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {
	private GameProfile profile;

	@Override
	public SkullMeta clone() {
		return (SkullMeta) super.clone();
	}

	@Override
	public String toString() {
		return (profile != null && profile.getProperties().containsKey("textures") ? " (textured head)" : "")
				+ super.toString();
	}
}
