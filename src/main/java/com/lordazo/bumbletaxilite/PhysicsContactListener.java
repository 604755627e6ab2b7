/*
 * Box2D reports each new touch between two fixtures through beginContact, where the listener
 * compares each body's user data with the game's player field or tests it for the Marker type to
 * pick a handler; endContact, preSolve and postSolve do nothing.
 */
package com.lordazo.bumbletaxilite;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.lordazo.bumbletaxilite.npc.Marker;

		/**
		 * Routes begin-contacts to the game: cab contacts to onContactEvent (cab fixture first),
		 * honey drop contacts to onBeginContact (drop fixture first). Bodies without user data
		 * (the walls) are ignored.
		 */
		class PhysicsContactListener implements ContactListener {
			final BumbleTaxi taxi;

			PhysicsContactListener(BumbleTaxi taxi) {
				this.taxi = taxi;
			}

			@Override
			public void beginContact(Contact contact) {
				final Fixture a = contact.getFixtureA();
				final Fixture b = contact.getFixtureB();
				final Object dataA = a.getBody().getUserData();
				final Object dataB = b.getBody().getUserData();
				// Returning when either side has no user data also drops every cab-to-wall touch,
				// so a wall bump never reaches onContactEvent.
				if (dataA == null || dataB == null)
					return;
				// The cab test comes before the Marker test, so a cab touching a drop is handled
				// as a cab contact with the drop as the second fixture.
				if (dataA == taxi.player)
					taxi.onContactEvent(contact, a, b);
				else if (dataB == taxi.player)
					taxi.onContactEvent(contact, b, a);
				else if (dataA instanceof Marker)
					taxi.onBeginContact(contact, a, b);
				else if (dataB instanceof Marker)
					taxi.onBeginContact(contact, b, a);
			}

			@Override
			public void endContact(Contact contact) {
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		}
