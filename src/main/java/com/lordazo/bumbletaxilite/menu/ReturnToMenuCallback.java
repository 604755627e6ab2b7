/*
 * Completion callback held by OptionsButton, the class of MainMenu's backButton. It posts code 2
 * so MenuHandler restores the main menu on the thread that owns the views.
 */
package com.lordazo.bumbletaxilite.menu;

import android.os.Message;

class ReturnToMenuCallback
  implements org.anddev.andengine.b.c.a.i<org.anddev.andengine.b.c.c>
{
  final OptionsButton button;

  ReturnToMenuCallback(OptionsButton button)
  {
    this.button = button;
  }

  @Override
  public void a(org.anddev.andengine.c.a.c pMoveModifier, org.anddev.andengine.b.c.c itemToModify)
  {
    Message message = Message.obtain();
    message.arg1 = 2;
    this.button.menu.menuHandler.sendMessage(message);
  }
}
