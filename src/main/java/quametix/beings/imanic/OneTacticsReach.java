package quametix.beings.imanic;

import quametix.bi.BeingInterface;
import quametix.bi.Event;
import quametix.bi.Location;
import quametix.bi.PointInfo;

// Пытаемся взять ресурс. Главный принцип - контролируем собственную (имаников) биомассу.

public class OneTacticsReach extends OneTactics
{
	public int state = 0;

	public OneTacticsReach(OneInfo pInfo)
	{
		super(pInfo);
	}

	/**
	 * This tactic never reports itself finished.
	 */
	public boolean isTaskCompleted()
	{
		return false;
	}

	//================================================================================================

	// Получить новую точку для перемещения
	Location nextStep(BeingInterface bi, int x, int y, int x1, int y1, int speed)
	{
		// The field wraps at 140 by 120, so a target more than half the field away is shifted by a
		// whole width or height to reach it the short way. For example, x=5 and x1=130 gives
		// x1=-10, so the step goes left.
		if (x1 - x > 70) x1 -= 140;
		if (y1 - y > 60) y1 -= 120;
		if (x - x1 > 70) x1 += 140;
		if (y - y1 > 60) y1 += 120;

		int tx, ty;
		
		// Each axis moves at most speed cells and is clamped so the step never overshoots the
		// target.
		if (x1 > x)
		{
			tx = x + speed;
			if (tx > x1) tx = x1;
		}
		else
		{
			tx = x - speed;
			if (tx < x1) tx = x1;
		}

		// The step may cross the edge, so it is wrapped back into 0..139. For example, 5 - 8 = -3
		// becomes 137.
		if (tx < 0) tx += 140;
		if (tx >= 140) tx -= 140;

		if (y1 > y)
		{
			ty = y + speed;
			if (ty > y1) ty = y1;
		}
		else
		{
			ty = y - speed;
			if (ty < y1) ty = y1;
		}

		if (ty < 0) ty += 120;
		if (ty >= 120) ty -= 120;

		return bi.createLocation(tx, ty);
	}

