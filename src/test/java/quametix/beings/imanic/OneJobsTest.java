/*
 * Plays One through a RecordingGame, which loads One, keeps every log line in memory and lets a
 * test play turn by turn. Each event handler and tactic is then checked by the log lines, the
 * shared One.info and the tactic in force. One.info, One.strategy and OneStrategy.tactics are
 * static, so every test first starts a fresh game. The fixed seed 1 makes the field and the counts
 * below repeat from run to run.
 */
package quametix.beings.imanic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import quametix.bi.BeingParams;
import quametix.bi.Event;
import quametix.bi.EventKind;

/** Each job of the being, played through One in the stand-in game. */
public class OneJobsTest {
    private RecordingGame game;
    private One leader;

    @Before
    public void joinGame() throws ReflectiveOperationException {
        game = new RecordingGame();
        // start also sends the first BEING_BORN event, so One.info already holds the leader when a
        // test begins.
        leader = (One) game.start();
    }

    @Test
    public void joiningAGameGivesFreshSharedInfoOnTheMultiplyTactic() throws ReflectiveOperationException {
        assertEquals("IMAnic.One", leader.getName());
        assertEquals("IMAnic", leader.getOwnerName());
        BeingParams params = leader.getParams();
        // Mass 2.087 and speed 3.75 are the values the being asks for; the game then gives it an
        // energy equal to that mass.
        assertEquals(2.087f, params.M, 0f);
        assertEquals(3.75f, params.S, 0f);
        game.playTurn();
        OneInfo played = One.info;

        // A second start has to replace the shared info that the first game's turn filled, or the
        // population would carry over. The new info holds only its leader, and the tactic goes
        // back to multiplying.
        leader = (One) new RecordingGame().start();
        assertNotSame(played, One.info);
        assertEquals(1, One.info.pop.count());
        assertSame(One.strategy.tacticsMultiplyAlt, OneStrategy.tactics);
    }

    @Test
    public void aBornBeingJoinsThePopulationWithItsParentLogged() throws ReflectiveOperationException {
        // The leader's birth comes from the game rather than from a parent, so its sender, and the
        // parent in the log, is 0.
        assertEquals(1, game.count("(Parent=0x00000000)"));
        game.playTurn();
        assertEquals(2, One.info.pop.count());
        // The child, of mass 1.67, sorts below its parent's 2.087 and so takes index 0. It is born
        // on its parent's cell (70, 60). The energy it gets is half of the parent's 2.087, which
        // is 1.0435, because that is less than its mass.
        OneBeingInfo child = One.info.pop.getInfo(0);
        assertEquals(2, child.ID);
        assertEquals(1.67f, child.M, 0f);
        assertEquals(70, child.X);
        assertEquals(60, child.Y);
        assertEquals(1, game.count("Being born: ID=0x00000002 M=  1.6700 S= 3.000 E=  1.0435 (Parent=0x00000001)"));
    }

    @Test
    public void aDeadBeingLeavesThePopulationAndTheCountOfMovedBeings() throws ReflectiveOperationException {
        game.playTurn();
        // Only the leader moved: the child was born during the turn, after the list of movers had
        // been copied.
        assertEquals(1, One.beingsMadeTurn);
        // The death event is sent to the leader by hand. It has to remove the leader both from the
        // population and from the count of beings that have moved this turn.
        leader.processEvent(game, new Event(EventKind.BEING_DEAD, null));
        assertEquals(1, One.info.pop.count());
        assertEquals(-1, One.info.pop.getNoByID(1));
        assertEquals(0, One.beingsMadeTurn);
        assertEquals(1, game.count("Being dies: ID=0x00000001"));
    }

    @Test
    public void anAttackLogsTheEnemyAndTheEnergyChange() {
        // An attack carries the change of energy as its parameter and the enemy's id as its
        // sender; the attacked being stays in the population at index 0.
        leader.processEvent(game, new Event(EventKind.BEING_ATTACKED, -0.25f, null, 9));
        assertEquals(1, game.count("Attacked  : ID=0x00000001 M=  2.0870 S= 3.750"));
        assertEquals(1, game.count("(Enemy =0x00000009 dE=-0.2500)"));
        assertEquals(0, One.info.pop.getNoByID(1));
    }

