/*
 * Placement record for a sub-image drawn inside a GLAnimationTarget's transform. It holds a
 * texture name, an offset, a scale and a visibility flag that drawRoutine checks on each frame.
 */
package jp.co.weldero.app.opengl;

import jp.co.weldero.app.texture.TexturePacker;

public class Child {
    private TexturePacker tp;
    private String file_name;
    private boolean exist;
    private float x, y, sizeX, sizeY;

    public Child(TexturePacker tp, String file_name_, float x, float y, float sizeX, float sizeY) {
        this.tp = tp;
        this.file_name = file_name_;
        this.x = x;
        this.y = y;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        // Starts visible; addChild then replaces this with its own flag.
        exist = true;
    }

    public String get_fileName() {
        return file_name;
    }

    public void set_exist(boolean bool) {
        this.exist = bool;
    }

    public boolean get_exist() {
        return this.exist;
    }

    public float get_x() {
        return x;
    }

    public float get_y() {
        return y;
    }

    public float get_sizeX() {
        return sizeX;
    }

    public float get_sizeY() {
        return sizeY;
    }
}
