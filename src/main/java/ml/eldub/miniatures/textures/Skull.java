package ml.eldub.miniatures.textures;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

/**
 * Player heads wearing a skin texture.
 */
public class Skull {

	/**
	 * Returns a player head whose profile carries the skin at url. Nothing is fetched from the
	 * address: the client reads it from the "textures" property, which holds it Base64 encoded.
	 */
	public static ItemStack getSkull(String url) {
		ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta headMeta = (SkullMeta) head.getItemMeta();
		// A random UUID gives each head a profile of its own; no name is set.
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);
		// url is put in unescaped, so it must hold no '"' or '\'.
		String textures = "{\"textures\":{\"SKIN\":{\"url\":\"" + url + "\"}}}";
		profile.getProperties().put("textures",
				new Property("textures", Base64.getEncoder().encodeToString(textures.getBytes(StandardCharsets.UTF_8))));
		try {
			// The 1.8 API has no setter for a skull's profile, so the meta's private field is set.
			Field profileField = headMeta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(headMeta, profile);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			// On failure the head is still returned, only without the skin.
			e.printStackTrace();
		}
		head.setItemMeta(headMeta);
		return head;
	}
}
