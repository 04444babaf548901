// Stand-in for Minecraft's PlayerInventory.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] stacks = new class_1799[36];
    public int selectedSlot;

    public class_1661() {
        Arrays.fill(stacks, new class_1799(null, 0));
    }

    /**
     * Counts only the 36 main slots, where the game's inventory also counts armour and offhand
     * slots, giving 41.
     */
    public int method_5439() {
        return stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }
}
