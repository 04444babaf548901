package org.callenia.autofish.client;

import static example.AutofishHost.enchant;
import static example.AutofishHost.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.AutofishHost;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AutofishClientTest {
    /**
     * Each line is what the player stub logs: its [chat] prefix, then the mod's text with the
     * game's § formatting code.
     */
    private static final String ENABLED = "[chat] §a[AutoFish] Enabled 🎣";
    private static final String DISABLED = "[chat] §c[AutoFish] Disabled ❌";

    /**
     * Receives everything printed while the entrypoints load, so the load test can look for the
     * mod's init line.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * The generator given to the data-generation entrypoint, kept so its packs can be counted.
     */
    private FabricDataGenerator generator;
    private class_310 client;
    private class_746 player;

    /** Loads the mod from fabric.mod.json with no other listeners left; a cast by hand enables it. */
    @BeforeEach
    void start() throws Exception {
        // The events are static, so listeners from earlier tests stay registered; without
        // clearing, every tick would run the mod once per past test.
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        HudRenderCallback.EVENT.listeners.clear();
        // No sleep between ticks, so long tick runs finish at once.
        AutofishHost.millisPerTick = 0;
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            generator = AutofishHost.startEntrypoints();
        } finally {
            // Restored in finally so a failing load still gives standard output back.
            System.setOut(stdout);
        }
        client = AutofishHost.newClient();
        player = client.field_1724;
        // One hand cast and one tick let the mod see the bobber and send Enabled, which
        // manualCastEnables expects as the only message.
        client.field_1761.method_2919(player, class_1268.field_5808);
        tick(1);
    }

    private void tick(int ticks) throws InterruptedException {
        AutofishHost.tick(client, ticks);
    }

    /**
     * Never fails after start(), which always leaves the Enabled line.
     */
    private String lastMessage() {
        return player.messages.get(player.messages.size() - 1);
    }

    /** The chat line 15 ticks after a reel-in that lands this catch; the recast is left done. */
    private String catchMessage(class_1799 caught) throws InterruptedException {
        AutofishHost.reelIn(client, caught);
        tick(15);
        String message = lastMessage();
        tick(5);
        return message;
    }

    @Test
    void loadStartsEachEntrypointAndRegistersTickAndHud() throws Exception {
        assertTrue(out.toString("UTF-8").contains("[AutoFish] Initialized (enchanted catch messages + HUD)."));
        // A count of one shows the mod registered once per event.
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
        assertEquals(1, HudRenderCallback.EVENT.listeners.size());
    }

    @Test
    void manualCastEnables() {
        assertEquals(List.of(ENABLED), player.messages);
    }

    @Test
    void puttingRodAwayDisablesOnlyWhenOn() throws Exception {
        // Slot 1 holds an empty stack, so the main hand no longer has the rod.
        player.method_31548().selectedSlot = 1;
        tick(2);
        assertEquals(List.of(ENABLED, DISABLED), player.messages);
    }

    /** Lost right after a recast, so ticks wrongly counted during the recast would show. */
    @Test
    void bobberMissingOver20TicksOutsideRecastDisables() throws Exception {
        AutofishHost.reelIn(client, null);
        tick(20);
        // A bobber here proves the recast is done before it is lost.
        assertNotNull(player.field_7513);
        AutofishHost.loseBobber(client);
        tick(20);
        // 20 ticks without a bobber are not yet enough; the 21st sends Disabled.
        assertFalse(player.messages.contains(DISABLED));
        tick(1);
        assertEquals(DISABLED, lastMessage());
    }

    @Test
    void biteReelsInOnSecondDippingTickAfterManualCooldown() throws Exception {
        player.field_7513.velocity = new class_243(-0.07);
        // With -0.07 set right after setup, the bobber is still there after 24 ticks and gone on
        // the 25th.
        tick(24);
        assertNotNull(player.field_7513);
        tick(1);
        assertNull(player.field_7513);
    }

    @Test
    void biteAfterRecastWaitsItsCooldownAndTwoTicksInARow() throws Exception {
        AutofishHost.reelIn(client, null);
        tick(20);
        player.field_7513.velocity = new class_243(-0.1);
        tick(20);
        assertNotNull(player.field_7513);
        tick(1);
        assertNull(player.field_7513);

        // Within this run, -0.06 counts as no dip and breaks the run of -0.1 ticks, so the reel-in
        // waits for two dipping ticks in a row.
        tick(40);
        player.field_7513.velocity = new class_243(-0.1);
        tick(1);
        player.field_7513.velocity = new class_243(-0.06);
        tick(1);
        player.field_7513.velocity = new class_243(-0.1);
        tick(1);
        assertNotNull(player.field_7513);
        tick(1);
        assertNull(player.field_7513);
    }

    @Test
    void recastsTwentyTicksAfterReelIn() throws Exception {
        AutofishHost.reelIn(client, null);
        tick(19);
        assertNull(player.field_7513);
        tick(1);
        assertNotNull(player.field_7513);
    }

    @Test
    void catchMessageOnFifteenthTickAfterReelIn() throws Exception {
        AutofishHost.reelIn(client, stack("cod", "Raw Cod", 2));
        // Counted after reelIn, so only the 15 waiting ticks are checked.
        int sent = player.messages.size();
        tick(14);
        assertEquals(sent, player.messages.size());
        tick(1);
        assertEquals("[chat] §a 🎣 New Catch: 🐟 2x Raw Cod", lastMessage());
    }

    @Test
    void catchGroupsFirstMatchWinsAndUnknownWhenNoSlotGrew() throws Exception {
        assertEquals("[chat] §6 🎣 New Catch: ⚒️ 1x Leather Boots", catchMessage(stack("leather_boots", "Leather Boots", 1)));
        assertEquals("[chat] §7 🎣 New Catch: 🪵 1x String", catchMessage(stack("string", "String", 1)));
        assertEquals("[chat] §b 🎣 New Catch: 🎣 1x Name Tag", catchMessage(stack("name_tag", "Name Tag", 1)));
        // A null catch leaves every slot as it was, so the mod finds no slot that grew and names
        // no item.
        assertEquals("[chat] §7🎣 New Catch! (Unknown Item)", catchMessage(null));
    }

    @Test
    void enchantmentSuffixAndColour() throws Exception {
        class_1799 fish = enchant(stack("pufferfish", "Pufferfish", 1), "luck_of_the_sea", 12);
        enchant(enchant(fish, "fire_aspect", 0), null, 10);
        // As expected here, level 12 shows as X+12, level 10 as X, level 0 with no numeral, and a
        // key-less entry as Unknown, in insertion order.
        assertEquals("[chat] §6 🎣 New Catch: 🐟 1x Pufferfish (Luck Of The Sea X+12, Fire Aspect, Unknown X)", catchMessage(fish));
        class_1799 book = enchant(stack("enchanted_book", "Enchanted Book", 1), "mending", 1);
        assertEquals("[chat] §d 🎣 New Catch: 📘 1x Enchanted Book (Mending I)", catchMessage(book));
    }

    @Test
    void timerOnActionBarEveryTwentyTicks() throws Exception {
        // With the setup tick this makes 19 ticks since the cast; the timer line comes on the
        // 20th.
        tick(18);
        assertEquals(ENABLED, lastMessage());
        tick(1);
        assertEquals("[action bar] §b🎣 AutoFish Timer: 00:00", lastMessage());
    }

    @Test
    void hudDrawsTestText() {
        class_332 context = new class_332(854);
        HudRenderCallback.EVENT.invoker().onHudRender(context, null);
        // With width 854 the expected x is 754, which is 100 less than the width.
        assertEquals(List.of("[hud] §bTEST HUD ACTIVE at (754, 40), colour 0xFFFF, shadow false"), context.drawn);
    }

    @Test
    void dataGenerationCreatesOnePack() {
        // The mod's data-generation entrypoint creates exactly one pack.
        assertEquals(1, generator.packs.size());
    }
}
