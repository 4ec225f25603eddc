/*
 * Spawns a small dressed-up figure for a player out of two entities: an invisible pig that moves
 * and a small armor stand riding it that shows the costume. The stand gets a textured head from
 * Skull plus leather armor dyed silver with purple boots, and both entities carry the player's
 * name with a fixed suffix. Both are then put into the plugin's miniature map, the type key ALIEN
 * is saved for the player, and the pair is handed to the ParticleUtils and PetUtils helpers.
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

public class Alien {

    public static void spawn(Player player){
        Pig pig = (Pig) player.getWorld().spawnEntity(player.getLocation(), EntityType.PIG);
        ArmorStand armorStand = (ArmorStand) player.getWorld().spawnEntity(player.getLocation(), EntityType.ARMOR_STAND);
        // Mounting the stand on the pig makes it travel with the pig, so the costume stays on
        // whatever path the pig takes.
        pig.setPassenger(armorStand);
        // Effect durations are in ticks: 99999999 is about 58 days at 20 ticks per second, and
        // amplifier 3 means level IV.
        pig.addPotionEffect(PotionEffectType.INVISIBILITY.createEffect(99999999,3));
        pig.addPotionEffect(PotionEffectType.SPEED.createEffect(9999999,1));
        pig.addPotionEffect(PotionEffectType.FIRE_RESISTANCE.createEffect(9999999,3));
        pig.setCustomName(player.getName() + " cminiature");

        armorStand.setSmall(true);
        ItemStack skull = Skull.getSkull("http://textures.minecraft.net/texture/fd7a38fb6d42f78ffe29db42e4661411a087f1e6acd9f22836d4a5849015c24e");
        armorStand.setHelmet(skull);
        ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta chestplatemeta = (LeatherArmorMeta)chestplate.getItemMeta();
        LeatherArmorMeta leggingsmeta = (LeatherArmorMeta)leggings.getItemMeta();
        LeatherArmorMeta bootsmeta = (LeatherArmorMeta)boots.getItemMeta();
        chestplatemeta.setColor(Color.SILVER);
        leggingsmeta.setColor(Color.SILVER);
        bootsmeta.setColor(Color.PURPLE);

        // getItemMeta returns a copy, so the dyed metas only take effect once they are written
        // back here.
        chestplate.setItemMeta(chestplatemeta);
        leggings.setItemMeta(leggingsmeta);
        boots.setItemMeta(bootsmeta);
        armorStand.setCustomName(player.getName() + " cminiature");
        armorStand.setCustomNameVisible(false);
        armorStand.setArms(true);
        armorStand.setChestplate(new ItemStack(chestplate));
        armorStand.setLeggings(new ItemStack(leggings));
        armorStand.setBoots(new ItemStack(boots));
        armorStand.setBasePlate(false);

        // Each entity is stored in the shared map as both key and value.
        Main.getInstance().miniature.put(armorStand, armorStand);
        Main.getInstance().miniature.put(pig, pig);
        PlayerUtils.savePlayer(player, "ALIEN");
        ParticleUtils.spawnMiniatureParticle(armorStand);
        ParticleUtils.alienParticles(armorStand);
        PetUtils.runnableLoop(player, armorStand);
        PetUtils.runnableLoop(player, pig);
        PetUtils.runnableTP(player, pig, armorStand);
        PetUtils.runnableTP(player, pig, armorStand);
        PetUtils.followTP(player, pig, 2.5F);
        PetUtils.followPlayer(player, pig, 2.5F);
    }


}
