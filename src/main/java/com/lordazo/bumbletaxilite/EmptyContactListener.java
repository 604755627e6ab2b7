package com.lordazo.bumbletaxilite;

import org.anddev.andengine.b.a.a.a.b;

		/**
		 * Map loader callback for tiles with properties that does nothing; it keeps the listener slot
		 * filled without reacting.
		 */
		class EmptyContactListener implements org.anddev.andengine.b.a.a.a.a_2 {
			final BumbleTaxi taxi;

			EmptyContactListener(BumbleTaxi taxi) {
				this.taxi = taxi;
			}

			@Override
			public void a(b pMap, org.anddev.andengine.b.a.a.a.r pLayer, org.anddev.andengine.b.a.a.a.m pTile,
					org.anddev.andengine.b.a.a.a.i pTileProperties) {
			}


		}
