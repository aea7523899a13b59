/*
 * Runs each device job once per language: Gui drives the real window by its captions, and StandIn
 * provides the serial pair and a device process started with options such as firmware, machine id
 * and readings. Each test pairs first and starts the window second, and stop undoes them in the
 * reverse order. The private steps at the end build on one another: toSearchPage reaches the port
 * list, pressConnect selects StandIn.PORT and presses connect, and connect adds the way home and
 * the confirming dialog so that a test can reconnect from whatever page it is on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * The device jobs (connect, load from device, send to device, test page) in FacileWinEN and
 * FacileWinIT, against the device stand-in through a socat pseudo-terminal pair (needs root for
 * /dev/ttyUSB90).
 */
@RunWith(Parameterized.class)
public class DeviceJobsTest {

	/**
	 * The name pattern puts the language into each test's name, so a failure report shows whether
	 * EN or IT broke.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> langs() {
		return Arrays.asList(new Object[][] {{"EN"}, {"IT"}});
	}

	/**
	 * JUnit builds a new instance for each test and language, so gui and dev start fresh each
	 * time; static FacileParam state is reset by Gui.start instead.
	 */
	private final Gui		gui;
	private final StandIn	dev	= new StandIn();

	public DeviceJobsTest(String lang) {
		gui = new Gui(lang);
	}

	@Before
	public void start() throws Exception {
		dev.pair();
		gui.start();
	}

	@After
	public void stop() throws Exception {
		gui.stop();
		dev.stop();
	}

	@Test
	public void searchListsThePortsAndConnectTellsWhatAnswers() throws Exception {
		// With the pair removed, the port must be missing from the list until refresh is pressed
		// after pairing again.
		dev.unpair();
		toSearchPage();
		assertFalse(ports().contains(StandIn.PORT));
		dev.pair();
		gui.click("refresh");
		assertTrue(ports().contains(StandIn.PORT));

		// No dev.start has run yet, so nothing answers and connecting ends in an error dialog.
		pressConnect();
		assertEquals(JOptionPane.ERROR_MESSAGE, gui.messageType());
		gui.answer("continue");
		// A device answering with machine id 7 leaves fw_read at -1, the same value
		// FacileAppLinkTest expects for id 7.
		dev.start("--id", "7");
		pressConnect();
		gui.answer("continue");
		assertEquals(-1, gui.fapp.fw_read);
		// Firmware 30 is reported in the message as 0.3.0, and after the dialog the window stays
		// on the search page.
		dev.start("--fw", "30");
		pressConnect();
		assertTrue(gui.message().contains("0.3.0"));
		gui.answer("continue");
		gui.waitPage("FacileConnectionRicMan");

		// Firmware 25 is accepted: the window goes on to the load/test menu, shows 0.2.5 in its
		// title and enables loading from the device.
		dev.start("--fw", "25");
		pressConnect();
		gui.answer("continue");
		gui.waitPage("FacileMenuLoadTest");
		assertTrue(gui.frame().getTitle().contains("0.2.5"));
		assertTrue(gui.button("loadDev").isEnabled());
	}

	@Test
	public void loadFromDeviceReadsWhatTheFirmwareHas() throws Exception {
		// Each case is {firmware, machine id}. For {15, 4} the expected result is inSE 50, filt1
		// read as 1, cutoff left at the marker 99 and the filter field shown; for {20, 16} it is
		// inSE 300 and cutoff 1500.
		int[][] cases = {{5, 4}, {15, 4}, {25, 4}, {20, 16}};
		for (int[] c : cases) {
			dev.start("--fw", "" + c[0], "--id", "" + c[1]);
			connect();
			// Marker values set before loading: a field the firmware doesn't provide keeps its
			// marker, so the asserts show which fields were read.
			gui.fapp.param.filt1 = 7;
			gui.fapp.param.cutoff = 99;
			gui.click("loadDev");
			assertEquals(JOptionPane.INFORMATION_MESSAGE, gui.messageType());
			gui.answer("continue");
			Component cfg = gui.waitPage("FacileCfg1");
			FacileParam p = gui.fapp.param;
			assertEquals(c[1] == 16 ? 300f : 50f, p.inSE, 0f);
			assertEquals(10000, p.outSE);
			assertEquals(c[0] < 10 ? 7 : 1, p.filt1);
			assertEquals(c[0] < 20 ? 99 : (c[1] == 16 ? 1500 : 250), p.cutoff);
			assertEquals(c[0] >= 10, Gui.call(() -> ((Component) Gui.get(cfg, "getNumFilt")).isVisible()));
		}
		// With the device process stopped and the pair still in place, a second load must end in
		// an error dialog.
		dev.stopDevice();
		gui.click("back");
		gui.click("loadDev");
		assertEquals(JOptionPane.ERROR_MESSAGE, gui.messageType());
		gui.answer("continue");
	}

