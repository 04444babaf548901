// Stand-in for Minecraft's Registries: only the item registry, which gives each item's id.
package net.minecraft;

public final class class_7923 {
    public static final class_7923 field_41178 = new class_7923();

    public class_2960 method_10221(class_1792 item) {
        return item.id;
    }
}
