// Stand-in for the obfuscated engine: BaseSplashActivity. Reads the logo (a missing one fails), keeps it up for
// l() seconds of main-looper time, then starts m() and finishes.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class BaseSplashActivity extends Activity {
    private final Handler stubHandler = new Handler(Looper.getMainLooper());
    private final Runnable stubDone = this::stubFinish;

    /** screen orientation */
    protected abstract org.anddev.andengine.f.a.a_2 j();
    /** logo texture source */
    protected abstract org.anddev.andengine.opengl.a.c.b k();
    /** seconds shown */
    protected abstract float l();
    /** activity started afterwards */
    protected abstract Class<? extends Activity> m();
    /** scale from */
    protected float n() { return 1; }
    /** scale to */
    protected float o() { return 1; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseGameActivity.stubOrient(this, j());
        k().stubWidth(); // reads the logo
        // The logo is not shown and the n() to o() scaling is ignored, unlike AndEngine.
        setContentView(new View(this));
        stubHandler.postDelayed(stubDone, (long) (l() * 1000));
    }


    private void stubFinish() {
        if (isFinishing()) return;
        startActivity(new Intent(this, m()));
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        stubHandler.removeCallbacks(stubDone);
    }
}
