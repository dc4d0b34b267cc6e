/*
 * A fixed sprite that acts as a button: it shows one of two textures depending on whether it is
 * pressed and reports touches to a ButtonListenerInterface. touch hands each event to checkMotion,
 * which tests the point against a rectangle built from the inherited position and scale, sets
 * btnimageflg and calls the listener. The next draw picks the texture from that flag. Nothing is
 * drawn until setTexture supplies both textures, and touches are ignored until setListener is
 * called.
 */
package jp.co.weldero.app.opengl;

import android.graphics.RectF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.ButtonListener.ButtonListenerInterface;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.texture.TexturePacker;

/**********************************************************************
* [処理内容]	ボタン表示クラス
* [備考]		
*
***********************************************************************/

public class GLButton extends GLFixObj {
    final private static String TAG = "GLButton";
    private String  file_name_pressed_true;
    private String  file_name_pressed_false;
    /**
     * Stays false until setTexture runs, so draw shows nothing before both textures are set.
     */
    public boolean visible_flag = false;
    private ButtonListenerInterface listener = null;
    /**
     * True while pressed; draw then uses the pressed texture.
     */
    public boolean btnimageflg = false;
    // コンストラクタ
    public GLButton(final TexturePacker tp,final String file_name_,
                    final float x,final float y,final float rotate,final float scaleX,
                    final float scaleY,final float w,final float h) {
            super(tp,file_name_,x,y,rotate,scaleX,scaleY,w,h);
            Log.v(TAG,"GLButton");
    }
        /**
         * Also makes the button visible. The file name given to the constructor is overwritten on
         * every draw, so it is never shown.
         */
        public void setTexture(String fp_true,String fp_false){
            file_name_pressed_true  = fp_true;
            file_name_pressed_false = fp_false;
            visible_flag = true;
        }

    // 描画処理
    public void draw(GL10 gl,long ctime) {
        // The texture is chosen from btnimageflg on every frame, so touch handling only changes
        // the flag, never file_name.
        if(btnimageflg){
            file_name = file_name_pressed_true;
        }else{
            file_name = file_name_pressed_false;
        }
        if( visible_flag )
            super.draw(gl, ctime);
    }

    // タッチ処理
    public void touch(MotionEvent event, float x, float y) {
        // ボタン範囲内かチェック
        checkMotion(event, x , y);

    }
    public void checkMotion(MotionEvent event, float x ,float y){
        // With no listener every event is ignored, including the change of pressed image.
        if( listener != null) {
            switch (event.getAction()) {
                // A press inside marks the button pressed and calls DownButton.
                case MotionEvent.ACTION_DOWN://押したとき
                    if (ButtonRange(x, y)) {
                        // 範囲内なら、画像をかえるメソッド・or フラグをかえる
                        btnimageflg = true;
                        listener.DownButton();
                        Log.v(TAG, "checkMotion ACTION_DOWN");
                    }
                    break;
                // Only a release inside the rectangle clears the pressed image and calls UpButton.
                case MotionEvent.ACTION_UP:// 離したとき
                    if (ButtonRange(x, y)) {
                        // 範囲内なら、画像をかえるメソッド・or フラグをかえる
                        btnimageflg = false;
                        listener.UpButton();
                        Log.v(TAG, "checkMotion ACTION_UP");
                    }
                    break;
                // Sliding inside marks it pressed and calls MoveButton on every move event;
                // sliding outside clears the pressed image with no callback.
                case MotionEvent.ACTION_MOVE:// 動かしたとき
                    if (ButtonRange(x, y)) {
                        // 範囲内なら、画像をかえるメソッド・or フラグをかえる
                        btnimageflg = true;
                        listener.MoveButton();
                        Log.v(TAG, "checkMotion ACTION_MOVE");
                    } else {
                        btnimageflg = false;
                    }
                    break;
            }
        }
    }
    /**
     * Treats mInitScaleX and mInitScaleY as the button's width and height around the centre
     * mInitX, mInitY, with y growing upward. For example, centre (100, 200) and scale (50, 20)
     * accept x strictly between 75 and 125 and y strictly between 190 and 210, and points on the
     * edge are rejected.
     */
    public boolean ButtonRange(float x,float y){
        Log.v(TAG, "ButtonRange");
        RectF rf = new RectF(mInitX - mInitScaleX/2,
                             mInitY + mInitScaleY/2,
                             mInitX + mInitScaleX/2,
                             mInitY - mInitScaleY/2);
        if( x > rf.left   &&
            x < rf.right  && y > rf.bottom &&
            y < rf.top ){
            Log.v(TAG, "ButtonRange true");
            return true;
        }
        return false;
    }

    // リスナーをセット
    public void setListener(ButtonListenerInterface listener)
    {
        this.listener = listener;
    }

    // リスナーを消去
    public void removeListener()
    {
        this.listener = null;
    }
}
