/*
 * Test helpers that boot the MIDlet in MicroEmulator's headless runner, read private fields by
 * reflection, run actions on the event thread and poll for conditions. Headless.main gets an
 * in-memory record store, so no scores or settings outlast the JVM. It also gets the system class
 * loader, so the tests see the MIDlet's own statics such as HotGemsMidlet.midlet, plus a resizable
 * device of the given size and the properties file.
 */
package game;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator, headless at 240x320, as the phone's runtime does; one
 * MIDlet per JVM.
 */
final class Host {

    static void start(String jad) {
        start(jad, "240", "320");
    }

    static void start(String jad, String width, String height) {
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", width, height, "--propertiesjad", jad, "game.HotGemsMidlet"});
    }

    static Displayable current() {
        return HotGemsMidlet.display.getCurrent();
    }

    /**
     * Searches the object's class first and then each superclass. A field declared lower in the
     * hierarchy therefore wins, and private fields are opened up. A name found in no class throws
     * IllegalArgumentException carrying that name.
     */
    static Object get(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (ReflectiveOperationException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Runs an action on MicroEmulator's event thread, where keys, taps and paints come, and waits. */
    static void on(Runnable action) {
        // The latch is released in finally, so an action that throws still frees the waiting test.
        // The exception itself stays on the event thread.
        CountDownLatch done = new CountDownLatch(1);
        HotGemsMidlet.display.callSerially(() -> {
            try {
                action.run();
            } finally {
                done.countDown();
            }
        });
        try {
            // Waiting is capped at 5 s so a stalled event thread fails the test instead of hanging
            // it.
            if (!done.await(5, TimeUnit.SECONDS)) {
                throw new AssertionError("the event thread did not run the action in 5 s");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses a key on the game canvas a number of times. */
    static void keys(MainGameCanvas game, int code, int times) {
        for (int k = 0; k < times; k++) {
            on(() -> game.keyPressed(code));
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This polls up to 100 times at 50 ms, about 5 s. One last check after the loop lets a
        // condition that turns true during the final sleep still pass.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached in 5 s");
        }
    }

    /** Records the strings and images drawn and TextWriter's cells: frame, x, y. */
    static class Recorder extends Graphics {
        final List<String> strings = new ArrayList<>();
        final List<Image> images = new ArrayList<>();
        final List<int[]> cells = new ArrayList<>();

        public void drawString(String s, int x, int y, int anchor) {
            strings.add(s);
        }

        public void drawRegion(Image src, int xSrc, int ySrc, int w, int h, int t, int x, int y, int a) {
            // The source x divided by the cell width gives the frame's column in the font sheet.
            // It is stored with the destination x and y.
            cells.add(new int[]{xSrc / TextWriter.CELLW, x, y});
        }

        public void drawImage(Image img, int x, int y, int anchor) {
            images.add(img);
        }

        /**
         * The state setters and shape calls do nothing, so painting onto a Recorder needs no real
         * surface.
         */
        public void setColor(int rgb) {
        }

        public void setColor(int r, int g, int b) {
        }

        public void setGrayScale(int value) {
        }

        public void setFont(Font font) {
        }

        public void setClip(int x, int y, int w, int h) {
        }

        public void fillRect(int x, int y, int w, int h) {
        }

        public void drawRect(int x, int y, int w, int h) {
        }

        public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) {
        }
    }
}