    @Test
    public void givenEnergyIsTaken() {
        leader.processEvent(game, new Event(EventKind.BEING_ENERGY_GIVEN, 0.5f, null, 2));
        // Taking energy neither adds nor drops beings.
        assertEquals(1, One.info.pop.count());
    }

    @Test
    public void aTurnRunsTheGlobalTurnOnceAndGivesTheBeingItsAction() {
        // No game turn has been played, so both calls here fall in turn 0. The first returns the
        // birth that the multiply tactic planned: mass 1.67, speed 3 and parameter 1.
        Event first = leader.makeTurn(game);
        assertEquals(EventKind.ACTION_BORN, first.kind());
        BeingParams child = (BeingParams) first.param();
        assertEquals(1.67f, child.M, 0f);
        assertEquals(3f, child.S, 0f);
        assertEquals(1, child.parameter);

        // With the planned action cleared, makeTurn returns null. The global turn's log lines
        // appear only once across the two calls in this turn.
        leader.myInfo.ta.at = EventKind.UNKNOWN;
        assertNull(leader.makeTurn(game));
        assertEquals(1, game.count("Turn # 0"));
        assertEquals(1, game.count("TURN ENDS"));
    }

    @Test
    public void multiplyingBreedsTheCrowdAndMovesOnToExplore() throws ReflectiveOperationException {
        OneStrategy strategy = One.strategy;
        // Plays up to turn 100 at most, stopping when the tactic leaves multiplying. Exploring is
        // expected next, with a population of at least 67.
        game.playUntil(() -> OneStrategy.tactics != strategy.tacticsMultiplyAlt, 100);
        assertSame(strategy.tacticsExplore, OneStrategy.tactics);
        assertTrue(strategy.tacticsMultiplyAlt.isTaskCompleted());
        assertTrue(One.info.pop.count() >= 67);
    }

    @Test
    public void exploringRecordsEachSourceSeenOnce() throws ReflectiveOperationException {
        OneStrategy strategy = One.strategy;
        game.playUntil(() -> OneStrategy.tactics == strategy.tacticsExplore, 100);
        int start = game.getTurnsCount();
        // With this seed, exploring is expected to last exactly 34 turns.
        game.playUntil(() -> OneStrategy.tactics == strategy.tacticsReach, 200);
        assertEquals(34, game.getTurnsCount() - start);
        assertEquals(1, game.count("Exploration STARTED."));
        assertEquals(1, game.count("Exploration COMPLETED."));
        // The first parenthesised part of each SRC line is taken. All of them must differ and
        // their number must match the sources recorded, so no source is added twice.
        List<String> found = game.lines.stream().filter(l -> l.startsWith("SRC "))
                .map(l -> l.substring(l.indexOf('('), l.indexOf(')') + 1)).collect(Collectors.toList());
        assertTrue(found.size() > 64);
        assertEquals(found.size(), found.stream().distinct().count());
        assertEquals(found.size(), One.info.src.count());
    }

    @Test
    public void reachingBindsAndWalksBeingsToSourcesThenFeedsThem() throws ReflectiveOperationException {
        OneTacticsReach reach = One.strategy.tacticsReach;
        // State 2 is expected once every being stands at its destination Xd, Yd, after binds and
        // moves have been logged.
        game.playUntil(() -> reach.state == 2, 200);
        assertTrue(game.count("binds B[") > 0);
        assertTrue(game.count("] : move (") > 0);
        for (OneBeingInfo b : One.info.pop.beingsList) {
            assertEquals(b.Xd, b.X);
            assertEquals(b.Yd, b.Y);
        }
        // A condition that is never true plays on to turn 170. The state holds at 2 there, and the
        // newest being is listed at the source of its cell; one more turn past 170 moves the state
        // to 3.
        game.playUntil(() -> false, 170);
        assertEquals(2, reach.state);
        // Subtracting IDs orders the beings by ID, so max picks the being born last.
        OneBeingInfo newest = One.info.pop.beingsList.stream().max((a, b) -> a.ID - b.ID).get();
        assertTrue(One.info.pts.points[newest.X][newest.Y].src.beings.contains(newest));
        game.playTurn();
        assertEquals(3, reach.state);
        assertEquals(1, game.count("Reach : State 0"));
    }
}
