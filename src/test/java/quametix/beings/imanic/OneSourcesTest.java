/*
 * Checks that OneSources keeps one source per cell of OneInfo's point grid and lists its sources
 * in order of P.
 */
package quametix.beings.imanic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class OneSourcesTest {

    @Test
    public void aCellHoldsOneSourceAndARepeatSightingUpdatesOnlyItsEnergy() {
        OneInfo info = new OneInfo();
        OneSourceInfo first = info.src.addSource(20, 10, 0.3f, 5, 6);
        // The same cell (5, 6) again: the first source is returned, keeps its M of 20 and R of
        // 0.3, and takes only the new E of 15.
        OneSourceInfo again = info.src.addSource(40, 15, 0.1f, 5, 6);
        assertSame(first, again);
        assertSame(first, info.pts.points[5][6].src);
        assertEquals(1, info.src.count());
        assertEquals(20f, first.M, 0f);
        assertEquals(0.3f, first.R, 0f);
        assertEquals(15f, first.E, 0f);
    }

    @Test
    public void sourcesAreListedInAscendingValue() {
        OneInfo info = new OneInfo();
        info.src.addSource(20, 10, 0.3f, 5, 6);   // P = 40
        info.src.addSource(10, 5, 0.1f, 7, 8);    // P = 15
        info.src.addSource(64, 30, 0.01f, 9, 9);  // P = 33
        // getSource indexes sources in ascending P, so the source added second comes first.
        assertEquals(15f, info.src.getSource(0).P(), 1e-4);
        assertEquals(33f, info.src.getSource(1).P(), 1e-4);
        assertEquals(40f, info.src.getSource(2).P(), 1e-4);
    }
}
