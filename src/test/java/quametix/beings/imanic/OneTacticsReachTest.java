package quametix.beings.imanic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import quametix.bi.BeingInterface;
import quametix.bi.Game;
import quametix.bi.Location;

public class OneTacticsReachTest {

    private final OneTacticsReach reach = new OneTacticsReach(new OneInfo());
    private final BeingInterface bi = new Game(One.class, 1);

    private void assertStep(int x, int y, int x1, int y1, int speed, int tx, int ty) {
        Location step = reach.nextStep(bi, x, y, x1, y1, speed);
        assertEquals(tx, step.getX());
        assertEquals(ty, step.getY());
    }

    @Test
    public void stepsGoTheShortWayRoundTheEdgesWithoutOvershooting() {
        assertStep(10, 10, 12, 50, 3, 12, 13);
        assertStep(10, 10, 10, 10, 3, 10, 10);
        assertStep(5, 10, 130, 10, 3, 2, 10);
        assertStep(2, 10, 130, 10, 8, 134, 10);
        assertStep(138, 10, 1, 10, 8, 1, 10);
        assertStep(50, 2, 50, 110, 3, 50, 119);
        assertStep(50, 118, 50, 3, 4, 50, 2);
    }
}
