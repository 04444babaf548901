// Stand-in for Minecraft's Vec3d; only the y component is read.
package net.minecraft;

public class class_243 {
    public final double field_1351;

    public class_243(double y) {
        field_1351 = y;
    }
}
