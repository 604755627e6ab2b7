// Stand-in for the obfuscated engine: IShapeModifierListener (the engine calls a(modifier, (b.c.c) item); see ENGINE_API 2.2).
package org.anddev.andengine.b.c.a;

public interface i<T extends org.anddev.andengine.b.c.c> {
    default void a(org.anddev.andengine.c.a.c modifier, T item) { a(modifier, (Object) item); }

    default void a(org.anddev.andengine.c.a.c modifier, Object item) { }
}
