// Stand-in for the game engine's API (package quametix.bi), which is not to be had here:
// what a being sees of one cell.
package quametix.bi;

public interface PointInfo {
    float getGrowthRate(Being being);

    float getMaxCount(Being being);

    float getCount(Being being);

    Location getLocation();
}