	public void makeGlobalTurn(One on, BeingInterface bi)
	{
		switch(state)
		{
			case 0: // Первоначальное определение ресурсов и целей
			{
				bi.log(null, "Reach : State 0");

				int srcCount = on.info.src.count();
				int popCount = on.info.pop.count();

				int[] ind = new int[popCount]; // набор флагов для имаников

				// Заполняем флаги
				for (int i = 0; i < popCount; i++)
					ind[i] = 0;

				float GT = 0.0F;
				float ET = 0.0F;
				float GTU = 0.0F;
				float ETU = 0.0F;

				int j;
				// Sources are taken from the last index down, so higher-index sources get first
				// pick of the nearest free imanik. Each imanik is bound to at most one source.
				for(j = srcCount - 1; j >= 0; j--) // Выбираем очередной ресурс
				{ 
					OneSourceInfo si = on.info.src.getSource(j);

					// Координаты ресурса
					Location loc = bi.createLocation(si.X, si.Y);

					float dist = 99999.9F;
					int ind1 = -1;

					ET += si.M;
					GT += si.R;

					// Ищем иманика ближе всех к этому ресурсу, который ещё не прикреплен
					for (int i = 0; i < popCount; i++)
					{ 
						OneBeingInfo bInfo = on.info.pop.getInfo(i);
						Location locB = bi.createLocation(bInfo.X, bInfo.Y);
						float ff = bi.distance(loc, locB);

						// The strict comparison keeps the lower-index imanik when two are equally
						// near.
						if ((dist > ff) && (ind[i] == 0)) // выбираем только из ещё не использованных
						{
							dist = ff;
							ind1 = i;
						}
					}

					if (ind1 >= 0) // Если такой иманик есть
					{ 
						// получаем его данные и вычисляем дистанцию, на которую он может переместиться
						OneBeingInfo bInfo = on.info.pop.getInfo(ind1);

						// A source is bound only if the nearest free imanik can reach it within
						// its maximum travel, Si times MaxMoves.
						if (bInfo.Si * bInfo.MaxMoves() > dist)
						{
							ETU += si.M;
							GTU += si.R;

							ind[ind1] = 1; // выставляем флаг

							bInfo.Xd = si.X;
							bInfo.Yd = si.Y;

							bi.log(null, String.format("S[%3d] (%3d;%3d) (P=%6.2f M=%6.2f E=%6.2f R=%4.4f) binds B[%3d] (%3d;%3d)", j, si.X, si.Y, si.P(), si.M, si.E, si.R, ind1, bInfo.X, bInfo.Y));

							continue;
						}
					}

					// Найдём имаников из не использованных, которые дошли бы каждый до своего ресурса.
					// Максимум один ресурс - один иманик.
				}

				// Цикл по всем иманикам
				for (int i = 0; i < popCount; i++)
				{ 
					if (ind[i] == 0) // Если иманик ещё не привязан к ресурсу
					{ 
						OneBeingInfo bInfo = on.info.pop.getInfo(i);
						Location locB = bi.createLocation(bInfo.X, bInfo.Y);

						// Дистанция, на которую иманик может переместиться
						float dist = bInfo.Si * bInfo.MaxMoves(); 

						float pmax = 0.0f;
						int mind1 = -1;

						// Ищем рессурс максимальной мощности в пределах этой дистанции
						for(j = srcCount - 1; j >= 0 ; j--)
						{
							OneSourceInfo si = on.info.src.getSource(j);
							Location loc = bi.createLocation(si.X, si.Y);
							float ff = bi.distance(loc, locB);
							float pp = si.P();

							// Because pmax starts at 0, a source with P at or below 0 is never
							// picked. If nothing qualifies, the imanik keeps its previous Xd and
							// Yd.
							if ((pmax < pp) && (ff < dist)) // такого рессурса может не найтись
							{
								pmax = pp;
								mind1 = j;
							}
						}

						// Если мощный ресурс всё таки найден
						if (mind1 >= 0)
						{
							OneSourceInfo si = on.info.src.getSource(mind1);

							// указываем координаты цели иманика
							bInfo.Xd = si.X;
							bInfo.Yd = si.Y;

							bi.log(null, String.format("B[%3d] (%3d;%3d) goes to S[%3d] (%3d;%3d) (P=%6.2f M=%6.2f E=%6.2f R=%4.4f)", i, bInfo.X, bInfo.Y, mind1, si.X, si.Y, si.P(), si.M, si.E, si.R));
						}
					}
				}

				// Общая масса ресурса для имеющихся какой либо массы и ресурсного потока на клеточку

				bi.log(null, "");

				bi.log(null, String.format("ET = %.2f GT = %.4f", ET, GT));

				bi.log(null, String.format("ETU = %.2f GTU = %.4f", ETU, GTU));

				bi.log(null, "");

				// There is no break here on purpose: after planning, the same turn goes straight
				// on into state 1.
				state = 1;
			}

			case 1: // Активно собираем ресурсы
			{
				bi.log(null, "Reach : State 1");

				int stayFlag = 0;

				// Цикл по всем иманикам(живым)
				int count = on.info.pop.count();
				for (int i = 0; i < count; i++)
				{ 
					OneBeingInfo bInfo = on.info.pop.getInfo(i);

					// уже дошёл до цели
					if ((bInfo.Xd == bInfo.X) && (bInfo.Yd == bInfo.Y))
					{
						// вносим его в список ресурсов - собственно для оценки ситуации
						OneSourceInfo si = info.pts.points[bInfo.X][bInfo.Y].src;
						si.beings.add(bInfo); 

						// The survival argument shrinks as myLastTurn grows. For example,
						// myLastTurn 150 gives 52.
						if (((si.M - si.E) < 2.0f * si.R) || (bInfo.E < bInfo.ECanSurvive(200 - bInfo.be.myLastTurn + 2))) 
						{
							if (bInfo.EToBorn() < 0.0f)
							{
								bInfo.setBorn(bInfo.M, bInfo.Si);
							}
							else
							{
								bInfo.ta.setEat(bInfo.ID, bInfo.M);
							}
						}
					}
					else
					{
						// Новый шаг для продолжения достижения цели
						Location npt = nextStep(bi, bInfo.X, bInfo.Y, bInfo.Xd, bInfo.Yd, bInfo.Si);

						// регистрируем направление для иманика
						bi.log(null, String.format("[%3d] : move (%3d;%3d) -> (%3d;%3d) -> (%3d;%3d)", i, bInfo.X, bInfo.Y, npt.getX(), npt.getY(), bInfo.Xd, bInfo.Yd));

						// The position is updated before the move is issued, so later checks see
						// the new cell.
						bInfo.X = npt.getX();
						bInfo.Y = npt.getY();

						bInfo.ta.setMove(bInfo.ID, bInfo.X, bInfo.Y);

						stayFlag++;
					}
				}

				// Planning moves on to state 2 only on a turn when no imanik had to move.
				if (stayFlag == 0) state = 2;
			}
			break;

			case 2: // Пытаемся наладить пару (стабилизировать выедание и не дать убежать).
			{
				bi.log(null, "Reach : State 2");

				int srcCount = on.info.src.count();

				// Цикл по всему ресурсу
				for (int i = srcCount - 1; i >= 0; i--)
				{ 
					OneSourceInfo si = on.info.src.getSource(i);
					int popCount = si.beings.size();

					// На каждую точку ресурса - свой цикл
					if (popCount > 0) {
						if ((si.M - si.E) < 2.0f * si.R)
						{
							// Слабый ресурс. Быстро его выедаем на пару.
							for (int j = 0; j < popCount; j++)
							{
								OneBeingInfo bInfo = si.beings.get(j);
								if (bInfo.EToBorn() < 0.0f)
								{
									bInfo.setBorn(1000.0f, 10.0f);
								}
								else
								{
									bInfo.ta.setEat(bInfo.ID, bInfo.M);
								}
							}
						}
						else
						{
							// В первую голову выедаем последнего иманика в списке
							OneBeingInfo bInfo = si.beings.get(popCount - 1);
							if (bInfo.EToBorn() < 0.0f)
							{
								bInfo.setBorn(1000.0f, 10.0f);
								for (int j = 0; j < popCount - 1; j++)
								{
									OneBeingInfo bInfo1 = si.beings.get(j);
									bInfo1.ta.setEat(bInfo1.ID, bInfo1.M);
								}
							}
							else
							{
								bInfo.ta.setEat(bInfo.ID, bInfo.M);

								// Остальные пускай кидают ему лишнее
								for (int j = 0; j < popCount - 1; j++)
								{
									OneBeingInfo bInfo1 = si.beings.get(j);
									// A being gives only when its surplus above survival is more
									// than it could eat this turn.
									if (bInfo1.E - bInfo1.ECanSurvive(200 - bInfo1.be.myLastTurn + 2) > bInfo1.ECanEat())
									{
										bInfo1.ta.setGive(bInfo1.ID, bInfo.ID, bInfo1.E - bInfo1.ECanSurvive(200 - bInfo1.be.myLastTurn + 2));
									}
									else
									{
										bInfo1.ta.setEat(bInfo1.ID, bInfo1.M);
									}
								}
							}
						}
					}
				}

				// After turn 170 the pairs switch to the chain mode of state 3.
				if (bi.getTurnsCount() > 170) state = 3;
			}
			break;

			case 3: // Доводим массу до приемлемой. Разряжаем цикл.
			{
				bi.log(null, "Reach : State 3");

				int srcCount = on.info.src.count();

				for (int i = srcCount - 1; i >= 0; i--)
				{ 
					OneSourceInfo si = on.info.src.getSource(i);
					int popCount = si.beings.size();

					if (popCount > 0)
					{
						OneBeingInfo bInfo = si.beings.get(0);
						if (bInfo.EToBorn() < 0.0f)
						{
							bInfo.setBorn(1000.0f, 10.0f);
						}
						else
						{
							bInfo.ta.setEat(bInfo.ID, bInfo.M);
						}

						// Каждый следующий передаёт лишнее предыдущему по цепочке
						for (int j = 1; j < popCount; j++)
						{
							OneBeingInfo bInfo1 = si.beings.get(j);
							if (bInfo1.EToBorn() < 0.0f)
							{
								bInfo1.setBorn(1000.0f, 10.0f);
							}
							else if (bInfo1.E - bInfo1.ECanSurvive(200 - bInfo1.be.myLastTurn + 2) > bInfo1.ECanEat())
							{
								bInfo1.ta.setGive(bInfo1.ID, bInfo.ID, bInfo1.E - bInfo1.ECanSurvive(200 - bInfo1.be.myLastTurn + 2));
							}
							else
							{
								bInfo1.ta.setEat(bInfo1.ID, bInfo1.M);
							}
							// The chain advances, so each being gives to the one just before it in
							// the list.
							bInfo = bInfo1;
						}
					}
				}
			}
			break;
		}
	}

	public Event makeBeingTurn(One on, BeingInterface bi)
	{
		OneBeingInfo bInfo = on.myInfo;

		PointInfo pi = bi.getPointInfo(on);

		// Наполнение точек графика данными PointInfo
		int x = bInfo.X;
		int y = bInfo.Y;

		// The point may have no source. When it has one, its E is overwritten with the count seen
		// here, which later feeds the M - E checks.
		OneSourceInfo sp = info.pts.points[x][y].src;
		if (sp != null)
			sp.E = pi.getCount(on);

		return super.makeBeingTurn(on, bi);
	}
}
