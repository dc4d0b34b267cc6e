/*
 * Draws two rows of seven digit sprites for a result screen: the top row shows scoret and the
 * bottom row shows score, each zero-padded. The constructor places fourteen GLFixObj sprites at
 * fixed positions, all starting on 0.png. set and add only change the stored values; update splits
 * them into digits and swaps each sprite's texture, and draw paints the textures the last update
 * chose. Call update after set or add, or draw keeps showing the old numbers.
 */
package jp.co.weldero.app.score;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;

public class ResultCount extends Score {
	private static final String TAG = "ResultCount";
	int digitOffset;
	int score;
	int scoret;
	
	public int orgX  =220;
	public int orgY = 399;
	/**
	 * Bottom row y is 399 - 70 = 329; orgY is already set here because field initializers run in
	 * textual order.
	 */
	public int orgYB = orgY - 70;
	
	public int F_SCORE[];
	public int F_HISCORE[];
	{
		// This block runs after orgX, orgY and orgYB are set, giving {240, 399, 0, 230, 54} and
		// {240, 329, 0, 230, 54}; each array holds the five values passed in order to
		// GLHelper.CreateMyFixObjINT.
		F_SCORE = new int[]{orgX+20,orgY,0,230,54};
		F_HISCORE = new int[]{orgX+20,orgYB,0,230,54};
	}
	
	/**
	 * Indexed by a digit 0 to 9 to pick that digit's texture file name.
	 */
	private String[] num = new String[] {
		"0.png", "1.png", "2.png", "3.png", "4.png",
		"5.png", "6.png", "7.png", "8.png", "9.png"
	};

	/**
	 * Digits of scoret and score, least significant first: index 0 holds the ones digit.
	 */
	private int[] digit = new int[7];
	private int[] digitb = new int[7];

	/**
	 * topDigit7 is the leftmost sprite and topDigit1 the rightmost, so each suffix equals the
	 * digit index used in update plus one.
	 */
	private GLFixObj topDigit7;
	private GLFixObj topDigit6;
	private GLFixObj topDigit5;
	private GLFixObj topDigit4;
	private GLFixObj topDigit3;
	private GLFixObj topDigit2;
	private GLFixObj topDigit1;
	
	private GLFixObj bottomDigit7;
	private GLFixObj bottomDigit6;
	private GLFixObj bottomDigit5;
	private GLFixObj bottomDigit4;
	private GLFixObj bottomDigit3;
	private GLFixObj bottomDigit2;
	private GLFixObj bottomDigit1;

