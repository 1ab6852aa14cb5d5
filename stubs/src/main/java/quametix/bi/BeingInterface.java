// Stand-in for the game engine's API (package quametix.bi), which is not to be had here:
// what the engine offers a being during its turn and its events.
package quametix.bi;

import java.util.List;

public interface BeingInterface {
    int getTurnsCount();

    void log(Object being, String line);

    Location createLocation(int x, int y);

    Location getLocation(Being being);

    float getEnergy(Being being);

    int getId(Being being);

    /** The owner name of the being with the given id, or null. */
    Object getOwner(Being being, int id);

    float distance(Location a, Location b);

    List<PointInfo> getNeighbourInfo(Being being);

    PointInfo getPointInfo(Being being);
}
