/*
 * Runs every test once per language against the real window, driving it through the Gui helper,
 * which is started before and stopped after each test. Tests click buttons by key, wait for named
 * pages, answer dialogs, and reach Cfg1 spinners and combos by their getter names. All reads and
 * writes of Swing components go through Gui.call and Gui.edt. Saved and loaded files live in a
 * per-test temporary folder, with an extension that depends on the language.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collection;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * The offline jobs (pages, default configuration, file load and save, language, exit) in
 * FacileWinEN and FacileWinIT, started as FacileApp starts them.
 */
@RunWith(Parameterized.class)
public class OfflineJobsTest {

	/**
	 * The run name is the language, so each test appears twice, once as EN and once as IT.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> langs() {
		return Arrays.asList(new Object[][] {{"EN"}, {"IT"}});
	}

	/**
	 * Each test gets a fresh directory that is removed afterwards, so file tests never see each
	 * other's output.
	 */
	@Rule
	public TemporaryFolder	tmp	= new TemporaryFolder();
	private final Gui		gui;
	private final String	ext;

	public OfflineJobsTest(String lang) {
		gui = new Gui(lang);
		// This is the extension a saved file is expected to carry for each language, since
		// choosing plain "cfg" must create "cfg" plus this extension.
		ext = lang.equals("IT") ? ".QI50V485" : ".TXT";
	}

	@Before
	public void start() throws Exception {
		gui.start();
	}

	@After
	public void stop() throws Exception {
		gui.stop();
	}

	@Test
	public void startsOnTheIntroPage() throws Exception {
		Container intro = (Container) gui.waitPage("FacileIntro");
		Component version = (Component) Gui.get(intro, "getLblVersione");
		Component logo = Gui.find(intro, c -> c instanceof JLabel && ((JLabel) c).getIcon() != null);
		// In Swing a lower z-order index is painted later and so on top; the version's index being
		// smaller means it is drawn over the logo.
		assertTrue("the version is painted over the background picture",
				Gui.call(() -> intro.getComponentZOrder(version) < intro.getComponentZOrder(logo)));
		assertTrue(gui.button("next").isEnabled());
		assertFalse(gui.button("back").isEnabled());
		assertFalse(gui.button("home").isEnabled());
	}

	@Test
	public void exitAsksFirst() throws Exception {
		// The exit button is declined first, then the window's close box is declined, and the app
		// must still be running afterwards.
		gui.click("exit");
		gui.answer("no");
		gui.closeBox();
		gui.answer("no");
		assertTrue(gui.frame() != null && gui.runner.isAlive());
		gui.click("exitItem");
		gui.answer("yes");
		// The join is bounded at five seconds, so a stuck exit shows up as a failed assertion
		// rather than a hung test.
		gui.runner.join(5000);
		assertFalse(gui.runner.isAlive());
		assertNull(gui.frame());
	}

	@Test
	public void languageDialogReopensTheWindowInTheChosenLanguage() throws Exception {
		String other = gui.lang.equals("EN") ? "IT" : "EN";
		Path ini = Paths.get(FacileApp.getAppIniPath());
		// The ini file is removed first, so that after the cancel its absence proves cancel wrote
		// nothing.
		Files.deleteIfExists(ini);
		pickLanguage(gui, other, "cancel");
		gui.waitPage("FacileIntro");
		assertFalse(Files.exists(ini));

		pickLanguage(gui, other, "ok");
		// The reopened window runs in the same app and thread, so a Gui for the other language
		// borrows them instead of starting anew.
		Gui back = new Gui(other);
		back.fapp = gui.fapp;
		back.runner = gui.runner;
		back.waitPage("FacileIntro");
		assertTrue(new String(Files.readAllBytes(ini)).contains("lang=" + other));
		// This switches back to the starting language and waits for that language's intro page.
		pickLanguage(back, gui.lang, "ok");
		gui.waitPage("FacileIntro");
	}

	private void pickLanguage(Gui g, String lang, String key) throws Exception {
		g.click("language");
		JComboBox<?> list = (JComboBox<?>) Gui.find(g.dialog(), c -> c instanceof JComboBox);
		// The combo must offer exactly the two languages.
		assertEquals(2, (int) Gui.call(() -> list.getItemCount()));
		Gui.edt(() -> list.setSelectedItem(lang));
		g.answer(key);
	}

