package quametix.beings.imanic;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import quametix.bi.Game;

/** The stand-in game with the being's log kept in memory. */
class RecordingGame extends Game {
    final List<String> lines = new ArrayList<>();

    RecordingGame() {
        super(One.class, 1);
    }

    @Override
    public void log(Object being, String line) {
        lines.add(line);
    }

    long count(String part) {
        return lines.stream().filter(l -> l.contains(part)).count();
    }

    /** Plays turns until done holds, at most up to turn last. */
    void playUntil(BooleanSupplier done, int last) throws ReflectiveOperationException {
        while (!done.getAsBoolean() && (getTurnsCount() < last)) {
            playTurn();
        }
    }
}
