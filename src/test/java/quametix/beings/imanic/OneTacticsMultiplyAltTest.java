/*
 * Checks one global turn of OneTacticsMultiplyAlt on four beings: the pairing of givers and
 * receivers must feed no being twice.
 */
package quametix.beings.imanic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import quametix.bi.EventKind;

public class OneTacticsMultiplyAltTest {

    @Test
    public void theLeftScanGoesOnWhenTheRightBeingEatsSoNoBeingIsFedTwice() {
        OneInfo info = new OneInfo();
        OneTacticsMultiplyAlt multiply = new OneTacticsMultiplyAlt(info);
        // Mass rises with the ID, so population index i holds ID i + 1.
        float[][] beings = {{1.0f, 0.6f}, {1.5f, 0.6f}, {1.6f, 0.5f}, {2.0f, 1.0f}}; // M, E
        for (int id = 1; id <= beings.length; ++id) {
            info.pop.addBeing(new One(), null,
                    new OneTacticAction(EventKind.BEING_BORN, 70, 60, id, 0, beings[id - 1][0], 3, beings[id - 1][1], null));
        }
        // The game is never started, and no turn is played on it.
        multiply.makeGlobalTurn(null, new RecordingGame());
        // The richest small being feeds the poorest; the next pair can't feed, so both eat.
        OneTacticAction donor = info.pop.getInfo(3).ta;
        assertEquals(EventKind.ACTION_GIVE, donor.at);
        assertEquals(1, donor.oid);
        // Indexes 0 to 2 include the receiver, ID 1, which is expected to eat as well as take the
        // gift.
        for (int i = 0; i < 3; ++i) {
            assertEquals(EventKind.ACTION_EAT, info.pop.getInfo(i).ta.at);
        }
    }
}
