/*
 * Draws the current score and the stored first-place score as two rows of up to six digit sprites,
 * labelled by score.png and highscore.png sprites. The constructor lays out both rows from
 * Global.score_digit and leaves digitOffset equal to it; draw reads that value to decide whether
 * the two leftmost slots appear. update splits score and the value from
 * BaseActivity.m_scoreHelper.query_score1ST() into digits and sets the textures. For time display,
 * setDotPosition swaps slots 1 and 4 for new sprites, and then updateTime fills only the remaining
 * slots.
 */
package jp.co.weldero.app.score;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;

public class ResultScore extends Score {
	private static final String TAG = "ResultScore";
	int digitOffset;
	int score;
	
	public int orgX = 159;
	/**
	 * Score row y is 162; the high score row sits 65 lower, at 97.
	 */
	public int orgY = 106+ 56;
	public int orgYB = orgY - 65;
	
	public int F_SCORE[];
	public int F_HISCORE[];
	{
		// orgX and orgY are already set because initializers run in textual order, so the labels
		// go at (179, 162) and (179, 97).
		F_SCORE = new int[]{orgX+20,orgY,0,230,54};
		F_HISCORE = new int[]{orgX+20,orgYB,0,230,54};
	}

	
	private String[] num = new String[] {
		"0.png", "1.png", "2.png", "3.png", "4.png",
		"5.png", "6.png", "7.png", "8.png", "9.png"
	};

	/**
	 * Least significant digit first, for score and for the first-place score.
	 */
	private int[] digit = new int[6];
	private int[] digitb = new int[6];
	

	private GLFixObj fob_score;
	private GLFixObj fob_hiscore;
	
	/**
	 * topDigit6 is the leftmost slot and topDigit1 the rightmost.
	 */
	private GLFixObj topDigit6;
	private GLFixObj topDigit5;
	private GLFixObj topDigit4;
	private GLFixObj topDigit3;
	private GLFixObj topDigit2;
	private GLFixObj topDigit1;
	
	private GLFixObj bottomDigit6;
	private GLFixObj bottomDigit5;
	private GLFixObj bottomDigit4;
	private GLFixObj bottomDigit3;
	private GLFixObj bottomDigit2;
	private GLFixObj bottomDigit1;

