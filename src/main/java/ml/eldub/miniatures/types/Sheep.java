/*
 * Spawns a sheep miniature for a player: an invisible pig carries a small armour stand that wears
 * a textured skull and white leather armour. Both entities get the player's name plus "
 * cminiature" and are registered in the plugin's miniature map. The player's type is saved as
 * "SHEEP" before the spawn particle and the PetUtils tasks start.
 */
package ml.eldub.miniatures.types;

import ml.eldub.miniatures.Main;
import ml.eldub.miniatures.textures.Skull;
import ml.eldub.miniatures.utils.ParticleUtils;
import ml.eldub.miniatures.utils.PetUtils;
import ml.eldub.miniatures.utils.PlayerUtils;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffectType;

public class Sheep {
	
	@SuppressWarnings("deprecation")
	public static void spawn(Player player) {
		
		
		// The pig does the moving and the stand only rides it; both spawn at the same spot, so the
		// mount attaches at once.
		Pig pig = (Pig) player.getWorld().spawnEntity(player.getLocation(), EntityType.PIG);
		ArmorStand as = (ArmorStand) player.getWorld().spawnEntity(player.getLocation(), EntityType.ARMOR_STAND);
		pig.setPassenger(as);
		// Invisibility hides the pig so only the stand is seen; this method gives the effects long
		// durations and never renews them.
		pig.addPotionEffect(PotionEffectType.INVISIBILITY.createEffect(99999999, 3));
		pig.addPotionEffect(PotionEffectType.SPEED.createEffect(9999999, 1));
        pig.addPotionEffect(PotionEffectType.FIRE_RESISTANCE.createEffect(9999999, 3));
        pig.setCustomName(player.getName() + " cminiature");
        as.setSmall(true);
		ItemStack helmet=Skull.getSkull("http://textures.minecraft.net/texture/7995f2884f5e9e3c2811d0eccec05418b9e082d7b4782cad9a9a7bf23243f95"); 
		as.setHelmet(helmet);
		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);

		// getItemMeta returns a copy, so the colours set below reach the items only through the
		// setItemMeta calls that follow.
		LeatherArmorMeta metachestplate = (LeatherArmorMeta) chestplate.getItemMeta();
		LeatherArmorMeta metaleggings = (LeatherArmorMeta) leggings.getItemMeta();
		LeatherArmorMeta metaboots = (LeatherArmorMeta) boots.getItemMeta();

		// Colour
		metachestplate.setColor(Color.WHITE);
		metaleggings.setColor(Color.WHITE);
		metaboots.setColor(Color.WHITE);
		chestplate.setItemMeta(metachestplate);
		leggings.setItemMeta(metaleggings);
		boots.setItemMeta(metaboots);
		as.setCustomName(player.getName() + " cminiature");
		as.setCustomNameVisible(false);
		as.setArms(true);
		as.setChestplate(new ItemStack(chestplate));
		as.setLeggings(new ItemStack(leggings));
		as.setBoots(new ItemStack(boots));	
		as.setBasePlate(false);
		
		
		// Each entity is stored as both key and value, so a lookup by entity finds the entity
		// itself.
		Main.getInstance().miniature.put(as, as);
		Main.getInstance().miniature.put(pig, pig);

		
		PlayerUtils.savePlayer(player, "SHEEP");
		

		ParticleUtils.spawnMiniatureParticle(as);
		PetUtils.runnableLoop(player, as);
		PetUtils.runnableLoop(player, pig);
		PetUtils.runnableTP(player, pig, as);
		PetUtils.runnableTP(player, pig, as);
		PetUtils.followTP(player, pig, 2.5F);
		PetUtils.followPlayer(player, pig, 2.5F);
		
		
		
	}
}
