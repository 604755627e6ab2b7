// Stand-in for the obfuscated engine: IModifier (advanced by the frames of the entity that holds it).
package org.anddev.andengine.c.a;

public interface c {
    /** Advances by up to dt seconds on item; answers the seconds used. */
    float stubUpdate(float dt, Object item);

    boolean stubDone();

    void stubReset();
}