	public ResultCount(){
		Log.v(TAG, "SuikaScore");

		digitOffset = 0;
		// The postfix increment multiplies by the old offset, and the sum is truncated: for k = 0
		// to 6 the slots sit at x = 220, 266, 312, 358, 404, 450, 497.
		int F_NUM1[] = new int[]{(int)(orgX + 46.176 * digitOffset ++),orgY,0,44,51};
		int F_NUM2[] = new int[]{(int)(orgX + 46.176 * digitOffset ++),orgY,0,44,51};
		int F_NUM3[] = new int[]{(int)(orgX + 46.176 * digitOffset ++),orgY,0,44,51};
		int F_NUM4[] = new int[]{(int)(orgX + 46.176 * digitOffset ++),orgY,0,44,51};
		int F_NUM5[] = new int[]{(int)(orgX + 46.176 * digitOffset ++),orgY,0,44,51};
		int F_NUM6[] = new int[]{(int)(orgX + 46.176 * digitOffset ++),orgY,0,44,51};
		int F_NUM7[] = new int[]{(int)(orgX + 46.176 * digitOffset ++),orgY,0,44,51};

		// Reset so the bottom row reuses the same x positions at orgYB.
		digitOffset = 0;
		int F_NUM1B[] = new int[]{(int)(orgX + 46.176 * digitOffset ++),orgYB,0,44,51};
		int F_NUM2B[] = new int[]{(int)(orgX + 46.176 * digitOffset ++),orgYB,0,44,51};
		int F_NUM3B[] = new int[]{(int)(orgX + 46.176 * digitOffset ++),orgYB,0,44,51};
		int F_NUM4B[] = new int[]{(int)(orgX + 46.176 * digitOffset ++),orgYB,0,44,51};
		int F_NUM5B[] = new int[]{(int)(orgX + 46.176 * digitOffset ++),orgYB,0,44,51};
		int F_NUM6B[] = new int[]{(int)(orgX + 46.176 * digitOffset ++),orgYB,0,44,51};
		int F_NUM7B[] = new int[]{(int)(orgX + 46.176 * digitOffset ++),orgYB,0,44,51};

		String filename = "0.png";
		// The leftmost slot goes to topDigit7, so the highest digit is drawn on the left.
		topDigit7 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM1[0],F_NUM1[1],F_NUM1[2],F_NUM1[3],F_NUM1[4]);
		topDigit6 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM2[0],F_NUM2[1],F_NUM2[2],F_NUM2[3],F_NUM2[4]);
		topDigit5 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM3[0],F_NUM3[1],F_NUM3[2],F_NUM3[3],F_NUM3[4]);
		topDigit4 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM4[0],F_NUM4[1],F_NUM4[2],F_NUM4[3],F_NUM4[4]);
		topDigit3 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM5[0],F_NUM5[1],F_NUM5[2],F_NUM5[3],F_NUM5[4]);
		topDigit2 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM6[0],F_NUM6[1],F_NUM6[2],F_NUM6[3],F_NUM6[4]);
		topDigit1 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM7[0],F_NUM7[1],F_NUM7[2],F_NUM7[3],F_NUM7[4]);

		bottomDigit7 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM1B[0],F_NUM1B[1],F_NUM1B[2],F_NUM1B[3],F_NUM1B[4]);
		bottomDigit6 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM2B[0],F_NUM2B[1],F_NUM2B[2],F_NUM2B[3],F_NUM2B[4]);
		bottomDigit5 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM3B[0],F_NUM3B[1],F_NUM3B[2],F_NUM3B[3],F_NUM3B[4]);
		bottomDigit4 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM4B[0],F_NUM4B[1],F_NUM4B[2],F_NUM4B[3],F_NUM4B[4]);
		bottomDigit3 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM5B[0],F_NUM5B[1],F_NUM5B[2],F_NUM5B[3],F_NUM5B[4]);
		bottomDigit2 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM6B[0],F_NUM6B[1],F_NUM6B[2],F_NUM6B[3],F_NUM6B[4]);
		bottomDigit1 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,filename,F_NUM7B[0],F_NUM7B[1],F_NUM7B[2],F_NUM7B[3],F_NUM7B[4]);
	}

	@Override
	public void init() {
		// Only score is cleared; scoret keeps its last value, and update repaints both rows.
		score = 0 ;
		update();
	}

	@Override
	public void add(int add) {
		score += add;
		// A sum above 1000000 is replaced by 999999; no sprite changes until update runs.
		if (1000000 < score ){
			score = 999999;
		}
	}

	/**
	 * Stores both values without repainting: score feeds the bottom row and scoret the top row.
	 */
	public void set(int score,int scoret){
		this.score = score ;
		this.scoret= scoret;
	}

	@Override
	public void update() {
//整数を一桁ずつ取り出す
		int v;
		v = scoret;
		// Takes off the low digit seven times: scoret 1234567 gives {7,6,5,4,3,2,1}, and a shorter
		// number fills the upper slots with 0. Digits above the seventh are dropped, and a
		// negative value gives a negative remainder, which would index num out of range.
		for(int i = 0; i < 7; i ++) {
			int d = v % 10;
			v = v / 10;
			digit[i] = d;
		}

		v = score;
			for(int i = 0; i < 7; i ++) {
				int d = v % 10;
				v = v / 10;
				digitb[i] = d;
			}
		
		// digit[0], the ones digit, goes to the rightmost sprite, topDigit1.
		topDigit1.setTextureFile(num[digit[0]]);
		topDigit2.setTextureFile(num[digit[1]]);
		topDigit3.setTextureFile(num[digit[2]]);
		topDigit4.setTextureFile(num[digit[3]]);
		topDigit5.setTextureFile(num[digit[4]]);
		topDigit6.setTextureFile(num[digit[5]]);
		topDigit7.setTextureFile(num[digit[6]]);
		
		bottomDigit1.setTextureFile(num[digitb[0]]);
		bottomDigit2.setTextureFile(num[digitb[1]]);
		bottomDigit3.setTextureFile(num[digitb[2]]);
		bottomDigit4.setTextureFile(num[digitb[3]]);
		bottomDigit5.setTextureFile(num[digitb[4]]);
		bottomDigit6.setTextureFile(num[digitb[5]]);
		bottomDigit7.setTextureFile(num[digitb[6]]);
	}

	@Override
	public void draw(GL10 gl,long t) {
		// All fourteen sprites are drawn, leading zeros included, top row first.
		topDigit1.draw(gl,t);
		topDigit2.draw(gl,t);
		topDigit3.draw(gl,t);
		topDigit4.draw(gl,t);
		topDigit5.draw(gl,t);
		topDigit6.draw(gl,t);
		topDigit7.draw(gl,t);
		
		bottomDigit1.draw(gl,t);
		bottomDigit2.draw(gl,t);
		bottomDigit3.draw(gl,t);
		bottomDigit4.draw(gl,t);
		bottomDigit5.draw(gl,t);
		bottomDigit6.draw(gl,t);
		bottomDigit7.draw(gl,t);
	}


}
