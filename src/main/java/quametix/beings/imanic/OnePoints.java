package quametix.beings.imanic;

/**
 * One cell per map point, indexed [x][y], matching the 140 by 120 wrap in rollC.
 */
public class OnePoints {
    /// OOI structures
    static OneInfo info = null;
    /// List of all points on map
    public OnePointInfo[][] points;
    
    /// Constructor
    /// \param pInfo   OOI structures
    public OnePoints(OneInfo pInfo) {
        // info is static, so the last constructed OnePoints sets it for all.
        info = pInfo;
        points = new OnePointInfo[140][120];
        for (int i = 0; i < 140; ++i) {
            for (int j = 0; j < 120; ++j) {
                points[i][j] = new OnePointInfo(i, j);
            }
        }
    }
}
