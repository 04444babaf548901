// Stand-in for Minecraft's DrawContext: keeps and prints what it draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    private final int width;

    public class_332(int width) {
        this.width = width;
    }

    /**
     * Returns the width given at construction, where the game reads the window's scaled width.
     */
    public int method_51421() {
        return width;
    }

    /**
     * Draws nothing and returns nothing, only records and prints the call; the game's drawText
     * returns an int.
     */
    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        String line = String.format("[hud] %s at (%d, %d), colour 0x%X, shadow %b", text, x, y, color, shadow);
        drawn.add(line);
        System.out.println(line);
    }
}
