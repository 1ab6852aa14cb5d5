/*
 * Checks OneBeingInfo's energy formulas, the clamping of a child's mass and speed, and the
 * wrapping of coordinates, on beings whose fields are set by hand rather than by a game. Unless a
 * test says otherwise, each expected number follows from a mass of 100, a speed of 2 and an energy
 * of 50.
 */
package quametix.beings.imanic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import quametix.bi.EventKind;

public class OneBeingInfoTest {

    private static OneBeingInfo being(float m, float s, float e) {
        OneBeingInfo b = new OneBeingInfo();
        b.ID = 7;
        b.M = m;
        // Mq is set alongside m as its square root, which is 10 for a mass of 100; nothing else
        // fills these fields here.
        b.Mq = (float) Math.sqrt(m);
        b.Sf = s;
        b.E = e;
        return b;
    }

    @Test
    public void energyItCanHaveAddsMealsLessUpkeepUpToItsMass() {
        OneBeingInfo b = being(100, 2, 50);
        // Each further turn is expected to add 9.99: a meal of a tenth of the mass, 10, less an
        // upkeep of 0.01, which is 0.001 times the root of 100. By six turns 50 + 6 × 9.99 passes
        // the mass, so the value stops at 99.99.
        assertEquals(50f, b.ECanHave(0), 1e-4);
        assertEquals(59.99f, b.ECanHave(1), 1e-3);
        assertEquals(69.98f, b.ECanHave(2), 1e-3);
        assertEquals(99.99f, b.ECanHave(6), 1e-3);
        assertEquals(99.99f, b.ECanHave(30), 1e-3);
        // ECanReceive(1) is the room left under the mass after one turn: 100 − 59.99.
        assertEquals(40.01f, b.ECanReceive(1), 1e-3);
    }

    @Test
    public void eatingIsCappedAtItsMass() {
        assertEquals(10f, being(100, 2, 50).ECanEat(), 1e-4);
        OneBeingInfo full = being(100, 2, 95);
        assertEquals(5f, full.ECanEat(), 1e-4);
        assertEquals(0f, full.ECanEat(0), 0f);
        // The first meal fills it; each later one only makes up the upkeep.
        assertEquals(5.01f, full.ECanEat(2), 1e-3);
    }

    @Test
    public void givingKeepsUpkeepAndAReserve() {
        OneBeingInfo b = being(100, 2, 50);
        // 34.99 lies 15.01 below the energy of 50, and one turn later it grows by the same 9.99 as
        // ECanHave, to 44.98. A being with energy 10 gets a negative amount, so the value is not
        // clamped at zero.
        assertEquals(34.99f, b.ECanGive(), 1e-3);
        assertEquals(44.98f, b.ECanGive(1), 1e-3);
        assertTrue(being(100, 2, 10).ECanGive() < 0);
    }

    @Test
    public void energyToBornIsTheShortfallBelowFourFifthsOfMass() {
        OneBeingInfo b = being(100, 2, 50);
        // Four fifths of 100 is 80, and 80 − 50 plus one upkeep of 0.01 gives 30.01. After one
        // turn the shortfall is 80 − 59.99 + 0.01 = 20.02, and above 80 the result goes negative.
        assertEquals(30.01f, b.EToBorn(), 1e-3);
        assertEquals(20.02f, b.EToBorn(1), 1e-3);
        assertTrue(being(100, 2, 90).EToBorn() < 0);
    }

    @Test
    public void maxMovesIsWhatEnergyForMovesAllows() {
        OneBeingInfo b = being(100, 2, 50);
        // The cast to int picks the largest whole count of moves whose EForMoves cost still fits
        // within E; the two checks below test it from both sides.
        assertEquals(1166.33f, b.MaxMoves(), 0.01);
        int moves = (int) b.MaxMoves();
        assertTrue(b.EForMoves(moves) <= b.E);
        assertTrue(b.EForMoves(moves + 1) > b.E);
        assertEquals(15.5f, b.ECanSurvive(50), 1e-3);
    }

    @Test
    public void bornChildIsClampedToWithinAFifthOfItsParent() {
        // A parent mass of 10 and speed of 5 bound the child to mass 8..12 and speed 4..6, a fifth
        // either way. So 15 and 1 are cut or raised to the bounds, while 9 and 5.5 pass unchanged;
        // the action carries the parent's ID, 7.
        OneBeingInfo b = being(10, 5, 9);
        b.setBorn(15, 1);
        assertEquals(EventKind.ACTION_BORN, b.ta.at);
        assertEquals(7, b.ta.id);
        assertEquals(12f, b.ta.m, 1e-4);
        assertEquals(4f, b.ta.s, 1e-4);
        b.setBorn(1, 100);
        assertEquals(8f, b.ta.m, 1e-4);
        assertEquals(6f, b.ta.s, 1e-4);
        b.setBorn(9, 5.5f);
        assertEquals(9f, b.ta.m, 1e-4);
        assertEquals(5.5f, b.ta.s, 1e-4);
    }

    @Test
    public void positionWrapsAroundTheField() {
        OneBeingInfo b = being(1, 1, 1);
        // The field is 140 wide and 120 high: −3 wraps to 137, −1 to 119, 140 to 0, and 245 to 245
        // − 2 × 120 = 5.
        b.X = -3;
        b.Y = -1;
        b.rollC();
        assertEquals(137, b.X);
        assertEquals(119, b.Y);
        b.X = 140;
        b.Y = 245;
        b.rollC();
        assertEquals(0, b.X);
        assertEquals(5, b.Y);
    }
}
