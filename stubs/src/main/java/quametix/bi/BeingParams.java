// Stand-in for the game engine's API (package quametix.bi), which is not to be had here:
// the mass and speed of a being, and the parameter that a parent hands to its child.
package quametix.bi;

public class BeingParams {
    public float M;
    public float S;
    public Object parameter;

    public BeingParams(float M, float S) {
        this(M, S, null);
    }

    public BeingParams(float M, float S, Object parameter) {
        this.M = M;
        this.S = S;
        this.parameter = parameter;
    }
}
