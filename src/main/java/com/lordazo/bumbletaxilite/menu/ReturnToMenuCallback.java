package com.lordazo.bumbletaxilite.menu;

import android.os.Message;

/**
 * Runs when the back button's animation ends. It posts message 2 so the handler restores the main
 * menu.
 */
class ReturnToMenuCallback
  implements org.anddev.andengine.b.c.a.i<org.anddev.andengine.b.c.c>
{
  final OptionsButton scene;

  ReturnToMenuCallback(OptionsButton paramOptionsButton)
  {
    this.scene = paramOptionsButton;
  }

  @Override
  public void a(org.anddev.andengine.c.a.c pMoveModifier, org.anddev.andengine.b.c.c itemToModify)
  {
    Message message = Message.obtain();
    message.arg1 = 2;
    this.scene.menu.menuHandler.sendMessage(message);
  }
}
