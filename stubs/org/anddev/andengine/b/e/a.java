// Stand-in for the obfuscated engine: ChangeableText.
package org.anddev.andengine.b.e;

public class a extends b {
    public a(float x, float y, org.anddev.andengine.opengl.d.e font, String text) { super(x, y, font, text); }

    /**
     * maxCharacters is ignored here; AndEngine's ChangeableText sizes its text buffer by it.
     */
    public a(float x, float y, org.anddev.andengine.opengl.d.e font, String text, int maxCharacters) { super(x, y, font, text); }

    /** setText */
    public void a(String text) { stubSetText(text); }
}
