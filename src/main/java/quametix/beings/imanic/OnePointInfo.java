package quametix.beings.imanic;

// OnePointInfo stores info about one point
public class OnePointInfo {
    /// Point X
    public int X;
    /// Point Y
    public int Y;
    /// Which source is on this point
    public OneSourceInfo src;
    /// Last visited turn
    public int lastVisited;

    /// default constructor
    OnePointInfo() {
        X = 0;
        Y = 0;
        src = null;
        // -1 means never visited; null src means no known source here.
        lastVisited = -1;
    }
    
    /// constructor
    /// \param x   point X
    /// \param y   point Y
    OnePointInfo(int x, int y) {
        X = x;
        Y = y;
        src = null;
        lastVisited = -1;
    }
}
