/*
 * Callback whose a method ignores its map, layer, tile and properties arguments; the stored
 * activity reference is never read within this class.
 */
package com.lordazo.bumbletaxilite;

import org.anddev.andengine.b.a.a.a.b;

		/**
		 * Second no-op tile properties callback, the same as EmptyContactListener.
		 */
		class EmptyContactListenerAlt implements org.anddev.andengine.b.a.a.a.a_2 {
			final BumbleTaxi taxi;

			EmptyContactListenerAlt(BumbleTaxi taxi) {
				this.taxi = taxi;
			}

			@Override
			public void a(b pMap, org.anddev.andengine.b.a.a.a.r pLayer, org.anddev.andengine.b.a.a.a.m pTile,
					org.anddev.andengine.b.a.a.a.i pTileProperties) {
			}


		}
