// Stand-in for Minecraft 26.3 (stubs/): the game, with no world. main starts it, calls each mod's "client"
// entrypoint as Fabric does, then runs one console command a line from standard input (../shared/HOST.md).
package net.minecraft.client;

import java.io.*;
import com.google.gson.JsonElement;
import com.mojang.blaze3d.platform.Window;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.Knot;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.*;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

public class Minecraft {
    private static Minecraft instance;
    public final File gameDirectory;
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    /**
     * Both exist from construction here, whereas Minecraft leaves player and gameMode null until a
     * world is joined.
     */
    public LocalPlayer player = new LocalPlayer();
    public MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    public Screen screen;
    private final Window window = new Window();
    private int chests;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }
    public Window getWindow() { return window; }

    /**
     * Only stores the screen and runs init; Minecraft's setScreen also calls removed on the screen
     * it replaces and, with no world loaded, opens the title screen in place of null.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init();
    }

    public static void main(String[] args) throws Exception {
        Minecraft mc = new Minecraft(new File(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "."));
        for (var mod : Knot.MODS) {
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString(), true, Minecraft.class.getClassLoader())
                        .getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                mc.run((line.trim() + " 1 1").split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("cannot run '" + line + "': " + e);
            }
        }
    }

    private void run(String[] w) {
        Inventory inventory = player.getInventory();
        int n = w[1].matches("\\d+") ? Integer.parseInt(w[1]) : 0;
        switch (w[0]) {
            case "open" -> {
                player.containerMenu = w[1].equals("chest") ? new ChestMenu(++chests, inventory, new SimpleContainer(27)) : player.inventoryMenu;
                setScreen(new AbstractContainerScreen<>(player.containerMenu));
            }
            case "close" -> {
                player.containerMenu = player.inventoryMenu;
                setScreen(null);
            }
            case "put" -> {
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(w[2])), Integer.parseInt(w[3]));
                if (screen == null) inventory.setItem(n, stack);
                else player.containerMenu.slots.get(n).set(stack);
            }
            case "key", "down", "up" -> {
                if (!w[0].equals("up")) keyboardHandler.keyPress(0, 1, new KeyEvent(n));
                if (!w[0].equals("down")) keyboardHandler.keyPress(0, 0, new KeyEvent(n));
            }
            case "click" -> {
                Slot slot = player.containerMenu.slots.get(n);
                var event = new MouseButtonEvent(slot.x + 8, slot.y + 8, new MouseButtonEvent.Info(Integer.parseInt(w[2]), 0));
                screen.mouseClicked(event, false);
                screen.mouseReleased(event);
            }
            case "button" -> screen.renderables.get(n).onPress();
            case "select" -> inventory.setSelectedSlot(n);
            case "use" -> inventory.getItem(inventory.getSelectedSlot()).shrink(1);
            case "tick" -> {
                for (int t = 0; t < n; t++) ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(this));
            }
            case "focus" -> window.focused = w[1].equals("on");
            case "show" -> {
                if (screen != null) screen.render(new GuiGraphicsExtractor());
                else for (int i = 0; i < 36; i++) if (!inventory.getItem(i).isEmpty()) System.out.println("slot " + i + ": " + inventory.getItem(i));
            }
            default -> System.out.println("unknown command: " + w[0]);
        }
    }
}
