package renvolia.fabric.mixin;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.input.KeyEvent;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import renvolia.fabric.RenvoLiaMod;

/**
 * Mixin into KeyboardHandler.
 *
 * Tracks key-press state directly at the KeyboardHandler.keyPress() HEAD: the GLFW
 * action code (PRESS=1, RELEASE=0) tells us when a tracked key goes up or down,
 * while the KeyEvent identifies which key it was.
 */
@Mixin(KeyboardHandler.class)
public class KeyboardHandlerMixin {
    /**
     * Runs for every key event before vanilla handling and never cancels it.
     */
    @Inject(method = "keyPress", at = @At("HEAD"))
    private void renvoLia$onKeyPress(long window, int action, KeyEvent event, CallbackInfo ci) {
        // Only RELEASE clears a flag; repeat events keep it set.
        boolean held = action != GLFW.GLFW_RELEASE;
        // Checks are independent, so one key bound to several actions sets all of their flags.
        if (RenvoLiaMod.lockKey.matches(event)) {
            RenvoLiaMod.setLockKeyHeld(held);
        }
        if (RenvoLiaMod.dropKey.matches(event)) {
            RenvoLiaMod.setDropKeyHeld(held);
        }
        if (RenvoLiaMod.depositMatchingKey.matches(event)) {
            RenvoLiaMod.setDepositMatchingKeyHeld(held);
        }
        // Compared by raw key number, not through a key mapping, so these three keys cannot be
        // rebound.
        if (event.key() == 44) {
            RenvoLiaMod.setSpaceKeyHeld(held);
        }
        if (event.key() == 29) {
            RenvoLiaMod.setConfigZHeld(held);
        }
        if (event.key() == 12) {
            RenvoLiaMod.setConfigIHeld(held);
        }
    }
}
