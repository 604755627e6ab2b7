// Stand-in for the obfuscated engine: TMXProperties (a list of name/value properties).
package org.anddev.andengine.b.a.a.a;

import java.util.ArrayList;

public class i extends ArrayList<l> {
    /** The value of the first property with this name, or null. */
    public String stubGet(String name) {
        for (l p : this) if (p.a().equals(name)) return p.b();
        return null;
    }
}
