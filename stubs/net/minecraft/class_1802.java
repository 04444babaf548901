// Stand-in for Minecraft's Items.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8378 = new class_1792(new class_2960("minecraft", "fishing_rod"), "Fishing Rod");
}
