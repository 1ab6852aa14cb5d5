package quametix.beings.imanic;

import quametix.beings.imanic.myutils.TreeSet;

// OneSourceInfo stores info about one source
public class OneSourceInfo {
    /// Source mass
    public float M;
    /// Source energy
    public float E;
    /// Source regeneration rate
    public float R;
    /// Source X
    public int X;
    /// Source Y
    public int Y;
    /// List of beings at source
    public TreeSet<OneBeingInfo> beings;

    /// default constructor
    OneSourceInfo() {
        // Beings at a source are kept in mass order, unaffected by energy.
        beings = new TreeSet<OneBeingInfo>(new OneComparatorMI());
    }
    
    /// How much energy can we eat from source in "tc" number of turns
    public float ECanHave(int tc) {
        // Energy after tc turns of regrowth, capped at M. With E=5, R=0.5, M=10: tc=4 gives 7,
        // tc=20 gives 10.
        float e = E + tc * R;
        return ((e < M) ? e : M);
    }
    
    /** Value of the source, from its mass and regeneration rate
      *
      * \return float
      */
    public float P() {
        // Value of a source: M=20 and R=0.3 give 10+30=40.
        return (M / 2.0f) + 100.0f * R;
    }
}
