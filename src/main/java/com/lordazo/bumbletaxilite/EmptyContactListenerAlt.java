package com.lordazo.bumbletaxilite;

import org.anddev.andengine.b.a.a.a.b;

		/**
		 * Second no-op contact callback, the same as EmptyContactListener.
		 */
		class EmptyContactListenerAlt implements org.anddev.andengine.b.a.a.a.a_2 {
			final BumbleTaxi taxi;

			EmptyContactListenerAlt(BumbleTaxi taxi) {
				this.taxi = taxi;
			}

			@Override
			public void a(b arg0, org.anddev.andengine.b.a.a.a.r arg1, org.anddev.andengine.b.a.a.a.m arg2,
					org.anddev.andengine.b.a.a.a.i arg3) {
			}


		}
