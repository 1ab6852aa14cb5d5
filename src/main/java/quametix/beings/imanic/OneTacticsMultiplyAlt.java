package quametix.beings.imanic;

import java.util.Comparator;

import quametix.beings.imanic.myutils.TreeSet;
import quametix.bi.BeingInterface;
import quametix.bi.EventKind;

//---------------------------------------------------------------

public class OneTacticsMultiplyAlt extends OneTactics {

	//----------------- Параметры ---------------------
	//*** want to have N allive beings, each have M>=Mmin and speed>=S
	//*** the most big being have M >= Mmin+0.417 and speed>=S
	//
	//*** xlarge
	private int xlargeMoves = 35;
	private int xlargeN = 1;
	//*** large
	private float largeMass = 2.087f;
	private int largeSpeed=3;
	private int largeMoves = 35;
	private int largeN = 3;
	//*** small
	private float smallMass = (float) 1.67;
	private int smallSpeed=3;
	private int smallMoves = 45;
	private int smallN = 64;
	// state
	private int state=0; // 0:leader, 1:borns,	
	
	//--------------------------------------------
	
	/**
	 * Constructor
	 * @param Info Общее хранилище информации об объекте
	 */
	public OneTacticsMultiplyAlt(OneInfo Info){		
		super(Info);
	}
	
	//--------------------------------------------
	
	/**
	 * Выполнена ли задача?
	 * N особей с M>=Mmin и Si>=S
	 * результат:
	 * - xlarge
	 * - M>=large
	 * - M>=small
	 * @return результат проверки
	 */
	public boolean isTaskCompleted() {
		int xlargeNow=0, largeNow=0, smallNow=0;
		//
		for (int i=0; i<info.pop.count(); i++) {
			// if
			if (info.pop.getMass(i)>=largeMass && info.pop.getSpeedI(i)>=largeSpeed
				&& info.pop.maxMoves(i)>=largeMoves) {
				// A being that passes the large test never counts as small; xlarge beings are
				// counted only among the large ones.
				largeNow++;
				//
				if (info.pop.maxMoves(i)>=xlargeMoves) xlargeNow++;
			}
			else if (info.pop.getMass(i)>=smallMass && info.pop.getSpeedI(i)>=smallSpeed
					&& info.pop.maxMoves(i)>=smallMoves) {
				smallNow++;
			}
		}
		// return
		if (xlargeNow>=xlargeN && largeNow>=largeN && smallNow>=smallN) return true;
		else return false;
	}
	
	class BeingCanGive {
		private float cg;
		private int no;
		public BeingCanGive(float Cg, int No) {
			cg=Cg; no=No;
		}
	}
	
	class BeingCanGiveComparator implements Comparator<BeingCanGive> {
	    public int compare(BeingCanGive d1, BeingCanGive d2) {
	        // Ties on cg fall through to the index no, so two beings with equal amounts stay as
	        // separate entries in the TreeSet instead of one replacing the other.
	        if (d1.cg < d2.cg)
	            return -1;
	        if (d1.cg > d2.cg)
	            return 1;
	        if (d1.no < d2.no)
	            return -1;
	        if (d1.no > d2.no)
	            return  1;
	        return 0;
	    }
	    public boolean equals(Object obj) {
	    	if (obj instanceof BeingCanGiveComparator) 
	    		return true;
	    	else
	    		return false;
	    }
	}
	
	/**
	 * Сделать один ход всеми
	 * @param p being that runs the global turn
	 * @param bi Интерфейс управления
	 */
	public void makeGlobalTurn(One p, BeingInterface bi) {
		// state
		switch (state) {
		case 0: // ----------------- Вожак

			// Once the leader's mass falls to smallMass, state switches to 1 and never goes back
			// to 0.
			if (info.pop.getMass(0) <= smallMass) {
				balanceAll(p,bi);
				state=1;
			}
			else
				balanceLeader(p,bi);
			break;
		
		case 1: balanceAll(p,bi); break;
		}
		// проверки
		if (isTaskCompleted()) {
			bi.log(null, "Multiplication COMPLETED.");

		}
	} // main
	
