// Stand-in for Minecraft's ItemEnchantmentsComponent: levels kept in insertion order.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import java.util.Set;

public class class_9304 {
    /**
     * Tests write this public map directly, so any level, even 0, is kept; the game's component is
     * made through its Builder.
     */
    public final Object2IntMap<class_6880<class_1887>> levels = new Object2IntLinkedOpenHashMap<>();

    public boolean method_57543() {
        return levels.isEmpty();
    }

    public Set<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() {
        return levels.object2IntEntrySet();
    }
}
