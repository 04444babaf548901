// Plays the host's part, Minecraft with Fabric Loader, which can't be had here: starts the
// entrypoints that fabric.mod.json lists, then plays the game's and the server's side of a short
// fishing session on the stand-in client. Everything printed is computed by the mod itself.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5321;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public class AutofishHost {
    /** 20 ticks a second, as the game runs. */
    public static long millisPerTick = 50;

    public static void main(String[] args) throws Exception {
        FabricDataGenerator generator = startEntrypoints();
        System.out.println("[datagen] packs created: " + generator.packs.size());

        class_310 client = newClient();
        class_746 player = client.field_1724;
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(854), new class_9779());

        client.field_1761.method_2919(player, class_1268.field_5808);
        tick(client, 1);
        reelIn(client, stack("cod", "Raw Cod", 2));
        tick(client, 20);
        reelIn(client, enchant(stack("enchanted_book", "Enchanted Book", 1), "mending", 1));
        tick(client, 20);
        class_1799 bow = enchant(stack("bow", "Bow", 1), "power", 3);
        reelIn(client, enchant(bow, "unbreaking", 2));
        tick(client, 20);
        reelIn(client, null);
        tick(client, 20);

        loseBobber(client);
        player.method_31548().selectedSlot = 1;
        tick(client, 1);

        player.method_31548().selectedSlot = 0;
        client.field_1761.method_2919(player, class_1268.field_5808);
        tick(client, 1);
        loseBobber(client);
        tick(client, 21);
    }

    /** Creates and calls each entrypoint that fabric.mod.json lists, as Fabric Loader does. */
    public static FabricDataGenerator startEntrypoints() throws Exception {
        FabricDataGenerator generator = new FabricDataGenerator();
        try (Reader modJson = new InputStreamReader(
                AutofishHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject entrypoints = JsonParser.parseReader(modJson).getAsJsonObject().getAsJsonObject("entrypoints");
            for (Map.Entry<String, JsonElement> kind : entrypoints.entrySet()) {
                for (JsonElement className : kind.getValue().getAsJsonArray()) {
                    Object entrypoint = Class.forName(className.getAsString()).getConstructor().newInstance();
                    if (entrypoint instanceof ModInitializer main) main.onInitialize();
                    if (entrypoint instanceof ClientModInitializer client) client.onInitializeClient();
                    if (entrypoint instanceof DataGeneratorEntrypoint datagen) datagen.onInitializeDataGenerator(generator);
                }
            }
        }
        return generator;
    }

    /** A client in a world, with a fishing rod in the player's main hand. */
    public static class_310 newClient() {
        class_310 client = new class_310();
        client.field_1687 = new class_638();
        client.field_1761 = new class_636(client.field_1687);
        client.field_1772 = new class_327();
        client.field_1724 = new class_746();
        client.field_1724.method_31548().stacks[0] = new class_1799(class_1802.field_8378, 1);
        return client;
    }

    public static void tick(class_310 client, int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            Thread.sleep(millisPerTick);
        }
    }

    /**
     * The bobber dips until the mod reels in (for at most 100 ticks); then the server puts the
     * catch, if any, into the first empty slot.
     */
    public static void reelIn(class_310 client, class_1799 caught) throws InterruptedException {
        class_746 player = client.field_1724;
        player.field_7513.velocity = new class_243(-0.1);
        for (int i = 0; i < 100 && player.field_7513 != null; i++) tick(client, 1);
        class_1799[] stacks = player.method_31548().stacks;
        for (int i = 0; caught != null && i < stacks.length; i++) {
            if (stacks[i].method_7960()) {
                stacks[i] = caught;
                return;
            }
        }
    }

    /** The bobber leaves the world without the mod reeling it in. */
    public static void loseBobber(class_310 client) {
        client.field_1687.entities.remove(client.field_1724.field_7513);
        client.field_1724.field_7513 = null;
    }

    public static class_1799 stack(String path, String name, int count) {
        return new class_1799(new class_1792(new class_2960("minecraft", path), name), count);
    }

    /** Adds an enchantment; a null id gives an entry with no registry key. */
    public static class_1799 enchant(class_1799 stack, String id, int level) {
        class_5321<class_1887> key = id == null ? null : new class_5321<>(new class_2960("minecraft", id));
        stack.enchantments.levels.put(new class_6880<>(key), level);
        return stack;
    }
}
