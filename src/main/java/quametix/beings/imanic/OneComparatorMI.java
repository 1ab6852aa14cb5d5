/*
 * Orders the beings kept at a source by ascending mass, then ID. Energy is not a key, so energy
 * changes never reorder this set.
 */
package quametix.beings.imanic;

import java.util.Comparator;

// OneComparatorMI compares beings using only M and ID
public class OneComparatorMI implements Comparator<OneBeingInfo> {

    public int compare(OneBeingInfo o1, OneBeingInfo o2) {
        // The same ID means the same being, whatever its mass.
        if      (o1.ID == o2.ID) return 0;
        else if (o1.M  < o2.M  ) return -1;
        else if (o1.M  > o2.M  ) return 1;
        else if (o1.ID < o2.ID ) return -1;
        else if (o1.ID > o2.ID ) return 1;
        return 0;
    }

    public boolean equals(Object obj) {
        if(obj instanceof OneComparatorMI) return true;
        return false;
    }
}
