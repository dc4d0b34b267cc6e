/*
 * Draws a score row of five digits, a slash, the lowest five digits of a target value, a progress
 * gauge and a rank built from two level images. score, next and level are static, so every
 * instance shares them, and update reads next whatever instance set it. add only changes score;
 * update turns score into digit images and rebuilds the gauge fill from score divided by next, so
 * the gauge uses whichever target was last passed to setNext. setLevel picks the rank images on
 * its own, apart from the score.
 */
package jp.co.weldero.app.score;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;

/**
 * スコア
 */

public class GameLevel extends Score {
	@SuppressWarnings("unused")
	private static final String	TAG = "SuikaLevel";
	
	/**
	 * The target's digits run right to left, from REST1 at x 499 to REST5 at 364, so the slash at
	 * 330 sits between them and the score digits.
	 */
	public int[] F_REST5 = { 364, 26, 0, 31, 39 };		// 位置座標
	public int[] F_REST4 = { 397, 26, 0, 31, 39 };		// 位置座標
	public int[] F_REST3 = { 431, 26, 0, 31, 39 };		// 位置座標
	public int[] F_REST2 = { 465, 26, 0, 31, 39 };		// 位置座標
	public int[] F_REST1 = { 499, 26, 0, 31, 39 };		// 位置座標
	public int[] F_SUIKA = { 330, 26, 0, 31, 39 };		// 位置座標
	public int[] F_LEVEL1 = { 106, 60, 0, 64, 60 };		// 位置座標
	public int[] F_LEVEL2 = { 40, 60, 0, 64, 60 };		// 位置座標
	public int[] F_LEVEL = { 72, 60, 0, 132, 102 };		// 位置座標
	public int[] F_GAUGE = { 333, 81, 0, 372, 50 };		// 位置座標
	public int[] F_GAUGE2 = { 333, 81, 0, 378, 53 };		// 位置座標
	
	public static int		score;
	/**
	 * Starts at 1 so update can divide by it before setNext is ever called.
	 */
	public static int		next = 1;
	public static int		level = 0;
	
	private String[] num = { "0.png", "1.png", "2.png", "3.png", "4.png", "5.png", "6.png", "7.png", "8.png", "9.png" };
	private int[]	digit = new int[6];
	/**
	 * setLevel uses indexes 0, 10 and 11 for the right-hand image and 1 to 9 or 11 for the
	 * left-hand one.
	 */
	private String[] levelfn = { "kyu.png", "kansuji_1.png", "kansuji_2.png", "kansuji_3.png", "kansuji_4.png", "kansuji_5.png", "kansuji_6.png", "kansuji_7.png", "kansuji_8.png", "kansuji_9.png", "dan.png", "meijin.png" };

	int k;
	
	private GLFixObj fob5;		// スコア表示
	private GLFixObj fob4;		// スコア表示
	private GLFixObj fob3;		// スコア表示
	private GLFixObj fob2;		// スコア表示
	private GLFixObj fob1;		// スコア表示
	private GLFixObj fob_rest1;	// Restの表示
	private GLFixObj fob_rest2;	// Restの表示
	private GLFixObj fob_rest3;	// Restの表示
	private GLFixObj fob_rest4;	// Restの表示
	private GLFixObj fob_rest5;	// Restの表示
	private GLFixObj fob_suika;	// SUIKAの表示
	private GLFixObj fob_level1;	// Levelの表示
	private GLFixObj fob_level2;	// Levelの表示
	private GLFixObj fob_level;		// Levelの表示
	private GLFixObj fob_gauge_bg;		// Levelの表示
	private GLFixObj fob_gauge_waku;		// Levelの表示
	private GLFixObj fob_gauge_naka;		// Levelの表示
	
