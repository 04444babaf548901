// Stand-in for Minecraft's ClientPlayerEntity: keeps and prints each chat or action bar message.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 extends class_1297 {
    public class_1536 field_7513;
    public final List<String> messages = new ArrayList<>();
    private final class_1661 inventory = new class_1661();

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_6047() {
        return inventory.method_5438(inventory.selectedSlot);
    }

    /**
     * Shows nothing on screen as the game does; each message is logged with an [action bar] or
     * [chat] prefix and printed, and tests read it back from messages.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        String line = (overlay ? "[action bar] " : "[chat] ") + message.getString();
        messages.add(line);
        System.out.println(line);
    }
}
