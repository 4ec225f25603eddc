/*
 * Spawns a devil-themed miniature for a player as a pair of entities: a pig made invisible, fast
 * and fire resistant, and a small armor stand mounted on it. The stand gets a textured head from
 * Skull and maroon leather armor. Its name, like the pig's, is the player's name plus a fixed
 * suffix, but it is kept hidden. Once dressed, both are stored in the plugin's miniature map,
 * DEVIL is saved for the player, and the devil particles and PetUtils loops are started on the
 * pair.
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

public class Devil {

    public static void spawn(Player player){
        Pig pig = (Pig) player.getWorld().spawnEntity(player.getLocation(), EntityType.PIG);
        ArmorStand armorStand = (ArmorStand) player.getWorld().spawnEntity(player.getLocation(), EntityType.ARMOR_STAND);
        // Making the stand the pig's passenger is what keeps the costume attached as the pig
        // moves.
        pig.setPassenger(armorStand);
        pig.addPotionEffect(PotionEffectType.INVISIBILITY.createEffect(99999999,3));
        pig.addPotionEffect(PotionEffectType.SPEED.createEffect(9999999,1));
        // Fire resistance at amplifier 3 lasts 9999999 ticks, about 6 days at 20 ticks per second.
        pig.addPotionEffect(PotionEffectType.FIRE_RESISTANCE.createEffect(9999999,3));
        pig.setCustomName(player.getName() + " cminiature");
        armorStand.setSmall(true);
        ItemStack skull = Skull.getSkull("http://textures.minecraft.net/texture/9da39269ef45f825ec61bb4f8aa09bd3cf07996fb6fac338a6e91d6699ae425");

        armorStand.setHelmet(skull);
        ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta chestplatemeta = (LeatherArmorMeta)chestplate.getItemMeta();
        LeatherArmorMeta leggingsmeta = (LeatherArmorMeta)leggings.getItemMeta();
        LeatherArmorMeta bootsmeta = (LeatherArmorMeta)boots.getItemMeta();
        chestplatemeta.setColor(Color.MAROON);
        leggingsmeta.setColor(Color.MAROON);
        bootsmeta.setColor(Color.MAROON);

        // Because getItemMeta returns a copy, the maroon color is lost unless the meta is set back
        // on each item.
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
        PlayerUtils.savePlayer(player, "DEVIL");
        ParticleUtils.spawnMiniatureParticle(armorStand);
        ParticleUtils.devilParticles(armorStand);
        PetUtils.runnableLoop(player, armorStand);
        PetUtils.runnableLoop(player, pig);
        PetUtils.runnableTP(player, pig, armorStand);
        PetUtils.runnableTP(player, pig, armorStand);
        PetUtils.followTP(player, pig, 2.5F);
        PetUtils.followPlayer(player, pig, 2.5F);
    }

}