	@Test
	public void sendWritesTheDeviceWhichTakesTheNewAddress() throws Exception {
		dev.start();
		connect();
		gui.click("cfgDefault");
		Component cfg = gui.waitPage("FacileCfg1");
		// Address 7, outSE 8000 and inSE 40 are set on the configuration page and then sent; the
		// test page afterwards must poll the device at address 7.
		OfflineJobsTest.set(cfg, "getNumMBaddr", 7);
		OfflineJobsTest.set(cfg, "getNumOutSE", 8000);
		OfflineJobsTest.set(cfg, "getNumInSE", 40f);
		gui.click("next");
		gui.click("sendDev");
		gui.answer("continue");
		Component test = gui.waitPage("FacileTest");
		assertEquals(7, gui.fapp.modbusAddr);
		JLabel curr = (JLabel) Gui.get(test, "getLblCurr");
		Gui.waitFor(() -> "12.500".equals(curr.getText()) && Color.white.equals(curr.getBackground()));
		gui.click("back");
		gui.waitPage("FacileMenuLoadTest");

		// A second FacileApp reads the device back apart from the window: 12 holding registers
		// from register 2, so regs[0] is register 2 and regs[9] is register 11.
		FacileApp probe = new FacileApp();
		probe.modbusAddr = 7;
		assertTrue(probe.checkConnected(StandIn.PORT));
		assertTrue(probe.modbus_open());
		int[] regs = probe.modbus_read_holding_register(2, 12);
		probe.modbus_close();
		assertNotNull(regs);
		assertEquals(7, regs[0]);
		assertEquals(8000, regs[9]);
		assertEquals(40f, probe.modbus_lsw_to_float(regs, 6), 0f);	// inSE

		// With the device stopped, sending fails with an error and the window returns to the
		// save/send menu.
		dev.stopDevice();
		gui.click("cfgDefault");
		gui.click("next");
		gui.click("sendDev");
		assertEquals(JOptionPane.ERROR_MESSAGE, gui.messageType());
		gui.answer("continue");
		gui.waitPage("FacileMenuSaveSend");
	}

	@Test
	public void sendToAQi300ThatFailsTheFilterWriteShowsTheError() throws Exception {
		// The window is restarted with a FacileApp whose multiple-register write at register 12
		// returns null, while every other write goes through to the device.
		gui.stop();
		gui.start(new FacileApp() {
			@Override
			public byte[] modbus_write_multiple_register(int addr, int[] values) {
				return addr == 12 ? null : super.modbus_write_multiple_register(addr, values);
			}
		});
		dev.start("--fw", "20", "--id", "16");
		connect();
		gui.click("cfgDefault");
		gui.waitPage("FacileCfg1");
		gui.click("next");
		gui.click("sendDev");
		assertEquals(JOptionPane.ERROR_MESSAGE, gui.messageType());
		gui.answer("continue");
		gui.waitPage("FacileMenuSaveSend");
	}

