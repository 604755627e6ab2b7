// Stand-in for the obfuscated engine: SequenceShapeModifier.
package org.anddev.andengine.b.c.a;

import org.anddev.andengine.c.a.c;

public class b extends org.anddev.andengine.c.a.i {
    @SuppressWarnings("rawtypes")
    public b(i listener, c... modifiers) { super(listener, modifiers); }

    public b(c... modifiers) { super(null, modifiers); }
}
