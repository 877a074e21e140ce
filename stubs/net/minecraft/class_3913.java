package net.minecraft;

/** Stand-in for Minecraft 1.15's PropertyDelegate: the int properties a container syncs to the client. */
public interface class_3913 {
    int method_17390(int index);

    void method_17391(int index, int value);

    int method_17389();
}
