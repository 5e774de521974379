// Stand-in for the game's key mapping.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>(); // host side: those registered

    private final int keyCode;
    private int clickCount;

    /**
     * Name and category are ignored in this stub.
     */
    public KeyMapping(String name, int keyCode, Category category) {
        this.keyCode = keyCode;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public static void press(int keyCode) { // host side: a click on each mapping bound to it
        ALL.stream().filter(mapping -> mapping.keyCode == keyCode).forEach(mapping -> mapping.clickCount++);
    }

    public enum Category { MISC }
}
