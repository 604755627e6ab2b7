// Stand-in for the obfuscated engine: IUpdateHandler.
package org.anddev.andengine.f.c;

public interface a_2 {
    void b_(float secondsElapsed);
    void k();
}