	@Test
	public void nextBackAndHomeMoveBetweenThePages() throws Exception {
		gui.click("next");
		gui.waitPage("FacileConnectionType");
		gui.click("back");
		gui.waitPage("FacileIntro");
		gui.click("next");
		gui.click("usb");
		gui.waitPage("FacileConnectionMode");
		gui.click("back");
		gui.waitPage("FacileConnectionType");
		gui.click("offline");
		gui.waitPage("FacileMenuLoadTest");
		gui.click("back");
		gui.waitPage("FacileConnectionType");
		gui.click("offline");
		gui.click("cfgDefault");
		gui.click("next");
		gui.waitPage("FacileMenuSaveSend");
		gui.click("back");
		gui.waitPage("FacileCfg1");
		gui.click("back");
		gui.waitPage("FacileMenuLoadTest");
		gui.click("home");
		gui.waitPage("FacileIntro");
	}

	@Test
	public void offlineDisablesTheDeviceButtons() throws Exception {
		gui.click("next");
		gui.click("offline");
		gui.waitPage("FacileMenuLoadTest");
		assertTrue(gui.fapp.isOffline);
		assertFalse(gui.button("loadDev").isEnabled());
		assertFalse(gui.button("test").isEnabled());
		assertTrue(gui.button("loadFile").isEnabled());
		gui.click("cfgDefault");
		gui.click("next");
		gui.waitPage("FacileMenuSaveSend");
		assertFalse(gui.button("sendDev").isEnabled());
		assertTrue(gui.button("saveFile").isEnabled());
	}

	@Test
	public void factoryDefaultsFillCfg1AndItsFactoryButtonResetsThePage() throws Exception {
		// Odd values are put in param beforehand, so seeing 10000 and 1 on Cfg1 proves they came
		// from the factory defaults and not from param.
		gui.fapp.param.outSE = 1234;
		gui.fapp.param.mbAddr = 99;
		gui.click("next");
		gui.click("offline");
		gui.click("cfgDefault");
		Component cfg = gui.waitPage("FacileCfg1");
		assertEquals(10000, value(cfg, "getNumOutSE"));
		assertEquals(1, value(cfg, "getNumMBaddr"));
		JComboBox<?> baud = (JComboBox<?>) Gui.get(cfg, "getCmbMBbaud");
		assertEquals(1, (int) Gui.call(() -> baud.getSelectedIndex()));
		assertEquals(4096, value(cfg, "getNumFilt"));
		set(cfg, "getNumOutSE", 5000);
		set(cfg, "getNumMBaddr", 42);
		gui.click("factory");
		assertEquals(10000, value(cfg, "getNumOutSE"));
		assertEquals(1, value(cfg, "getNumMBaddr"));
	}

	@Test
	public void cfg1KeepsStartsBelowEndsAndNextCopiesTheEdits() throws Exception {
		gui.click("next");
		gui.click("offline");
		gui.click("cfgDefault");
		Component cfg = gui.waitPage("FacileCfg1");
		set(cfg, "getNumInSE", 20f);
		set(cfg, "getNumInSS", 30f);
		// The start 30 is above the end 20, so the start spinner is held at 20.
		assertEquals(20f, value(cfg, "getNumInSS"));
		set(cfg, "getNumOutSE", 3000);
		set(cfg, "getNumOutSS", 4000);
		// The output start 4000 is above the end 3000, so it is held at 3000.
		assertEquals(3000, value(cfg, "getNumOutSS"));
		set(cfg, "getNumOutSE", 2000);
		// The end cannot drop below the start, so setting 2000 leaves it at 3000.
		assertEquals(3000, value(cfg, "getNumOutSE"));
		set(cfg, "getNumMBaddr", 17);
		set(cfg, "getNumCutoff", 300);
		JComboBox<?> parity = (JComboBox<?>) Gui.get(cfg, "getCmbMBparity");
		Gui.edt(() -> parity.setSelectedIndex(2));
		assertTrue(((JSpinner) Gui.get(cfg, "getNumCutoff")).isVisible());
		gui.click("next");
		gui.waitPage("FacileMenuSaveSend");
		FacileParam p = gui.fapp.param;
		// A delta of 0f asks for an exact float match with what was set on the page.
		assertEquals(20f, p.inSS, 0f);
		assertEquals(3000, p.outSS);
		assertEquals(17, p.mbAddr);
		assertEquals(2, p.mbParity);
		assertEquals(300, p.cutoff);
	}

