/*
 * Drives a fixed exploration sweep for the first 64 beings of the population, then records every
 * resource source they see along the way. Each global turn reads one character per being from its
 * route string, shifts the being's stored X/Y by 3 cells in that direction and issues a move to
 * the new spot. Beings past the 64th get no action. During each being's own turn, its neighbouring
 * points and its own point are scanned, and those with a positive growth rate are added to the
 * shared source registry in `info.src`. The step counter `move` is static, so every instance
 * shares it and each constructor call resets it to zero.
 */
package quametix.beings.imanic;

import java.util.List;

import quametix.bi.BeingInterface;
import quametix.bi.Event;
import quametix.bi.EventKind;
import quametix.bi.Location;
import quametix.bi.PointInfo;

public class OneTacticsExplore extends OneTactics
{

  static int move;
  // route per being, one char per turn: u/d/l/r straight, 1-4 diagonal, anything else stays
  String way[];

  /**
   * Becomes true once `move` reaches 34: 33 route steps (indices 0 to 32) plus one final turn that
   * only re-issues the last position.
   */
  @Override
  public boolean isTaskCompleted()
  {
    return move > 33;
  }

  public OneTacticsExplore(OneInfo info)
  {
    super(info);
    move = 0;
    // Every route is 33 characters long, one per global turn while `move` is 0 to 32, so
    // `charAt(move)` never runs past the end.
    way = new String[64];
    way[0] = "ddddddddddddddddddddrurrrrr4lllll";
    way[1] = "4dddddddddddddddddrrrrrrdrdrrulul";
    way[2] = "44dddddddddddddddrurdru4rul1lu1dd";
    way[3] = "444dddddd4dd44r444443u11lu1l111uu";
    way[4] = "4444ddddd4dd4r4444443rrrrrr1lllul";
    way[5] = "44444dddd4ddr44444rr4rrrrdrr4lll1";
    way[6] = "444444ddd4d44444rr4rrrr4r44uuu31r";
    way[7] = "4444444dd4d44r4rr4rrrr4d1llll1ll1";
    way[8] = "444444444444rrr42r43lllulll1lulu1";
    way[9] = "4444444r4444rrr42r44drr3rrdll111l";
    way[10] = "444444rr4444rrr42244rdruull11l313";
    way[11] = "44444rrr4444r24424444r4uuuuul1ldr";
    way[12] = "4444rrrr444rdrurrrd2r4uullllllll1";
    way[13] = "444rrrrr4r4rrrrrrrr4dr4r1ruuuuu3l";
    way[14] = "44rrrrrr4r4rrr24rrrrdrdruul1llll3";
    way[15] = "4rrrrrrr4r4rrr2rrrrrr1lllll3lll1l";
    way[16] = "rrrrrrrrrr4rrr2rrrrr44urullulllll";
    way[17] = "2rrrrrrrrr4rrr22rrrrr4ruluruuld3l";
    way[18] = "22rrrrrrrr4rrr22rrr2ruurruluuurdd";
    way[19] = "222rrrrrr24drrr22rrrulll3ldll2ll3";
    way[20] = "2222rrrrr2rrrrr2rrr4u2uu3l4llll3l";
    way[21] = "22222rrrr2rrr2r2rr2r22ruuuuuu3d33";
    way[22] = "222222rrr2rrr2r2r22r1rru124dd33l3";
    way[23] = "2222222rr2rrr2r2r2u2u2222uldluldl";
    way[24] = "2222222222rrr22ruurrdlddlldl3lll3";
    way[25] = "2222222u222rrr2u22rrrur2llldll334";
    way[26] = "222222uu2222rrruu222rur2llld3uuld";
    way[27] = "22222uuu22222rru2uruluulldrdddldl";
    way[28] = "2222uuuu22222u22u3uuuldddd3dldld3";
    way[29] = "222uuuuu2u2u222uuuulldddlddruruuu";
    way[30] = "22uuuuuu2u2u2luuu2lurul3ulldrdrdd";
    // The trailing spaces fall to the default case, so this being holds its position for its last
    // four turns.
    way[31] = "2uuuuuuu2uuruluruluu1dddddddd    ";
    way[32] = "uuuuuuuuuuuuuuuuuuuuldlllll1rrrrr";
    way[33] = "1uuuuuuuuuuuuuuuuullllllululldrdr";
    way[34] = "11uuuuuuuuuuuuuuuldluld1ldr4rd4uu";
    way[35] = "111uuuuuu1uu11l111112d44rd4r444dd";
    way[36] = "1111uuuuu1uu1l1111112llllll4rrrdr";
    way[37] = "11111uuuu1uul11111ll1llllull1rrr4";
    way[38] = "111111uuu1u11111ll1llll1l11ddd24l";
    way[39] = "1111111uu1u11l1ll1llll1u4rrrr4rr4";
    way[40] = "111111111111lll13l12rrrdrrr4rdrd4";
    way[41] = "1111111l1111lll13l11ull2llurr444r";
    way[42] = "111111ll1111lll13311lulddrr44r242";
    way[43] = "11111lll1111l31131111l1dddddr4rul";
    way[44] = "1111llll111luldlllu3l1ddrrrrrrrr4";
    way[45] = "111lllll1l1llllllll1ul1l4lddddd2r";
    way[46] = "11llllll1l1lll31llllululddr4rrrr2";
    way[47] = "1lllllll1l1lll3llllll4rrrrr2rrr4r";
    way[48] = "llllllllll1lll3lllll11dldrrdrrrrr";
    way[49] = "3lllllllll1lll33lllll1ldrdlddru2r";
    way[50] = "33llllllll1lll33lll3lddlldrdddluu";
    way[51] = "333llllll31ulll33llldrrr2rurr3rr2";
    way[52] = "3333lllll3lllll3lll1d3dd2r1rrrr2r";
    way[53] = "33333llll3lll3l3ll3l33ldddddd2u22";
    way[54] = "333333lll3lll3l3l33l4lld431uu22r2";
    way[55] = "3333333ll3lll3l3l3d3d3333drurdrur";
    way[56] = "3333333333lll33lddlluruurrur2rrr2";
    way[57] = "3333333d333lll3d33llldl3rrrurr221";
    way[58] = "333333dd3333llldd333ldl3rrru2ddru";
    way[59] = "33333ddd33333lld3dldrddrruluuurur";
    way[60] = "3333dddd33333d33d2dddruuuu2ururu2";
    way[61] = "333ddddd3d3d333ddddrruuuruuldlddd";
    way[62] = "33dddddd3d3d3rddd3rdldr2drrululuu";
    way[63] = "3ddddddd3ddldrdldrdd4uuuuuuuu    ";
  } // OneTacticsExplore()

