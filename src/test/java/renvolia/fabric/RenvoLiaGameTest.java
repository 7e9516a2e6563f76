/*
 * Drives the whole mod through console scripts: play feeds the script to Knot.main as standard
 * input, with gameDir as the game directory, and returns what was printed. A test that calls play
 * twice starts a second game on the same gameDir, so locks and other in-memory state begin empty
 * while the config file carries over.
 */
package renvolia.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.file.Path;

import net.fabricmc.loader.Knot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each run starts a fresh stand-in game through the stand-in loader, which loads the mod as the game does. */
class RenvoLiaGameTest {
    static final String CHEST = "screen: ChestMenu\n";

    @TempDir
    Path gameDir;

    /** Feeds console lines, split at "; ", to a new game in gameDir and returns what it printed. */
    String play(String lines) {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.replace("; ", "\n").getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            Knot.main(new String[] {"--gameDir", gameDir.toString()});
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString().replace("minecraft:", "");
    }

    @Test
    void sortsChestAndMainInventory() {
        // Dirt 20 in slot 0 takes all 30 from slot 2, since 50 fits in 64; the stacks are then
        // ordered apple, dirt, stone by id.
        assertEquals(CHEST + "slot 0: 5 apple\nslot 1: 50 dirt\nslot 2: 10 stone\n",
                play("open chest; put 0 dirt 20; put 1 stone 10; put 2 dirt 30; put 4 apple 5; key 21; tick; show"));
        // With no screen, put writes inventory indexes and only 9..35 is sorted: 60 + 7 dirt
        // overflows 64, so 3 go back to slot 20. Then apple moves to 9, that dirt 3 to 11 and
        // stone to 12.
        assertEquals("slot 0: 5 dirt\nslot 9: 1 apple\nslot 10: 64 dirt\nslot 11: 3 dirt\nslot 12: 3 stone\n",
                play("put 0 dirt 5; put 9 stone 3; put 10 dirt 60; put 20 dirt 7; put 21 apple 1; key 21; tick; show"));
        // A locked slot keeps its stack and receives none.
        assertEquals(CHEST + "slot 0: 5 dirt\nfill 0 0 16 16 #80FF0000\nslot 1: 3 apple\nslot 2: 10 dirt\n",
                play("open chest; put 0 dirt 5; put 1 dirt 10; put 2 apple 3; down 226; click 0; up 226; key 21; tick; show"));
    }

    @Test
    void blocksContainerFromSorting() {
        // Stone stays ahead of apple because ChestMenu is blocked; the inventory screen answers
        // the same key with a refusal in chat.
        assertEquals("[chat] Sorting blocked for ChestMenu\n" + CHEST + "slot 0: 1 stone\nslot 1: 1 apple\n"
                + "[chat] Your own inventory can't be blocked\n",
                play("open chest; put 0 stone 1; put 1 apple 1; key 5; key 21; tick; show; open inventory; key 5"));
        // Still blocked after a restart with the same game directory.
        assertEquals(CHEST + "slot 0: 1 stone\nslot 1: 1 apple\n[chat] Sorting unblocked for ChestMenu\n",
                play("open chest; put 0 stone 1; put 1 apple 1; key 21; tick; show; key 5"));
    }

    @Test
    void locksSlotsWithOverlay() {
        // The key stays held, so clicking slot 0 again unlocks it while slot 27 keeps its fill.
        assertEquals(CHEST + "fill 0 0 16 16 #80FF0000\nfill 0 54 16 70 #80FF0000\n" + CHEST + "fill 0 54 16 70 #80FF0000\n",
                play("open chest; down 226; click 0; click 27; show; click 0; show"));
    }

    @Test
    void batchDropsUnlockedMatchingStacks() {
        // The two clicks drop the dirt of slots 0 and 1; the locked dirt 30 in slot 2 stays, and
        // so does the stone.
        assertEquals("dropped 10 dirt\ndropped 20 dirt\n" + CHEST + "slot 2: 30 dirt\nfill 36 0 52 16 #80FF0000\nslot 3: 5 stone\n",
                play("open chest; put 0 dirt 10; put 1 dirt 20; put 2 dirt 30; put 3 stone 5; down 226; click 2; up 226; "
                        + "down 57; click 0; click 0; show"));
    }

