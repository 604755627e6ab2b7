/*
 * Completion callback held by AboutButton, the class of MainMenu's helpButton. It posts code 1 so
 * MenuHandler opens help on the view thread and clears transitioning.
 */
package com.lordazo.bumbletaxilite.menu;

import android.os.Message;

class ShowHelpCallback
  implements org.anddev.andengine.b.c.a.i<org.anddev.andengine.b.c.c>
{
  final AboutButton button;

  ShowHelpCallback(AboutButton button)
  {
    this.button = button;
  }

  @Override
  public void a(org.anddev.andengine.c.a.c pMoveModifier, org.anddev.andengine.b.c.c itemToModify)
  {
    Message message = Message.obtain();
    message.arg1 = 1;
    this.button.menu.menuHandler.sendMessage(message);
  }
}
