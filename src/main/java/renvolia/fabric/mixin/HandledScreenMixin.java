/*
 * Injects into the container screen to add keyboard shortcuts, mouse-tweak hooks and a lock
 * overlay. Sort-key presses are debounced per screen and passed to InventoryScanner.requestSort,
 * and the block-container key toggles the open menu's class name in config and reports the new
 * state in chat. Mouse click, drag and release go to MouseTweaksHandler, and only the click hook
 * can stop vanilla handling. After each slot is extracted for drawing, slots that LockManager
 * marks as locked get a colour fill.
 */
package renvolia.fabric.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import renvolia.fabric.RenvoLiaMod;
import renvolia.mc.InventoryScanner;
import renvolia.mc.LockManager;
import renvolia.mc.MouseTweaksHandler;
import renvolia.mc.config.RenvoLiaConfig;

/**
 * Mixin into AbstractContainerScreen.
 * Handles the sort and block-container keys, mouse tweaks and the lock overlay.
 */
@Mixin(AbstractContainerScreen.class)
public class HandledScreenMixin {
    @Unique private static final Logger LOGGER = LoggerFactory.getLogger("RenvoLia");
    /**
     * Held per screen instance, so the 500 ms gap starts over when a new screen opens; the initial
     * 0 lets the first press through.
     */
    @Unique private long renvoLia$lastSortTime = 0;

    /**
     * Handle key press for manual sort trigger and container block toggle.
     */
    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void onKeyPressed(KeyEvent event, CallbackInfoReturnable<Boolean> cir) {
        // The key is consumed even when debounced. For example, presses at 1000 and 1300 ms give
        // one sort, and a third press at 1600 ms gives another because 1600 - 1000 > 500.
        if (RenvoLiaMod.sortKey.matches(event)) {
            long now = System.currentTimeMillis();
            if (now - renvoLia$lastSortTime > 500) {
                renvoLia$lastSortTime = now;
                InventoryScanner.requestSort();
            }
            // Setting a return value cancels the rest of keyPressed, so vanilla handling of the
            // same key does not also run inside the screen.
            cir.setReturnValue(true);
            return;
        }

        // Only a matching key is cancelled here; every other key falls through to vanilla
        // handling.
        if (RenvoLiaMod.blockContainerKey.matches(event)) {
            renvoLia$toggleCurrentContainerBlock();
            cir.setReturnValue(true);
        }
    }

    @Unique
    private void renvoLia$toggleCurrentContainerBlock() {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null) return;

        AbstractContainerMenu handler = client.player.containerMenu;
        // Don't allow blocking the player's own inventory.
        if (handler == null || handler instanceof InventoryMenu) {
            client.player.sendSystemMessage(
                    Component.translatable("message.renvolia.block_container.inventory_not_allowed"));
            return;
        }

        // Blocking is keyed by the menu's simple class name, so it covers every container that
        // uses that menu class; the toggle returns the new state.
        String className = handler.getClass().getSimpleName();
        boolean nowBlocked = RenvoLiaConfig.INSTANCE.toggleBlockedContainer(className);

        Component message = nowBlocked
                ? Component.translatable("message.renvolia.block_container.blocked", className)
                : Component.translatable("message.renvolia.block_container.unblocked", className);
        client.player.sendSystemMessage(message);
    }

    /**
     * Delegate mouse click to MouseTweaksHandler.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void onMouseClicked(MouseButtonEvent event, boolean doubleClick, CallbackInfoReturnable<Boolean> cir) {
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) (Object) this;
        // The slot is found through the accessor's getSlotAt invoker and is null when the cursor
        // is over no slot; it is passed on as is.
        Slot slot = ((HandledScreenAccessor) screen).invokeGetSlotAt(event.x(), event.y());
        int button = event.buttonInfo().button();
        boolean isShift = event.hasShiftDown();
        // A true result marks the click as handled and skips vanilla handling; false lets the
        // normal click go ahead.
        boolean cancel = MouseTweaksHandler.onMouseClicked(screen, slot, button, isShift);
        if (cancel) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Delegate mouse drag to MouseTweaksHandler.
     */
    @Inject(method = "mouseDragged", at = @At("HEAD"))
    private void onMouseDragged(MouseButtonEvent event, double deltaX, double deltaY, CallbackInfoReturnable<Boolean> cir) {
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) (Object) this;
        Slot slot = ((HandledScreenAccessor) screen).invokeGetSlotAt(event.x(), event.y());
        int button = event.buttonInfo().button();
        boolean isShift = event.hasShiftDown();
        // Drag and release are not cancelled, so MouseTweaksHandler sees them while vanilla
        // handling still runs.
        MouseTweaksHandler.onMouseDragged(screen, slot, button, isShift);
    }

    /**
     * Delegate mouse release to MouseTweaksHandler.
     */
    @Inject(method = "mouseReleased", at = @At("HEAD"))
    private void onMouseReleased(MouseButtonEvent event, CallbackInfoReturnable<Boolean> cir) {
        MouseTweaksHandler.onMouseReleased(event.buttonInfo().button());
    }

    /**
     * Render lock overlay on slots: a 16x16 fill over the slot's area.
     */
    @Inject(method = "extractSlot", at = @At("TAIL"))
    private void onExtractSlot(GuiGraphicsExtractor graphics, Slot slot, int x, int y, CallbackInfo ci) {
        if (slot == null) return;

        Minecraft client = Minecraft.getInstance();
        if (client.player == null) return;

        boolean isLocked = false;
        // Player-inventory slots are matched by their index within the inventory, and other slots
        // by menu index under the current menu id. For example, a hotbar slot shown in a chest
        // screen belongs to the player inventory, so it uses getContainerSlot.
        if (slot.container == client.player.getInventory()) {
            isLocked = LockManager.getPlayerLockedSlots().contains(slot.getContainerSlot());
        } else {
            AbstractContainerMenu handler = client.player.containerMenu;
            if (handler != null) {
                isLocked = LockManager.getContainerLockedSlots(handler.containerId).contains(slot.index);
            }
        }

        if (isLocked) {
            int color = RenvoLiaConfig.INSTANCE.getLockOverlayColorArgb();

            // This runs at TAIL, so the fill covers the item already drawn; it uses the slot's own
            // x and y, not the x and y parameters.
            graphics.fill(slot.x, slot.y, slot.x + 16, slot.y + 16, color);
        }
    }
}
