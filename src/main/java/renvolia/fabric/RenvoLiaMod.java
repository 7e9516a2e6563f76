/*
 * Registers the mod's key mappings, keeps held-key flags that the keyboard mixin updates through
 * the static setters, and runs work on every client tick. The held flags reach KeyBindingHolder as
 * suppliers that read the static fields live, so later setter calls are seen without registering
 * anything again. Each tick clears the flags if the window is unfocused, turns queued sort-key
 * clicks into sort requests, advances the sort and the auto-replacer, then checks a two-key combo
 * to open the config screen. The key-mapping fields stay null until onInitializeClient runs, so
 * code that calls matches on them must run after it.
 */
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

public class RenvoLiaMod implements ClientModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("renvolia");

    /**
     * Created when the class loads, before onInitializeClient, so the category already exists when
     * each mapping below is built with it.
     */
    public static final KeyMapping.Category SORT_CATEGORY =
            KeyMapping.Category.register(Identifier.parse("renvolia:sort"));

    /** Requests a sort; clicks are consumed in the client tick. */
    public static KeyMapping sortKey;

    /** Held state is used for slot locking. */
    public static KeyMapping lockKey;

    /** Held state is used for batch dropping. */
    public static KeyMapping dropKey;

    /** Toggle blocking the currently open container. */
    public static KeyMapping blockContainerKey;

    /** Held state is used for depositing matching items. */
    public static KeyMapping depositMatchingKey;

    /**
     * Written from raw key events through the setters below and read through suppliers;
     * clearHeldKeys resets all six together.
     */
    private static boolean lockKeyHeld = false;
    private static boolean dropKeyHeld = false;
    private static boolean depositMatchingKeyHeld = false;
    private static boolean spaceKeyHeld = false;
    private static boolean configZHeld = false;
    private static boolean configIHeld = false;

    @Override
    public void onInitializeClient() {
        LOGGER.info("[RenvoLia] Initializing for Minecraft 26.3!");

        // Defaults are raw keyboard codes; other code compares events through matches, so a
        // player's rebinding is respected.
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

        // Each supplier reads the static field at call time, so KeyBindingHolder always sees the
        // current value rather than a copy taken here.
        KeyBindingHolder.INSTANCE.setLockKeyHeldSupplier(() -> lockKeyHeld);
        KeyBindingHolder.INSTANCE.setBatchDropKeyHeldSupplier(() -> dropKeyHeld);
        KeyBindingHolder.INSTANCE.setDepositMatchingKeyHeldSupplier(() -> depositMatchingKeyHeld);
        KeyBindingHolder.INSTANCE.setSpaceKeyHeldSupplier(() -> spaceKeyHeld);

        RenvoLiaConfig.INSTANCE.load();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Clear held-key state when the window loses focus, so a key release
            // that never arrives can't leave a flag stuck on.
            if (!client.getWindow().isFocused()) {
                clearHeldKeys();
            }
            // consumeClick returns true once per queued press, so the loop drains every press
            // since the last tick, and several presses in one tick each call requestSort.
            while (sortKey.consumeClick()) {
                InventoryScanner.requestSort();
            }
            // Both run on every tick, whether or not a sort was requested this tick.
            InventoryScanner.tickSort();
            AutoReplacer.tick();
            // Z+I opens the config screen once per press when no screen is open.
            boolean comboDown = configZHeld && configIHeld;
            if (comboDown && !configComboWasDown && MinecraftScreenCompat.currentScreen(client) == null) {
                MinecraftScreenCompat.setScreen(new ConfigScreen(null));
            }
            configComboWasDown = comboDown;
        });
    }

    /**
     * Instance field read and written by the tick lambda; true means the combo was down when the
     * previous tick ended.
     */
    private boolean configComboWasDown = false;

    /**
     * Called from the keyboard mixin with held set for any action other than release, so
     * key-repeat events also count as held.
     */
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

    /** Drop every held-key/combo flag (see the focus-loss reset in onInitializeClient). */
    public static void clearHeldKeys() {
        // Also clears the combo keys, so comboDown is false on that same tick and
        // configComboWasDown is recorded as up.
        lockKeyHeld = false;
        dropKeyHeld = false;
        depositMatchingKeyHeld = false;
        spaceKeyHeld = false;
        configZHeld = false;
        configIHeld = false;
    }
}
