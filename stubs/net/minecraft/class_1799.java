// Stand-in for Minecraft's ItemStack; a count of 0 is the empty stack.
package net.minecraft;

public class class_1799 {
    public final class_1792 item;
    public int count;
    public final class_9304 enchantments = new class_9304();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    /**
     * Only the count decides emptiness here; the game's ItemStack is also empty when its item is
     * air.
     */
    public boolean method_7960() {
        return count <= 0;
    }

    public int method_7947() {
        return count;
    }

    /**
     * Always the item's plain name, without the custom-name lookup the game's ItemStack does
     * first.
     */
    public class_2561 method_7964() {
        return class_2561.method_43470(item.name);
    }
}
