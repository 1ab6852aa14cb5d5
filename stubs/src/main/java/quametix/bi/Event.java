// Stand-in for the game engine's API (package quametix.bi), which is not to be had here:
// an action that a being asks for, or an event that the engine sends to a being.
package quametix.bi;

public class Event {
    private final EventKind kind;
    private final Object param;
    private final Object param2;
    private final int sender;

    public Event(EventKind kind, Object param) {
        this(kind, param, null, 0);
    }

    public Event(EventKind kind, Object param, Object param2) {
        this(kind, param, param2, 0);
    }

    /** The engine's form: sender is the id of the being that caused the event, 0 for none. */
    public Event(EventKind kind, Object param, Object param2, int sender) {
        this.kind = kind;
        this.param = param;
        this.param2 = param2;
        this.sender = sender;
    }

    public EventKind kind() {
        return kind;
    }

    public Object param() {
        return param;
    }

    public Object param2() {
        return param2;
    }

    public int sender() {
        return sender;
    }
}
