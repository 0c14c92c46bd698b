package com.github.mikephil.charting.data;

/** MPAndroidChart stand-in (com.github.PhilJay:MPAndroidChart is not served by Maven Central): a point (x, y). */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
}
