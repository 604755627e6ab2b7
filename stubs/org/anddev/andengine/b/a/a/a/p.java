// Stand-in for the obfuscated engine: TMXObjectGroup (the objects of one object layer).
package org.anddev.andengine.b.a.a.a;

import java.util.ArrayList;

public class p {
    private final ArrayList<k> objects = new ArrayList<>();

    public ArrayList<k> a() { return objects; }
}
