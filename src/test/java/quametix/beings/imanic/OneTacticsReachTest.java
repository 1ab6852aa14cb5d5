/*
 * Checks OneTacticsReach in three parts. First, the steps nextStep takes on the wrapping 140 by
 * 120 field; then the first turn, which binds beings to a source and sends them there; and last,
 * the feeding order in state 3.
 */
package quametix.beings.imanic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import quametix.bi.EventKind;
import quametix.bi.Game;
import quametix.bi.Location;

public class OneTacticsReachTest {

    private final OneInfo info = new OneInfo();
    private final OneTacticsReach reach = new OneTacticsReach(info);
    private final RecordingGame bi = new RecordingGame();

    /**
     * nextStep moves from (x, y) toward (x1, y1) at the given speed, and the expected cell is (tx,
     * ty).
     */
    private void assertStep(int x, int y, int x1, int y1, int speed, int tx, int ty) {
        Location step = reach.nextStep(bi, x, y, x1, y1, speed);
        assertEquals(tx, step.getX());
        assertEquals(ty, step.getY());
    }

    @Test
    public void stepsGoTheShortWayRoundTheEdgesWithoutOvershooting() {
        // Each axis moves by at most the speed: x by its whole gap of 2, and y by 3 of its gap of
        // 40.
        assertStep(10, 10, 12, 50, 3, 12, 13);
        assertStep(10, 10, 10, 10, 3, 10, 10);
        // 130 − 5 = 125 is more than half of 140, so the short way is −15, and a step of 3 ends at
        // 2. From 2 with speed 8 it ends at −6, which wraps to 134. From 138 to 1 the short way is
        // +3, so the step stops on 1 instead of running on for the full speed.
        assertStep(5, 10, 130, 10, 3, 2, 10);
        assertStep(2, 10, 130, 10, 8, 134, 10);
        assertStep(138, 10, 1, 10, 8, 1, 10);
        // Heights wrap at 120. From 2 toward 110 the short way is −108 + 120 = −12... rather 108 −
        // 120 = −12, so a step of 3 reaches −1, which wraps to 119. From 118 toward 3 the gap of
        // +5 is cut to 4 by the speed, reaching 122, which wraps to 2.
        assertStep(50, 2, 50, 110, 3, 50, 119);
        assertStep(50, 118, 50, 3, 4, 50, 2);
    }

    @Test
    public void theNearestBeingBindsToASourceAndAnUnboundOneGoesToTheBestInRange() {
        // One.info is shared and static, and pointing it at this test's info gives the tactic
        // these beings and this source.
        One.info = info;
        info.src.addSource(20, 10, 0.1f, 20, 10);
        for (int id = 1; id <= 2; ++id) {
            // IDs 1 and 2 stand at (10, 10) and (12, 10), ten and eight cells from the source at
            // (20, 10). They are equal in mass and energy, so they take indexes 0 and 1 by ID.
            info.pop.addBeing(new One(), bi, new OneTacticAction(EventKind.BEING_BORN, 8 + 2 * id, 10, id, 0, 2, 3, 2, null));
        }
        reach.makeGlobalTurn(null, bi);
        // The nearer being, index 1, binds to the source, and index 0 goes to the best source in
        // range, which is the same one. Both head for x = 20, and the state moves to 1.
        assertEquals(1, bi.count("binds B[  1] ( 12; 10)"));
        assertEquals(1, bi.count("B[  0] ( 10; 10) goes to S[  0] ( 20; 10)"));
        for (int i = 0; i < 2; ++i) {
            assertEquals(20, info.pop.getInfo(i).Xd);
            assertEquals(EventKind.ACTION_MOVE_TO, info.pop.getInfo(i).ta.at);
        }
        assertEquals(1, reach.state);
    }

    @Test
    public void afterTurn170EachBeingAtASourcePassesEnergyToTheOneBeforeItAndTheFirstEats() {
        One.info = info;
        OneSourceInfo si = info.src.addSource(20, 10, 0.1f, 20, 10);
        for (int id = 1; id <= 3; ++id) {
            // All three beings stand on the source and are listed among its beings in ID order,
            // which is also their population order.
            info.pop.addBeing(new One(), bi, new OneTacticAction(EventKind.BEING_BORN, 20, 10, id, 0, 2, 3, 1.5f, null));
            si.beings.add(info.pop.getInfo(id - 1));
        }
        // State 3 is set directly, so the walk to the source is skipped.
        reach.state = 3;
        reach.makeGlobalTurn(null, bi);
        assertEquals(EventKind.ACTION_EAT, si.beings.get(0).ta.at);
        for (int j = 1; j < 3; ++j) {
            assertEquals(EventKind.ACTION_GIVE, si.beings.get(j).ta.at);
            assertEquals(si.beings.get(j - 1).ID, si.beings.get(j).ta.oid);
        }
    }
}
