/*
 * Runs the app inside one Robolectric test and plays the device around it. A list of
 * ActivityControllers stands for the back stack, and every command ends by running the main looper
 * and then follow, which pushes activities the app started and pops the ones that finished.
 * Commands come from standard input through run, or straight from tests calling the same methods.
 * show renders the front activity's views, its engine scenes, and the sound, music and vibration
 * state as text.
 */
package com.lordazo.bumbletaxilite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The console start: boots the app under Robolectric on an 800x480 landscape screen, launches
 * SplashScreen as the launcher does, and then acts as the phone's touch screen, keys,
 * accelerometer and clock, one command a line from standard input (see the README).
 * It is the device, not a test: surefire skips it, and the tests drive the same methods.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class Session {
	/**
	 * Kept in start order with the front activity last; front() needs launch to have run first,
	 * since it reads the last element.
	 */
	final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Where command echoes and show output go; tests swap it for a buffer before launching.
	 */
	public PrintStream out = System.out;
	/**
	 * Set only on a down event, so the move and up events of one gesture share its start time.
	 */
	private long downTime;

	public static void main(String[] args) {
		// Runs the session test alone, so the exit status tells whether it failed.
		System.exit(new JUnitCore().run(Session.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void session() throws Exception {
		launch();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) run(line);
		out.println("end");
	}

	/** Starts SplashScreen the way the launcher does. */
	public void launch() {
		Context app = RuntimeEnvironment.getApplication();
		launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Starts the activity of this intent on a fresh phone (an accelerometer, no sounds played yet). */
	public void launch(Intent intent) {
		// Clears the static sound and music lists so a new phone starts with none.
		org.anddev.andengine.d.a.a.STUB_PLAYED.clear();
		org.anddev.andengine.d.b.b.STUB_MUSIC.clear();
		Context app = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// Gives tilt an accelerometer for getDefaultSensor to find.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		start(intent);
	}

	public Activity front() {
		return stack.get(stack.size() - 1).get();
	}

	/** Runs one command line; answers false for a line it does not know. */
	public boolean run(String line) {
		// Words split on whitespace after trim, so a blank line gives one empty word and hits the
		// empty case.
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
			case "wait": waitFor(Float.parseFloat(w[1])); break;
			case "down": touch(MotionEvent.ACTION_DOWN, w); break;
			case "move": touch(MotionEvent.ACTION_MOVE, w); break;
			case "up": touch(MotionEvent.ACTION_UP, w); break;
			case "tap": touch(MotionEvent.ACTION_DOWN, w); touch(MotionEvent.ACTION_UP, w); break;
			case "key": key(w[1]); break;
			case "tilt": tilt(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3])); break;
			case "show": out.print(show()); break;
			case "": return true;
			default: out.println("? " + line); return false;
		}
		return true;
	}

	/** Lets S seconds of app time pass, following the activities that the app starts and finishes. */
	public void waitFor(float seconds) {
		// Steps in slices of at most 50 ms, running follow after each, so an activity started
		// mid-wait is in front for later slices; wait 0.125 runs 50, 50 and 25 ms, and 0 runs
		// none.
		for (long left = (long) (seconds * 1000); left > 0; left -= 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
			follow();
		}
	}

	void touch(int action, String[] w) {
		float x = Float.parseFloat(w[1]), y = Float.parseFloat(w[2]);
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		MotionEvent ev = MotionEvent.obtain(downTime, now, action, x, y, 0);
		// Sent to the front window's decor view, as a real screen touch is.
		front().getWindow().getDecorView().dispatchTouchEvent(ev);
		ev.recycle();
		settle();
	}

	void key(String name) {
		// Names are key-code names without the prefix, e.g. key BACK.
		int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
		front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		settle();
	}

	void tilt(float x, float y, float z) {
		SensorManager sensors = (SensorManager) front().getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(new float[] {x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		settle();
	}

	void settle() {
		// Runs every main-looper task due now without moving the clock, then follows any activity
		// changes they caused.
		shadowOf(Looper.getMainLooper()).idle();
		follow();
	}

	private void start(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// The covered activity is paused and stopped unless it is already finishing, which
			// follow tears down instead.
			if (!stack.isEmpty() && !front().isFinishing()) stack.get(stack.size() - 1).pause().stop();
			// setup() takes the new activity through create, start, postCreate, resume and
			// visible.
			stack.add(Robolectric.buildActivity(cls, intent).setup());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Brings each started activity to the front and drops each one that finished. */
	void follow() {
		// Drains every recorded startActivity intent: explicit ones for this package join the
		// stack, and any other only prints its action and data.
		for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) start(next);
			else out.println("intent " + next.getAction() + " " + next.getData());
		}
		// Walks from the top down, so removing index i leaves the indexes still to check
		// unchanged.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (!c.get().isFinishing()) continue;
			boolean wasFront = i == stack.size() - 1;
			// Only the front one is resumed; covered ones were paused and stopped in start.
			if (wasFront) c.pause();
			c.stop().destroy();
			stack.remove(i);
			// The newly exposed top goes through restart and resume, as when returning to it.
			if (wasFront && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
		}
	}

	/** What the screen shows, and the sounds, vibrations and music since the last show. */
	public String show() {
		StringBuilder s = new StringBuilder("activity " + front().getClass().getSimpleName() + "\n");
		ViewGroup content = front().findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) views(content.getChildAt(i), s, "  ");
		if (front() instanceof BaseGameActivity) engine(((BaseGameActivity) front()).stubEngine(), s);
		// Vibration since the last reset is printed only when above zero, then reset, so each show
		// reports only new vibration.
		long ms = shadowOf((android.os.Vibrator) front().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
		if (ms > 0) s.append("vibrated ").append(ms).append(" ms\n");
		ShadowVibrator.reset();
		return s.toString();
	}

	private static void engine(org.anddev.andengine.f.b_2 engine, StringBuilder s) {
		org.anddev.andengine.b.b.f scene = engine.d();
		scene("scene", scene, s);
		// The child scene is printed only when o() holds for the scene.
		if (scene != null && scene.o()) scene("child scene", scene.e(), s);
		if (engine.stubCamera().stubHud() != null) scene("hud", engine.stubCamera().stubHud(), s);
		synchronized (org.anddev.andengine.d.a.a.STUB_PLAYED) {
			for (String sound : org.anddev.andengine.d.a.a.STUB_PLAYED) s.append("sound ").append(sound).append('\n');
			// Each played sound is listed once, in order, and then cleared.
			org.anddev.andengine.d.a.a.STUB_PLAYED.clear();
		}
		boolean music = false;
		synchronized (org.anddev.andengine.d.b.b.STUB_MUSIC) {
			// Music counts as playing if c() holds for any entry; show does not clear this list,
			// only launch does.
			for (org.anddev.andengine.d.b.c m : org.anddev.andengine.d.b.b.STUB_MUSIC) music |= m.c();
		}
		s.append("music ").append(music ? "playing" : "off").append('\n');
	}

	private static void scene(String what, org.anddev.andengine.b.b.f scene, StringBuilder s) {
		s.append(what).append(' ').append(scene == null ? "none" : scene.getClass().getSimpleName()).append('\n');
		if (scene != null) for (int i = 0; i < scene.i(); i++) for (org.anddev.andengine.b.c.d e : scene.a(i).stubEntities()) entity(e, s, "  ");
	}

	private static void entity(org.anddev.andengine.b.c.d e, StringBuilder s, String indent) {
		// An entity failing B() is skipped with all its children.
		if (!e.B()) return;
		// substring(21) drops the 21 characters of org.anddev.andengine., so
		// org.anddev.andengine.b.d.c looks up b.d.c and prints Sprite; unlisted engine classes
		// print their full name, app classes their simple name.
		String kind = e.getClass().getName().startsWith("org.anddev") ? ENGINE_KINDS.getOrDefault(e.getClass().getName().substring(21), e.getClass().getName()) : e.getClass().getSimpleName();
		s.append(indent).append(kind).append(String.format(" at %.0f,%.0f size %.0fx%.0f", e.E(), e.F(), e.i(), e.j()));
		if (e instanceof org.anddev.andengine.b.d.e) s.append(" tile ").append(((org.anddev.andengine.b.d.e) e).z());
		// Alpha is printed only when not 1.
		if (e.stubAlpha() != 1) s.append(String.format(" alpha %.2f", e.stubAlpha()));
		if (e instanceof org.anddev.andengine.b.e.b) s.append(" \"").append(((org.anddev.andengine.b.e.b) e).stubText()).append('"');
		s.append('\n');
		for (org.anddev.andengine.b.c.d child : e.stubChildren()) entity(child, s, indent + "  ");
	}

	private static final java.util.Map<String, String> ENGINE_KINDS = java.util.Map.of("b.d.c", "Sprite", "b.d.e", "TiledSprite",
			"b.d.b", "AnimatedSprite", "b.e.b", "Text", "b.e.a", "ChangeableText", "b.f.a", "Rectangle", "b.a.a.a.r", "TMXLayer", "b.b.b.b.b", "MenuItem");

	private static void views(View v, StringBuilder s, String indent) {
		if (v.getVisibility() != View.VISIBLE) return;
		// Ids print by resource entry name, e.g. #LinearLayoutCONTENT; views without an id print
		// none.
		String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		s.append(indent).append("view ").append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), s, indent + "  ");
	}
}