	/**
	 * Балансировка с вожаком
	 * @param p
	 * @param bi
	 */
	private void balanceLeader(One p, BeingInterface bi) {
		OneBeingInfo m_info = info.pop.getInfo(0);
		if (m_info.EToBorn() < 0) {			
			// if leader is only member of group?
			if (info.pop.count() == 1) {
				// ...ya odna, ya odna, mama zhdyot s ognyom ya..
				m_info.setBorn(smallMass, smallSpeed);
			}
			else {
				m_info.setBorn(smallMass, smallSpeed);
				// остальные едят
				for (int i=1;i<info.pop.count();i++) {
					OneBeingInfo o_info = info.pop.getInfo(i);
					o_info.ta.setEat(o_info.ID, o_info.M);
				}
				
			}
		} 
		// дотации вожаку?
		else {
			// сколько нужно
			float need_to_born = m_info.EToBorn(1);
			// сколько могут
			float energy=0.f;
			TreeSet<BeingCanGive> deltas = new TreeSet<BeingCanGive>(new BeingCanGiveComparator());
			for (int i=1;i<info.pop.count();i++) {
				float power=info.pop.canGive(i);
				energy+=power;
				deltas.add(new BeingCanGive(power, i));
			}
			
			// хватит?
			if (energy>need_to_born) {
				// обрезать надо?
				while (!deltas.isEmpty()) {
					BeingCanGive mx = deltas.last();
					BeingCanGive mn = deltas.first();
					if (energy-mx.cg > need_to_born) {
						energy-=mx.cg;
						deltas.remove(mx);
						continue;
					}
					if (energy-mn.cg > need_to_born) {
						energy-=mn.cg;
						deltas.remove(mn);
						continue;						
					}
					break;
				}
				
				m_info.ta.setEat(m_info.ID, m_info.M); // вожак ест сам
				for (int i=1;i<info.pop.count();i++) {					
					OneBeingInfo o_info = info.pop.getInfo(i);
					float deltaE=o_info.ECanGive();
					// A match needs deltaE to equal the amount stored for index i bit for bit,
					// because the comparator looks at both cg and no.
					if (deltas.contains(new BeingCanGive(deltaE, i))) {
						// The donor gives 0.001 less than its full spare amount.
						o_info.ta.setGive(o_info.ID, m_info.ID, deltaE-0.001f);
					}
					else {
						o_info.ta.setEat(o_info.ID, o_info.M);
					}
				}
			}
			// не хватает
			else {
				for (int i=0;i<info.pop.count();i++) {					
					OneBeingInfo o_info = info.pop.getInfo(i);
					o_info.ta.setEat(o_info.ID, o_info.M);
				}
			}
		}
	} // balanceLeader
	
