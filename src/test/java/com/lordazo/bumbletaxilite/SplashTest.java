/*
 * Checks that the splash is still in front at 2.8 s and that MainMenu is alone on the stack by 3.2
 * s, so the splash hands over within that window and finishes.
 */
package com.lordazo.bumbletaxilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lordazo.bumbletaxilite.menu.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private final Session phone = new Session();

	@Test
	public void splashOpensTheMainMenuAfterThreeSecondsAndCloses() {
		phone.launch();
		phone.waitFor(2.8f);
		assertTrue(phone.front() instanceof SplashScreen);
		phone.waitFor(0.4f);
		assertTrue(phone.front() instanceof MainMenu);
		assertEquals(1, phone.stack.size());
	}
}
