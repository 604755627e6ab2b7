// Stand-in for the obfuscated engine: TMXProperty (name/value).
package org.anddev.andengine.b.a.a.a;

public class l {
    private final String name, value;

    public l(String name, String value) { this.name = name; this.value = value; }

    public String a() { return name; }

    public String b() { return value; }
}
