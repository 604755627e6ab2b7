package com.lordazo.bumbletaxilite;

import org.anddev.andengine.b.a.a.a.b;

		/**
		 * Contact callback that does nothing; it keeps the listener slot filled without reacting.
		 */
		class EmptyContactListener implements org.anddev.andengine.b.a.a.a.a_2 {
			final BumbleTaxi taxi;

			EmptyContactListener(BumbleTaxi taxi) {
				this.taxi = taxi;
			}

			@Override
			public void a(b arg0, org.anddev.andengine.b.a.a.a.r arg1, org.anddev.andengine.b.a.a.a.m arg2,
					org.anddev.andengine.b.a.a.a.i arg3) {
			}


		}
