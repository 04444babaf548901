/*
 * Runs once per client tick to automate fishing. When a bobber owned by the player first appears,
 * it starts a session and waits out a cooldown. It then watches the bobber's vertical velocity for
 * a bite, issues the main-hand use call to reel in, and after a fixed delay issues the same call
 * to recast. Before each reel-in it snapshots per-slot item counts. A few ticks later it compares
 * the inventory against that snapshot and announces the first slot that grew, with a category
 * symbol, colour code and enchantment suffix. The hasCast flag gates all of this, and losing the
 * rod or the bobber clears it.
 */
package org.callenia.autofish.client;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5321;
import net.minecraft.class_636;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9304;

/**
 * AutoFish client with enchanted item tracking, fish type detection
 * (emoji + color), and automatic reeling and recasting.
 */
@Environment(EnvType.CLIENT)
public class AutofishClient implements ClientModInitializer {

    /**
     * Vertical velocity below this counts as a bite signal, but it must hold on two consecutive
     * ticks (tracked by prevBiteTick) before reeling in.
     */
    private static final double BITE_THRESHOLD = -0.06;
    private static final int RECAST_DELAY_TICKS = 20;
    /**
     * Ticks after a recast during which bite detection is ignored, so the bobber's initial fall is
     * not read as a bite.
     */
    private static final int POST_CAST_DELAY_TICKS = 20;

    /**
     * True while a session is active: set when a bobber is first seen, cleared when the rod leaves
     * the main hand or the bobber stays missing for more than 20 ticks.
     */
    private boolean hasCast = false;
    private boolean prevBiteTick = false;
    /**
     * Counts down to the recast; while it is above zero the rest of the tick is skipped and the
     * missing-bobber check is suspended.
     */
    private int recastTimer = 0;
    private int castCooldown = 0;

    private long fishingStartTime = 0L;
    private long lastTimerMessage = 0L;
    private int tickCounter = 0;
    private int missingBobberTicks = 0;

    /**
     * Set on reel-in; once pendingCatchDelay runs out, showCatchMessage compares the inventory
     * with the snapshot taken just before reeling.
     */
    private boolean pendingCatch = false;
    private int pendingCatchDelay = 0;

    /**
     * Item count per inventory slot, 0 for empty slots, indexed the same as the player's
     * inventory.
     */
    private int[] lastInventoryCounts;