	@Test
	public void saveWritesTheFileAndAsksBeforeOverwriting() throws Exception {
		gui.click("next");
		gui.click("offline");
		gui.click("cfgDefault");
		gui.click("next");
		gui.waitPage("FacileMenuSaveSend");
		File saved = new File(tmp.getRoot(), "cfg" + ext);
		gui.click("saveFile");
		gui.choose(new File(tmp.getRoot(), "cfg"));
		// This polls until the file appears, rather than checking once right after the click.
		Gui.waitFor(() -> saved.exists());
		assertEquals("10000", load(saved).getProperty("OutSE"));

		// The file is overwritten with three bytes, so cancel must leave "old" and confirm must
		// make the file longer than three bytes.
		Files.write(saved.toPath(), "old".getBytes());
		gui.click("saveFile");
		gui.choose(saved);
		gui.answer("cancel");
		assertEquals("old", new String(Files.readAllBytes(saved.toPath())));
		gui.click("saveFile");
		gui.choose(saved);
		gui.answer("confirm");
		Gui.waitFor(() -> saved.length() > 3);
		assertEquals("10000", load(saved).getProperty("OutSE"));

		gui.click("saveFile");
		// A subfolder that does not exist makes the save fail with an error dialog, which
		// "continue" dismisses.
		gui.choose(new File(tmp.getRoot(), "missing/cfg"));
		assertEquals(JOptionPane.ERROR_MESSAGE, gui.messageType());
		gui.answer("continue");
	}

	@Test
	public void loadShowsTheFileInCfg1AndRejectsAFileThatIsNoConfiguration() throws Exception {
		gui.click("next");
		gui.click("offline");
		gui.waitPage("FacileMenuLoadTest");
		File cfg = tmp.newFile("a" + ext);
		// Each field gets a value unlike its default, for example OutSE 4321 against 10000, so
		// Cfg1 can only show these numbers if they came from the file.
		Files.write(cfg.toPath(), ("InSS=0\nInSE=40\nOutSS=0\nOutSE=4321\nMBaddr=23\nMBbaud=3\nMBparity=1\n"
				+ "MBdelay=5\nFilt=5000\nFilt1=4\nCutoff=100\n").getBytes());
		gui.click("loadFile");
		gui.choose(cfg);
		Component page = gui.waitPage("FacileCfg1");
		assertEquals(4321, value(page, "getNumOutSE"));
		assertEquals(23, value(page, "getNumMBaddr"));
		assertEquals(4, value(page, "getNumFilt1"));

		gui.click("back");
		File other = tmp.newFile("b" + ext);
		// Text with no configuration keys must be refused with an error dialog, leaving the load
		// menu page in place.
		Files.write(other.toPath(), "just some text\n".getBytes());
		gui.click("loadFile");
		gui.choose(other);
		assertEquals(JOptionPane.ERROR_MESSAGE, gui.messageType());
		gui.answer("continue");
		gui.waitPage("FacileMenuLoadTest");
	}

	// ===================================
	// Cfg1 fields
	// ===================================
	static Object value(Component page, String getter) throws Exception {
		// The value is read on the event thread, so it reflects any clamping the page has done.
		JSpinner s = (JSpinner) Gui.get(page, getter);
		return Gui.call(() -> s.getValue());
	}

	static void set(Component page, String getter, Object v) throws Exception {
		JSpinner s = (JSpinner) Gui.get(page, getter);
		// setValue runs on the event thread, so the spinner's change handling, such as the start
		// and end limits, runs as it does for a user.
		Gui.edt(() -> s.setValue(v));
	}

	static Properties load(File f) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(f)) {
			// Properties parses key=value lines, which is how the saved OutSE value is read back
			// as text.
			p.load(in);
		}
		return p;
	}
}
