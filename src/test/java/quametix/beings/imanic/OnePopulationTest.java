/*
 * Checks that OnePopulation keeps beings indexed by mass, then energy, then ID. It also checks
 * that a reset re-sorts a being under its new values, and that out-of-range reads give null or −1.
 */
package quametix.beings.imanic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import quametix.bi.EventKind;

public class OnePopulationTest {

    private static One add(OnePopulation pop, int id, float m, float e) {
        One be = new One();
        // Only the ID, mass and energy change from being to being; the other arguments are the
        // same for all.
        pop.addBeing(be, null, new OneTacticAction(EventKind.BEING_BORN, 1, 2, id, 0, m, 3, e, null));
        return be;
    }

    private static void assertOrder(OnePopulation pop, int... ids) {
        assertEquals(ids.length, pop.count());
        for (int i = 0; i < ids.length; ++i) {
            assertEquals(ids[i], pop.getID(i));
        }
        assertNull(pop.getInfo(-1));
        assertNull(pop.getInfo(ids.length));
    }

    @Test
    public void beingsAreIndexedByMassThenEnergyThenId() {
        OnePopulation pop = new OnePopulation();
        add(pop, 3, 2, 1);
        add(pop, 1, 2, 1);
        add(pop, 2, 1.67f, 1.5f);
        One four = add(pop, 4, 2, 0.5f);
        // Mass 1.67 puts ID 2 first. Among the beings of mass 2, energy 0.5 puts ID 4 next, and
        // IDs 1 and 3, equal in both, follow by ID.
        assertOrder(pop, 2, 4, 1, 3);
        assertEquals(2, pop.getNoByID(1));
        assertEquals(-1, pop.getNoByID(9));

        // Resetting ID 4 with energy 3 moves it from second place to the end.
        pop.resetBeing(four, null, new OneTacticAction(EventKind.BEING_ATTACKED, 1, 2, 4, 0, 2, 3, 3, null));
        assertOrder(pop, 2, 1, 3, 4);

        pop.removeBeing(four, null, new OneTacticAction(EventKind.BEING_DEAD, 1, 2, 4, 0, 2, 3, 0, null));
        assertOrder(pop, 2, 1, 3);
    }
}
