import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program as FacileApp.main does (in a thread, so that the test goes on)
 * and works its windows as a user would, by the captions that the user sees.
 */
public class Gui {

	static final String[] KEYS = {"next", "back", "home", "exit", "yes", "no", "usb", "offline", "loadFile",
			"cfgDefault", "loadDev", "test", "saveFile", "sendDev", "factory", "refresh", "connect", "continue",
			"confirm", "cancel", "language", "exitItem", "change", "ok"};
	static final String[] EN = {"NEXT", "BACK", "GO TO HOME PAGE", "EXIT", "YES", "NO", "USB", "OFFLINE", "LOAD FROM FILE",
			"DEFAULT CONFIGURATION", "LOAD FROM DEVICE", "DEVICE TEST", "SAVE TO FILE", "SEND TO DEVICE", "FACTORY DEFAULT",
			"REFRESH", "CONNECT", "CONTINUE", "CONFIRM", "CANCEL", "Select language...", "Exit...", "CHANGE", "OK"};
	static final String[] IT = {"AVANTI", "INDIETRO", "VAI A PAGINA INIZIALE", "ESCI", "SI", "NO", "USB", "OFFLINE", "CARICA DA FILE",
			"CONFIGURAZIONE DI DEFAULT", "CARICA DA DISPOSITIVO", "TEST DISPOSITIVO", "SALVA SU FILE", "INVIA AL DISPOSITIVO",
			"DEFAULT DI FABBRICA", "AGGIORNA", "CONNETTI", "CONTINUA", "CONFERMA", "ANNULLA", "Selezione Lingua...", "Esci...",
			"MODIFICA", "OK"};

	final String			lang;
	final Map<String, String> caption = new HashMap<String, String>();
	FacileApp				fapp;
	Thread					runner;
	private String			savedIni;

	Gui(String lang) {
		this.lang = lang;
		for (int i = 0; i < KEYS.length; i++)
			caption.put(KEYS[i], lang.equals("IT") ? IT[i] : EN[i]);
	}

	/** Starts the program in the language and waits for its window. */
	void start() throws Exception {
		start(new FacileApp());
	}

	/** The same with the program's FacileApp given, e.g. one whose device link fails a write. */
	void start(FacileApp app) throws Exception {
		Path ini = Paths.get(FacileApp.getAppIniPath());
		savedIni = Files.exists(ini) ? new String(Files.readAllBytes(ini)) : null;
		FacileParam.MachineID_version = 0;
		FacileParam.MachineID_versionName = "";
		fapp = app;
		fapp.lang = lang;
		runner = new Thread(() -> {
			try {
				fapp.run();
			} catch (InterruptedException e) {
			}
		});
		runner.setDaemon(true);
		runner.start();
		waitFor(() -> frame() != null);
	}

	/** Closes what is open through the window's own exit, and puts the settings file back. */
	void stop() throws Exception {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				edt(() -> w.dispose());
		if (frame() != null && runner.isAlive()) {
			closeBox();
			press((AbstractButton) find(dialog(), c -> c instanceof JButton));
		}
		runner.join(10000);
		Path ini = Paths.get(FacileApp.getAppIniPath());
		if (savedIni == null)
			Files.deleteIfExists(ini);
		else
			Files.write(ini, savedIni.getBytes());
	}

	JFrame frame() {
		for (Frame f : Frame.getFrames())
			if (f instanceof JFrame && f.isShowing())
				return (JFrame) f;
		return null;
	}

	/** The page shown in the window's pnlTab. */
	Component page() throws Exception {
		Container tab = (Container) find(frame(), c -> "PANEL1".equals(c.getName()));
		return call(() -> tab.getComponentCount() > 0 ? tab.getComponent(0) : null);
	}

	/** Waits until the page shown is of the class named, e.g. "FacileCfg1" + lang. */
	Component waitPage(String name) throws Exception {
		waitFor(() -> {
			try {
				Component p = page();
				return p != null && p.getClass().getName().equals(name + lang);
			} catch (Exception e) {
				return false;
			}
		});
		return page();
	}

