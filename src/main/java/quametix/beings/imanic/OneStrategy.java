/*
 * Runs the beings' turn logic through one of three tactics held in a shared static slot, and keeps
 * the population in step with game events. makeGlobalTurn runs once per turn from One.makeTurn,
 * before any being's own turn. It refreshes all beings, may advance the tactic, then lets that
 * tactic plan. makeBeingTurn then hands each being to the current tactic. processEvent updates the
 * population on birth, death and attack.
 */
package quametix.beings.imanic;

import quametix.bi.BeingInterface;
import quametix.bi.BeingParams;
import quametix.bi.Event;
import quametix.bi.Location;

// OneStrategy chooses necessary tactic
public class OneStrategy {
    /// OOI structures
    public static OneInfo info = null;
    /// Main tactic is used now
    public static OneTactics tactics = null;
    /// Alternative tactics - Multiply
    public OneTacticsMultiplyAlt tacticsMultiplyAlt;
    /// Alternative tactics - Explore
    public OneTacticsExplore tacticsExplore;
    /// Alternative tactics - Reach
    public OneTacticsReach tacticsReach;
    
    // -------------------------------------------------------------------------
    // ====---     METHODS                                                 ---====
    // -------------------------------------------------------------------------

    /// Constructor
    public OneStrategy (OneInfo pInfo) {
        // info and tactics are static, so a new strategy built by One.reinit replaces them for
        // every being. Play starts with the multiply tactic.
        info = pInfo;
        tacticsMultiplyAlt = new OneTacticsMultiplyAlt(info);
        tacticsExplore = new OneTacticsExplore(info);
        tacticsReach = new OneTacticsReach(info);
        tactics = tacticsMultiplyAlt;
    }

    /** Called on Event processing
      */
    public synchronized void processEvent (One be, BeingInterface bi, Event event) {
        String s;
        OneTacticAction ta;
        Location loc;
        loc = bi.getLocation(be);
        // The record starts with the event kind, the being's cell, its ID and the sender's owner.
        // Each case then fills in mass, speed and energy.
        ta = new OneTacticAction(event.kind(), loc.getX(), loc.getY(), bi.getId(be), 0, 0.0f, 0.0f, 0.0f, bi.getOwner(be, event.sender()));

        switch (ta.at) {
            case BEING_BORN:
                BeingParams param = (BeingParams)event.param();
                // The birth parameter carries the parent ID set by OneTactics.makeBeingTurn; a
                // missing parameter gives 0.
                ta.oid = param.parameter == null ? 0 : (Integer)param.parameter;
                ta.m = param.M;
                ta.s = param.S;
                ta.e = bi.getEnergy(be);
                info.pop.addBeing(be, bi, ta);
                // While the reach tactic is in state 2, a newborn is also listed at the source on
                // its cell, so that cell's src must be non-null.
                if ((tactics == tacticsReach) && (tacticsReach.state == 2)) {
                    OneBeingInfo bInfo = be.myInfo;
                    info.pts.points[bInfo.X][bInfo.Y].src.beings.add(bInfo);
                }
                s = String.format("Being born: ID=0x%08x M=%8.4f S=%6.3f E=%8.4f (Parent=0x%08x)", 
                                  be.myInfo.ID,
                                  be.myInfo.M, 
                                  be.myInfo.Sf, 
                                  be.myInfo.E,
                                  ta.oid);
                bi.log(null, s);
                break;
            case BEING_DEAD:
                ta.m = be.myInfo.M;
                ta.s = be.myInfo.Sf;
                ta.e = bi.getEnergy(be);
                info.pop.removeBeing(be, bi, ta);
                // If this being was already counted in beingsMadeTurn this turn, the counter drops
                // along with the population. This keeps the end-of-turn test in One.makeTurn,
                // beingsMadeTurn equal to pop.count(), able to match.
                if (be.myLastTurn == bi.getTurnsCount()) {
                    --One.beingsMadeTurn;
                }
                s = String.format("Being dies: ID=0x%08x M=%8.4f S=%6.3f E=%8.4f", 
                                  be.myInfo.ID, 
                                  be.myInfo.M, 
                                  be.myInfo.Sf, 
                                  be.myInfo.E);
                bi.log(null, s);
                break;
            case BEING_ATTACKED:
                ta.oid = event.sender();
                ta.m = be.myInfo.M;
                ta.s = be.myInfo.Sf;
                ta.e = (float)event.param();
                // The event parameter becomes the being's energy. resetBeing removes the being and
                // adds it back because energy is a sort key.
                info.pop.resetBeing(be, bi, ta);
                s = String.format("Attacked  : ID=0x%08x M=%8.4f S=%6.3f E=%8.4f (Enemy =0x%08x dE=%7.4f)", 
                                  ta.id, 
                                  ta.m, 
                                  ta.s, 
                                  be.myInfo.E, 
                                  ta.oid, 
                                  ta.e);
                bi.log(null, s);
                break;
            case BEING_ENERGY_GIVEN:
                ta.oid = event.sender();
                ta.m = be.myInfo.M;
                ta.s = be.myInfo.Sf;
                ta.e = (float)event.param();
                break;
            default:
                break;
        }
    }

    /** Perform global turn tasks
      */
    public void makeGlobalTurn (One be, BeingInterface bi) {
        info.pop.resetAllBeings(be, bi);
        // Beings are refreshed first so the completion checks see current data. Tactics only move
        // forward, from MultiplyAlt to Explore to Reach. Both checks run in order, so one turn can
        // go straight to Reach if Explore is already complete.
        if ((tactics == tacticsMultiplyAlt) && (tacticsMultiplyAlt.isTaskCompleted())) {
            tactics = tacticsExplore;
        }
        if ((tactics == tacticsExplore) && (tacticsExplore.isTaskCompleted())) {
            tactics = tacticsReach;
        }
        tactics.makeGlobalTurn(be, bi);
    }
    
    /** Create Event for given being during it's turn
      */
    public Event makeBeingTurn (One be, BeingInterface bi) {
        return tactics.makeBeingTurn(be, bi);
    }
}
