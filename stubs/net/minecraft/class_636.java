// Stand-in for Minecraft's ClientPlayerInteractionManager: a rod casts a bobber or reels it in.
package net.minecraft;

public class class_636 {
    private final class_638 world;

    public class_636(class_638 world) {
        this.world = world;
    }

    public void method_2919(class_746 player, class_1268 hand) {
        if (player.method_6047().method_7909() != class_1802.field_8378) return;
        if (player.field_7513 == null) {
            player.field_7513 = new class_1536(player);
            world.entities.add(player.field_7513);
        } else {
            world.entities.remove(player.field_7513);
            player.field_7513 = null;
        }
    }
}
