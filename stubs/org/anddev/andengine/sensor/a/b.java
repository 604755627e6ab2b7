// Stand-in for the obfuscated engine: AccelerometerData (raw x, y, z of the sensor).
package org.anddev.andengine.sensor.a;

public class b {
    private final float x, y, z;

    public b(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    public float a() { return x; }
    public float b() { return y; }
    public float c() { return z; }
}
