package quametix.beings.imanic;

import quametix.bi.BeingInterface;
import quametix.bi.BeingParams;
import quametix.bi.Event;

// Base class for tactics
public abstract class OneTactics {
    // -------------------------------------------------------------------------
    // ====---     DATA MEMBERS                                            ---====
    // -------------------------------------------------------------------------
    /// OOI structures
    public static OneInfo info = null;
    
    // -------------------------------------------------------------------------
    // ====---     METHODS                                                 ---====
    // -------------------------------------------------------------------------

    /// Constructor
    public OneTactics(OneInfo pInfo) {
        // info is static, so the last constructed tactic sets it for all.
        info = pInfo;
    }
    
    /** Is the task of this tactics is completed
      * This gives a permission to move to the next tactics
      */
    public abstract boolean isTaskCompleted ();

    /** Perform global turn tasks
      */
    public abstract void makeGlobalTurn (One be, BeingInterface bi);

    /** Create Event for given being during it's turn
      */
    public Event makeBeingTurn (One be, BeingInterface bi) {
        // The stored action is reissued every turn until the tactic changes it. UNKNOWN and
        // unlisted kinds return null.
        OneBeingInfo bInfo = be.myInfo;
        OneTacticAction ta = bInfo.ta;

        switch (ta.at) {
            case ACTION_MOVE_TO:
                return new Event(ta.at, bi.createLocation(ta.x, ta.y));
            case ACTION_BORN:
                // ta.id is sent as the parameter and comes back in BEING_BORN as the parent id.
                return new Event(ta.at, new BeingParams(ta.m, ta.s, ta.id));
            case ACTION_ATTACK:
                return new Event(ta.at, ta.oid);
            case ACTION_MOVE_ATTACK:
                return new Event(ta.at, ta.oid);
            case ACTION_EAT:
                return new Event(ta.at, ta.e);
            case ACTION_GIVE:
                // Target id and amount of energy to give.
                return new Event(ta.at, ta.oid, ta.e);
        }
        return null;
    }
}
