// Stand-in for the obfuscated engine: TMXProperties (a list of name/value properties).
package org.anddev.andengine.b.a.a.a;

import java.util.ArrayList;

public class i extends ArrayList<l> {
}
