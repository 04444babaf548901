// Stand-in for Minecraft's Entity.
package net.minecraft;

public class class_1297 {
    public class_243 velocity = new class_243(0);

    public class_243 method_18798() {
        return velocity;
    }
}
