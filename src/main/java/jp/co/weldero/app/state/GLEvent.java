/*
 * Pairs an event with an optional payload object, which may be null.
 */
package jp.co.weldero.app.state;

public class GLEvent {
	public EventData.Event event;
	public Object o;
};
