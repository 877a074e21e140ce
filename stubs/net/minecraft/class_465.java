package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.15's ContainerScreen (with Screen's and DrawableHelper's members): a
 * render calls method_2389 then method_2388; blits and tooltips are recorded, texts in font.
 */
public abstract class class_465<T extends class_1703> {
    public final List<int[]> blits = new ArrayList<>();
    public final List<List<String>> tooltips = new ArrayList<>();
    public class_327 font = new class_327();
    public int field_2776;
    public int field_2800;
    public int field_2792 = 176;
    public int field_2779 = 166;

    private final T container;
    private class_1735 focusedSlot;

    public class_465(T container, class_1661 inventory, class_2561 title) {
        this.container = container;
    }

    public T method_17577() {
        return container;
    }

    void init(int width, int height) {
        field_2776 = (width - field_2792) / 2;
        field_2800 = (height - field_2779) / 2;
    }

    public void render(int mouseX, int mouseY, float delta) {
        blits.clear();
        tooltips.clear();
        font.drawn.clear();
        focusedSlot = null;
        for (class_1735 slot : container.field_7761) {
            if (method_2378(slot.field_7873, slot.field_7872, 16, 16, mouseX, mouseY)) {
                focusedSlot = slot;
            }
        }
        method_2389(delta, mouseX, mouseY);
        method_2388(mouseX, mouseY);
    }

    protected abstract void method_2389(float delta, int mouseX, int mouseY);

    protected void method_2388(int mouseX, int mouseY) {
    }

    /** Whether the point lies in the rectangle given relative to the screen's corner. */
    protected boolean method_2378(int x, int y, int width, int height, double pointX, double pointY) {
        pointX -= field_2776;
        pointY -= field_2800;
        return pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
    }

    /** The tooltip of the stack in the slot under the mouse, if any. */
    protected void method_2380(int x, int y) {
        if (focusedSlot != null && focusedSlot.method_7681()) {
            class_1799 stack = focusedSlot.method_7677();
            List<class_2561> texts = new ArrayList<>();
            stack.method_7909().method_7851(stack, null, texts, null);
            List<String> lines = new ArrayList<>();
            texts.forEach(text -> lines.add(text.method_10863()));
            renderTooltip(lines, x, y);
        }
    }

    public void blit(int x, int y, int u, int v, int width, int height) {
        blits.add(new int[]{x, y, u, v, width, height});
    }

    /** Darkens the world behind the screen; the stand-in draws no world. */
    public void renderBackground() {
    }

    public void renderTooltip(List<String> lines, int x, int y) {
        tooltips.add(lines);
    }
}
