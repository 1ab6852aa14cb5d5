/*
 * Orders beings for the population's sorted set: ascending mass, then energy, then ID. Two entries
 * with the same ID compare equal before mass or energy is looked at.
 */
package quametix.beings.imanic;

import java.util.Comparator;

// OneComparatorMEI compares beings using M, E and ID
public class OneComparatorMEI implements Comparator<OneBeingInfo> {

    public int compare(OneBeingInfo o1, OneBeingInfo o2) {
        if      (o1.ID == o2.ID) return 0;
        else if (o1.M  < o2.M  ) return -1;
        else if (o1.M  > o2.M  ) return 1;
        else if (o1.E  < o2.E  ) return -1;
        else if (o1.E  > o2.E  ) return 1;
        else if (o1.ID < o2.ID ) return -1;
        else if (o1.ID > o2.ID ) return 1;
        return 0;
    }

    public boolean equals(Object obj) {
        // Any two instances of this comparator count as equal, since they hold no state.
        if(obj instanceof OneComparatorMEI) return true;
        return false;
    }
}