    @Test
    void spaceDoubleClickMovesWholeChest() {
        // Both chest stacks move into menu slots 27 and 28, the stone too, although the clicked
        // stack is dirt.
        assertEquals(CHEST + "slot 27: 10 dirt\nslot 28: 5 stone\n",
                play("open chest; put 0 dirt 10; put 1 stone 5; down 44; click 0; click 0; show"));
    }

    @Test
    void depositsMatchingStacks() {
        // click defaults to button 1. Dirt 10 joins the chest's dirt 1 to make 11, and stone 3
        // makes 4, while the apple, which has no match in the chest, stays.
        assertEquals(CHEST + "slot 0: 11 dirt\nslot 1: 4 stone\nslot 28: 4 apple\n", play("open chest; put 0 dirt 1; put 1 stone 1; "
                + "put 27 dirt 10; put 28 apple 4; put 29 stone 3; down 25; click 30; show"));
    }

    @Test
    void firstHandlingModuleCancelsTheClick() {
        // Locking comes before batch drop and takes both clicks; a held drop key takes a first click;
        // with no key held the vanilla click picks the stack up.
        assertEquals(CHEST + "slot 0: 10 dirt\nslot 1: 5 dirt\n" + CHEST + "slot 1: 5 dirt\n", play("open chest; put 0 dirt 10; "
                + "put 1 dirt 5; down 226; down 57; click 0; click 0; up 226; click 1; show; up 57; click 0; show"));
    }

    @Test
    void replacesUsedUpHotbarStack() {
        // The first tick remembers the single cobblestone, use empties slot 0, and the second tick
        // swaps in the 40 from slot 20.
        assertEquals("slot 0: 40 cobblestone\n", play("put 0 cobblestone 1; put 20 cobblestone 40; select 0; tick; use; tick; show"));
    }

    @Test
    void skipsLockedAndMissingReplacements() {
        // The lock set on slot 20 through the inventory screen keeps its cobblestone out of the
        // search, so slot 0 stays empty.
        assertEquals("slot 20: 40 cobblestone\n", play("open inventory; down 226; click 20; up 226; close; "
                + "put 0 cobblestone 1; put 20 cobblestone 40; select 0; tick; use; tick; show"));
        assertEquals("slot 21: 5 dirt\n", play("put 0 cobblestone 1; put 21 dirt 5; select 0; tick; use; tick; show"));
    }

    @Test
    void configScreenChangesAndKeepsOverlayColour() {
        // Button 0 steps the colour from 80FF0000 to 8000FF00 and Done saves it, so the next lock
        // fill uses 8000FF00.
        assertEquals("screen: RenvoLia settings\nbutton 0: Lock overlay colour: #80FF0000\n"
                + "button 1: Blocked containers: 0 (press to clear)\nbutton 2: Done\n" + CHEST + "fill 0 0 16 16 #8000FF00\n",
                play("down 29; down 12; tick; show; button 0; button 2; up 29; up 12; open chest; down 226; click 0; show"));
        // The colour is read back after a restart.
        assertEquals(CHEST + "fill 0 0 16 16 #8000FF00\n", play("open chest; down 226; click 0; show"));
    }

    @Test
    void configComboOpensOnItsEdgeAndFocusLossReleasesKeys() {
        // Not over a chest screen, not while still held after it closes, and once a press.
        assertEquals(CHEST + "screen: RenvoLia settings\n", play("open chest; down 29; down 12; tick; show; close; tick; show; "
                + "up 29; tick; down 29; tick; show; button 2; tick 3; show").replaceAll("button.*\n", ""));
        // Losing focus while the key is down counts as its release, so after focus returns the
        // click sets no lock.
        assertEquals(CHEST, play("open chest; down 226; focus off; tick; focus on; click 0; show"));
    }
}
