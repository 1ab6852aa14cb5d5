// Stand-in for the game engine's API (package quametix.bi), which is not to be had here:
// a cell of the field.
package quametix.bi;

public class Location {
    private final int x;
    private final int y;

    public Location(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