	/** A showing button or menu item of the window with the caption of key. */
	AbstractButton button(String key) {
		String want = caption.get(key);
		AbstractButton b = (AbstractButton) find(frame(), c -> c instanceof AbstractButton && want.equals(plain(((AbstractButton) c).getText()))
				&& (c.isShowing() || c instanceof JMenuItem));
		if (b == null)
			throw new AssertionError("no button " + want);
		return b;
	}

	/** Presses the button of key, as a click would, and lets the events run. */
	void click(String key) throws Exception {
		press(button(key));
	}

	void press(AbstractButton b) throws Exception {
		SwingUtilities.invokeLater(() -> b.doClick());
		edt(() -> {
		});
	}

	/** Sends the close-box event to the window. */
	void closeBox() throws Exception {
		JFrame f = frame();
		SwingUtilities.invokeLater(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
		edt(() -> {
		});
	}

	/** Waits for a showing dialog. */
	JDialog dialog() {
		JDialog[] found = new JDialog[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					found[0] = (JDialog) w;
					return true;
				}
			return false;
		});
		return found[0];
	}

	boolean dialogShowing() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				return true;
		return false;
	}

	/** The message of the option dialog shown, without HTML tags. */
	String message() {
		JOptionPane p = (JOptionPane) find(dialog(), c -> c instanceof JOptionPane);
		return plain(p.getMessage().toString());
	}

	int messageType() {
		return ((JOptionPane) find(dialog(), c -> c instanceof JOptionPane)).getMessageType();
	}

	/** Presses the button of key in the dialog shown and waits for it to close. */
	void answer(String key) throws Exception {
		JDialog d = dialog();
		String want = caption.get(key);
		AbstractButton b = (AbstractButton) find(d, c -> c instanceof JButton && want.equals(plain(((JButton) c).getText())));
		if (b == null)
			throw new AssertionError("no button " + want + " in " + message());
		press(b);
		waitFor(() -> !d.isShowing());
	}

	/** Picks the file in the file chooser shown, as typing its name and approving would. */
	void choose(File f) throws Exception {
		JFileChooser fc = (JFileChooser) find(dialog(), c -> c instanceof JFileChooser);
		SwingUtilities.invokeLater(() -> {
			fc.setSelectedFile(f);
			fc.approveSelection();
		});
		edt(() -> {
		});
	}

	// ===================================
	// tools
	// ===================================
	static String plain(String s) {
		return s == null ? "" : s.replaceAll("(?i)<BR>", " ").replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
	}

	static Component find(Component root, Predicate<Component> p) {
		if (root == null)
			return null;
		if (p.test(root))
			return root;
		Component[] children = (root instanceof JMenu) ? ((JMenu) root).getMenuComponents()
				: (root instanceof Container) ? ((Container) root).getComponents() : new Component[0];
		for (Component c : children) {
			Component r = find(c, p);
			if (r != null)
				return r;
		}
		return null;
	}

	/** Calls a method of a page (its getters are protected or public). */
	static Object get(Object o, String method) throws Exception {
		Method m = o.getClass().getDeclaredMethod(method);
		m.setAccessible(true);
		return call(() -> m.invoke(o));
	}

	interface Call<T> {
		T run() throws Exception;
	}

	static <T> T call(Call<T> c) throws Exception {
		if (SwingUtilities.isEventDispatchThread())
			return c.run();
		Object[] r = new Object[1];
		Exception[] e = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				r[0] = c.run();
			} catch (Exception ex) {
				e[0] = ex;
			}
		});
		if (e[0] != null)
			throw e[0];
		@SuppressWarnings("unchecked")
		T t = (T) r[0];
		return t;
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void waitFor(BooleanSupplier c) {
		long end = System.currentTimeMillis() + 15000;
		while (!c.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