    @Override
    public void onInitializeClient() {
        System.out.println("[AutoFish] Initialized (enchanted catch messages + HUD).");
        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> renderTestHud(drawContext));
    }

    /**
     * Reallocates, with all counts reset to zero, only when the slot count differs; otherwise
     * saved counts are kept.
     */
    private void ensureSnapshotSize(class_746 player) {
        int size = player.method_31548().method_5439();
        if (lastInventoryCounts == null || lastInventoryCounts.length != size) {
            lastInventoryCounts = new int[size];
        }
    }

    private void tick(class_310 client) {
        if (client == null || client.field_1724 == null || client.field_1687 == null) return;

        class_746 player = client.field_1724;
        class_636 interactionManager = client.field_1761;
        if (interactionManager == null) return;
        ensureSnapshotSize(player);

        class_1799 mainHand = player.method_6047();
        boolean holdingRod = mainHand.method_7909() == class_1802.field_8378;

        // Switching away from the rod ends the session; Disabled is only announced if a session
        // was active, and the next cast with a rod starts a new one.
        if (!holdingRod) {
            if (hasCast) player.method_7353(class_2561.method_43470("§c[AutoFish] Disabled ❌"), false);
            hasCast = false;
            pendingCatch = false;
            recastTimer = 0;
            return;
        }

        if (hasCast) {
            // The bobber is only checked outside the recast wait, since a reel-in leaves no bobber
            // until the recast; more than 20 consecutive missing ticks end the session.
            if (player.field_7513 == null && recastTimer == 0) {
                missingBobberTicks++;
                if (missingBobberTicks > 20) {
                    player.method_7353(class_2561.method_43470("§c[AutoFish] Disabled ❌"), false);
                    fishingStartTime = 0L;
                    hasCast = false;
                    pendingCatch = false;
                    missingBobberTicks = 0;
                    return;
                }
            } else {
                missingBobberTicks = 0;
            }
        }

        // The first tick a bobber is seen starts the session; the cooldown here is 25 ticks rather
        // than 20, giving the first cast 5 extra ticks.
        if (!hasCast && player.field_7513 != null) {
            hasCast = true;
            castCooldown = POST_CAST_DELAY_TICKS + 5;
            saveInventorySnapshot(player);
            player.method_7353(class_2561.method_43470("§a[AutoFish] Enabled 🎣"), false);
            fishingStartTime = System.currentTimeMillis();
            lastTimerMessage = System.currentTimeMillis();
        }

        if (!hasCast) return;

        // Wait a few ticks after reeling in so the caught item has reached the inventory
        if (pendingCatch) {
            if (pendingCatchDelay > 0) {
                pendingCatchDelay--;
            } else {
                showCatchMessage(player);
                pendingCatch = false;
            }
        }

        // Returning here pauses bite detection and the timer for the whole recast wait; when the
        // count reaches zero the rod is used again and the post-cast cooldown restarts.
        if (recastTimer > 0) {
            recastTimer--;
            if (recastTimer == 0) {
                interactionManager.method_2919(player, class_1268.field_5808);
                castCooldown = POST_CAST_DELAY_TICKS;
            }
            return;
        }

        if (castCooldown > 0) castCooldown--;

        // Scans every world entity for a bobber whose owner is this player; with none found, the
        // tick ends before bite detection.
        class_1536 bobber = null;
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (entity instanceof class_1536 candidate && candidate.method_6947() == player) {
                bobber = candidate;
                break;
            }
        }
        if (bobber == null) return;

        double velY = bobber.method_18798().field_1351;

        // A bite pulls the bobber down; require two consecutive ticks before reeling in
        if (castCooldown <= 0 && velY < BITE_THRESHOLD) {
            if (prevBiteTick) {
                // Retaking the snapshot right before reeling keeps items gained since the cast
                // from being reported as the catch.
                saveInventorySnapshot(player);
                interactionManager.method_2919(player, class_1268.field_5808);
                recastTimer = RECAST_DELAY_TICKS;
                prevBiteTick = false;
                pendingCatch = true;
                // Gives the caught item 14 ticks to arrive before the counts are compared.
                pendingCatchDelay = 14;
            } else {
                prevBiteTick = true;
            }
        } else {
            prevBiteTick = false;
        }

        // tickCounter makes the action-bar timer refresh every 20 ticks; for example, 125 seconds
        // elapsed shows 02:05.
        if (hasCast && fishingStartTime > 0) {
            tickCounter++;
            if (tickCounter >= 20) {
                tickCounter = 0;
                long elapsed = (System.currentTimeMillis() - fishingStartTime) / 1000;
                long minutes = elapsed / 60;
                long seconds = elapsed % 60;
                player.method_7353(class_2561.method_43470(String.format("§b🎣 AutoFish Timer: %02d:%02d", minutes, seconds)), true);
            }
        }
    }

    /**
     * Draws a fixed label 100 pixels left of the screen's right edge and 40 pixels down on every
     * HUD render.
     */
    private void renderTestHud(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1772 == null) return;
        int screenWidth = context.method_51421();
        int x = screenWidth - 100;
        int y = 40;
        context.method_51433(client.field_1772, "§bTEST HUD ACTIVE", x, y, 0xFFFF, false);
    }

    private void saveInventorySnapshot(class_746 player) {
        ensureSnapshotSize(player);
        for (int i = 0; i < lastInventoryCounts.length; i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            lastInventoryCounts[i] = stack.method_7960() ? 0 : stack.method_7947();
        }
    }

    /**
     * Reports only the first slot whose count rose, then refreshes the snapshot; if no slot grew,
     * a generic unknown-item message is sent instead.
     */
    private void showCatchMessage(class_746 player) {
        ensureSnapshotSize(player);
        for (int i = 0; i < lastInventoryCounts.length; i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            int now = stack.method_7960() ? 0 : stack.method_7947();
            if (now > lastInventoryCounts[i]) {
                int diff = now - lastInventoryCounts[i];
                class_1792 item = stack.method_7909();
                String id = class_7923.field_41178.method_10221(item).toString().toLowerCase();
                String display = stack.method_7964().getString();
                String symbol = "🎣";
                String color = "§b";

                // Categories are matched by substring of the registry id in this order, so the
                // first match wins; bow only counts when the id lacks bowl, letting bowl fall
                // through to the junk branch.
                if (id.contains("salmon") || id.contains("cod") || id.contains("pufferfish") || id.contains("tropical_fish")) {
                    symbol = "🐟";
                    color = "§a";
                } else if (id.contains("book")) {
                    symbol = "📘";
                    color = "§d";
                } else if (id.contains("sword") || (id.contains("bow") && !id.contains("bowl")) || id.contains("rod") || id.contains("axe") ||
                           id.contains("helmet") || id.contains("chestplate") || id.contains("leggings") || id.contains("boots") ||
                           id.contains("pickaxe") || id.contains("shovel") || id.contains("hoe") || id.contains("trident")) {
                    symbol = "⚒️";
                    color = "§6";
                } else if (id.contains("stick") || id.contains("bowl") || id.contains("string") || id.contains("leather") ||
                           id.contains("tripwire") || id.contains("rotten_flesh")) {
                    symbol = "🪵";
                    color = "§7";
                }

                // Any enchantment turns the colour gold, except on ids containing book, which keep
                // their own colour.
                String enchSuffix = buildEnchantSuffix(stack);
                if (!enchSuffix.isEmpty()) {
                    display += " " + enchSuffix;
                    if (!id.contains("book")) color = "§6";
                }

                player.method_7353(class_2561.method_43470(String.format("%s 🎣 New Catch: %s %dx %s", color, symbol, diff, display)), false);
                saveInventorySnapshot(player);
                return;
            }
        }

        player.method_7353(class_2561.method_43470("§7🎣 New Catch! (Unknown Item)"), false);
    }

    /**
     * Builds a suffix such as (Lure III, Unbreaking I) from each enchantment's shortened,
     * title-cased id and Roman level; returns an empty string when there are no enchantments.
     */
    private String buildEnchantSuffix(class_1799 stack) {
        class_9304 ench = class_1890.method_57532(stack);
        if (ench == null || ench.method_57543()) return "";

        List<String> parts = new ArrayList<>();
        for (Object2IntMap.Entry<class_6880<class_1887>> entry : ench.method_57539()) {
            class_6880<class_1887> enchantmentEntry = entry.getKey();
            int lvl = entry.getIntValue();

            // Falls back to unknown when the enchantment entry has no registry key.
            String id = enchantmentEntry.method_40230()
                    .map(class_5321::method_29177)
                    .map(Object::toString)
                    .orElse("unknown");

            String nice = prettifyId(id);
            String roman = toRoman(lvl);
            parts.add(roman.isEmpty() ? nice : (nice + " " + roman));
        }

        return parts.isEmpty() ? "" : "(" + String.join(", ", parts) + ")";
    }

    /**
     * Levels 1 to 10 come from the table; 0 or negative yields empty so only the name shows, and
     * 11 gives X+11.
     */
    private String toRoman(int number) {
        if (number <= 0) return "";
        String[] romans = {"", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
        if (number < romans.length) return romans[number];
        return "X+" + number;
    }

    /**
     * Drops a namespace before the first colon unless it is the last character, then title-cases
     * each underscore-separated word, so minecraft:luck_of_the_sea becomes Luck Of The Sea.
     */
    private String prettifyId(String id) {
        if (id == null) return "";
        int colon = id.indexOf(':');
        if (colon >= 0 && colon < id.length() - 1) id = id.substring(colon + 1);
        id = id.replace("_", " ");
        String[] words = id.split(" ");
        StringBuilder result = new StringBuilder();
        for (String word : words) {
            if (!word.isEmpty()) result.append(Character.toUpperCase(word.charAt(0)))
                    .append(word.substring(1).toLowerCase()).append(" ");
        }
        return result.toString().trim();
    }
}
