// Stand-in for the obfuscated engine: TMXObjectGroup (the objects of one object layer).
package org.anddev.andengine.b.a.a.a;

import java.util.ArrayList;

public class p {
    private final String name;
    private final ArrayList<k> objects = new ArrayList<>();

    public p(String name) { this.name = name; }

    public ArrayList<k> a() { return objects; }

    public String stubName() { return name; }
}
