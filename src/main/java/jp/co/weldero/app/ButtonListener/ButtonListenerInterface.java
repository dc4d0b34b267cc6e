package jp.co.weldero.app.ButtonListener;

/**
 * GLButton calls these when a touch goes down, moves or comes up inside the button.
 */
public interface ButtonListenerInterface {
	/**
	 * The methods take no arguments, so a listener never sees the touch position.
	 */
	public void DownButton();
	public void MoveButton();
	public void UpButton();
}
