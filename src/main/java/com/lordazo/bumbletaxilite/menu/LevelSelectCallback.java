package com.lordazo.bumbletaxilite.menu;

/**
 * Runs when the play button's animation ends. It swaps the main buttons for the level select panel
 * and ends the transition.
 */
class LevelSelectCallback
  implements org.anddev.andengine.b.c.a.i<org.anddev.andengine.b.c.c>
{
  final LevelSelectButton button;

  LevelSelectCallback(LevelSelectButton button)
  {
    this.button = button;
  }

  @Override
  public void a(org.anddev.andengine.c.a.c pMoveModifier, org.anddev.andengine.b.c.c itemToModify)
  {
    // The panel replaces the main buttons before transitioning is cleared, so the flag stays set
    // until both steps are done.
    this.button.menu.hideMainButtons();
    this.button.menu.showLevelSelectMenu();
    this.button.menu.transitioning = false;
  }
}
