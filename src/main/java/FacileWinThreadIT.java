import javax.swing.SwingUtilities;

/**
 * Runs the Italian window: creates it on the event thread, shows it, and waits until the window sets
 * ended (exit) or changeLang (another language was chosen).
 */
public class FacileWinThreadIT extends Thread {

	public volatile boolean		ended		= false;
	public volatile boolean		changeLang	= false;
	private FacileApp			fapp;

	public FacileWinThreadIT(FacileApp fa) {
		fapp = fa;
	}

	@Override
	public void run() {
		final FacileWinThreadIT wth = this;
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					FacileWinIT win = new FacileWinIT(fapp, wth);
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
