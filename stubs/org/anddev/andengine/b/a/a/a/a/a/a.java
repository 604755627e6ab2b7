// Stand-in for the obfuscated engine: TMXLoadException (a missing or malformed map).
package org.anddev.andengine.b.a.a.a.a.a;

public class a extends Exception {
    public a(String message, Throwable cause) { super(message, cause); }
}
