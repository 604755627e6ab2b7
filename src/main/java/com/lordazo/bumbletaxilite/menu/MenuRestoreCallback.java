/*
 * Completion callback held by PlayButton, the class of MainMenu's settingsButton. It swaps the
 * main buttons for the settings panel and clears transitioning, calling MainMenu directly rather
 * than through menuHandler.
 */
package com.lordazo.bumbletaxilite.menu;

class MenuRestoreCallback
  implements org.anddev.andengine.b.c.a.i<org.anddev.andengine.b.c.c>
{
  final PlayButton button;

  MenuRestoreCallback(PlayButton button)
  {
    this.button = button;
  }

  @Override
  public void a(org.anddev.andengine.c.a.c pMoveModifier, org.anddev.andengine.b.c.c itemToModify)
  {
    this.button.menu.hideMainButtons();
    this.button.menu.showSettingsPanel();
    this.button.menu.transitioning = false;
  }
}
