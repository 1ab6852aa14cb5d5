package quametix.beings.imanic;

import quametix.bi.Being;
import quametix.bi.BeingInterface;
import quametix.bi.BeingParams;
import quametix.bi.Event;
import quametix.bi.UserGameInfo;

// OneBeing class implements "Being" interface
public class One implements Being {

    /// Last turn in which this being made its turn
    public int myLastTurn = -1;
    /// Info about this being
    public OneBeingInfo myInfo = null;

    /// OIS structs
    public static OneInfo info = null;
    /// Strategy shared by all beings
    public static OneStrategy strategy = null;
    /// Number of beings "made turn" in current turn
    public static int beingsMadeTurn = 0;
    /// Turn count seen by the last global turn
    private static int oldTC = -100;

    /// Number of threads in "makeTurn" content
    private static int threadsMT = 0;
    /// Number of threads in "processEvent"
    private static int threadsPE = 0;

    /** Turn being tactics - full split to global turn and concrete turn.
      * The first being to move in a new turn triggers the global turn;
      * shared state is guarded by synchronizing on info.
      */
    public synchronized Event makeTurn(BeingInterface bi) {
        // Only one thread runs the global turn for a new turn count: the first to see the new
        // count resets the counter and runs it while holding info. Other beings block on info
        // until it finishes.
        try {
            int tc;

            synchronized (info) {
                ++threadsMT;
                tc = bi.getTurnsCount();
                if (tc != oldTC) {
                    oldTC = tc;
                    beingsMadeTurn = 0;
                    strategy.makeGlobalTurn(this, bi);
                }
            }

            Event event = strategy.makeBeingTurn(this, bi);

            synchronized (info) {
                ++beingsMadeTurn;
            }
            myLastTurn = tc;

            synchronized (info) {
                // The end-of-turn log needs this to be the only thread in makeTurn and every
                // living being to have counted itself. A death after moving lowers beingsMadeTurn,
                // so the count stays comparable with pop.count().
                if ((threadsMT == 1) && (beingsMadeTurn == info.pop.count())) {
                    bi.log(null, "TURN ENDS");
                    bi.log(null, "");
                }
            }

            return event;
        } finally {
            // Runs even if the strategy throws, so threadsMT never stays raised.
            synchronized (info) {
                --threadsMT;
            }
        }
    }

    /** Called on Event processing
      * \see Being#processEvent
      */
    public synchronized void processEvent(BeingInterface bi, Event ev) {
        try {
            synchronized (info) {
                ++threadsPE;
            }
            strategy.processEvent(this, bi, ev);
        } finally {
            synchronized (info) {
                --threadsPE;
            }
        }
    }

    /** \see Being#getName
      */
    public String getName() {
        return "IMAnic.One";
    }

    /** \see Being#getParams
      */
    public BeingParams getParams() {
        System.out.print("getParams()\n");
        return new BeingParams(2.087f, 3.75f);
    }

    /** \see Being#getOwnerName
      */
    public String getOwnerName() {
        return "IMAnic";
    }

    /** \see Being#reinit
      */
    public void reinit(UserGameInfo ugInfo) {
        System.out.print("reinit(UserGameInfo ugInfo)\n");
        // Replaces the shared state of the previous game. info must be set before any makeTurn or
        // processEvent, since both lock on it.
        info = new OneInfo();
        strategy = new OneStrategy(info);
        // Reset so the first makeTurn after reinit sees a different turn count and runs a global
        // turn.
        oldTC = -100;
    }
}
