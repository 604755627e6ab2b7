// Stand-in for the obfuscated engine: IAccelerometerListener.
package org.anddev.andengine.sensor.a;

public interface a {
    void a(b data);
}