	public GameLevel() {
		Log.v(TAG, "SuikaLevel");
		
		k = Global.score_digit - 5;
		
		int[] F_NUM2 = { 161, 26, 0, 31, 39 };		// 位置座標
		int[] F_NUM3 = { 195, 26, 0, 31, 39 };		// 位置座標
		int[] F_NUM4 = { 229, 26, 0, 31, 39 };		// 位置座標
		int[] F_NUM5 = { 262, 26, 0, 31, 39 };		// 位置座標
		int[] F_NUM6 = { 296, 26, 0, 31, 39 };		// 位置座標
		
		// fob5 takes the leftmost spot and fob1 the rightmost, so in update fob1 holds the ones
		// digit.
		fob5 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, num[0],
											F_NUM2[0],
											F_NUM2[1],
											F_NUM2[2],
											F_NUM2[3],
											F_NUM2[4]);
		fob4 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, num[0],
											F_NUM3[0],
											F_NUM3[1],
											F_NUM3[2],
											F_NUM3[3],
											F_NUM3[4]);
		fob3 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, num[0],
											F_NUM4[0],
											F_NUM4[1],
											F_NUM4[2],
											F_NUM4[3],
											F_NUM4[4]);
		fob2 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, num[0],
											F_NUM5[0],
											F_NUM5[1],
											F_NUM5[2],
											F_NUM5[3],
											F_NUM5[4]);
		fob1 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, num[0],
											F_NUM6[0],
											F_NUM6[1],
											F_NUM6[2],
											F_NUM6[3],
											F_NUM6[4]);
		fob_rest1 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, num[0],
											F_REST1[0],
											F_REST1[1],
											F_REST1[2],
											F_REST1[3],
											F_REST1[4]);
		fob_rest2 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, num[0],
											F_REST2[0],
											F_REST2[1],
											F_REST2[2],
											F_REST2[3],
											F_REST2[4]);
		fob_rest3 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, num[0],
											F_REST3[0],
											F_REST3[1],
											F_REST3[2],
											F_REST3[3],
											F_REST3[4]);
		fob_rest4 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, num[0],
											F_REST4[0],
											F_REST4[1],
											F_REST4[2],
											F_REST4[3],
											F_REST4[4]);
		fob_rest5 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, num[0],
											F_REST5[0],
											F_REST5[1],
											F_REST5[2],
											F_REST5[3],
											F_REST5[4]);
		fob_suika = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, "slash.png",
											F_SUIKA[0],
											F_SUIKA[1],
											F_SUIKA[2],
											F_SUIKA[3],
											F_SUIKA[4]);
		fob_level1 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, num[0],
											F_LEVEL1[0],
											F_LEVEL1[1],
											F_LEVEL1[2],
											F_LEVEL1[3],
											F_LEVEL1[4]);
		fob_level2 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, num[0],
											F_LEVEL2[0],
											F_LEVEL2[1],
											F_LEVEL2[2],
											F_LEVEL2[3],
											F_LEVEL2[4]);
		fob_level = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, "macaron.png",
											F_LEVEL[0],
											F_LEVEL[1],
											F_LEVEL[2],
											F_LEVEL[3],
											F_LEVEL[4]);
		fob_gauge_bg = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, "gauge_bg.png",
											F_GAUGE[0],
											F_GAUGE[1],
											F_GAUGE[2],
											F_GAUGE[3],
											F_GAUGE[4]);
		fob_gauge_waku = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, "gauge_waku.png",
											F_GAUGE2[0],
											F_GAUGE2[1],
											F_GAUGE2[2],
											F_GAUGE2[3],
											F_GAUGE2[4]);
		// Created here at full gauge size, but each update replaces it with one sized to the
		// current ratio.
		fob_gauge_naka = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, "gauge_naka.png",
											F_GAUGE[0],
											F_GAUGE[1],
											F_GAUGE[2],
											F_GAUGE[3],
											F_GAUGE[4]);
	}
	
	public void setNext(int next) {
		int a = next;
        int numberToDraw;
        int i;
        
        // Six digits are split but only the lowest five are shown, so next 1234567 appears as
        // 34567.
        for (i = 0 ; i < 6 ; i++){
            numberToDraw = a % 10;                  // 10で割った余り.
            a = a / 10;                                   // 10で割る.
            digit[i] = numberToDraw;
        }
        
        fob_rest1.setTextureFile(num[digit[0]]);
        fob_rest2.setTextureFile(num[digit[1]]);
        fob_rest3.setTextureFile(num[digit[2]]);
        fob_rest4.setTextureFile(num[digit[3]]);
        fob_rest5.setTextureFile(num[digit[4]]);
        
        // Stored in the shared static field that update divides by, so the gauge follows the new
        // target from the next update on.
        GameLevel.next = next;
	}
	
	public void setLevel(int lv) {
		int a = level = lv;
		int b;
		
		// Worked cases: lv 0 gives images 9 and 0, lv 8 gives 1 and 0, lv 9 gives 1 and 10, lv 17
		// gives 9 and 10, and lv 18 or more gives 11 for both. Below 9 the numeral counts down;
		// from 9 it counts up.
		if (a >= 18) {
			a = 11;
			b = 11;
		} else {
			if (a < 9) {
				a = 0;
				// lv is expected to be 0 or more; below -2, b runs past the end of levelfn.
				b = 9 - lv;
			} else {
				a = 10;
				b = 1 + lv - 9;
			}
		}
		// fob_level1 sits on the right at x 106 and fob_level2 on the left at 40, so the numeral
		// is drawn to the left of the other image.
		fob_level1.setTextureFile(levelfn[a]);
		fob_level2.setTextureFile(levelfn[b]);
	}
	
	@Override public void init() {
		score = 0;
		update();
	}
	
	@Override public void add(int add) {
		score += add;
		// Scores of 1000000 and more are capped at 999999, whose lowest five digits show 99999.
		if (1000000 <= score) score = 999999;
	}
	
	@Override public void update() {
		int a = score;
        int numberToDraw;
        int i;
        
        // digit[5] keeps whatever setNext wrote, since only five places are split here.
        for (i = 0 ; i < 5 ; i++){
            numberToDraw = a % 10;                  // 10で割った余り.
            a = a / 10;                                   // 10で割る.
            
    		Log.v(TAG, "update numberToDraw = " + numberToDraw);
            
            digit[i] = numberToDraw;
        }
        
        fob1.setTextureFile(num[digit[0]]);
        fob2.setTextureFile(num[digit[1]]);
        fob3.setTextureFile(num[digit[2]]);
        fob4.setTextureFile(num[digit[3]]);
        fob5.setTextureFile(num[digit[4]]);
        
        // next must be nonzero: 0 makes the ratio infinite, or NaN at score 0. Nothing clamps per,
        // so a score above next stretches the bar past its full width of 374.
        double per = 1.0 * score / next;
        
        // ゲージの位置と幅を次のレベルまでの割合で決める
        int px = (int)(147.40800000000002 + 187.368 * per);
        // px rises by half of what sx rises. Example: per 0 gives x 147 and width 0, per 0.5 gives
        // 241 and 187, per 1 gives 334 and 374.
        int sx = (int)(374.736 * per);
        // A new object is built on every update instead of resizing the old one, and the earlier
        // object is dropped.
        fob_gauge_naka = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, "gauge_naka.png",
        		px,
        		F_GAUGE[1],
        		F_GAUGE[2],
        		sx,
        		F_GAUGE[4]);
	}
	
	@Override public void draw(GL10 gl, long ctime) {
		fob1.draw(gl, ctime);
		fob2.draw(gl, ctime);
		fob3.draw(gl, ctime);
		fob4.draw(gl, ctime);
		fob5.draw(gl, ctime);
		fob_rest1.draw(gl, ctime);
		fob_rest2.draw(gl, ctime);
		fob_rest3.draw(gl, ctime);
		fob_rest4.draw(gl, ctime);
		fob_rest5.draw(gl, ctime);
		fob_suika.draw(gl, ctime);
		// Draw order sets the layering at equal z: the fill goes over the background, the frame
		// over the fill, and the level images over the macaron.
		fob_gauge_bg.draw(gl, ctime);
		fob_gauge_naka.draw(gl, ctime);
		fob_gauge_waku.draw(gl, ctime);
		fob_level.draw(gl, ctime);
		fob_level1.draw(gl, ctime);
		fob_level2.draw(gl, ctime);
	}
}
