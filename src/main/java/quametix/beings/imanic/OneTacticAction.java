/*
 * Holds one planned or observed action: the event kind plus the cell, acting ID, other ID, mass,
 * speed and energy it needs. Each setter changes only its own fields, so values from an earlier
 * action stay in the rest.
 */
package quametix.beings.imanic;

import quametix.bi.EventKind;

// OneTacticAction describes given tactic action
public class OneTacticAction {
    /**
     * If this stays UNKNOWN, OneTactics.makeBeingTurn matches no case and returns null.
     */
    public EventKind at = EventKind.UNKNOWN;
    public int x = 0;
    public int y = 0;
    public int id = 0;
    public int oid = 0;
    public float m = -1.0f;
    public float s = -1.0f;
    public float e = -1.0f;
    public Object own = null;

    // -------------------------------------------------------------------------
    // ====---     METHODS                                                 ---====
    // -------------------------------------------------------------------------

    /// Constructor
    public OneTacticAction() {
    }

    /// Constructor
    public OneTacticAction(EventKind at, int x, int y, int id, int oid, float m, float s, float e, Object own) {
        this.at = at;
        this.x = x;
        this.y = y;
        this.id = id;
        this.oid = oid;
        this.m = m;
        this.s = s;
        this.e = e;
        this.own = own;
    }

    /**
     * id here is the parent's ID. makeBeingTurn passes it in BeingParams, and processEvent reads
     * it back as the newborn's parent. e keeps its earlier value.
     */
    public void setBorn(int id, float m, float s) {
        at = EventKind.ACTION_BORN;
        this.id = id;
        this.m = m;
        this.s = s;
    }

    public void setEat(int id, float e) {
        at = EventKind.ACTION_EAT;
        this.id = id;
        this.e = e;
    }

    public void setGive(int id, int oid, float e) {
        at = EventKind.ACTION_GIVE;
        this.id = id;
        this.oid = oid;
        this.e = e;
    }

    public void setMove(int id, int x, int y) {
        at = EventKind.ACTION_MOVE_TO;
        this.id = id;
        this.x = x;
        this.y = y;
    }
}
