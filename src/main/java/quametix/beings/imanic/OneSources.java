/*
 * Keeps every known source in a list sorted by OneComparatorMER and links each source to its cell
 * in the shared point grid. addSource reaches the grid through the static info, so that info's pts
 * must already exist when addSource is called.
 */
package quametix.beings.imanic;

import quametix.beings.imanic.myutils.TreeSet;

// Stores information about sources
public class OneSources {
    // -------------------------------------------------------------------------
    // ====---     DATA MEMBERS                                            ---====
    // -------------------------------------------------------------------------
    /// OOI structures
    static OneInfo info = null;
    /// List of sources on map, ordered by ascending P()
    public TreeSet<OneSourceInfo> sourcesList;
    
    // -------------------------------------------------------------------------
    // ====---     METHODS                                                 ---====
    // -------------------------------------------------------------------------

    /// Constructor
    public OneSources(OneInfo pInfo) {
        info = pInfo;
        sourcesList = new TreeSet<OneSourceInfo>(new OneComparatorMER());
    }

    /// Number of sources
    public int count() {
        return sourcesList.size();
    }
    
    public OneSourceInfo addSource(float m, float e, float r, int x, int y) {
        // x must be 0..139 and y must be 0..119, the grid size. The cell's src decides whether
        // this is a new source or a known one.
        OneSourceInfo src = info.pts.points[x][y].src;
        
        // Only a new source is inserted and registered on its cell. A known source keeps its M and
        // R and takes only the new energy e.
        if (src == null) {
            // Add new source
            src = new OneSourceInfo();
            src.M = m;
            src.E = e;
            src.R = r;
            src.X = x;
            src.Y = y;
            sourcesList.add(src);
            info.pts.points[src.X][src.Y].src = src;
        } else {
            // Replace source parameters
            src.E = e;
        }
        
        return src;
    }

    /**
     * no is a position in ascending P() order, with 0 the lowest.
     */
    public OneSourceInfo getSource(int no) {
        return sourcesList.get(no);
    }
}
