// Stand-in for the obfuscated engine: HorizontalAlign.
package org.anddev.andengine.c;

public enum m { LEFT, CENTER }
