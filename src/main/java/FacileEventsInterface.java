/**
 * Receives the events raised by the pages (buttons pressed on a page panel).
 */
public interface FacileEventsInterface {
	public void executeEvent(FacileEventsEnum ev);
}
