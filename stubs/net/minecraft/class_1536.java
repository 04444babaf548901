// Stand-in for Minecraft's FishingBobberEntity.
package net.minecraft;

/**
 * Unlike the game's bobber, it never moves itself; only tests change its velocity.
 */
public class class_1536 extends class_1297 {
    private final class_746 owner;

    public class_1536(class_746 owner) {
        this.owner = owner;
    }

    public class_746 method_6947() {
        return owner;
    }
}