  @Override
  public void makeGlobalTurn(One one, BeingInterface bi)
  {
    // The route index `i` doubles as the population index, so route `i` always belongs to
    // `info.pop.getInfo(i)`.
    OneBeingInfo oi;
    if (move == 0)
    {
      bi.log(null, "Exploration STARTED.");
    } // if (move == 0)
    for (int i = 0; i < way.length; i++)
    {
      oi = info.pop.getInfo(i);
      // At `move` 33 no step is applied, but `setMove` below still re-sends the position the being
      // already reached.
      if (move <= 32)
      {
        switch (way[i].charAt(move))
        {
        case 'd':
          oi.Y += 3;
          oi.rollC();
          break;
        case 'u':
          oi.Y -= 3;
          oi.rollC();
          break;
        case 'l':
          oi.X -= 3;
          oi.rollC();
          break;
        case 'r':
          oi.X += 3;
          oi.rollC();
          break;
        case '1':
          oi.X -= 3;
          oi.Y -= 3;
          oi.rollC();
          break;
        case '2':
          oi.X += 3;
          oi.Y -= 3;
          oi.rollC();
          break;
        case '3':
          oi.X -= 3;
          oi.Y += 3;
          oi.rollC();
          break;
        case '4':
          oi.X += 3;
          oi.Y += 3;
          oi.rollC();
          break;
        // Any character other than u/d/l/r/1-4 leaves X and Y unchanged for this turn.
        default:
          break;
        } // switch
      } // if (move <= 32)
      // Runs for every routed being, moved or not, so each one gets a fresh move order to its
      // tracked coordinates every turn.
      oi.ta.setMove(oi.ID, oi.X, oi.Y);
    } // for i

    // Beings with index 64 or higher are never routed and have their action cleared on every
    // global turn.
    for (int i = way.length; i < info.pop.count(); i++)
    {
      oi = info.pop.getInfo(i);
      oi.ta.at = EventKind.UNKNOWN; // no more actions
    } // for i

    // Incremented after all orders are issued, so every being reads the same route column in one
    // global turn.
    move++;

    if (move > 33)
    {
      bi.log(null, "Exploration COMPLETED.");
    } // if (move > 33)
  } // makeGlobalTurn()

