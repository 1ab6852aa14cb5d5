package quametix.beings.imanic;

import quametix.bi.BeingInterface;

// OneBeingInfo stores main info about being
public class OneBeingInfo {
    /// Reference to main being class
    public One be;
    /// Reference to main being interface
    public BeingInterface bi;
    /// Being ID
    public int ID;
    /// Being mass
    public float M;
    /// Being mass sqrt.
    public float Mq;
    /// Being speed
    public float Sf;
    /**
     * Speed truncated to int, set from Sf when the being is added.
     */
    public int Si;
    /// Being position - X
    public int X;
    /// Being position - Y
    public int Y;
    /// Being energy
    public float E;

    /// default tactics action
    OneTacticAction ta = new OneTacticAction();

    /**
     * Xd and Yd start at the birth position.
     */
    public int lt;
    public int Xd, Yd;

    // ---------------------------------------------
    // service functions
    // ---------------------------------------------

    OneBeingInfo() {
    }

    /// Wrap the position around the world edges
    public void rollC() {
        // The world is 140 by 120. Java's % keeps the sign of X, so negatives need the extra add:
        // X=-3 gives -3, then 137.
        X %= 140;
        if (X < 0) X += 140;
        Y %= 120;
        if (Y < 0) Y += 120;
    }

    /** How much energy being can store in "tc" turns
      * considering initial "E" energy level
      *
      * @param tc        number of turns
      */
    public float ECanHave(int tc) {
        // Each turn adds a meal of 0.1*M and pays 0.001*Mq upkeep. When the next meal would pass
        // M, the result is M minus one upkeep. With M=100, Mq=10, E=50, this gives 59.99, 69.98
        // and so on, and 99.99 from tc=6. tc=0 returns E.
        float e = E;
        for (int i = 0; i < tc; ++i) {
            if ((e + 0.1f * M) > M) {
                e = M - 0.001f * Mq;
                break;
            }
            e += 0.1f * M;
            e -= 0.001f * Mq;
        }
        return e;
    }

    /** How much energy being can eat in "tc" turns, if it eat immediately
      *
      * @param tc        number of turns
      */
    public float ECanEat(int tc) {
        // The first meal pays no upkeep and later ones pay it first. Each meal is capped at M, so
        // the sum is only what can actually be eaten.
        if (tc == 0) return 0;
        float de = 0;
        
        float e = E;
        e += 0.1f * M;
        if (e > M) e = M;
        de += e - E;
        for (int i = 1; i < tc; ++i) {
            e -= 0.001f * Mq;
            float ee = e;
            e += 0.1f * M;
            if (e > M) e = M;
            de += e - ee;
        }
        return de;
    }
    
    /** How much energy being can eat RIGHT NOW
      *
      */
    public float ECanEat() {
        float e = E;
        e += 0.1f * M;
        if (e > M) e = M;
        return e - E;
    }
    
    /** How much energy being can loose (give to others) in "tc" turns
      * considering it needs energy to stay alive
      *
      * @param tc        number of turns
      */
    public float ECanGive(int tc) {
        // Keeps one upkeep and a 0.15*M reserve. The result is negative when nothing can be
        // spared.
        float e = ECanHave(tc);
        
        e -= 0.001f * Mq;
        e -= 0.15f * M;
        return e;
    }
    
    /** How much energy being can loose (give to others) RIGHT NOW
      *
      */
    public float ECanGive() {
        float e = E;
        e -= 0.001f * Mq;
        e -= 0.15f * M;
        return e;
    }

    /** How much energy being can receive from others in "tc" turns
      * considering it could eat in a moment
      *
      * @param tc        number of turns
      */
    public float ECanReceive(int tc) {
        float e = ECanHave(tc);
        return M - e;
    }
    
    /** How much energy being can receive from others RIGHT NOW
      *
      */
    public float ECanReceive() {
        float e = E;
        return M - e;
    }

    /** How much energy being needs to gain and to born new being in "tc" turns
      *
      * @param tc        number of turns
      */
    public float EToBorn(int tc) {
        // Target is 0.8*M plus one upkeep. A negative result means there is already enough.
        float e = 0.8f * M;
        e -= ECanHave(tc);
        e += 0.001f * Mq;
        return e;
    }

    /** How much energy being needs to gain and to born new being RIGHT NOW
      *
      */
    public float EToBorn() {
        float e = 0.8f * M;
        e -= E;
        e += 0.001f * Mq;
        return e;
    }

    /** How much moves being can make with given energy on it
      *
      */
    public float MaxMoves() {
        float e = E;
        e -= 0.15f * M;
        e -= 0.001f * Mq;
        // Each move costs 0.01*Sf+0.001*Mq once reserve and upkeep are kept. With E=50, M=100,
        // Mq=10, Sf=2: 34.99/0.03 is about 1166 moves.
        e /= 0.01f * Sf + 0.001f * Mq;
        return e;
    }

    /** How much energy being requires for "tc" number of moves
      *
      */
    public float EForMoves(int tc) {
        float e = 0;
        // Inverse of MaxMoves: EForMoves(MaxMoves()) is about E.
        e = tc * (0.01f * Sf + 0.001f * Mq);
        e += 0.15f * M;
        e += 0.001f * Mq;
        return e;
    }

    /** How much energy being requires to survive "tc" number of turns
      *
      */
    public float ECanSurvive(int tc) {
        float e = 0.15f * M;
        e += tc * (0.001f * Mq);
        return e;
    }

    /**
     * Child mass and speed are clamped to within 20% of this being's own, so M=10 asking 15 gets
     * 12. The result replaces the default action.
     */
    public void setBorn(float m, float s) {
        if (m > M * 1.2f) m = M * 1.2f;
        if (m < M * 0.8f) m = M * 0.8f;
        if (s > Sf * 1.2f) s = Sf * 1.2f;
        if (s < Sf * 0.8f) s = Sf * 0.8f;
        ta.setBorn(ID, m, s);
    }

}
