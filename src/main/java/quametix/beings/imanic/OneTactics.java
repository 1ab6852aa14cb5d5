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
        Event evt;
        OneBeingInfo bInfo = be.myInfo;
        OneTacticAction ta = bInfo.ta;

        switch (ta.at) {
            case ACTION_MOVE_TO:
                evt = new Event(ta.at, bi.createLocation(new Object[]{ta.x, ta.y}));
                return evt;
            case ACTION_BORN:
                // ta.id is sent as the parameter and comes back in BEING_BORN as the parent id.
                evt = new Event(ta.at, new BeingParams(ta.m, ta.s, new Integer(ta.id)));
                return evt;
            case ACTION_ATTACK:
                evt = new Event(ta.at, new Integer(ta.oid));
                return evt;
            case ACTION_MOVE_ATTACK:
                evt = new Event(ta.at, new Integer(ta.oid));
                return evt;
            case ACTION_EAT:
                evt = new Event(ta.at, new Float(ta.e));
                return evt;
            case ACTION_GIVE:
                // Target id and amount of energy to give.
                evt = new Event(ta.at, new Integer(ta.oid), new Float(ta.e));
                return evt;
        }
        return null;
    }
}
