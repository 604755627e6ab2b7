// Stand-in for the obfuscated engine: ITimerCallback.
package org.anddev.andengine.f.c.b;

public interface a {
    void a(b timerHandler);
}
