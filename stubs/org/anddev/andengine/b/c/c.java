// Stand-in for the obfuscated engine: IShape (what modifiers work on; every shape is an update handler and a touch area).
package org.anddev.andengine.b.c;

public interface c extends org.anddev.andengine.f.c.a_2, org.anddev.andengine.b.b.a_2 {
}
