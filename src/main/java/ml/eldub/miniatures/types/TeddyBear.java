/*
 * Spawns a teddy bear miniature: an invisible pig carries a small armour stand with a textured
 * skull and undyed leather armour. Both entities are named after the player and registered in the
 * miniature map. The type "TEDDYBEAR" is saved for the player, then the spawn burst, the heart
 * particles and the PetUtils tasks for both entities start, with a follow distance of 2.5.
 */
package ml.eldub.miniatures.types;

import ml.eldub.miniatures.Main;
import ml.eldub.miniatures.textures.Skull;
import ml.eldub.miniatures.utils.ParticleUtils;
import ml.eldub.miniatures.utils.PetUtils;
import ml.eldub.miniatures.utils.PlayerUtils;

import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffectType;

public class TeddyBear {

	@SuppressWarnings("deprecation")
	public static void spawn(Player player) {
		
		
		Pig pig = (Pig) player.getWorld().spawnEntity(player.getLocation(), EntityType.PIG);
		ArmorStand as = (ArmorStand) player.getWorld().spawnEntity(player.getLocation(), EntityType.ARMOR_STAND);
		// setPassenger is deprecated in the Bukkit API, which is why the method suppresses
		// deprecation warnings.
		pig.setPassenger(as);
		pig.addPotionEffect(PotionEffectType.INVISIBILITY.createEffect(99999999, 3));
		pig.addPotionEffect(PotionEffectType.SPEED.createEffect(9999999, 1));
        pig.addPotionEffect(PotionEffectType.FIRE_RESISTANCE.createEffect(9999999, 3));
        pig.setCustomName(player.getName() + " cminiature");
        as.setSmall(true);
		ItemStack helmet=Skull.getSkull("http://textures.minecraft.net/texture/fbcaa3275beef5e61bea638f1a8c927c282325c7ff4555743c67272e57262"); 
		as.setHelmet(helmet);
		// No setColor is applied to these metas, so the armour keeps the default leather colour.
		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);

		LeatherArmorMeta metachestplate = (LeatherArmorMeta) chestplate.getItemMeta();
		LeatherArmorMeta metaleggings = (LeatherArmorMeta) leggings.getItemMeta();
		LeatherArmorMeta metaboots = (LeatherArmorMeta) boots.getItemMeta();

		chestplate.setItemMeta(metachestplate);
		leggings.setItemMeta(metaleggings);
		boots.setItemMeta(metaboots);
		// The stand carries the same name as the pig but keeps it hidden, so no name tag floats
		// above the miniature.
		as.setCustomName(player.getName() + " cminiature");
		as.setCustomNameVisible(false);
		as.setArms(true);
		as.setChestplate(new ItemStack(chestplate));
		as.setLeggings(new ItemStack(leggings));
		as.setBoots(new ItemStack(boots));
		as.setBasePlate(false);
		
		
		Main.getInstance().miniature.put(as, as);
		Main.getInstance().miniature.put(pig, pig);

		
		// Saving happens before any particle or movement task starts, and savePlayer calls
		// saveData straight away.
		PlayerUtils.savePlayer(player, "TEDDYBEAR");
		

		ParticleUtils.spawnMiniatureParticle(as);
		// Only this type starts teddyHearts, which keeps running on a repeating schedule for as
		// long as the stand is alive.
		ParticleUtils.teddyHearts(as);
		PetUtils.runnableLoop(player, as);
		PetUtils.runnableLoop(player, pig);
		PetUtils.runnableTP(player, pig, as);
		PetUtils.runnableTP(player, pig, as);
		PetUtils.followTP(player, pig, 2.5F);
		PetUtils.followPlayer(player, pig, 2.5F);
		
		
		
	}
}
