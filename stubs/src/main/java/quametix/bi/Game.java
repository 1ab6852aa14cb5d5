// Stand-in for the game engine, which is not to be had here: not the real engine, only a plain
// game that loads one being class, plays it on a wrapping field of sources and prints its log.
// Its rules of eating, breeding, giving, moving and upkeep follow the being's own formulas.
package quametix.bi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Game implements BeingInterface {
    private static final int WIDTH = 140;
    private static final int HEIGHT = 120;
    private static final int START_X = 70;
    private static final int START_Y = 60;

    /// One cell of the field; a source where its growth rate is above 0
    static class Cell implements PointInfo {
        final int x;
        final int y;
        float max;
        float rate;
        float count;

        Cell(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public float getGrowthRate(Being being) {
            return rate;
        }

        public float getMaxCount(Being being) {
            return max;
        }

        public float getCount(Being being) {
            return count;
        }

        public Location getLocation() {
            return new Location(x, y);
        }
    }

    /// What the game knows of one being
    static class Body {
        final Being being;
        final int id;
        final float m;
        final float s;
        float e;
        int x;
        int y;

        Body(Being being, int id, float m, float s, float e, int x, int y) {
            this.being = being;
            this.id = id;
            this.m = m;
            this.s = s;
            this.e = e;
            this.x = x;
            this.y = y;
        }
    }

    private final Cell[][] cells = new Cell[WIDTH][HEIGHT];
    /// Living beings in order of birth
    private final Map<Being, Body> bodies = new LinkedHashMap<>();
    private final Class<? extends Being> beingClass;
    private int turn = 0;
    private int lastId = 0;

    public Game(Class<? extends Being> beingClass, long seed) {
        this.beingClass = beingClass;
        for (int x = 0; x < WIDTH; ++x) {
            for (int y = 0; y < HEIGHT; ++y) {
                cells[x][y] = new Cell(x, y);
            }
        }
        Random random = new Random(seed);
        for (int i = 0; i < 150; ++i) {
            Cell c = cells[random.nextInt(WIDTH)][random.nextInt(HEIGHT)];
            c.max = 5 + random.nextInt(60);
            c.rate = 0.01f + 0.3f * random.nextFloat();
            c.count = c.max / 2;
        }
        Cell start = cells[START_X][START_Y];
        start.max = 100;
        start.rate = 3;
        start.count = 100;
    }

    /** Creates the first being, hands it fresh game info and puts it on the start cell. */
    public Being start() throws ReflectiveOperationException {
        Being first = beingClass.getDeclaredConstructor().newInstance();
        log(null, "Being: " + first.getName() + " of " + first.getOwnerName());
        BeingParams params = first.getParams();
        first.reinit(new UserGameInfo());
        enter(first, params.M, params.S, params.M, START_X, START_Y,
              new Event(EventKind.BEING_BORN, new BeingParams(params.M, params.S)));
        return first;
    }

    private void enter(Being being, float m, float s, float e, int x, int y, Event born) {
        Body body = new Body(being, ++lastId, m, s, e, x, y);
        bodies.put(being, body);
        being.processEvent(this, born);
    }

    /** Plays one turn: every being alive at its start moves, then upkeep, deaths and growth. */
    public void playTurn() throws ReflectiveOperationException {
        ++turn;
        for (Body body : new ArrayList<>(bodies.values())) {
            apply(body, body.being.makeTurn(this));
        }
        for (Body body : new ArrayList<>(bodies.values())) {
            body.e -= 0.001f * (float) Math.sqrt(body.m);
            if (body.e <= 0) {
                body.being.processEvent(this, new Event(EventKind.BEING_DEAD, null));
                bodies.remove(body.being);
            }
        }
        for (Cell[] column : cells) {
            for (Cell c : column) {
                c.count = Math.min(c.max, c.count + c.rate);
            }
        }
    }

    private void apply(Body body, Event event) throws ReflectiveOperationException {
        if (event == null) return;
        switch (event.kind()) {
            case ACTION_MOVE_TO: {
                Location to = (Location) event.param();
                int step = (int) body.s;
                body.x = wrap(body.x + clamp(shortest(to.getX() - body.x, WIDTH), step), WIDTH);
                body.y = wrap(body.y + clamp(shortest(to.getY() - body.y, HEIGHT), step), HEIGHT);
                body.e -= 0.01f * body.s;
                break;
            }
            case ACTION_EAT: {
                Cell c = cells[body.x][body.y];
                float eaten = Math.min(Math.min((Float) event.param(), 0.1f * body.m),
                                       Math.min(body.m - body.e, c.count));
                if (eaten > 0) {
                    c.count -= eaten;
                    body.e += eaten;
                }
                break;
            }
            case ACTION_BORN: {
                BeingParams p = (BeingParams) event.param();
                if (body.e >= 0.8f * body.m) {
                    float given = Math.min(body.e / 2, p.M);
                    body.e -= given;
                    enter(beingClass.getDeclaredConstructor().newInstance(), p.M, p.S, given, body.x, body.y,
                          new Event(EventKind.BEING_BORN, p, null, body.id));
                }
                break;
            }
            case ACTION_GIVE: {
                Body to = byId((Integer) event.param());
                if (to == null) break;
                float given = Math.min(Math.min((Float) event.param2(), body.e), to.m - to.e);
                if (given > 0) {
                    body.e -= given;
                    to.e += given;
                    to.being.processEvent(this, new Event(EventKind.BEING_ENERGY_GIVEN, given, null, body.id));
                }
                break;
            }
            default:
                break;
        }
    }

    private static int shortest(int d, int size) {
        if (d > size / 2) return d - size;
        if (d < -size / 2) return d + size;
        return d;
    }

    private static int clamp(int d, int step) {
        return Math.max(-step, Math.min(step, d));
    }

    private static int wrap(int v, int size) {
        return ((v % size) + size) % size;
    }

    /** The living being with the given id, or null. */
    private Body byId(int id) {
        for (Body b : bodies.values()) {
            if (b.id == id) return b;
        }
        return null;
    }

    private Body body(Being being) {
        return bodies.get(being);
    }

    public int getTurnsCount() {
        return turn;
    }

    public void log(Object being, String line) {
        System.out.println(line);
    }

    public Location createLocation(int x, int y) {
        return new Location(x, y);
    }

    public Location getLocation(Being being) {
        Body b = body(being);
        return new Location(b.x, b.y);
    }

    public float getEnergy(Being being) {
        return body(being).e;
    }

    public int getId(Being being) {
        return body(being).id;
    }

    public Object getOwner(Being being, int id) {
        Body b = byId(id);
        return b == null ? null : b.being.getOwnerName();
    }

    public float distance(Location a, Location b) {
        return Math.max(Math.abs(shortest(a.getX() - b.getX(), WIDTH)),
                        Math.abs(shortest(a.getY() - b.getY(), HEIGHT)));
    }

    public List<PointInfo> getNeighbourInfo(Being being) {
        Body b = body(being);
        List<PointInfo> list = new ArrayList<>();
        for (int dx = -3; dx <= 3; ++dx) {
            for (int dy = -3; dy <= 3; ++dy) {
                if ((dx != 0) || (dy != 0)) {
                    list.add(cells[wrap(b.x + dx, WIDTH)][wrap(b.y + dy, HEIGHT)]);
                }
            }
        }
        return list;
    }

    public PointInfo getPointInfo(Being being) {
        Body b = body(being);
        return cells[b.x][b.y];
    }

    /** The number of beings alive. */
    public int alive() {
        return bodies.size();
    }

    /** Usage: Game beingClass [turns, default 200] [seed, default 1] */
    public static void main(String[] args) throws ReflectiveOperationException {
        int turns = args.length > 1 ? Integer.parseInt(args[1]) : 200;
        long seed = args.length > 2 ? Long.parseLong(args[2]) : 1;
        Game game = new Game(Class.forName(args[0]).asSubclass(Being.class), seed);
        game.start();
        for (int t = 0; t < turns; ++t) {
            game.playTurn();
        }
        System.out.println("Turns played: " + turns + ", beings alive: " + game.alive());
    }
}
