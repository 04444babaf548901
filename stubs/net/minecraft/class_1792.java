// Stand-in for Minecraft's Item.
package net.minecraft;

/**
 * Holds its own id and fixed name; the game's Item looks both up instead.
 */
public class class_1792 {
    public final class_2960 id;
    public final String name;

    public class_1792(class_2960 id, String name) {
        this.id = id;
        this.name = name;
    }
}