	@Test
	public void testPageShowsTheReadingsWritesChangesAndTurnsRedWithoutTheDevice() throws Exception {
		// Flags 5 has bits 0 and 2 set, and the first and third of the four panels are expected
		// red. amax 1234 and amin -50 are shown divided by 100 as 12.34 and -0.50, and each tar
		// part is padded to four digits.
		dev.start("--fw", "25", "--current", "3.25", "--vout", "4200", "--flags", "5", "--ah", "1.5",
				"--amax", "1234", "--amin", "-50", "--tar", "1,23,456");
		connect();
		gui.click("test");
		Component test = gui.waitPage("FacileTest");
		JLabel curr = (JLabel) Gui.get(test, "getLblCurr");
		Gui.waitFor(() -> "3.250".equals(curr.getText()));
		assertEquals("4200", ((JLabel) Gui.get(test, "getLblVout")).getText());
		assertEquals(Color.RED, ((JPanel) Gui.get(test, "getPnlErrCfg")).getBackground());
		assertEquals(Color.GREEN, ((JPanel) Gui.get(test, "getPnlErrTar")).getBackground());
		assertEquals(Color.RED, ((JPanel) Gui.get(test, "getPnlOverrange")).getBackground());
		assertEquals(Color.GREEN, ((JPanel) Gui.get(test, "getPnlUnderrange")).getBackground());
		assertEquals("1.500", ((JLabel) Gui.get(test, "getLblAh")).getText());
		assertEquals("12.34", ((JLabel) Gui.get(test, "getLblAmax")).getText());
		assertEquals("-0.50", ((JLabel) Gui.get(test, "getLblAmin")).getText());
		String comm = ((JLabel) Gui.get(test, "getLblComm")).getText();
		assertTrue(comm, comm.startsWith("2400 Baud NONE") && comm.endsWith("File Tar : 000100230456"));
		JProgressBar bar = (JProgressBar) Gui.get(test, "getPBar");
		// A changing progress bar value shows that polling keeps going.
		int v = bar.getValue();
		Gui.waitFor(() -> bar.getValue() != v);

		change(test, "getNumAh", 7.25f, "getBtnAh", "getLblAh", "7.250");
		change(test, "getNumAmax", 2.5f, "getBtnAmax", "getLblAmax", "2.50");
		change(test, "getNumAmin", -1.25f, "getBtnAmin", "getLblAmin", "-1.25");

		// Once the device stops, the current label turns red while the port stays open; only
		// leaving the page brings openOnPort from 1 to 0.
		dev.stopDevice();
		Gui.waitFor(() -> Color.red.equals(curr.getBackground()));
		assertEquals(1, StandIn.openOnPort());
		gui.click("back");
		gui.waitPage("FacileMenuLoadTest");
		assertEquals(0, StandIn.openOnPort());
	}

	@Test
	public void testPageAtOldFirmwareShowsGoodPollsAsGood() throws Exception {
		dev.start("--fw", "5", "--current", "3.25");
		connect();
		gui.click("test");
		Component test = gui.waitPage("FacileTest");
		JLabel curr = (JLabel) Gui.get(test, "getLblCurr");
		Gui.waitFor(() -> "3.250".equals(curr.getText()));
		// The extra 300 ms lets more polls run, so a good poll that was counted as failed would
		// have turned the label red.
		Thread.sleep(300);
		assertEquals(Color.white, Gui.call(() -> curr.getBackground()));
	}

	// ===================================
	// steps
	// ===================================
	private void toSearchPage() throws Exception {
		gui.click("next");
		gui.click("usb");
		gui.waitPage("FacileConnectionMode");
		gui.click("next");
		gui.waitPage("FacileConnectionRicMan");
	}

	private java.util.List<String> ports() throws Exception {
		// find returns the first combo box in component order, which the steps take as the port
		// list.
		JComboBox<?> list = (JComboBox<?>) Gui.find(gui.page(), c -> c instanceof JComboBox);
		return Gui.call(() -> {
			java.util.List<String> l = new java.util.ArrayList<String>();
			for (int i = 0; i < list.getItemCount(); i++)
				l.add((String) list.getItemAt(i));
			return l;
		});
	}

	private void pressConnect() throws Exception {
		JComboBox<?> list = (JComboBox<?>) Gui.find(gui.page(), c -> c instanceof JComboBox);
		// The selection is made on the event thread, the thread Swing expects to change
		// components.
		Gui.edt(() -> list.setSelectedItem(StandIn.PORT));
		gui.click("connect");
	}

	/** From any page: home, USB, the search page, connect; ends on the load/test menu. */
	private void connect() throws Exception {
		gui.click("home");
		toSearchPage();
		pressConnect();
		gui.answer("continue");
		gui.waitPage("FacileMenuLoadTest");
	}

	/**
	 * Sets the spinner, presses the page's button for it, and waits until the label shows the text
	 * expected, e.g. 7.25f as 7.250 and 2.5f as 2.50.
	 */
	private void change(Component test, String spinner, float value, String button, String label, String shown) throws Exception {
		OfflineJobsTest.set(test, spinner, value);
		gui.press((AbstractButton) Gui.get(test, button));
		JLabel l = (JLabel) Gui.get(test, label);
		Gui.waitFor(() -> shown.equals(l.getText()));
	}
}