	/**
	 * Общая (кроме вожака) балансировка, 
	 * когда все не более small
	 * @param p
	 * @param bi
	 */
	private void balanceAll(One p, BeingInterface bi) {

		// prepare
		// ------
		int cntlarge=0, cntsmall=0;
		int cntBC=0, cntBS=0;
		float giveall=0;
		// left/right bounds
		int l=-1;  // first being above small
		int r=-1;  // last being above small
		int last_small=-1;
		int first_large=-1;
		r=info.pop.count()-1;
		//
		for (int i=0;i<info.pop.count();i++) {
			OneBeingInfo o_info = info.pop.getInfo(i);
			//
			o_info.ta.at=EventKind.UNKNOWN;
			
			if (o_info.M>=largeMass && o_info.Si>=largeSpeed) cntlarge++;
			else if (o_info.M>=smallMass && o_info.Si>=smallSpeed) cntsmall++;
			// small
			if (o_info.M*0.8f <= smallMass) {
				// can born
				if (o_info.EToBorn() < 0) cntBC++;
				if (o_info.EToBorn(1) < 0) cntBS++;
			}
			else {
				// first large
				if (l<0) l=i;
				// can give
				giveall+=o_info.ECanGive();
				// last large
				r=i;
			}
			// first large
			if (o_info.M>=largeMass && first_large<0) {
				first_large=i;
			}
			// last small
			if (o_info.M<=smallMass) last_small=i;
		}
		//
		int needLarge=largeN-cntlarge;
		int needSmall=smallN-cntsmall;
		//
		if (first_large<0) first_large=info.pop.count();
		if (l<0) l=info.pop.count();
		//
		if (l>first_large) l=first_large;
		// don't count the beings from l on
		for (int i=l;i<info.pop.count();i++) {
			OneBeingInfo o_info = info.pop.getInfo(i);
			if (o_info.M*0.8f <= smallMass) {
				// can born
				if (o_info.EToBorn() < 0) cntBC--;
				if (o_info.EToBorn(1) < 0) cntBS--;
			}
			else break;
		}
		int rtmp=l-1;
		
		// subbranch 1: small beings still needed ---------------
		if (needSmall>0) {
			int k;
			// haven't right state
			if (cntBC < needSmall) {
				
				k = needSmall-cntBC;
				//
				OneBeingInfo right = info.pop.getInfo(rtmp);
				OneBeingInfo left = info.pop.getInfo(0);
				// Two cursors close in from index 0 and from rtmp; k counts the beings that still
				// have to be brought to a birth-ready state.
				for (int i=0;i<=rtmp;) {
					if (left.EToBorn(1)<0) {
						if (left.EToBorn()<0) {
							left.setBorn(smallMass, smallSpeed);
						}
						else {
							left.ta.setEat(left.ID, left.M);
							k--;
						}
						//
						left=info.pop.getInfo(++i);
					}
					else if (right.EToBorn(1)<0) {
						if (right.EToBorn()<0) {
							right.setBorn(smallMass, smallSpeed);
						}
						else {
							right.ta.setEat(right.ID, right.M);
							k--;
						}
						//
						right=info.pop.getInfo(--rtmp);
					}
					else if (i==rtmp) {
						left.ta.setEat(left.ID, left.M);
						break;
					}
					//
					else {
						// The right being feeds the left one only when its spare amount covers all
						// the left one still needs for a birth.
						if (k>0 && right.ECanGive()-0.001f >= left.EToBorn(1)) {
							left.ta.setEat(left.ID, left.M);
							right.ta.setGive(right.ID, left.ID, right.ECanGive()-0.001f);
							k--;
							// move
							if (rtmp-i > 1) {
								left=info.pop.getInfo(++i);
								right=info.pop.getInfo(--rtmp);
							}
							else
								break;
						}
						else { // right<left
							if (left.ECanGive()<right.ECanGive()) {
								left.ta.setEat(left.ID, left.M);
								left=info.pop.getInfo(++i);
								//
							}
							else {
								right.ta.setEat(right.ID, right.M);
								right=info.pop.getInfo(--rtmp);
							}
						}
					}
				}
			}
			// have right state
			else {
				int cnt=0;
				for (int i=0;i<l;i++) {
					OneBeingInfo o_info = info.pop.getInfo(i);
					// can born?
					if (o_info.EToBorn() < 0) {
						// Only the last needSmall beings able to bear below l do so; the earlier
						// ones eat. Example: cntBC=5, needSmall=2 gives births at cnt 3 and 4.
						if (cnt+needSmall>=cntBC) {
							o_info.setBorn(smallMass, smallSpeed);
						}
						else
							o_info.ta.setEat(o_info.ID, o_info.M);
						cnt+=1;
					}
					else
						o_info.ta.setEat(o_info.ID, o_info.M);
				}
			}
		}
		// subbranch 2: enough small beings --------------
		else {
			//
			OneBeingInfo m_info=info.pop.getInfo(0);
			if (m_info.ECanHave(1) > info.pop.getEnergy(last_small)) {
				for (int i=0;i<=last_small;i++) {
					m_info=info.pop.getInfo(i);
					m_info.ta.setEat(m_info.ID, m_info.M);
				}
			}
			else {
				int final_k=last_small;
				for (int i=0;i<final_k;i++) {
					m_info=info.pop.getInfo(i);
					OneBeingInfo f_info=info.pop.getInfo(final_k);
					//
					if (m_info.ECanHave(1) < f_info.E - f_info.ECanEat()*0.001) {
						f_info.ta.setGive(f_info.ID, m_info.ID,
								(f_info.E-m_info.ECanHave(1))*0.5f);
								// !Осторожно с ключом 0.5
						m_info.ta.setEat(m_info.ID, m_info.M);
						final_k--;
					}
					else {
						m_info.ta.setEat(m_info.ID, m_info.M);
					}
				}
			}
		}
		
		// 3: large beings still needed --------
		if (needLarge>0) {
			OneBeingInfo m_info = info.pop.getInfo(r);
			if (m_info.EToBorn() < 0) {
				m_info.setBorn(1000, 10.f);
				for (int i=l;i<r;i++) {

					OneBeingInfo o_info=info.pop.getInfo(i);
					o_info.ta.setEat(o_info.ID, o_info.M);
				}
			} 
			// ~~~
			else {
				// сколько нужно
				float need_to_born2 = m_info.EToBorn(1);
				// сколько могут
				float energy=0.f;
				TreeSet<BeingCanGive> deltas = new TreeSet<BeingCanGive>(new BeingCanGiveComparator());
				for (int i=l;i<r;i++) {
					float power=info.pop.canGive(i);
					energy+=power;
					deltas.add(new BeingCanGive(power, i));
				}
				
				// хватит?
				if (energy>need_to_born2) {
					// обрезать надо?
					while (!deltas.isEmpty()) {
						BeingCanGive mx = deltas.last();
						BeingCanGive mn = deltas.first();
						if (energy-mx.cg > need_to_born2) {
							energy-=mx.cg;
							deltas.remove(mx);
							continue;
						}
						if (energy-mn.cg > need_to_born2) {
							energy-=mn.cg;
							deltas.remove(mn);
							continue;						
						}
						break;
					}
					
					m_info.ta.setEat(m_info.ID, m_info.M); // вожак ест сам
					for (int i=l;i<r;i++) {					
						OneBeingInfo o_info = info.pop.getInfo(i);
						float deltaE=o_info.ECanGive();
						// 
						if (deltas.contains(new BeingCanGive(deltaE, i))) {
							o_info.ta.setGive(o_info.ID, m_info.ID, deltaE-0.001f);
						}
						else {
							o_info.ta.setEat(o_info.ID, o_info.M);
						}
					}
				}
				// не хватает
				else {
					for (int i=l;i<=r;i++) {					
						OneBeingInfo o_info = info.pop.getInfo(i);
						o_info.ta.setEat(o_info.ID, o_info.M);
					}
				}
			}
		}
		// 4: enough large beings --------
		else {
			
			// Being i gives to being i-last_small. Example: last_small=3 pairs 4 with 1 and 5
			// with 2. It gives all its energy when the receiver can take it, else its spare amount
			// less 0.001.
			for (int i=last_small+1;i<first_large;i++) {
				OneBeingInfo o_info_i = info.pop.getInfo(i);
				OneBeingInfo o_info_j = info.pop.getInfo(i-last_small);
				//
				if (o_info_i.E < o_info_j.ECanReceive())
					o_info_i.ta.setGive(o_info_i.ID, o_info_j.ID, o_info_i.E);
				else
					o_info_i.ta.setGive(o_info_i.ID, o_info_j.ID, o_info_i.ECanGive()-0.001f);
			}
			// -----------------------------** <---
			float e=0; // sumE
			float need=0;
			float mass=0;
			for (int i=first_large;i<=r;i++) {
				OneBeingInfo o_info = info.pop.getInfo(i);
				//
				e+=o_info.E;
				// The last xlargeN beings of first_large..r aim at xlargeMoves, the others at
				// largeMoves; with xlargeN=1 only index r does.
				need+=o_info.EForMoves( r-i<xlargeN? xlargeMoves : largeMoves );
				mass+=o_info.M*0.1f;
			}
			float qq=(need-e)/mass; // Сколько переносить
			//
			TreeSet<BeingCanGive> deltas2 = new TreeSet<BeingCanGive>(new BeingCanGiveComparator());
			for (int i=first_large;i<=r;i++) {
				OneBeingInfo o_info = info.pop.getInfo(i);
				// The sort key is the surplus over the move target per 0.1*M, so first() is the
				// poorest and last() the richest.
				float val = (o_info.E - o_info.EForMoves( r-i<xlargeN? xlargeMoves : largeMoves )) / (o_info.M*0.1f);
				deltas2.add(new BeingCanGive(val, i));				
			}
			// pair the poorest with the richest
			while (!deltas2.isEmpty()) {
				BeingCanGive mn = deltas2.first();
				BeingCanGive mx = deltas2.last();
				int a = mn.no;
				int b = mx.no;
				//
				OneBeingInfo o_info_a = info.pop.getInfo(a);
				OneBeingInfo o_info_b = info.pop.getInfo(b);
				//
				deltas2.remove(mn);
				deltas2.remove(mx);
				//
				// если a==b -> Eat
				if (a==b) {
					o_info_a.ta.setEat(o_info_a.ID, o_info_a.EForMoves( r-a<xlargeN? xlargeMoves : largeMoves )-o_info_a.E+0.01f);
					continue;
				}
				// если b не хватит -> Eat
				float pairE = o_info_a.ECanHave(1)+o_info_b.E;
				
				// This is the shared per-unit level that would let a and b both reach their
				// targets from their combined energy.
				float what = ((o_info_a.EForMoves( r-a<xlargeN? xlargeMoves : largeMoves) +
							  o_info_b.EForMoves( r-b<xlargeN? xlargeMoves : largeMoves) -
							  pairE) / 
							  ((o_info_a.M+o_info_b.M)*0.1f-(o_info_a.Mq+o_info_b.Mq)*0.001f));
				what=o_info_b.E + (o_info_b.M*0.1f-o_info_b.Mq*0.001f) * what
						- o_info_b.EForMoves(r-b<xlargeN? xlargeMoves: largeMoves );
				// The transfer is capped at b's spare amount less 0.001.
				if (what > o_info_b.ECanGive()-0.001f) what = o_info_b.ECanGive()-0.001f;
				if (what>0) {
					o_info_b.ta.setGive(o_info_b.ID, o_info_a.ID, what);
					o_info_a.ta.setEat(o_info_a.ID, o_info_a.EForMoves( r-a<xlargeN? xlargeMoves : largeMoves )-o_info_a.E+0.01f);
				}
				// если a не хватит -> Eat
				else {
					o_info_b.ta.setEat(o_info_b.ID, o_info_b.EForMoves( r-b<xlargeN? xlargeMoves : largeMoves )-o_info_b.E+0.01f);
					o_info_a.ta.setEat(o_info_a.ID, o_info_a.EForMoves( r-a<xlargeN? xlargeMoves : largeMoves )-o_info_a.E+0.01f);
				}
			}
		}


	} // balanceAll

} // OneTacticsMultiplyAlt
