/*
 * Builds a dragon miniature in which an invisible pig does the walking and a small armor stand
 * riding it shows the look. The stand wears a textured head from Skull and maroon-dyed leather
 * armor, shows its arms, drops its base plate, and keeps its name, built from the player's name,
 * hidden. Both entities are then kept in the plugin's miniature map, DRAGON is saved as the
 * player's type, and dragon particles plus the PetUtils loops are started.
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

public class Dragon {

    public static void spawn(Player player){
        Pig pig = (Pig) player.getWorld().spawnEntity(player.getLocation(), EntityType.PIG);
        ArmorStand armorStand = (ArmorStand) player.getWorld().spawnEntity(player.getLocation(), EntityType.ARMOR_STAND);
        // The stand rides the pig, so it moves wherever the pig goes.
        pig.setPassenger(armorStand);
        // Speed amplifier 1 is level II; the 99999999-tick invisibility comes to about 58 days.
        pig.addPotionEffect(PotionEffectType.INVISIBILITY.createEffect(99999999,3));
        pig.addPotionEffect(PotionEffectType.SPEED.createEffect(9999999,1));
        pig.addPotionEffect(PotionEffectType.FIRE_RESISTANCE.createEffect(9999999,3));
        pig.setCustomName(player.getName() + " cminiature");
        armorStand.setSmall(true);

        ItemStack skull = Skull.getSkull("http://textures.minecraft.net/texture/542b91d6d89f99f852b96dd2dba896ee6b2f4cc9b7e6a712809ec9c5ac8bdad8");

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

        // The dyed metas are copies and only reach the items through these calls.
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
        // Both entities go into the shared map, each mapped to itself.
        Main.getInstance().miniature.put(armorStand, armorStand);
        Main.getInstance().miniature.put(pig, pig);
        PlayerUtils.savePlayer(player, "DRAGON");
        ParticleUtils.spawnMiniatureParticle(armorStand);
        ParticleUtils.dragonParticles(armorStand);
        PetUtils.runnableLoop(player, armorStand);
        PetUtils.runnableLoop(player, pig);
        PetUtils.runnableTP(player, pig, armorStand);
        PetUtils.runnableTP(player, pig, armorStand);
        PetUtils.followTP(player, pig, 2.5F);
        PetUtils.followPlayer(player, pig, 2.5F);
    }

}
