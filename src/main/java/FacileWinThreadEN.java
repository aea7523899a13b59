import javax.swing.SwingUtilities;

/**
 * Runs the English window: creates it on the event thread, shows it, and waits until the window sets
 * ended (exit) or changeLang (another language was chosen).
 */
public class FacileWinThreadEN extends Thread {

	public volatile boolean		ended		= false;
	public volatile boolean		changeLang	= false;
	private FacileApp			fapp;

	public FacileWinThreadEN(FacileApp fa) {
		fapp = fa;
	}

	@Override
	public void run() {
		final FacileWinThreadEN wth = this;
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					FacileWinEN win = new FacileWinEN(fapp, wth);
					win.facileShow();
				}
			});
			while (!ended && !changeLang)
				Thread.sleep(100);
		} catch (Exception e) {
			e.printStackTrace();
			ended = true;
		}
	}
}
