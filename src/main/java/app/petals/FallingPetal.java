/*
 * Mutable state of one falling bitmap: position, fall speed, rotation angle and rotation speed,
 * plus the Matrix used to draw it.
 */
package app.petals;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * One falling item. It starts just above the top edge and the engine moves it down by speedY and
 * turns it by angleSpeed each frame.
 */
public final class FallingPetal {
    public Bitmap bitmap;
    public Matrix matrix;
    public int x;
    public int y;
    public int speedY;
    public float angle;
    public float angleSpeed;

    public FallingPetal(int x, Bitmap bitmap, int speedY, Matrix matrix, int angleSpeed) {
        this.x = x;
        // Negative height puts the bottom edge at y 0; a 40-pixel-tall bitmap starts at y -40,
        // fully above the screen.
        this.y = -bitmap.getHeight();
        this.bitmap = bitmap;
        this.speedY = speedY;
        this.matrix = matrix;
        // The int angle speed widens to float; angle itself starts at 0.
        this.angleSpeed = angleSpeed;
    }
}
