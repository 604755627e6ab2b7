// Stand-in for the obfuscated engine: BaseGameActivity. Shows the engine's surface (a plain View whose touches go
// to the engine in camera coordinates) and drives the load / resume / pause lifecycle.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public abstract class BaseGameActivity extends Activity {
    protected org.anddev.andengine.f.b_2 a_3;
    private final Handler stubHandler = new Handler(Looper.getMainLooper());
    private final Runnable stubResume = this::stubOnResumed;
    private boolean stubLoaded, stubActive;
    private org.anddev.andengine.sensor.a.a stubAccListener;
    private final SensorEventListener stubSensor = new SensorEventListener() {
        @Override public void onSensorChanged(SensorEvent ev) {
            if (ev.values != null && ev.values.length >= 3) stubAccelerometer(ev.values[0], ev.values[1], ev.values[2]);
        }

        @Override public void onAccuracyChanged(Sensor s, int accuracy) { }
    };

    /** onLoadEngine */
    public abstract org.anddev.andengine.f.b_2 q();
    /** onLoadResources */
    public abstract void r();
    /** onLoadScene */
    public abstract org.anddev.andengine.b.b.f s();
    /** onLoadComplete */
    public abstract void p();

    /** onGamePaused, called when the activity pauses after loading. */
    public void f() { }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_3 = q();
        org.anddev.andengine.f.a.d o = a_3.stubOptions();
        if (o.stubFullScreen()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        stubOrient(this, o.stubOrientation());
        // A plain View that draws nothing and forwards scaled touches, where AndEngine shows a GL
        // RenderSurfaceView.
        setContentView(new StubSurface(this));
    }

    @Override protected void onResume() {
        super.onResume();
        stubActive = true;
        stubHandler.post(stubResume);
    }

    /** Runs after the subclass's onCreate/onResume: loads once, then (re)starts the engine. */
    private void stubOnResumed() {
        if (!stubActive || isFinishing()) return;
        if (!stubLoaded) {
            stubLoaded = true;
            r();
            a_3.a(s());
            p();
        }
        stubRegisterSensor();
        a_3.b();
    }

    @Override protected void onPause() {
        super.onPause();
        stubActive = false;
        stubHandler.removeCallbacks(stubResume);
        stubSensorManager().unregisterListener(stubSensor);
        if (stubLoaded && a_3.a()) {
            a_3.c();
            f();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        stubHandler.removeCallbacks(stubResume);
        // Only stops the engine; AndEngine's activity instead interrupts the update thread and
        // calls onUnloadResources.
        if (a_3 != null) a_3.c();
    }

    /** runOnUpdateThread: runs on the next frame. */
    public void a(Runnable r) { a_3.stubRunOnUpdate(r); }

    /** enableAccelerometerSensor */
    public void a(org.anddev.andengine.sensor.a.a listener) {
        // Returns nothing and only remembers the listener, while AndEngine's version returns
        // whether the sensor could be enabled.
        stubAccListener = listener;
        if (stubActive) stubRegisterSensor();
    }

    /** getSoundManager */
    public org.anddev.andengine.d.a.a c() { return a_3.g(); }

    public org.anddev.andengine.f.b_2 stubEngine() { return a_3; }

    /** Feeds one accelerometer reading to the listener (as the sensor would). */
    public void stubAccelerometer(float x, float y, float z) {
        if (stubAccListener != null) stubAccListener.a(new org.anddev.andengine.sensor.a.b(x, y, z));
    }

    /** Sets the activity's screen orientation. */
    static void stubOrient(Activity activity, org.anddev.andengine.f.a.a_2 orientation) {
        activity.setRequestedOrientation(orientation == org.anddev.andengine.f.a.a_2.PORTRAIT
            ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private SensorManager stubSensorManager() { return (SensorManager) getSystemService(Context.SENSOR_SERVICE); }

    private void stubRegisterSensor() {
        if (stubAccListener == null) return;
        SensorManager sm = stubSensorManager();
        Sensor s = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (s != null) { sm.unregisterListener(stubSensor); sm.registerListener(stubSensor, s, SensorManager.SENSOR_DELAY_GAME); }
    }

    /** The engine's surface: nothing is drawn; touches are scaled to the camera. */
    private final class StubSurface extends View {
        StubSurface(Context c) { super(c); setFocusable(false); }

        @Override public boolean onTouchEvent(MotionEvent ev) {
            org.anddev.andengine.f.b.a_2 cam = a_3.stubCamera();
            float sx = getWidth() > 0 ? cam.stubWidth() / getWidth() : 1, sy = getHeight() > 0 ? cam.stubHeight() / getHeight() : 1;
            a_3.stubTouch(ev.getActionMasked(), ev.getX() * sx + cam.stubX(), ev.getY() * sy + cam.stubY());
            return true;
        }
    }
}
