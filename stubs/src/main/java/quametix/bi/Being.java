// Stand-in for the game engine's API (package quametix.bi), which is not to be had here:
// the contract that a being class implements for the engine.
package quametix.bi;

public interface Being {
    Event makeTurn(BeingInterface bi);

    void processEvent(BeingInterface bi, Event ev);

    String getName();

    String getOwnerName();

    BeingParams getParams();

    void reinit(UserGameInfo ugInfo);
}
