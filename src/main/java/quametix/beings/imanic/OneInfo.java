package quametix.beings.imanic;

// Main info structure
public class OneInfo {
    /// Population structure
    /// Contains list of all our beings
    public OnePopulation pop = new OnePopulation();
    /// Points structure
    /// Contains list of all points on map
    public OnePoints pts = new OnePoints(this);
    /// Sources structure
    /// Contains list of all known sources
    public OneSources src = new OneSources(this);
}
