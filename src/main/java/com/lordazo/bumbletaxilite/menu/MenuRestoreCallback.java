package com.lordazo.bumbletaxilite.menu;

/**
 * Runs when the settings button's animation ends. It swaps the main buttons for the settings panel
 * and ends the transition.
 */
class MenuRestoreCallback
  implements org.anddev.andengine.b.c.a.i<org.anddev.andengine.b.c.c>
{
  final PlayButton scene;

  MenuRestoreCallback(PlayButton paramPlayButton)
  {
    this.scene = paramPlayButton;
  }

  @Override
  public void a(org.anddev.andengine.c.a.c pMoveModifier, org.anddev.andengine.b.c.c itemToModify)
  {
    this.scene.menu.hideMainButtons();
    this.scene.menu.showSettingsPanel();
    this.scene.menu.transitioning = false;
  }
}
