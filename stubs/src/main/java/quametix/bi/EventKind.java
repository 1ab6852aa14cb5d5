// Stand-in for the game engine's API (package quametix.bi), which is not to be had here:
// the kinds of actions and events.
package quametix.bi;

public enum EventKind {
    UNKNOWN,
    ACTION_MOVE_TO,
    ACTION_BORN,
    ACTION_ATTACK,
    ACTION_MOVE_ATTACK,
    ACTION_EAT,
    ACTION_GIVE,
    BEING_BORN,
    BEING_DEAD,
    BEING_ATTACKED,
    BEING_ENERGY_GIVEN
}
