package quametix.beings.imanic;

import quametix.beings.imanic.myutils.TreeSet;
import quametix.bi.BeingInterface;
import quametix.bi.Location;

// Stores information about the population
public class OnePopulation {
    // -------------------------------------------------------------------------
    // ====---     DATA MEMBERS                                            ---====
    // -------------------------------------------------------------------------
    // Beings list is sorted by M,E,ID
    public TreeSet<OneBeingInfo> beingsList;

    // -------------------------------------------------------------------------
    // ====---     METHODS                                                 ---====
    // -------------------------------------------------------------------------

    /// Constructor
    public OnePopulation() {
        // Index access through get(i) follows this order. An index stays valid only until the next
        // add, remove or re-sort.
        beingsList = new TreeSet<OneBeingInfo>(new OneComparatorMEI());
    }

    /// Number of beings
    public int count() {
        return beingsList.size();
    }
    
    /**
     * Builds the info from a born action. Mq caches sqrt(M) for the upkeep formulas.
     */
    public void addBeing(One be, BeingInterface bi, OneTacticAction ta) {
        OneBeingInfo bInfo = new OneBeingInfo();
        bInfo.be = be;
        bInfo.bi = bi;
        bInfo.ID = ta.id;
        bInfo.M = ta.m;
        bInfo.Mq = (float)Math.sqrt(bInfo.M);
        bInfo.Sf = ta.s;
        bInfo.Si = (int)bInfo.Sf;
        bInfo.X = ta.x;
        bInfo.Y = ta.y;
        bInfo.E = ta.e;
        bInfo.Xd = ta.x;
        bInfo.Yd = ta.y;
        beingsList.add(bInfo);
        be.myInfo = bInfo;
    }

    /** Remove Being from population also
      * change energy level for given being
      *
      * \param  be: being itself
      * \param  bi: main game interface class
      * \param  ta: tactic action of given being
      *
      * \return void
      */
    public void removeBeing(One be, BeingInterface bi, OneTacticAction ta) {
        // Remove being from sorted list
        beingsList.remove(be.myInfo);
        // E is changed only after removal, so the sort order is not corrupted. be.myInfo still
        // holds the values for later logging.
        be.myInfo.E = ta.e;
    }
    
    /** Reset Being with new parameters
      *
      * \param  be: being itself
      * \param  bi: main game interface class
      * \param  ta: tactic action of given being
      *
      * \return void
      */
    public void resetBeing(One be, BeingInterface bi, OneTacticAction ta) {
        // E is a sort key, so the info is taken out before the change and put back after it.
        OneBeingInfo bInfo = be.myInfo;
        // Remove being from sorted list
        beingsList.remove(bInfo);
        // Change being parameters
        bInfo.X = ta.x;
        bInfo.Y = ta.y;
        bInfo.E = ta.e;
        // Put being into new sorted list
        beingsList.add(bInfo);
    }

    /** Refresh energy and location of all beings and re-sort the list
      *
      * \param  be: being itself
      * \param  bi: main game interface class
      *
      * \return void
      */
    public void resetAllBeings(One be, BeingInterface bi) {
        // Energy and position are refreshed into a new set, since changing E in place would break
        // the old set's order.
        TreeSet<OneBeingInfo> newList = new TreeSet<OneBeingInfo>(new OneComparatorMEI());
        
        bi.log(null, "");
        
        bi.log(null, "==================================================");
        bi.log(null, "");
        bi.log(null, String.format("Turn # %d", bi.getTurnsCount()));
        bi.log(null, "");

        for (OneBeingInfo bInfo: beingsList) {
            bInfo.E = bi.getEnergy(bInfo.be);
            Location loc = bi.getLocation(bInfo.be);
            bInfo.X = loc.getX();
            bInfo.Y = loc.getY();
            newList.add(bInfo);
        }
        
        beingsList = newList;
    }
    
    /**
     * Linear scan; returns -1 when the ID is absent. The index is valid only until the list
     * changes.
     */
    public int getNoByID(int ID) {
        for (int i = 0; i < beingsList.size(); ++i) {
            if (beingsList.get(i).ID == ID) return i;
        }
        return -1;
    }
    
    /**
     * no runs from 0 to count()-1 in M, E, ID order.
     */
    public OneBeingInfo getInfo(int no) {
        return beingsList.get(no);
    }
    
    public One getBeing(int no) {
        return beingsList.get(no).be;
    }
    
    public BeingInterface getInterface(int no) {
        return beingsList.get(no).bi;
    }
    
    public int getID(int no) {
        return beingsList.get(no).ID;
    }
    
    public float getMass(int no) {
        return beingsList.get(no).M;
    }

    public float getMassQ(int no) {
        return beingsList.get(no).Mq;
    }

    public float getSpeedF(int no) {
        return beingsList.get(no).Sf;
    }
    
    public int getSpeedI(int no) {
        return beingsList.get(no).Si;
    }
    
    public int getX(int no) {
        return beingsList.get(no).X;
    }
    
    public int getY(int no) {
        return beingsList.get(no).Y;
    }
    
    public float getEnergy(int no) {
        return beingsList.get(no).E;
    }
    
    public float canEat(int no) {
        return beingsList.get(no).ECanEat();
    }
    
    public float canGive(int no) {
        return beingsList.get(no).ECanGive();
    }
    
    public float canReceive(int no) {
        return beingsList.get(no).ECanReceive();
    }
    
    public float toBorn(int no) {
        return beingsList.get(no).EToBorn();
    }
    
    public float maxMoves(int no) {
        return beingsList.get(no).MaxMoves();
    }
}
