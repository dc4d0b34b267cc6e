/*
 * Draws a score of up to six digits, a two-digit remaining count with an icon, and an alternate
 * time layout. add only changes score, and update turns it into digit images. draw shows four to
 * six score digits, depending on Global.score_digit as read at construction. setDotPosition and
 * updateTime switch fob3 and fob6 to a dot and a time image and show score as a time, but a later
 * update sets both back to digit images.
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

public class GameScore extends Score {
	@SuppressWarnings("unused")
	private static final String	TAG = "SuikaScore";
	
	/**
	 * The rest count's ones digit is at x 608 and its tens digit at 562, with the icon at 496 to
	 * the left of both.
	 */
	public int[] F_REST1 = { 608, 31, 0, 46, 54 };		// 位置座標
	public int[] F_REST2 = { 562, 31, 0, 46, 54 };		// 位置座標
	public int[] F_SUIKA = { 496, 31, 0, 71, 46 };		// 位置座標
	
	public static int		score;
	
	private String[] num = { "0.png", "1.png", "2.png", "3.png", "4.png", "5.png", "6.png", "7.png", "8.png", "9.png" };
	private int[]	digit = new int[6];
	/**
	 * Leftmost x of the score row: with fewer digits the row shifts left, so the first digit shown
	 * still starts here.
	 */
	private final int pivotX = 30;

	int k;
	
	private GLFixObj fob6;		// スコア表示
	private GLFixObj fob5;		// スコア表示
	private GLFixObj fob4;		// スコア表示
	private GLFixObj fob3;		// スコア表示
	private GLFixObj fob2;		// スコア表示
	private GLFixObj fob1;		// スコア表示
	private GLFixObj fob_rest1;	// Restの表示
	private GLFixObj fob_rest2;	// Restの表示
	private GLFixObj fob_suika;	// SUIKAの表示
	
	public GameScore() {
		Log.v(TAG, "SuikaScore");
		
		// k offsets the digit positions by how far score_digit falls short of 6. After the six
		// increments below, k equals score_digit, and draw() uses it to choose how many digits to
		// show.
		k = Global.score_digit - 6;
		
		// With score_digit 6, k starts at 0, so x runs 30, 76, … 260, and fob6 is the leftmost
		// digit.
		int[] F_NUM1 = { pivotX + k++ * 46, 31, 0, 46, 54 };		// 位置座標
		int[] F_NUM2 = { pivotX + k++ * 46, 31, 0, 46, 54 };		// 位置座標
		int[] F_NUM3 = { pivotX + k++ * 46, 31, 0, 46, 54 };		// 位置座標
		int[] F_NUM4 = { pivotX + k++ * 46, 31, 0, 46, 54 };		// 位置座標
		int[] F_NUM5 = { pivotX + k++ * 46, 31, 0, 46, 54 };		// 位置座標
		int[] F_NUM6 = { pivotX + k++ * 46, 31, 0, 46, 54 };		// 位置座標
		
		// Example with score_digit 4: k runs from -2, so fob6 and fob5 land at x -62 and -16 but
		// are not drawn, and fob4 starts at 30.
		fob6 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, num[0],
											F_NUM1[0],
											F_NUM1[1],
											F_NUM1[2],
											F_NUM1[3],
											F_NUM1[4]);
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
		fob_suika = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, "siboribukuro.png",
											F_SUIKA[0],
											F_SUIKA[1],
											F_SUIKA[2],
											F_SUIKA[3],
											F_SUIKA[4]);
	}
	
	public void setRest(int rest) {
		int a = rest;
        int numberToDraw;
        int i;
        
        // Only the lowest two digits show, so a rest of 123 appears as 23; a negative rest would
        // give a negative index.
        for (i = 0 ; i < 2 ; i++){
            numberToDraw = a % 10;                  // 10で割った余り.
            a = a / 10;                                   // 10で割る.
            digit[i] = numberToDraw;
        }
        
        fob_rest1.setTextureFile(num[digit[0]]);
        fob_rest2.setTextureFile(num[digit[1]]);
	}
	
	@Override public void init() {
		score = 0;
		update();
	}
	
	@Override public void add(int add) {
		score += add;
		
		// Scores of 1000000 and more are capped at 999999, the most that six digits show.
		if (1000000 <= score) score = 999999;
	}
	
	@Override public void update() {
		int a = score;
        int numberToDraw;
        int i;
        
        for (i = 0 ; i < 6 ; i++){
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
        fob6.setTextureFile(num[digit[5]]);
	}
	
	@Override public void draw(GL10 gl, long ctime) {
		fob1.draw(gl, ctime);
		fob2.draw(gl, ctime);
		fob3.draw(gl, ctime);
		fob4.draw(gl, ctime);
		// k equals Global.score_digit here; any value other than 5 or 6 draws only the four lowest
		// digits.
		if (k == 6) {
			fob5.draw(gl, ctime);
			fob6.draw(gl, ctime);
		} else if (k == 5) {
			fob5.draw(gl, ctime);
		}
		fob_rest1.draw(gl, ctime);
		fob_rest2.draw(gl, ctime);
		fob_suika.draw(gl, ctime);
	}
	
	public void setRest_fileName(String fileName) {
		// Changes the icon's image in place, unlike setDotPosition, which builds a new object.
		fob_suika.change_file_name(fileName);
	}
	
	public void setDotPosition() {
		fob6.setTextureFile("time.png");
		// fob3 is replaced by a smaller dot object at a fixed spot, so it no longer sits in a
		// score digit's position.
		fob3 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, "dot.png",
				170,
				50,
				0,
				20,
				20);
	}
	
	public void updateTime() {
		// The ones digit is dropped and fob3 is skipped, so the dot sits between the higher
		// places. Example: score 12345 gives fob2 4, fob4 3 and fob5 2; fob6 keeps time.png only
		// if update has not run since setDotPosition.
		int a = score;
	
		fob1.setTextureFile(null);
		a = a / 10; // 10で割る.
		fob2.setTextureFile(Integer.toString(a % 10) + ".png");
		a = a / 10;                                  // 10で割る.
		fob4.setTextureFile(Integer.toString(a % 10) + ".png");
		a = a / 10; // 10で割る.
		fob5.setTextureFile(Integer.toString(a % 10) + ".png");
	}
}
