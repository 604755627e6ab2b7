/*
 * Sprite that keeps a reference to the game activity; its per-frame GL step runs the inherited
 * step first, then three extra static calls on a, always in the order j, d, n.
 */
package com.lordazo.bumbletaxilite;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.b.d.c;
import org.anddev.andengine.opengl.a.d.b;
import org.anddev.andengine.opengl.c.a;

		class BackgroundSprite extends c {
			final BumbleTaxi taxi;

			BackgroundSprite(BumbleTaxi taxi, float pX, float pY, b pSpriteSheet) {
				super(pX, pY, pSpriteSheet);
				this.taxi = taxi;
			}

			@Override
			protected void a(GL10 pGL) {
				super.a(pGL);
				a.j(pGL);
				a.d(pGL);
				a.n(pGL);
			}
				
			
		}
