/*
 * Orders sources for the sorted source list. Two sources on the same cell compare equal; otherwise
 * they sort by ascending P(), then M, E, R, Y and X.
 */
package quametix.beings.imanic;

import java.util.Comparator;

// OneComparatorMER compares SOURCES using P, M, E, R, X and Y
public class OneComparatorMER implements Comparator<OneSourceInfo> {

    public int compare(OneSourceInfo o1, OneSourceInfo o2) {
        // The cell test comes first, so the order keeps one source per coordinate. For example,
        // M=100 and R=0.5 give P()=50+50=100, which ranks below any source with a higher P().
        if      ((o1.X == o2.X) && (o1.Y == o2.Y)) return 0;
        else if (o1.P()< o2.P()) return -1;
        else if (o1.P()> o2.P()) return 1;
        else if (o1.M  < o2.M  ) return -1;
        else if (o1.M  > o2.M  ) return 1;
        else if (o1.E  < o2.E  ) return -1;
        else if (o1.E  > o2.E  ) return 1;
        else if (o1.R  < o2.R  ) return -1;
        else if (o1.R  > o2.R  ) return 1;
        else if (o1.Y  < o2.Y  ) return -1;
        else if (o1.Y  > o2.Y  ) return 1;
        else if (o1.X  < o2.X  ) return -1;
        else if (o1.X  > o2.X  ) return 1;
        return 0;
    }

    public boolean equals(Object obj) {
        if(obj instanceof OneComparatorMER) return true;
        return false;
    }
}
