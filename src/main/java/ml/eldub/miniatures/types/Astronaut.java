/*
 * Builds a player's astronaut-style miniature: an invisible, sped-up pig is spawned at the player
 * with a small armor stand riding it as the visible body. The stand wears a textured head from
 * Skull and gray-dyed leather armor, is named after the player with a fixed suffix, and hides both
 * its name and its base plate. After setup both entities go into the plugin's miniature map, the
 * key ASTRONAUT is saved for the player, and the follow and particle helpers are started.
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

public class Astronaut {

    public static void spawn(Player player){
        Pig pig = (Pig) player.getWorld().spawnEntity(player.getLocation(), EntityType.PIG);
        ArmorStand armorStand = (ArmorStand) player.getWorld().spawnEntity(player.getLocation(), EntityType.ARMOR_STAND);
        // The pig carries the stand as its passenger, so the stand follows the pig's movement
        // without being moved itself.
        pig.setPassenger(armorStand);
        // Invisibility hides the pig so only the stand is seen; the durations of 99999999 and
        // 9999999 ticks come to roughly 58 and 6 days.
        pig.addPotionEffect(PotionEffectType.INVISIBILITY.createEffect(99999999,3));
        pig.addPotionEffect(PotionEffectType.SPEED.createEffect(9999999,1));
        pig.addPotionEffect(PotionEffectType.FIRE_RESISTANCE.createEffect(9999999,3));
        pig.setCustomName(player.getName() + " cminiature");
        armorStand.setSmall(true);
        ItemStack skull = Skull.getSkull("http://textures.minecraft.net/texture/73c2ebddd1583668d84f586cccc9f195298812fac52def2bae3b83bdd2c5595d");
        armorStand.setHelmet(skull);
        ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta chestplatemeta = (LeatherArmorMeta)chestplate.getItemMeta();
        LeatherArmorMeta leggingsmeta = (LeatherArmorMeta)leggings.getItemMeta();
        LeatherArmorMeta bootsmeta = (LeatherArmorMeta)boots.getItemMeta();
        chestplatemeta.setColor(Color.GRAY);
        leggingsmeta.setColor(Color.GRAY);
        bootsmeta.setColor(Color.GRAY);
        // The metas are copies, so the gray color reaches the items only through these setItemMeta
        // calls.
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

        Main.getInstance().miniature.put(armorStand, armorStand);
        Main.getInstance().miniature.put(pig, pig);
        PlayerUtils.savePlayer(player, "ASTRONAUT");
        ParticleUtils.spawnMiniatureParticle(armorStand);
        // Unlike the spawn particle above, these particles are tied to the pig instead of the
        // armor stand.
        ParticleUtils.astronautParticles(pig);
        PetUtils.runnableLoop(player, armorStand);
        PetUtils.runnableLoop(player, pig);
        PetUtils.runnableTP(player, pig, armorStand);
        PetUtils.runnableTP(player, pig, armorStand);
        PetUtils.followTP(player, pig, 2.5F);
        PetUtils.followPlayer(player, pig, 2.5F);
    }

}
