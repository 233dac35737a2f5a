package iec.spacejunkie.en;

import static org.junit.Assert.*;

import org.junit.Test;

public class SmokeTest extends GameTest {
	@Test
	public void startsStage1() {
		assertEquals(21, Menu.status);
		tick(1);
		assertEquals(800, MainCanvas.width);
		playStage(1);
		assertEquals(1, sc.status);
		assertEquals(1, sc.stage);
		assertFalse(sc.startgame);
		tap(770, 430);
		assertTrue(sc.startgame);
		tick(50);
		assertTrue(sc.jindux > 0);
	}
}
