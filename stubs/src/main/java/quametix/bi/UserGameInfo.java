// Stand-in for the game engine's API (package quametix.bi), which is not to be had here:
// the game info handed to reinit; the being reads nothing of it.
package quametix.bi;

public class UserGameInfo {
}
