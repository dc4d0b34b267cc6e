/*
 * Runs a tap game in which the player must eat the green peas scattered among corn and ebi
 * sprites, round after round. start() sets fifteen rounds remaining, has resetChildPosition2 lay
 * out the sprites through ECook, and enters RUN1. When ECook's animation ends, the state moves to
 * RUN2 and touch() starts scoring taps. A hit removes a pea and plays the success effects; a miss
 * shows fob_bad and blocks taps for 500 ms. Eating the required number of peas lowers count and
 * calls next(), and end() or a back-key release stops the effects and posts events to MainProc.
 */
package net.elbedex.greenpeas.game;

import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.game.Game;
import jp.co.weldero.app.opengl.AnimationListenerInterface;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.score.GameCombo;
import jp.co.weldero.app.score.GameScore;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.MainProc;

import net.elbedex.greenpeas.AnimationData;
import net.elbedex.greenpeas.effect.CCGPoint;
import net.elbedex.greenpeas.effect.CCGPointList;
import net.elbedex.greenpeas.effect.ECook;
import net.elbedex.greenpeas.effect.EImouto;
import net.elbedex.greenpeas.effect.ESeikou;
import net.elbedex.greenpeas.effect.ESeikou_bg;
import net.elbedex.greenpeas.effect.ESippai;
import net.elbedex.greenpeas.effect.ESippai_bg;
import net.elbedex.greenpeas.effect.ETouch;

public class GreenPeas extends Game
{
	private static final String TAG = "GreenPeas";

//終了時のカウント
	private static final int dish_max = 15;
	
	/**
	 * IDLE before start and after end; RUN1 while a round is being laid out and taps are ignored;
	 * RUN2 once ECook's animation has ended and taps are scored.
	 */
	public enum State
	{
		IDLE,
		RUN1,
		RUN2,
	}
	
	
	//背景
	public int[] BG = {320,	//0
			480,				//1
			0,					//2
			640,				//3
			960,				//4
	};
	private GLFixObj fob_bg_kitchen;

	//背景　机
	public int[] BG_TABLE = {320,	//0
			742,				//1
			0,					//2
			640,				//3
			431,				//4
	};
	private GLFixObj fob_bg_table;
	
	/**
	 * Shown at full alpha on a miss and hidden again when the failure background animation ends.
	 */
	private GLFixObj fob_bad;

	private EImouto eImouto;
	private ECook eCook;
	private ETouch eTouch;	
	private ESeikou_bg eSeikou_bg;
	private ESippai_bg eSippai_bg;
	private ESeikou eSeikou;
	private ESippai eSippai;
	private GameScore gameScore;
	private GameCombo gameCombo;
	
	private int suika_count;
	/**
	 * Passed to ECook: init uses 2 for the constructor, and start() replaces it with 0.6 for every
	 * round.
	 */
	private float dt;
	
	private State state = State.IDLE;
	/**
	 * True for DISPLAY ms after a miss; touch() drops all taps while it is set.
	 */
	private boolean missPenalty;
	private long missStartTime;
	
	/**
	 * Set by start(); timeUpdate() measures the score from it.
	 */
	private long startTime;
	
	//グリンピース
	private int eatedGreenpeasNumb;
	/**
	 * Peas needed to clear a round. It starts at 3 and grows by one when count reaches 10 and
	 * again at 5, matching the pea count resetChildPosition2 lays out.
	 */
	private int eatedGreenpeasMAX = 3;
	private int ccgNumb = 9;
	private int addScore;
	
	//ステージクリア
	private boolean lv1_flagA;
	private boolean lv2_flagA;
	private boolean lv3_flagA;

	// file name
	String filename;

	/**
	 * Rounds remaining. setRest keeps GameScore in step with it, and resetChildPosition2 reads it
	 * to choose how many peas to place.
	 */
	private int count;

	public GreenPeas() {
	}
	
	@Override
	public void init() 
	{
		dt = 2;
		
		filename = "bg.png";
		fob_bg_kitchen = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,
				filename, BG[0], BG[1], BG[2], BG[3], BG[4]);
		
		filename = "table.png";
		fob_bg_table= GLHelper.CreateMyFixObjINT(MyRenderer.tp1,
				filename, BG_TABLE[0], BG_TABLE[1], BG_TABLE[2], BG_TABLE[3], BG_TABLE[4]);
		
