// Stand-in for the obfuscated engine: IShapeModifierListener (the engine calls a(modifier, (b.c.c) item); the game's listeners override one form or the other, so both are defaults).
package org.anddev.andengine.b.c.a;

public interface i<T extends org.anddev.andengine.b.c.c> {
    default void a(org.anddev.andengine.c.a.c modifier, T item) { a(modifier, (Object) item); }

    default void a(org.anddev.andengine.c.a.c modifier, Object item) { }
}
