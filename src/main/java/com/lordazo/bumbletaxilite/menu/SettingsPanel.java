/*
 * Manages the three toggle sprites for the sound, music and vibrator settings. MainMenu.r() calls
 * setup to load one 512×64 texture per toggle and keep the preferences. MainMenu.s() then calls
 * attachToScene to create and place the sprites, starting with a(false). After that, showSettings
 * and hideSettings move them in and out of the scene. attachToScene and the show/hide methods all
 * use menu, which setup assigns, so setup must run first.
 */
package com.lordazo.bumbletaxilite.menu;

import android.content.SharedPreferences;

import org.anddev.andengine.opengl.a.a_2;

public class SettingsPanel
{
  MainMenu menu;
  SharedPreferences.Editor prefsEditor;
  SharedPreferences preferences;
  private a_2 musicTexture;
  private a_2 vibratorTexture;
  private org.anddev.andengine.opengl.a.d.e musicRegion;
  private org.anddev.andengine.opengl.a.d.e vibratorRegion;
  org.anddev.andengine.b.d.e musicToggle;
  private org.anddev.andengine.opengl.a.d.e soundRegion;
  org.anddev.andengine.b.d.e soundToggle;
  org.anddev.andengine.b.d.e vibratorToggle;
  private a_2 soundTexture;
  /**
   * Half the 800 camera width from MainMenu.q(); used to place each toggle at centerX - i()/2.
   */
  private final int centerX = 800 / 2;

  public void hideSettings()
  {
    // Mirror of showSettings. MainMenu calls it through hideSettingsPanel on every return to the
    // main buttons, whether or not the panel was open.
    this.soundToggle.a(false);
    this.musicToggle.a(false);
    this.vibratorToggle.a(false);
    this.menu.scene.b((org.anddev.andengine.b.b.a_2) this.soundToggle);
    this.menu.scene.b((org.anddev.andengine.b.b.a_2) this.musicToggle);
    this.menu.scene.b((org.anddev.andengine.b.b.a_2) this.vibratorToggle);
  }

  public void setup(MainMenu menu, SharedPreferences preferences) {
    this.menu = menu;
    this.preferences = preferences;
    // The editor is created once from the same preferences and kept in prefsEditor.
    this.prefsEditor = preferences.edit();
    this.soundTexture = new a_2(512, 64, org.anddev.andengine.opengl.a.e.b);
    this.soundRegion = org.anddev.andengine.opengl.a.d.c.a(this.soundTexture, menu, 
      "settings_sound.png", 0, 0, 2, 1);

    this.musicTexture = new a_2(512, 64, org.anddev.andengine.opengl.a.e.b);
    this.musicRegion = org.anddev.andengine.opengl.a.d.c.a(this.musicTexture, menu, 
      "settings_music.png", 0, 0, 2, 1);

    this.vibratorTexture = new a_2(512, 64, org.anddev.andengine.opengl.a.e.b);
    this.vibratorRegion = org.anddev.andengine.opengl.a.d.c.a(this.vibratorTexture, menu, 
      "settings_vibrator.png", 0, 0, 2, 1);
    // Goes through MainMenu.loadTexture, the same a_3.i() path MainMenu uses for its own textures.
    menu.loadTexture(this.soundTexture);
    menu.loadTexture(this.musicTexture);
    menu.loadTexture(this.vibratorTexture);
  }

  public void attachToScene(org.anddev.andengine.b.b.f scene, org.anddev.andengine.opengl.d.f font) {
    this.soundToggle = new SoundToggleButton(this, 0.0F, 0.0F, this.soundRegion);
    this.musicToggle = new MusicToggleButton(this, 0.0F, 0.0F, this.musicRegion);
    this.vibratorToggle = new VibratorToggleButton(this, 0.0F, 0.0F, this.vibratorRegion);
    // Each x is 400 - i()/2; for example, an i() of 256 gives 272. The y values step by 90 from
    // 80.
    this.soundToggle.e(this.centerX - this.soundToggle.i() / 2.0F, 80.0F);
    this.musicToggle.e(this.centerX - this.musicToggle.i() / 2.0F, 170.0F);
    this.vibratorToggle.e(this.centerX - this.vibratorToggle.i() / 2.0F, 260.0F);

    // Each toggle gets b(0) when its flag is true and b(1) when false; all three flags default to
    // true.
    if (this.preferences.getBoolean("soundActive", true))
      this.soundToggle.b(0);
    else {
      this.soundToggle.b(1);
    }
    if (this.preferences.getBoolean("musicActive", true))
      this.musicToggle.b(0);
    else {
      this.musicToggle.b(1);
    }
    if (this.preferences.getBoolean("vibratorActive", true))
      this.vibratorToggle.b(0);
    else {
      this.vibratorToggle.b(1);
    }
    // Attached through l().a but with a(false), and kept out of scene.a until showSettings runs.
    this.soundToggle.a(false);
    this.musicToggle.a(false);
    this.vibratorToggle.a(false);
    this.menu.scene.l().a(this.soundToggle);
    this.menu.scene.l().a(this.musicToggle);
    this.menu.scene.l().a(this.vibratorToggle);
  }

  public void showSettings() {
    this.soundToggle.a(true);
    this.musicToggle.a(true);
    this.vibratorToggle.a(true);
    this.menu.scene.a((org.anddev.andengine.b.b.a_2) this.soundToggle);
    this.menu.scene.a((org.anddev.andengine.b.b.a_2) this.musicToggle);
    this.menu.scene.a((org.anddev.andengine.b.b.a_2) this.vibratorToggle);
  }
}