  @Override
  public Event makeBeingTurn(One one, BeingInterface bi)
  {
    PointInfo ip;
    Location l;
    List<PointInfo> listP;
    listP = bi.getNeighbourInfo(one);

    OneSourceInfo sFnd = null;

    // scan through other
    for (int n = 0; n < listP.size(); n++)
    {
      ip = listP.get(n);
      float srcR = ip.getGrowthRate(one);
      if (srcR > 0)
      {
        float srcM = ip.getMaxCount(one);
        // The neighbour's current amount is estimated as half its maximum plus growth over the
        // turns played, capped at the maximum. For example, with M=10, R=0.1 and 20 turns the
        // estimate is 5+2=7; at 100 turns it would be 15, capped to 10.
        float srcE = srcM / 2f + srcR * bi.getTurnsCount();
        if (srcE > srcM) srcE = srcM;
        l = ip.getLocation();
        int srcCntBefore = 0, srcCntAfter = 0;
        // Both counts are read inside the same lock as `addSource`, so their difference reflects
        // only this call's insertion and not one made by another being's turn.
        synchronized (info.src)
        {
          srcCntBefore = info.src.count();
          sFnd = info.src.addSource(srcM, srcE, srcR, l.getX(), l.getY());
          srcCntAfter = info.src.count();
        } // sync
        // The log line is written only when the registry actually grew, so a source that is
        // already known produces no output.
        if (srcCntBefore < srcCntAfter)
        {
          bi.log(null, String.format("SRC %3d found: (%3d;%3d): M=%6.2f E=(%6.2f) R=%4.4f",
              srcCntAfter, sFnd.X, sFnd.Y, sFnd.M, sFnd.E, sFnd.R));
        } // if(srcCntBefore<srcCntAfter)
      } // if(srcR > 0)
    } // for n

    // scan on self
    ip = bi.getPointInfo(one);
    // On its own point the being reads the real current count instead of estimating it. The log
    // marks this measured value with square brackets, while neighbour estimates use parentheses.
    float srcR = ip.getGrowthRate(one);
    if (srcR > 0)
    {
      l = ip.getLocation();
      int srcCntBefore = 0, srcCntAfter = 0;
      synchronized (info.src)
      {
        srcCntBefore = info.src.count();
        sFnd = info.src.addSource(ip.getMaxCount(one),
            ip.getCount(one),
            ip.getGrowthRate(one), l.getX(), l.getY());
        srcCntAfter = info.src.count();
      } // sync
      if (srcCntBefore < srcCntAfter)
      {
        bi.log(null,
            String.format("SRC %3d found: (%3d;%3d): M=%6.2f E=[%6.2f] R=%4.4f", srcCntAfter, sFnd.X,
                sFnd.Y, sFnd.M, sFnd.E, sFnd.R));
      } // if (srcCntBefore < srcCntAfter)
    } // if (srcR > 0)

    // Source scanning only adds information here; the being's actual event comes from the parent
    // tactics.
    return super.makeBeingTurn(one, bi);

  } // makeBeingTurn()

} // class OneTacticsExplore