	public ResultScore(){
		Log.v(TAG, "SuikaScore");

		// Starts at Global.score_digit - 6; draw reads the value left after both rows are laid
		// out, which is Global.score_digit.
		digitOffset = Global.score_digit - 6;
		// The increment binds before the multiply: with score_digit 6 the slots sit at x=329, 375,
		// 421 and so on, 46 px apart.
		int F_NUM1[] = new int[]{orgX + digitOffset ++*46 + 170,orgY,0,46,54};
		int F_NUM2[] = new int[]{orgX + digitOffset ++*46 + 170,orgY,0,46,54};
		int F_NUM3[] = new int[]{orgX + digitOffset ++*46 + 170,orgY,0,46,54};
		int F_NUM4[] = new int[]{orgX + digitOffset ++*46 + 170,orgY,0,46,54};
		int F_NUM5[] = new int[]{orgX + digitOffset ++*46 + 170,orgY,0,46,54};
		int F_NUM6[] = new int[]{orgX + digitOffset ++*46 + 170,orgY,0,46,54};

		// Reset so the high score row repeats the same x positions at orgYB.
		digitOffset = Global.score_digit - 6;
		int F_NUM1B[] = new int[]{orgX + digitOffset ++*46 + 170,orgYB,0,46,54};
		int F_NUM2B[] = new int[]{orgX + digitOffset ++*46 + 170,orgYB,0,46,54};
		int F_NUM3B[] = new int[]{orgX + digitOffset ++*46 + 170,orgYB,0,46,54};
		int F_NUM4B[] = new int[]{orgX + digitOffset ++*46 + 170,orgYB,0,46,54};
		int F_NUM5B[] = new int[]{orgX + digitOffset ++*46 + 170,orgYB,0,46,54};
		int F_NUM6B[] = new int[]{orgX + digitOffset ++*46 + 170,orgYB,0,46,54};

		// The labels use the F_SCORE and F_HISCORE arrays built in the initializer block.
		String filename = "score.png";
		fob_score = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_SCORE[0],F_SCORE[1],F_SCORE[2],F_SCORE[3],F_SCORE[4]);
		filename = "highscore.png";
		fob_hiscore = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_HISCORE[0],F_HISCORE[1],F_HISCORE[2],F_HISCORE[3],F_HISCORE[4]);

		filename = "0.png";
		// Every digit sprite shows 0.png until update or updateTime runs.
		topDigit6 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM1[0],F_NUM1[1],F_NUM1[2],F_NUM1[3],F_NUM1[4]);
		topDigit5 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM2[0],F_NUM2[1],F_NUM2[2],F_NUM2[3],F_NUM2[4]);
		topDigit4 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM3[0],F_NUM3[1],F_NUM3[2],F_NUM3[3],F_NUM3[4]);
		topDigit3 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM4[0],F_NUM4[1],F_NUM4[2],F_NUM4[3],F_NUM4[4]);
		topDigit2 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM5[0],F_NUM5[1],F_NUM5[2],F_NUM5[3],F_NUM5[4]);
		topDigit1 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM6[0],F_NUM6[1],F_NUM6[2],F_NUM6[3],F_NUM6[4]);

		bottomDigit6 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM1B[0],F_NUM1B[1],F_NUM1B[2],F_NUM1B[3],F_NUM1B[4]);
		bottomDigit5 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM2B[0],F_NUM2B[1],F_NUM2B[2],F_NUM2B[3],F_NUM2B[4]);
		bottomDigit4 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM3B[0],F_NUM3B[1],F_NUM3B[2],F_NUM3B[3],F_NUM3B[4]);
		bottomDigit3 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM4B[0],F_NUM4B[1],F_NUM4B[2],F_NUM4B[3],F_NUM4B[4]);
		bottomDigit2 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM5B[0],F_NUM5B[1],F_NUM5B[2],F_NUM5B[3],F_NUM5B[4]);
		bottomDigit1 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM6B[0],F_NUM6B[1],F_NUM6B[2],F_NUM6B[3],F_NUM6B[4]);
	}

	@Override
	public void init() {
		// Repaints both rows: the score row shows zeros and the high score is queried again.
		score = 0 ;
		update();
	}

	@Override
	public void add(int add) {
		score += add;
		// Capped at 999999, the largest value six digits can show; update must run to repaint.
		if (999999 < score ){
			score = 999999;
		}
	}

	@Override
	public void update() {
//整数を一桁ずつ取り出す
		int v;
		v = score;
		// Score 4321 gives {1,2,3,4,0,0}; a negative score gives a negative remainder, which would
		// index num out of range.
		for(int i = 0; i < 6; i ++) {
			int d = v % 10;
			v = v / 10;
			digit[i] = d;
		}

		// １位のスコア
		v = BaseActivity.m_scoreHelper.query_score1ST();
		// The first-place score is fetched again on every update, not kept.
		for(int i = 0; i < 6; i ++) {
			int d = v % 10;
			v = v / 10;
			digitb[i] = d;
		}
		
		// The ones digit goes to the rightmost slot. After setDotPosition this also overwrites the
		// sec and dot textures, so use updateTime in that mode.
		topDigit1.setTextureFile(num[digit[0]]);
		topDigit2.setTextureFile(num[digit[1]]);
		topDigit3.setTextureFile(num[digit[2]]);
		topDigit4.setTextureFile(num[digit[3]]);
		topDigit5.setTextureFile(num[digit[4]]);
		topDigit6.setTextureFile(num[digit[5]]);
		
		bottomDigit1.setTextureFile(num[digitb[0]]);
		bottomDigit2.setTextureFile(num[digitb[1]]);
		bottomDigit3.setTextureFile(num[digitb[2]]);
		bottomDigit4.setTextureFile(num[digitb[3]]);
		bottomDigit5.setTextureFile(num[digitb[4]]);
		bottomDigit6.setTextureFile(num[digitb[5]]);
	}

	@Override
	public void draw(GL10 gl,long t) {
		// Slots 1 to 4 always draw; slots 5 and 6 draw only when digitOffset, equal to
		// Global.score_digit, is 5 or 6.
		topDigit1.draw(gl,t);
		topDigit2.draw(gl,t);
		topDigit3.draw(gl,t);
		topDigit4.draw(gl,t);
		
		// Because the row starts at score_digit - 6, for score_digit 4, 5 or 6 the leftmost drawn
		// slot is always at x=329: with 5, topDigit6 would sit at 283 and is skipped, while
		// topDigit5 lands at 329.
		if(digitOffset == 6){
			topDigit5.draw(gl,t);
			topDigit6.draw(gl,t);
		}else if(digitOffset == 5){
			topDigit5.draw(gl,t);
		}
		
		bottomDigit1.draw(gl,t);
		bottomDigit2.draw(gl,t);
		bottomDigit3.draw(gl,t);
		bottomDigit4.draw(gl,t);
		
		if(digitOffset == 6){
			bottomDigit5.draw(gl,t);
			bottomDigit6.draw(gl,t);
		}else if(digitOffset == 5){
			bottomDigit5.draw(gl,t);
		}
		
		fob_score.draw(gl,t);
		fob_hiscore.draw(gl,t);
	}

	// Replaces digit slots 1 and 4 with the seconds mark and the decimal dot for time display
	public void setDotPosition() {
		// The seconds mark goes at x = 159 + 230 + 180 = 569, right of the rightmost digit slot at
		// 559 when score_digit is 6; the bottom copy sits 65 lower, like orgYB.
		int F_NUM6[] = new int[]{orgX + 230 + 180,orgY,0,62,54};
		topDigit1 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,"sec.png",F_NUM6[0],F_NUM6[1],F_NUM6[2],F_NUM6[3],F_NUM6[4]);
		// These are new objects that replace the old slot 4 sprites; the dot x of 420 is fixed,
		// next to slot 4's digit position of 421 when score_digit is 6, and its y values 180 and
		// 115 differ by 65, like the two rows.
		topDigit4 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,"dot.png",420,180,0,20,20);
		bottomDigit1 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,"sec.png",F_NUM6[0],F_NUM6[1]-65,F_NUM6[2],F_NUM6[3],F_NUM6[4]);
		bottomDigit4 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,"dot.png",420,115,0,20,20);
	}
	
	// Fills the digit slots around the seconds mark and the dot set by setDotPosition
	public void updateTime(){
		// Writes the four low digits into slots 2, 3, 5 and 6 and skips the sec and dot slots.
		// Score 1234 puts 4 in slot 2, 3 in slot 3, 2 in slot 5 and 1 in slot 6, which reads 12.34
		// before the seconds mark; higher digits are dropped.
		int v = score;
		// The file name is built as digit + ".png", which gives the same names as num.
		topDigit2.setTextureFile(v % 10 + ".png");
		v = v/10;
		topDigit3.setTextureFile(v % 10 + ".png");
		v = v/10;
		topDigit5.setTextureFile(v % 10 + ".png");
		v = v/10;
		topDigit6.setTextureFile(v % 10 + ".png");
		
		// １位のスコア
		v = BaseActivity.m_scoreHelper.query_score1ST();
		// The first-place value is split the same way, after a new query.
		bottomDigit2.setTextureFile(v % 10 + ".png");
		v = v/10;
		bottomDigit3.setTextureFile(v % 10 + ".png");
		v = v/10;
		bottomDigit5.setTextureFile(v % 10 + ".png");
		v = v/10;
		bottomDigit6.setTextureFile(v % 10 + ".png");
	}
}
