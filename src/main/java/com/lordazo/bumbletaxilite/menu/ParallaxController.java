/*
 * Reads and writes MainMenu's public bee fields on each update; MainMenu.s() registers it only
 * after bee, bannerSprite and bobLimit exist.
 */
package com.lordazo.bumbletaxilite.menu;

import org.anddev.andengine.f.c.a_2;

/**
 * Per-frame update that swings the bee's vertical speed between plus and minus bobLimit, wraps it
 * across screen edges, and keeps the banner attached to it.
 */
class ParallaxController
  implements a_2
{
  final MainMenu menu;

  ParallaxController(MainMenu menu)
  {
    this.menu = menu;
  }

  @Override
  public void b_(float pSecondsElapsed)
  {
    // bobbingUp flips only once the value has passed the limit. With bobLimit 100 and steps of 10,
    // it runs 0, -10 … -110, then climbs to 110, then falls again.
    if ((menu.bee.s() > menu.bobLimit) && (!menu.bobbingUp))
      menu.bobbingUp = true;
    else if ((menu.bee.s() < -menu.bobLimit) && (menu.bobbingUp)) {
      menu.bobbingUp = false;
    }

    if (menu.bobbingUp)
      menu.bee.k(menu.bee.s() - 10.0F);
    else
      menu.bee.k(menu.bee.s() + 10.0F);
    // -208 and 892 lie outside the 0 to 800 camera width. At either edge the bee turns, k(0)
    // restarts the bob, and only the second coordinate and bobLimit are picked afresh; the first
    // coordinate is kept.
    if (menu.bee.E() < -208.0F) {
      menu.bee.b_().a(true);
      menu.beeFacingRight = false;
      menu.bee.j(120.0F);
      menu.bee.k(0.0F);
      menu.bee.e(menu.bee.E(), org.anddev.andengine.c.d.a(-64, 128));
      menu.bobLimit = org.anddev.andengine.c.d.a(80, 200);
    }
    else if (menu.bee.E() > 892.0F) {
      menu.bee.b_().a(false);
      menu.beeFacingRight = true;
      menu.bee.j(-120.0F);
      menu.bee.k(0.0F);
      menu.bee.e(menu.bee.E(), org.anddev.andengine.c.d.a(-64, 128));
      menu.bobLimit = org.anddev.andengine.c.d.a(80, 200);
    }

    // Runs on every update after any wrap, so the banner follows the bee's final position for this
    // frame.
    menu.bannerSprite.e(menu.bee.E() - 64.0F, menu.bee.F() + 60.0F);
  }

  @Override
  public void k()
  {
  }
}
