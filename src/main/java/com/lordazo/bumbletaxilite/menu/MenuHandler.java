/*
 * Switches menu screens on the thread that created MainMenu, keyed by arg1. Code 0 shows the
 * loading view, 1 opens help, 2 closes every panel and restores the main buttons, 3 shows the
 * game-completed screen, and other values are ignored. Only codes 1 and 2 clear transitioning.
 */
package com.lordazo.bumbletaxilite.menu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class MenuHandler extends Handler
{
  final MainMenu menu;

  public MenuHandler(MainMenu menu)
  {
    this.menu = menu;
  }

  @Override
  public void handleMessage(Message pMessage)
  {
    if (pMessage.arg1 == 0)
      this.menu.loadingView.setVisibility(View.VISIBLE);
    else if (pMessage.arg1 == 1)
    {
      this.menu.showHelp();
      this.menu.transitioning = false;
    }
    else if (pMessage.arg1 == 2)
    {
      this.menu.hideLevelSelectMenu();
      this.menu.hideSettingsPanel();
      this.menu.hideHelp();
      this.menu.hideGameCompleted();
      this.menu.showMainButtons();
      this.menu.transitioning = false;
    }
    else if (pMessage.arg1 == 3)
      this.menu.showGameCompleted();
  }
}