		filename = "bad.png";
		fob_bad = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename, 320, 520, 0, 480, 180);
		fob_bad.setAlpha(0);
		
		eImouto = new EImouto();
		
		eCook = new ECook(dt, ccgNumb);
		eTouch = new ETouch();
		
		float effect_translationTime = 0.5f;
		eSeikou_bg = new ESeikou_bg(effect_translationTime);
		eSippai_bg = new ESippai_bg(effect_translationTime);
		eSeikou = new ESeikou(effect_translationTime);
		eSippai = new ESippai(effect_translationTime);

		gameScore = new GameScore();
		gameScore.setRest_fileName("friedrice.png");
		gameCombo = new GameCombo();

		// RUN2 is entered only here, so taps are ignored until each round's ECook animation has
		// played.
		eCook.getAt().setAnimationListener(new AnimationListenerInterface(){
			@Override
			public void onAnimationStart() {}
			@Override
			public void onAnimationEnd() {setState(GreenPeas.State.RUN2);}
			@Override
			public void onAnimationRepeat() {}
		});
		// Undoes a miss: the face returns to NORMAL and fob_bad is hidden.
		eSippai_bg.atBg.setAnimationListener(new AnimationListenerInterface(){
			@Override
			public void onAnimationStart() {}
			@Override
			public void onAnimationEnd() {eImouto.setState("NORMAL"); fob_bad.setAlpha(0.0f); }
			@Override
			public void onAnimationRepeat() {}
		});
		// Fires after each success animation and ends the game once no rounds remain; touch() has
		// already decremented count by then.
		eSeikou_bg.seqBg.setAnimationListener(new AnimationListenerInterface(){
			@Override
			public void onAnimationStart() {}
			@Override
			public void onAnimationEnd() {
				eImouto.setState("NORMAL");
				
				if(count < 1){
					end();	// 終了      
				}
			}
			@Override
			public void onAnimationRepeat() {}
		});
		
		count = 0;
	}
	
	
	@Override
	public void start() {
		Log.v(TAG, "start"); 
		eatedGreenpeasMAX = 3;
		eatedGreenpeasNumb = 0;
		gameScore.init();
		gameCombo.init();
		dt = 0.6f;
		
		suika_count = 0;
		
		// Must run before resetChildPosition2, which picks the pea count from count.
		setRest(dish_max);
		eCook.endAnimation2();
		
		resetChildPosition2();
		eCook.startDT1(dt);
		
		// Stays RUN1 until ECook's animation listener switches to RUN2.
		setState(State.RUN1);
		gameScore.setDotPosition();
		startTime = System.currentTimeMillis();
	}
	
	public void setState(State state) {
		this.state = state;
	}

	public void setRest(int count) {
		this.count = count;
		gameScore.setRest(count);
	}

	@Override
	public void next() {
		// With rounds left, a fresh layout is built and ECook restarted. After the last round only
		// the state and eaten count are reset, and the success animation listener then calls
		// end().
		if(count >= 1)
		{
			eCook.takeOverRice();
			resetChildPosition2();

			// スタートフラグをたたく
			eCook.startDT(dt);
		}
		
		// 状態の復帰
		setState(State.RUN1);

		eatedGreenpeasNumb = 0;
	}

	/**
	 * Picks 15 positions from AnimationData.materials by walking from a random start with random
	 * strides, wrapping by modulo. The first 5 become corn, the next 5 ebi, and the rest up to
	 * peaNumb green peas. Example: with 160 materials, total/16 is 10, so each stride is 1 to 10
	 * slots.
	 */
	public void resetChildPosition2()
	{
		int total = AnimationData.materials.length;
		
		String pea_name = "greenpea.png";
		String corn_name = "corn.png";
		String ebi_name = "ebi.png";
		
		int x[] = new int[total];
		int y[] = new int[total];
		
		int k = (int)(total*Math.random());
		
		// Writes 15 entries, so materials needs at least 15 rows.
		for(int i=0; i<15; i++)
		{
			System.out.println("pivot % total:" + k%total);
			x[i] = AnimationData.materials[k%total][0];
			y[i] = AnimationData.materials[k%total][1];
			k = k+1+(int)(Math.random()*(total/16));
		}
		
		//具材の総数
		int peaNumb;
		// Peas placed are peaNumb minus 10: 3 while count is 11 or more, 4 from 10 to 6, and 5
		// from 5 down. Because touch() decrements count before next(), this equals
		// eatedGreenpeasMAX at each stage.
		if(count>=11)
		{
			peaNumb = 13;
		}
		else if(count>=6)
		{
			peaNumb = 14;
		}
		else
		{
			peaNumb = 15;
		}

		CCGPointList list = new CCGPointList(peaNumb);
		for(int i=0; i<5; i++)
		{
			list.addPoint(new CCGPoint(corn_name, x[i], y[i]));
		}
		for(int i=5; i<10; i++)
		{
			list.addPoint(new CCGPoint(ebi_name, x[i], y[i]));
		}
		for(int i=10; i<peaNumb; i++)
		{
			list.addPoint(new CCGPoint(pea_name, x[i], y[i]));
		}
		
		eCook.setChild(list.getList());
	}
	
	
	/**
	 * Builds 30 random offsets around (330, 500) with x in -100..100 and snaps the first try to a
	 * 45-pixel grid. Any point within 20 pixels of an earlier one is redrawn, unsnapped, until it
	 * clears all of them. Every count range yields the same 5 corn, 5 ebi and 20 pea layout.
	 */
	public void resetChildPosition()
	{
		int px = 330;
		int py = 500;

		int x_max = 100;
		int r = 100;
		
		int x[] = new int[30];
		int y[] = new int[30];
		//複数のグリンピース
		for(int i=0; i<30; i++)
		{
			double tmpRX = (r * Math.random()) * 2;
			x[i] = (int)((-1 * x_max) + (r * Math.random()) * 2);
			y[i] = (int)(Math.random()*((int)(Math.sqrt(r*r-tmpRX*tmpRX*r*r/(r*r))*2)-110));
			x[i] = (x[i]/45)*45;
			y[i] = (y[i]/45)*45;

			if(i>=1)
			{
				boolean calcFlag = false;
				while(true)
				{
					for(int j=0; j<i; j++)
					{
						// Breaking the label only leaves this block; the for loop goes on, and
						// calcFlag carries the overlap to the redraw below.
						invalidPointCheck: {
							int kx = x[i]-x[j];
							kx = kx * kx;
							
							int ky = y[i]-y[j];
							ky = ky * ky;
							
							if( kx + ky < 20*20)
							{
								calcFlag=true;
								break invalidPointCheck;
							}
						}
					}
					
					if(calcFlag)
					{
						x[i] = (int)((-1 * x_max) + (r * Math.random()) * 2);
						y[i] = (int)(Math.random()*((int)(Math.sqrt(r*r-tmpRX*tmpRX*r*r/(r*r))*2)-110));
						calcFlag=false;
					}
					else break;
				}
			}
		}
		
		
		String pea_name = "greenpea.png";
		String corn_name = "corn.png";
		String ebi_name = "ebi.png";
		
		if(count >= 11)
		{
			CCGPointList list = new CCGPointList(30);
			for(int i=0; i<5; i++)
			{
				list.addPoint(new CCGPoint(corn_name, x[i]+px, y[i]+py));
			}
			for(int i=5; i<10; i++)
			{
				list.addPoint(new CCGPoint(ebi_name, x[i]+px, y[i]+py));
			}
			for(int i=10; i<30; i++)
			{
				list.addPoint(new CCGPoint(pea_name, x[i]+px, y[i]+py));
			}
			eCook.setChild(list.getList());
		}
		else if(count >= 6)
		{
			CCGPointList list = new CCGPointList(30);
			for(int i=0; i<5; i++)
			{
				list.addPoint(new CCGPoint(corn_name, x[i]+px, y[i]+py));
			}
			for(int i=5; i<10; i++)
			{
				list.addPoint(new CCGPoint(ebi_name, x[i]+px, y[i]+py));
			}
			for(int i=10; i<30; i++)
			{
				list.addPoint(new CCGPoint(pea_name, x[i]+px, y[i]+py));
			}
			eCook.setChild(list.getList());
		}
		else
		{
			CCGPointList list = new CCGPointList(30);
			for(int i=0; i<5; i++)
			{
				list.addPoint(new CCGPoint(corn_name, x[i]+px, y[i]+py));
			}
			for(int i=5; i<10; i++)
			{
				list.addPoint(new CCGPoint(ebi_name, x[i]+px, y[i]+py));
			}
			for(int i=10; i<30; i++)
			{
				list.addPoint(new CCGPoint(pea_name, x[i]+px, y[i]+py));
			}
			eCook.setChild(list.getList());
		}
	}

	@Override
	public void end() {
		// Stops the effects and returns to IDLE so taps are ignored, then posts play-end and
		// result-start to MainProc.
		eCook.endAnimation1();
		eCook.endAnimation2();
		eSeikou_bg.endAnimation();
		eSeikou.endAnimation();
		eTouch.endAnimation();
		eImouto.setState("NORMAL");
		setState(State.IDLE);
		MainProc.post(EventData.Event.EV_PlayEnd);
		MainProc.post(EventData.Event.EV_ResultStart);
	}

	public void touchEffect(float x, float y) {
	}
	
	@Override
	public void startEffect(int effectID) {
		// 0 plays the failure pair and 1 the success pair; other ids do nothing.
		switch(effectID)
		{
		case 0:
			eSippai_bg.start();
			eSippai.start();
			break;
		case 1:
			eSeikou_bg.start();
			eSeikou.start();
		}
	}

	@Override
	public void startCOMB(int value) {
		
	}

	@Override
	public void updateScore(int score) {
		
	}

	@Override
	public void draw(GL10 gl, long time) {
		// Runs every frame before drawing, so the penalty flag and time score advance with frames
		// rather than a timer.
		penaltyCheck();
		timeUpdate();
		
		// Layers are painted in call order: the kitchen is at the back, and fob_bad, drawn last,
		// covers everything on a miss.
		fob_bg_kitchen.draw(gl, time);
		eSeikou_bg.draw(gl, time);
		eSippai_bg.draw(gl, time);
		fob_bg_table.draw(gl, time);
		eImouto.draw(gl, time);
		eSeikou.draw(gl, time);
		eSippai.draw(gl, time);
		
		eCook.draw1(gl, time);
		eCook.draw(gl, time);

		gameScore.draw(gl, time);
		gameCombo.draw(gl, time);

		eTouch.draw(gl, time);

		fob_bad.draw(gl, time);
	}
	@Override
	public void touch(MotionEvent event, float x, float y)
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Taps during the 500 ms after a miss are dropped without any effect.
			if(missPenalty) return;
			switch(state)
			{
				case IDLE:
					break;
				case RUN1:
					break;
				case RUN2:
					int eatPeaNumber = CollisionDetection(x, y);
					
					if(eatPeaNumber!=-1)
					{
						sePlay_seikou();
						eCook.disappearGreenpeas(eatPeaNumber);	//グリンピースを消す
						eatedGreenpeasNumb++;						//グリンピースを食べた数
						eTouch.start(x, y);							//エフェクト制御
						startEffect(1);
						eImouto.setState("EGAO");
					}
					else
					{
						fob_bad.setAlpha(1.0f);
						sePlay_sippai();
						penaltyStart();
						startEffect(0);
						eImouto.setState("GENNARI");
					}
					
					// Also checked after a miss, but the eaten count only changes on a hit.
					// Example: at count 11, eating 3 peas sets count to 10, next() lays out 4
					// peas, and since 10 % 5 is 0 the target becomes 4.
					if(eatedGreenpeasNumb == eatedGreenpeasMAX)
					{
						setRest(count-1);
						
						next();
						
						if(count%5==0)
						{
							eatedGreenpeasMAX++;
						}
					}
					break;
			}
		}
	}
	
	//成功時のサウンド
	public void sePlay_seikou()
	{
		Global.mySe.se_play(2);
	}
	
	//失敗時のサウンド
	public void sePlay_sippai()
	{
		Global.mySe.se_play(5);
	}
	
	//表示時間帯
	private final long DISPLAY = 500;
	
	
	private void penaltyStart()
	{
		missPenalty = true;
		missStartTime = System.currentTimeMillis();
	}
	
	
	private void penaltyCheck()
	{
		// missStartTime starts at 0, so until the first miss the flag clears on every frame.
		if(missStartTime + DISPLAY < System.currentTimeMillis())
		{
			missPenalty = false;
		}
	}

	private void timeUpdate()
	{
		// Elapsed milliseconds divided by 10, so 12,345 ms gives a score of 1234, stored in the
		// static GameScore.score.
		int score = (int)((System.currentTimeMillis()-startTime)/10);
		GameScore.score = score;
		gameScore.updateTime();
	}
	/**
	 * グリンピース当たり判定
	 * 生きているグリンピースごとの距離を算出
	 * 距離が一番近いグリンピース番号を返す
	 * すべてが範囲外なら-1
	 * 
	 * @param float x タッチX座標
	 * @param float y タッチY座標
	 * @return int グリンピース番号
	 */
	private int CollisionDetection(float x, float y)
	{
		// Only a pea closer than 0.03 in ECook.distanceFrom's units can be chosen; each closer
		// live pea lowers the bar, so the nearest one wins.
		float preDistance = 0.03f;
		int peaNumb = -1;
		
		for(int i=0; i<eCook.getFood1().p_ccg.length; i++)
		{
			// Corn and ebi are never targets, so tapping near them counts as a miss.
			if(eCook.getFood1().p_ccg[i].get_fileName().equals("greenpea.png"))
			{
				float distance = eCook.distanceFrom(i, x, y);
				
				if(eCook.get_childExist(i))
				if( preDistance > distance )
				{
					preDistance = distance;
					peaNumb = i;
				}
			}
		}
		
		return peaNumb;
	}
	@Override
	public boolean key(KeyEvent event)
	{
		// Handles back only on key release; returning false there marks the event as handled here,
		// other keys return true and go on to the activity.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK: // プレイ終了
				// Same teardown as end(), but it posts EV_MenuButton instead of EV_ResultStart, so
				// no result screen follows.
				eCook.endAnimation1();
				eCook.endAnimation2();
				eSeikou_bg.endAnimation();
				eSeikou.endAnimation();
				eTouch.endAnimation();
				eImouto.setState("NORMAL");
				setState(State.IDLE);
				MainProc.post(EventData.Event.EV_PlayEnd);
				MainProc.post(EventData.Event.EV_MenuButton);
				return false;
			}
		}
		return true;
	}

}
