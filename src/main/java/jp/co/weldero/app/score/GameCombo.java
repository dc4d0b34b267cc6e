/*
 * Shows a combo counter as up to two digit images plus a COMBO label. add only changes count;
 * update then splits count into ones and tens and points the digit objects at the matching images.
 * draw lays them out from those cached digits, so calling draw after add without update shows the
 * old value. Nothing appears until count exceeds two, and a count under ten is shown as one digit
 * in its own centred spot.
 */
package jp.co.weldero.app.score;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;

/**
 * スコア
 */

public class GameCombo extends Score {
	@SuppressWarnings("unused")
	private static final String	TAG = "SuikaCombo";
	
	/**
	 * Each position array is x, y, z, width, height, in the order CreateMyFixObjINT takes them;
	 * the ones digit sits to the right of the tens digit at 463.
	 */
	public int[] F_COMBO1 = { 583, 161, 0, 112, 130 };		// 位置座標
	public int[] F_COMBO2 = { 463, 161, 0, 112, 130 };		// 位置座標
	public int[] F_COMBOT = { 527, 256, 0, 155, 64 };		// 位置座標
	public int[] F_COMBO1A = { 522, 161, 0, 112, 130 };		// 位置座標
	
	public int		count;
	
	private String[] num = { "combo_0.png", "combo_1.png", "combo_2.png", "combo_3.png", "combo_4.png", "combo_5.png", "combo_6.png", "combo_7.png", "combo_8.png", "combo_9.png" };
	private int[]	digit = new int[2];

	private GLFixObj fob1;		// コンボ表示
	private GLFixObj fob2;		// コンボ表示
	private GLFixObj fob3;		// COMBO
	private GLFixObj fob1A;		// コンボ表示（１桁ずれ）
	
	public GameCombo() {
		Log.v(TAG, "SuikaScore");
		
		fob1 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, num[0],
											F_COMBO1[0],
											F_COMBO1[1],
											F_COMBO1[2],
											F_COMBO1[3],
											F_COMBO1[4]);
		fob2 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, num[0],
				F_COMBO2[0],
				F_COMBO2[1],
				F_COMBO2[2],
				F_COMBO2[3],
				F_COMBO2[4]);
		fob3 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, "combo.png",
											F_COMBOT[0],
											F_COMBOT[1],
											F_COMBOT[2],
											F_COMBOT[3],
											F_COMBOT[4]);
		fob1A = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, "combo.png",
				F_COMBO1A[0],
				F_COMBO1A[1],
				F_COMBO1A[2],
				F_COMBO1A[3],
				F_COMBO1A[4]);
	}

	@Override public void init() {
		count = 0;
		update();
	}
	
	@Override public void add(int add) {
		count += add;
	}
	
	@Override public void update() {
		int a = count;
        int numberToDraw;
        int i;
        
        // Example: count 23 leaves digit {3, 2}. A count of 100 or more keeps only its lowest two
        // digits, and a negative count would give a negative index into num.
        for (i = 0 ; i < 2 ; i++){
            numberToDraw = a % 10;                  // 10で割った余り.
            a = a / 10;                                   // 10で割る.
            
    		Log.v(TAG, "update numberToDraw = " + numberToDraw);
            
            digit[i] = numberToDraw;
        }
        
        fob1.setTextureFile(num[digit[0]]);
        fob2.setTextureFile(num[digit[1]]);
        
        fob1A.setTextureFile(num[digit[0]]);
	}
	
	@Override public void draw(GL10 gl, long ctime) {
		if (count > 2) {
			if (digit[1] == 0) {
				fob1A.draw(gl, ctime);
				fob3.draw(gl, ctime);
			} else {
				fob1.draw(gl, ctime);
				fob2.draw(gl, ctime);
				fob3.draw(gl, ctime);
			}
		}
	}
	
}
