package renvolia.fabric;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import renvolia.mc.AutoReplacer;
import renvolia.mc.InventoryScanner;
import renvolia.mc.KeyBindingHolder;
import renvolia.mc.MinecraftScreenCompat;
import renvolia.mc.config.ConfigScreen;
import renvolia.mc.config.RenvoLiaConfig;

/**
 * Fabric client entrypoint. Registers the mod's keybindings, loads the shared
 * config, ticks inventory sorting and auto-replacement, and opens the config
 * screen when the Z+I combo is pressed.
 */
public class RenvoLiaMod implements ClientModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("renvolia");

    /**
     * Created in static initialization, so the category exists before any of the five mappings
     * that use it are built.
     */
    public static final KeyMapping.Category SORT_CATEGORY =
            KeyMapping.Category.register(Identifier.parse("renvolia:sort"));

    /**
     * These mapping fields are null until onInitializeClient assigns them.
     */
    public static KeyMapping sortKey;

    public static KeyMapping lockKey;

    public static KeyMapping dropKey;

    public static KeyMapping blockContainerKey;

    public static KeyMapping depositMatchingKey;

    /**
     * These flags are written only through the static setters below, not from the KeyMapping
     * state.
     */
    private static boolean lockKeyHeld;
    private static boolean dropKeyHeld;
    private static boolean depositMatchingKeyHeld;
    private static boolean spaceKeyHeld;
    private static boolean configZHeld;
    private static boolean configIHeld;
    /**
     * Holds the combo state from the previous tick, so the screen opens only on the tick the combo
     * goes from up to down.
     */
    private boolean configComboWasDown = false;

    @Override
    public void onInitializeClient() {
        LOGGER.info("[RenvoLia] Initializing for Minecraft 26.3 snapshot!");

        sortKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.renvolia.sort",
                InputConstants.Type.KEYBOARD,
                21,
                SORT_CATEGORY));

        lockKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.renvolia.lock",
                InputConstants.Type.KEYBOARD,
                226,
                SORT_CATEGORY));

        dropKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.renvolia.drop",
                InputConstants.Type.KEYBOARD,
                57,
                SORT_CATEGORY));

        blockContainerKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.renvolia.block_container",
                InputConstants.Type.KEYBOARD,
                5,
                SORT_CATEGORY));

        depositMatchingKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.renvolia.deposit_matching",
                InputConstants.Type.KEYBOARD,
                25,
                SORT_CATEGORY));

        // Each lambda reads its field when called, so later setter calls are seen without
        // registering the supplier again.
        KeyBindingHolder.INSTANCE.setLockKeyHeldSupplier(() -> lockKeyHeld);
        KeyBindingHolder.INSTANCE.setBatchDropKeyHeldSupplier(() -> dropKeyHeld);
        KeyBindingHolder.INSTANCE.setDepositMatchingKeyHeldSupplier(() -> depositMatchingKeyHeld);
        KeyBindingHolder.INSTANCE.setSpaceKeyHeldSupplier(() -> spaceKeyHeld);

        RenvoLiaConfig.INSTANCE.load();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // While the window is unfocused, every held flag is reset on each tick, so no held
            // state carries over from before focus was lost.
            if (!client.getWindow().isFocused()) {
                clearHeldKeys();
            }

            // Drains every queued press, so three presses within one tick give three requestSort
            // calls.
            while (sortKey.consumeClick()) {
                InventoryScanner.requestSort();
            }
            // Both run on every tick, whether or not a sort was requested.
            InventoryScanner.tickSort();
            AutoReplacer.tick();

            // Open the config screen once per Z+I press, only when no other screen is shown
            boolean comboDown = configZHeld && configIHeld;
            if (comboDown && !configComboWasDown && MinecraftScreenCompat.currentScreen(client) == null) {
                MinecraftScreenCompat.setScreen(new ConfigScreen(null));
            }
            // Updated on every tick, whether or not a screen was opened.
            configComboWasDown = comboDown;
        });
    }

    public static void setLockKeyHeld(boolean held) {
        lockKeyHeld = held;
    }

    public static void setDropKeyHeld(boolean held) {
        dropKeyHeld = held;
    }

    public static void setDepositMatchingKeyHeld(boolean held) {
        depositMatchingKeyHeld = held;
    }

    public static void setSpaceKeyHeld(boolean held) {
        spaceKeyHeld = held;
    }

    public static void setConfigZHeld(boolean held) {
        configZHeld = held;
    }

    public static void setConfigIHeld(boolean held) {
        configIHeld = held;
    }

    /**
     * configComboWasDown is not reset here; it becomes false on the next tick, because comboDown
     * is then false.
     */
    public static void clearHeldKeys() {
        lockKeyHeld = false;
        dropKeyHeld = false;
        depositMatchingKeyHeld = false;
        spaceKeyHeld = false;
        configZHeld = false;
        configIHeld = false;
    }
}
