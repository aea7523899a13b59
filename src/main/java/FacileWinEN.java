/*
 * A Swing wizard window for configuring and testing a serial Modbus device. It shows one page
 * panel at a time in a central area and moves between pages through Home, Back, Next and Exit
 * buttons, a menu, and events that the pages send back through executeEvent. Each page setter
 * records the previous page in fapp, swaps the panel into view and sets which buttons are enabled;
 * Back and Next branch on currPage. Device work goes through fapp's Modbus calls: sending the
 * configuration as a chain of register writes, reading it back block by block according to machine
 * version and firmware number, and polling live values on the test page with a one-shot Swing
 * Timer that rearms itself. Exit and language change both dispose the frame and leave their
 * outcome in the ended and changeLang flags of fth.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * One actionPerformed serves the buttons, the menu items and the timer, told apart by event
 * source. The page panels report through executeEvent instead.
 */
public class FacileWinEN implements FacileEventsInterface, ActionListener{
	private FacileParam	fpp;

	private JFrame frmFacileWinEN;
	private JButton btnIndietro;
	private JPanel pnlTab;
	private JButton btnAvanti;
	private JMenuBar menuBar;
	private JMenu mnAzioni;
	private JMenuItem mntmSelezioneLingua;
	private JMenuItem mntmEsci;
	/**
	 * One panel per page, built once in initialize and reused on every visit rather than rebuilt.
	 */
	private FacileIntroEN		tabIntroEN;
	private FacileConnectionTypeEN		tabConnectionTypeEN;
	private FacileConnectionModeEN		tabConnectionModeEN;
	private FacileConnectionRicManEN	tabConnectionRicManEN;
	private FacileMenuLoadTestEN		tabMenuLoadTestEN;
	private FacileMenuSaveSendEN		tabMenuSaveSendEN;
	private FacileCfg1EN				tabCfg1EN;
	private FacileTestEN				tabTestEN;

	private JButton btnHome;
	private JButton btnEsci;
	/**
	 * The page last passed to setFacilePage. Back and Next branch on it, and a timer tick polls
	 * the device only while it equals FacilePageTest.
	 */
	private FacilePagesEnum				currPage;
	private FacileApp					fapp;
	/**
	 * Only ended and changeLang are written here, so whoever holds this object can tell a plain
	 * exit from a language change after the frame is gone.
	 */
	private FacileWinThreadEN			fth;
	/**
	 * Shares actionPerformed with the buttons. setFacilePageTest makes it non-repeating, and each
	 * tick restarts it, which keeps polls from overlapping.
	 */
	private javax.swing.Timer			tmr;
	/**
	 * True while the test-page polling holds the Modbus link open between ticks. Only endTestTimer
	 * closes that link and clears the flag.
	 */
	private boolean						mbOpened	= false;
		
	/**
	 * Create the application.
	 * 
	 * @wbp.main
	 * @wbp.parser.entryPoint
	 */
	public FacileWinEN(FacileApp fa, FacileWinThreadEN wth) {
		// Both references must be set before initialize, because initialize writes fapp fields and
		// the first page setter reads them.
		fapp	= fa;
		fth		= wth;
		// Runs before initialize, so it comes before every loadLanguage lookup used for the labels
		// below.
		FacileParam.getLanguageFileList();
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frmFacileWinEN = new JFrame();
		ImageIcon imgicon	= new ImageIcon(FacileParam.getApplicationStartUpPath() + "/appicon.png");
		frmFacileWinEN.setIconImage(imgicon.getImage());
		// Closing the window does nothing by itself. The listener below sends it through the
		// startEsci confirmation, and answering no leaves the frame open.
		frmFacileWinEN.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// intercetto Alt-F4 per uscire dall'applicazione
		frmFacileWinEN.addWindowListener(new WindowAdapter() {
		    @Override
		    public void windowClosing(WindowEvent event) {
		    	startEsci();
		    }
		});
		frmFacileWinEN.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent event) {
			}
		});
		
		// Resizing stays off because every control is placed with absolute pixel bounds inside the
		// fixed 800x600 frame.
		frmFacileWinEN.setResizable(false);
		// startRicercaManuale replaces this title with the same text followed by the firmware
		// digits and machine ID once a device answers.
		frmFacileWinEN.setTitle("004 v1.2.1");
		frmFacileWinEN.setSize(new Dimension(800, 600));
		frmFacileWinEN.setBounds(100, 100, 800, 600);

		menuBar			= new JMenuBar();
		menuBar.setBackground(SystemColor.menu);
		menuBar.setFont(new Font("Segoe UI", Font.BOLD, 12));
		frmFacileWinEN.setJMenuBar(menuBar);
		
		// Labels are read once here and never refreshed. The language change in actionPerformed
		// disposes the whole frame instead.
		mnAzioni		= new JMenu(FacileParam.loadLanguage("mnAzioni"));
		mnAzioni.setBackground(SystemColor.menu);
		mnAzioni.setFont(new Font("Segoe UI", Font.BOLD, 12));
		menuBar.add(mnAzioni);
		
		mntmSelezioneLingua = new JMenuItem(FacileParam.loadLanguage("mntmSelezioneLingua"));
		mntmSelezioneLingua.addActionListener(this);
		mntmSelezioneLingua.setBackground(SystemColor.menu);
		mntmSelezioneLingua.setFont(new Font("Segoe UI", Font.BOLD, 12));
		mnAzioni.add(mntmSelezioneLingua);
		
		// Created and added but hidden, with no listener attached, so it never reaches
		// actionPerformed.
		JMenuItem mntmVerificaAggiornamento = new JMenuItem(FacileParam.loadLanguage("mntmVerificaAggiornamento"));
		mntmVerificaAggiornamento.setVisible(false);
		mntmVerificaAggiornamento.setBackground(SystemColor.menu);
		mntmVerificaAggiornamento.setFont(new Font("Segoe UI", Font.BOLD, 12));
		mnAzioni.add(mntmVerificaAggiornamento);
		
		mntmEsci			= new JMenuItem(FacileParam.loadLanguage("mntmEsci"));
		mntmEsci.addActionListener(this);
		mntmEsci.setBackground(SystemColor.menu);
		mntmEsci.setFont(new Font("Segoe UI", Font.BOLD, 12));
		mnAzioni.add(mntmEsci);
		
		// With no layout manager, each component shows only where its own setBounds puts it.
		frmFacileWinEN.getContentPane().setLayout(null);

		btnIndietro = new JButton(FacileParam.loadLanguage("btnIndietro"));
		btnIndietro.addActionListener(this);
		btnIndietro.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// The bottom row sits at y=487 with height 52. Home is at x=10 (width 163), Back at 258,
		// Next at 440 and Exit at 679; 679+105=784, which matches the right edge of pnlTab
		// (10+774).
		btnIndietro.setBounds(258, 487, 105, 52);
		frmFacileWinEN.getContentPane().add(btnIndietro);
		
		// Host for the current page. setFacilePage keeps exactly one child in it, and its null
		// layout shows that child at whatever bounds it carries.
		pnlTab = new JPanel();
		pnlTab.setName("PANEL1");
		pnlTab.setBackground(new Color(72, 209, 204));
		pnlTab.setBounds(10, 11, 774, 465);
		frmFacileWinEN.getContentPane().add(pnlTab);
		pnlTab.setLayout(null);
		
		btnAvanti = new JButton(FacileParam.loadLanguage("btnAvanti"));
		btnAvanti.addActionListener(this);
		btnAvanti.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btnAvanti.setBounds(440, 487, 105, 52);
		frmFacileWinEN.getContentPane().add(btnAvanti);
		
		btnHome = new JButton(FacileParam.loadLanguage("btnHome"));
		btnHome.addActionListener(this);
		btnHome.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btnHome.setBounds(10, 487, 163, 52);
		frmFacileWinEN.getContentPane().add(btnHome);
		
		btnEsci = new JButton(FacileParam.loadLanguage("btnEsci"));
		btnEsci.addActionListener(this);
		btnEsci.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btnEsci.setBounds(679, 487, 105, 52);
		frmFacileWinEN.getContentPane().add(btnEsci);

		// i pannelli delle tab principali
		tabIntroEN				= new FacileIntroEN();
		// Registering this window on every panel routes all page actions into executeEvent.
		tabIntroEN.setFacileEventHandler(this);
		tabConnectionTypeEN		= new FacileConnectionTypeEN();
		tabConnectionTypeEN.setFacileEventHandler(this);
		tabConnectionModeEN		= new FacileConnectionModeEN();
		tabConnectionModeEN.setFacileEventHandler(this);
		tabConnectionRicManEN	= new FacileConnectionRicManEN();
		tabConnectionRicManEN.setFacileEventHandler(this);
		tabMenuLoadTestEN		= new FacileMenuLoadTestEN();
		tabMenuLoadTestEN.setFacileEventHandler(this);
		tabMenuSaveSendEN		= new FacileMenuSaveSendEN();
		tabMenuSaveSendEN.setFacileEventHandler(this);
		tabCfg1EN				= new FacileCfg1EN();
		tabCfg1EN.setFacileEventHandler(this);
		tabTestEN				= new FacileTestEN();
		tabTestEN.setFacileEventHandler(this);
		
		// The session starts offline. setFacilePageIntro, called just after this, runs
		// setFacilePage, which stores currPage (still null here) as ultimaPagina and sets
		// ultimaPaginaValida to true.
		fapp.isOffline			= true;
		fapp.ultimaPaginaValida	= false;

		// Not started here. The 100 ms delays set now are replaced by 5/10 ms and one-shot mode in
		// setFacilePageTest.
		tmr	= new javax.swing.Timer(100, this);

		// attivo la prima pagina
		setFacilePageIntro();
	}
	
	// getter-setter
	public JButton getBtnIndietro() {
		return btnIndietro;
	}
	public JPanel getPanel() {
		return pnlTab;
	}
	public JButton getBtnAvanti() {
		return btnAvanti;
	}
	public JMenuBar getMenuBar() {
		return menuBar;
	}
	public JMenu getMnAzioni() {
		return mnAzioni;
	}
	public JMenuItem getMntmSelezioneLingua() {
		return mntmSelezioneLingua;
	}
	public JMenuItem getMntmEsci() {
		return mntmEsci;
	}

	/**
	 * Dispatches events raised by the page panels. An event matched by no branch leaves the
	 * current page unchanged.
	 */
	@Override
	public void executeEvent(FacileEventsEnum ev) {
		if (ev == FacileEventsEnum.FacileEvCfg) {
			setFacilePageConnectionType();
		}
		else if (ev == FacileEventsEnum.FacileEvFWupd) {
			setFacilePageFWupdate();
		}
		else if (ev == FacileEventsEnum.FacileEvUSB) {	// USB selezionato
			setFacilePageConnectionMode();
		}
		else if (ev == FacileEventsEnum.FacileEvOffline) {	// offline selezionato
			// The offline flag must be set before setFacilePageMenuLoadTest, which passes it to
			// the panel.
			fapp.isOffline = true;
			setFacilePageMenuLoadTest();
		}
		else if (ev == FacileEventsEnum.FacileEvRicercaAutomatica) {	// ricerca automatica selezionata
		}
		else if (ev == FacileEventsEnum.FacileEvRicercaManuale) {	// ricerca manuale selezionata
			setFacilePageConnectionRicMan();
		}
		else if (ev == FacileEventsEnum.FacileEvRicercaManualeAggiorna) {	// ricerca manuale aggiornamento porte COM
			aggiornaFacilePageConnectionRicMan();
		}
		else if (ev == FacileEventsEnum.FacileEvCfgDefault) {	// ripristina valori di default
			// Defaults overwrite fapp.param first, so that setFacilePageCfg1's initPage shows
			// them.
			fapp.param.setFactoryDefault();
			setFacilePageCfg1();
		}
		else if (ev == FacileEventsEnum.FacileEvGoCfgStart) {	// configurazione modbus
			setFacilePageMenuLoadTest();
		}
		else if (ev == FacileEventsEnum.FacileEvFwStart) {	// aggiornamento firmware
		}
		else if (ev == FacileEventsEnum.FacileEvRicercaManualeStart) {	// ricerca manuale
			startRicercaManuale();
		}
		else if (ev == FacileEventsEnum.FacileEvLoadFile) { // carica da file
			startLoadFile();
		}
		else if (ev == FacileEventsEnum.FacileEvSaveFile) { // salva su file
			startSaveFile();
		}
		else if (ev == FacileEventsEnum.FacileEvSendDev) { // invia a dispositivo
			// The test page opens only after a successful send. sendCfgToDev has already shown the
			// failure dialog otherwise.
			if (sendCfgToDev())
				setFacilePageTest();
		}
		else if (ev == FacileEventsEnum.FacileEvLoadDev) { // carica da dispositivo
			// Cfg1 is shown however the read ends. After a failure partway through, fapp.param
			// keeps the fields read before the failing block.
			readCfgFromDev();
			setFacilePageCfg1();
		}
		else if (ev == FacileEventsEnum.FacileEvTest) { // pagina test
			setFacilePageTest();
		}
	}
	/**
	 * A source that is none of the buttons or menu items is taken to be the timer.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnHome) {
			// The timer is stopped and any polling link closed before leaving, whichever page Home
			// is pressed on.
			endTestTimer();
			setFacilePageIntro();
		}
		else if(e.getSource() == btnAvanti){
			// Next acts only on the four pages listed here. On any other page the click does
			// nothing.
			if(currPage==FacilePagesEnum.FacilePageIntro){	// pagina prefabbricata da cui ci si muove
				setFacilePageConnectionType();
			}
			else if(currPage==FacilePagesEnum.FacilePageCfg1){ // pagina prefabbricata da cui ci si muove
				setFacilePageMenuSaveSend();
			}
			else if(currPage==FacilePagesEnum.FacilePageConnectionMode){ // pagina prefabbricata da cui ci si muove
				// Moving forward from ConnectionMode marks the session as online before the serial
				// port list is fetched.
				fapp.isOffline = false;
				setFacilePageConnectionRicMan();
			}
			else if(currPage==FacilePagesEnum.FacilePageConnectionRicMan){ // pagina prefabbricata da cui ci si muove
				fapp.isOffline = false;
				setFacilePageMenuLoadTest();
			}
		}
		else if(e.getSource() == btnIndietro){
			// Back steps to a fixed predecessor for each page. MenuLoadTest returns to
			// ConnectionType, the page from which both the offline and the USB paths begin.
			if(currPage==FacilePagesEnum.FacilePageFWupdCfg)
				setFacilePageIntro();
			else if(currPage==FacilePagesEnum.FacilePageFWupdate)
				setFacilePageFWupdCfg();
			else if(currPage==FacilePagesEnum.FacilePageConnectionType)
				setFacilePageIntro();
			else if(currPage==FacilePagesEnum.FacilePageConnectionMode)
				setFacilePageConnectionType();
			else if(currPage==FacilePagesEnum.FacilePageConnectionRicMan)
				setFacilePageConnectionMode();
			else if(currPage==FacilePagesEnum.FacilePageMenuLoadTest)
				setFacilePageConnectionType();
			else if(currPage==FacilePagesEnum.FacilePageCfg1)
				setFacilePageMenuLoadTest();
			else if(currPage==FacilePagesEnum.FacilePageMenuSaveSend)
				setFacilePageCfg1();
			else if(currPage==FacilePagesEnum.FacilePageTest) {
				// Polling must stop and its link close before leaving the test page, or the next
				// tick would keep using the device.
				endTestTimer();
				setFacilePageMenuLoadTest();
			}
		}
		else if(e.getSource() == btnEsci){
			startEsci();
		}
		else if(e.getSource() == mntmEsci){
			startEsci();
		}
		else if(e.getSource() == mntmSelezioneLingua){
			// The result is read as soon as setVisible returns. Only an accepted choice changes
			// anything, and the dialog is disposed in both cases.
			FacileLangEN fd = new FacileLangEN();
			fd.showCentered(frmFacileWinEN.getBounds());
			fd.setVisible(true);
			if (fd.isOk()) {
				endTestTimer();
				// The new language is saved before the frame is disposed. ended=false with
				// changeLang=true is the opposite of the pair set by startEsci.
				fapp.lang	= fd.getLang();
				fapp.saveAppIni();
				frmFacileWinEN.setVisible(false);
				frmFacileWinEN.dispose();
				fth.ended = false;
				fth.changeLang = true;
			}
			fd.dispose();
		}
		else {
			// timer
			tmr.stop();
			if (currPage == FacilePagesEnum.FacilePageTest) {
				readTestFromDev();
				tmr.start();
			}
		}
	}
	
	// btnHome - getter-setter
	protected JButton getBtnHome() {
		return btnHome;
	}

	// btnEsci - getter-setter
	protected JButton getBtnEsci() {
		return btnEsci;
	}

	// ===================================
	// imposta la pagina da mostrare
	// ===================================
	protected void setFacilePage(FacilePagesEnum page, Component com) {
		// The outgoing page is recorded before currPage changes. The panel is then hidden and
		// shown again around a 50 ms sleep to force a repaint; the sleep runs on the caller's
		// thread, and an interrupt is only printed.
		fapp.ultimaPagina			= currPage;
		fapp.ultimaPaginaValida		= true;
		currPage					= page;
		pnlTab.removeAll();
		pnlTab.add(com);
		pnlTab.repaint();
		// per forzare il repaint - begin
		pnlTab.setVisible(false);
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		pnlTab.setVisible(true);
		// per forzare il repaint - end
	}
	
	// ===================================
	// Pagina iniziale (a/b/menù iniziale per utilizzatore)
	// ===================================
	protected void setFacilePageIntro() {
		// Each page setter follows the same order: prepare the panel's data, call setFacilePage,
		// then set the three navigation buttons.
		setFacilePage(FacilePagesEnum.FacilePageIntro, tabIntroEN);
		btnHome.setEnabled(false);
		btnAvanti.setEnabled(true);
		btnIndietro.setEnabled(false);
	}
	
	// ===================================
	// Pagina configurazioni firmware
	// ===================================
	protected void setFacilePageFWupdCfg() {
		// Only the buttons change here. setFacilePage is not called, so currPage and the shown
		// panel stay as they were.
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(false);
		btnIndietro.setEnabled(true);
	}
	
	// ===================================
	// Pagina tipo di connessione
	// ===================================
	protected void setFacilePageConnectionType() {
		setFacilePage(FacilePagesEnum.FacilePageConnectionType, tabConnectionTypeEN);
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(false);
		btnIndietro.setEnabled(true);
	}
	
	// ===================================
	// Pagina aggiornamento Firmware
	// ===================================
	protected void setFacilePageFWupdate() {
		// Like setFacilePageFWupdCfg, this touches only button states and leaves currPage and the
		// panel unchanged.
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(false);
		btnIndietro.setEnabled(true);
	}
	
	// ===================================
	// Pagina modalità di connessione
	// ===================================
	protected void setFacilePageConnectionMode() {
		setFacilePage(FacilePagesEnum.FacilePageConnectionMode, tabConnectionModeEN);
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(true);
		btnIndietro.setEnabled(true);
	}
	
	// ===================================
	// Pagina ricerca manuale
	// ===================================
	protected void setFacilePageConnectionRicMan() {
		// dati
		String[]		coms	= fapp.facileGetCommPorts();
		// The port list is fetched again on every visit. aggiornaFacilePageConnectionRicMan
		// repeats just this step without switching page.
		tabConnectionRicManEN.setSerialPorts(coms);

		setFacilePage(FacilePagesEnum.FacilePageConnectionRicMan, tabConnectionRicManEN);
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(false);
		btnIndietro.setEnabled(true);
	}

	// ===================================
	// AggiornaPagina ricerca manuale
	// ===================================
	protected void aggiornaFacilePageConnectionRicMan() {
		// dati
		String[]		coms	= fapp.facileGetCommPorts();
		// Refreshes the port list in place; currPage and the buttons are untouched.
		tabConnectionRicManEN.setSerialPorts(coms);
	}
	
	// ===================================
	// Pagina lettura/invio parametri
	// ===================================
	protected void setFacilePageMenuLoadTest() {
		// The current online/offline flag is handed to the panel before it is shown.
		tabMenuLoadTestEN.setOffline(fapp.isOffline);
		setFacilePage(FacilePagesEnum.FacilePageMenuLoadTest, tabMenuLoadTestEN);
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(false);
		btnIndietro.setEnabled(true);
	}
	
	// ===================================
	// Pagina configurazione 1
	// ===================================
	protected void setFacilePageCfg1() {
		// initPage fills the page from fapp.param. The hardware version is then chosen as follows:
		// offline gives 2; machine 4 gives 0 below fw 10, 1 below 20, else 2; machine 0x10 below
		// fw 10 gives 2. For example, machine 4 with fw_read 15 fails the first test and gets 1.
		// Any other combination skips setHwVersion, so the panel keeps its earlier value.
		tabCfg1EN.initPage(fapp.param);
		// hw version
		if (fapp.isOffline) {
			tabCfg1EN.setHwVersion(2);
		}
		else {
			if (fapp.fw_read < 10 && FacileParam.MachineID_version == 4) {
				tabCfg1EN.setHwVersion(0);
			}
			else if (fapp.fw_read < 20 && FacileParam.MachineID_version == 4) {
				tabCfg1EN.setHwVersion(1);
			}
			else if (fapp.fw_read >= 20 && FacileParam.MachineID_version == 4) {
				tabCfg1EN.setHwVersion(2);
			}
			else if (fapp.fw_read < 10 && FacileParam.MachineID_version == 0x10) {
				tabCfg1EN.setHwVersion(2);
			}
		}
		setFacilePage(FacilePagesEnum.FacilePageCfg1, tabCfg1EN);
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(true);
		btnIndietro.setEnabled(true);
	}
	
	// ===================================
	// Pagina di salvataggio parametri in file e/o in dispositivo
	// ===================================
	protected void setFacilePageMenuSaveSend() {
		// Edited fields are copied back into fapp.param before leaving Cfg1, so the save and send
		// actions use them. Going Back reloads Cfg1 from param through initPage.
		tabCfg1EN.savePage(fapp.param);
		tabMenuSaveSendEN.setOffline(fapp.isOffline);
		setFacilePage(FacilePagesEnum.FacilePageMenuSaveSend, tabMenuSaveSendEN);
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(false);
		btnIndietro.setEnabled(true);
	}
	
	// ===================================
	// Pagina di test dispositivo
	// ===================================
	protected void setFacilePageTest() {
		// init
		tabTestEN.setNessunValore();
		// The displayed values are reset before the page appears. The line shows baud, parity and
		// delay text from fapp next to the fixed 8 data bits and 1 stop bit.
		tabTestEN.setPbar(10);
		tabTestEN.setCommString(String.format("%s Baud %s 8bit 1stopbit Delay=%s", fapp.getBaudString(), fapp.getParityString(), fapp.getDelayString()));

		setFacilePage(FacilePagesEnum.FacilePageTest, tabTestEN);
		// Same mapping as Cfg1 for machine 4, with no offline case. Machine 0x10 gets 2 at any
		// firmware, and other machines keep the panel's previous value.
		if (FacileParam.MachineID_version == 4) {
			if (fapp.fw_read < 10) {
				tabTestEN.setHwVersion(0);
			}
			else if (fapp.fw_read < 20) {
				tabTestEN.setHwVersion(1);
			}
			else {
				tabTestEN.setHwVersion(2);
			}
		}
		else if (FacileParam.MachineID_version == 0x10) {
			tabTestEN.setHwVersion(2);
		}
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(false);
		btnIndietro.setEnabled(true);
		// A non-repeating Timer fires once after its initial delay, and start() in actionPerformed
		// waits that initial delay again. So polls run about 5 ms apart plus the time each read
		// takes, and the 10 ms delay is never used.
		tmr.setInitialDelay(5);
		tmr.setDelay(10);
		tmr.setRepeats(false);
		tmr.start();
	}
	
	// ===================================
	// elementi interfaccia
	// ===================================
	public void facileShow() {
		frmFacileWinEN.setVisible(true);
	}

	// ===================================
	// elementi interfaccia
	// ===================================
	public boolean isFacileShowed() {
		// Turns false once startEsci or a language change hides the frame.
		return frmFacileWinEN.isVisible();
	}
	
	// ===================================
	// Esci
	// ===================================
	private void startEsci() {
		// With custom options, showOptionDialog returns the chosen index, so the first option
		// (index 0, equal to YES_OPTION) confirms. Closing the dialog returns -1 and keeps the
		// window open.
		Object[] options = {FacileParam.loadLanguage("boxYesUscita"),FacileParam.loadLanguage("boxNoUscita")};
		int n = JOptionPane.showOptionDialog(
		    frmFacileWinEN,
		    FacileParam.loadLanguage("boxTextUscita"),
		    FacileParam.loadLanguage("boxTitleUscita"),
		    JOptionPane.YES_NO_OPTION,
		    JOptionPane.QUESTION_MESSAGE,
		    null,
		    options,
		    options[0]);
		if (n == JOptionPane.YES_OPTION) {
			// Polling is stopped and its link closed before the frame goes away.
			endTestTimer();
			frmFacileWinEN.setVisible(false);
			frmFacileWinEN.dispose();
			// ended=true with changeLang=false marks a real exit, as opposed to the
			// language-change pair.
			fth.ended = true;
			fth.changeLang = false;
		}
	}

	// ===================================
	// Aggiornamento firmware su chiavetta USB
	// ===================================
	private void startFwUpdateUSBdisk() {
		// Each step goes on only when the first option (index 0) is chosen; cancelling or closing
		// ends quietly. The first two prompts default to the cancel option, and the disk
		// confirmation below reuses the same SI/ANNULLA choices.
		Object[] options = {"SI","ANNULLA"};
		int n = JOptionPane.showOptionDialog(frmFacileWinEN, "INSERT THE USB KEY TO BE USED FOR UPDATING THE FIRMWARE", "FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
		if (n == JOptionPane.YES_OPTION) {
			Object[] options2 = {"CONFERMA","ANNULLA"};
			n = JOptionPane.showOptionDialog(frmFacileWinEN, "ALL DATA WILL BE LOST THE USB KEY, SURE TO CONTINUE?", "FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options2, options2[1]);
			if (n == JOptionPane.YES_OPTION) {
				// seleziona file firmware
				JFileChooser f = new JFileChooser(); 
				f.setFileSelectionMode(JFileChooser.FILES_ONLY);
				f.setFileFilter(new FileNameExtensionFilter("FACILE FIRMWARE UPDATE", ".FFW"));
				f.setMultiSelectionEnabled(false);
				if (f.showOpenDialog(frmFacileWinEN) == JFileChooser.APPROVE_OPTION) {
					File fn = f.getSelectedFile();
					Object[] options3 = {"CONTINUA"};
					if (fn.isFile() && fn.exists()) {
						// seleziona disco rimovibile
						Object[] disks = {"DISCO A", "DISCO B"};
						String diskSel = (String) JOptionPane.showInputDialog(frmFacileWinEN, "SELEZIONARE IL DISCO RIMOVIBILE DA UTILIZZARE PER L'AGGIORNAMENTO FIRMWARE", "FACILE", JOptionPane.QUESTION_MESSAGE, null, disks, disks[0]);
						n = JOptionPane.showOptionDialog(frmFacileWinEN, String.format("SICURI DI SELEZIONARE IL DISCO %s", diskSel), "FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
						if (n == JOptionPane.YES_OPTION) {
							n = JOptionPane.showOptionDialog(frmFacileWinEN, "CHIAVETTA USB CREATA CON SUCCESSO", "FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options3, options3[0]);
						}
					}
					else {
						n = JOptionPane.showOptionDialog(frmFacileWinEN, "ERRORE : IL FILE NON ESISTE", "FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options3, options3[0]);
					}
				}
			}
		}
	}

	// ===================================
	// Ricerca manuale 
	// ===================================
	private void startRicercaManuale() {
		// The single button label serves every dialog in this method.
		Object[] options = {FacileParam.loadLanguage("boxTextConnectedBtn")};
		
		// acquisisco comPort
		String			com		= tabConnectionRicManEN.getSelectedComPort();
		// setto indirizzo = 1 e parametri di comunicazione iniziali
		fapp.modbusAddr		= 1;
		// Fixed starting values, so each manual search probes address 1 no matter what an earlier
		// send left in these fields.
		fapp.comBaud		= 1;
		fapp.comParity		= 0;
		fapp.qiDelay		= 1;
		// sono connesso ?
		if (fapp.checkConnected(com)) {
			// A reply with fw_read of -1 is treated like no connection, even when checkConnected
			// succeeded.
			if (fapp.fw_read == -1) {
				JOptionPane.showOptionDialog(frmFacileWinEN, FacileParam.loadLanguage("boxTextError"), FacileParam.loadLanguage("boxTitleError"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
			}
			else {
				// Firmware is shown as three digits: fw_read 123 gives 123/100=1, 23/10=2,
				// 23%10=3, so "1.2.3".
				frmFacileWinEN.setTitle(String.format("004 v1.2.1 FW: %d.%d.%d", fapp.fw_read/100, (fapp.fw_read%100)/10, (fapp.fw_read%100)%10)
						+ " " + FacileParam.MachineID_version
						+ " " + FacileParam.MachineID_versionName);
				// Only firmware 0 to 29 is accepted and moves on. For example, fw_read 30 prints
				// "0.3.0" in the boxErrWrongFW message and stays on this page.
				if (fapp.fw_read >= 0 && fapp.fw_read < 30) {
					JOptionPane.showOptionDialog(frmFacileWinEN, FacileParam.loadLanguage("boxTextConnected"), FacileParam.loadLanguage("boxTitleConnected"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
					// salto alla prossima pagina
					setFacilePageMenuLoadTest();
				}
				else {
					String s = String.format(FacileParam.loadLanguage("boxErrWrongFW"), fapp.fw_read/100, (fapp.fw_read%100)/10, (fapp.fw_read%100)%10);
					JOptionPane.showOptionDialog(frmFacileWinEN, s, FacileParam.loadLanguage("boxTitleConnected"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
				}
			}
		}
		else {
			JOptionPane.showOptionDialog(frmFacileWinEN, FacileParam.loadLanguage("boxTextError"), FacileParam.loadLanguage("boxTitleError"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
		}
	}

	// ===================================
	// load from file
	// ===================================
	private void startLoadFile() {
		// seleziona file
		JFileChooser f = new JFileChooser(); 
		// FileNameExtensionFilter matches "txt" in any letter case. The filter only narrows the
		// listing, so the existence check below still runs on whatever name is picked.
		f.setFileSelectionMode(JFileChooser.FILES_ONLY);
		f.setFileFilter(new FileNameExtensionFilter("CONFIGURATION", "TXT"));
		f.setMultiSelectionEnabled(false);
		if (f.showOpenDialog(frmFacileWinEN) == JFileChooser.APPROVE_OPTION) {
			File fn =  f.getSelectedFile();
			Object[] options3 = {FacileParam.loadLanguage("boxLoadFileBtnText")};
			// On a successful load, Cfg1 rebuilds its fields from fapp.param through initPage.
			if (fn.isFile() && fn.exists()) {
				// carica da file
				if (fapp.loadCfg(fn.getAbsolutePath())) {
					// salto alla prossima pagina
					setFacilePageCfg1();
				}
				else
					JOptionPane.showOptionDialog(frmFacileWinEN, FacileParam.loadLanguage("boxLoadFileError1"), FacileParam.loadLanguage("boxLoadFileTitle"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options3, options3[0]);
			}
			else
				JOptionPane.showOptionDialog(frmFacileWinEN, FacileParam.loadLanguage("boxLoadFileError2"), FacileParam.loadLanguage("boxLoadFileTitle"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options3, options3[0]); 
		}
	}
	// ===================================
	// save to file
	// ===================================
	private void startSaveFile() {
		// seleziona file
		JFileChooser f = new JFileChooser(); 
		f.setFileSelectionMode(JFileChooser.FILES_ONLY);
		f.setFileFilter(new FileNameExtensionFilter("CONFIGURATION", "TXT"));
		f.setMultiSelectionEnabled(false);
		if (f.showSaveDialog(frmFacileWinEN) == JFileChooser.APPROVE_OPTION) {
			File fn = f.getSelectedFile();
			String path = fn.getAbsolutePath();
			// Appended when the path does not end in ".TXT" in any case: "cfg" becomes "cfg.TXT",
			// while "cfg.txt" is kept as is.
			String extension = ".TXT";
			if (!path.toUpperCase().endsWith(extension)) {
				fn = new File(path + extension);
			}
			Object[] options3 = {FacileParam.loadLanguage("boxSaveFileContinue")};
			boolean toSave = false;
			// An existing file needs confirmation. The default is cancel (options[1]), and closing
			// the dialog returns -1, which leaves toSave false.
			if (fn.exists() == false) {
				toSave = true;
			}
			else {	// file esistente, chiedo conferma di sovrascrittura
				Object[] options = {FacileParam.loadLanguage("boxSaveFileOK"),FacileParam.loadLanguage("boxSaveFileCancel")};
				int n = JOptionPane.showOptionDialog(
					    frmFacileWinEN,
					    FacileParam.loadLanguage("boxSaveFileQuestion"),
					    FacileParam.loadLanguage("boxSaveFileTitle"),
					    JOptionPane.YES_NO_OPTION,
					    JOptionPane.WARNING_MESSAGE,
					    null,
					    options,
					    options[1]);
				if (n == JOptionPane.YES_OPTION) {
					toSave = true;
				}
			}
			if (toSave) {
				// salva su file
				if (fapp.saveCfg(fn.getAbsolutePath()) == false)
					JOptionPane.showOptionDialog(frmFacileWinEN, FacileParam.loadLanguage("boxSaveFileError"), FacileParam.loadLanguage("boxSaveFileTitle"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options3, options3[0]);
			}
		}
	}
	
	// ===================================
	// invia i dati al dispositivo
	// ===================================
	private boolean sendCfgToDev() {
		// Writes pairs of registers at 2, 4, 6, 8 and 10, and each write runs only if the previous
		// reply was non-null, so the first null stops the chain with ok false. The same
		// two-element array is refilled for each write. For example, machine 4 at fw 15 writes 2,
		// 4, 6, 8, 10, then 12 and 39, and succeeds. A machine ID other than 4 or 0x10 never sets
		// ok, so it ends in the error dialog.
		boolean		ok		= false;
		byte[]		reply	= null;
		if (fapp.modbus_open()) {
			// 2 registri uint16 per ogni scrittura
			int[]		values	= new int[2];
			// invio i parametri
			// parametri di comunicazione
			// (mbAddr, mbDelay)
			values[0]		= fapp.param.mbAddr;
			values[1]		= fapp.param.mbDelay;
			reply	= fapp.modbus_write_multiple_register(2, values);
			if (reply != null) {
				// (mbBaud, mbParity)
				values[0]		= fapp.param.mbBaud;
				values[1]		= fapp.param.mbParity;
				reply	= fapp.modbus_write_multiple_register(4, values);
				if (reply != null) {
					// inSS
					fapp.float_to_modbus_lsw(values, 0, fapp.param.inSS);
					// inSS and inSE are floats, each stored across the two words of values.
					reply	= fapp.modbus_write_multiple_register(6, values);
					if (reply != null) {
						// inSE
						fapp.float_to_modbus_lsw(values, 0, fapp.param.inSE);
						reply	= fapp.modbus_write_multiple_register(8, values);
						if (reply != null) {
							values[0]		= fapp.param.outSS;
							values[1]		= fapp.param.outSE;
							reply	= fapp.modbus_write_multiple_register(10, values);
							if (reply != null) {
								// Machine 4 below fw 10 stops after writing register 39. Machine
								// 0x10 also writes 39 here, but the next test resets ok and sends
								// it through the longer chain.
								if (fapp.fw_read < 10 && FacileParam.MachineID_version == 4) {	// vecchio FW, scrittura parziale
									reply	= fapp.modbus_write_single_register(39, 0xc1c0);
									if (reply != null)
										ok = true;
								}
								else if (FacileParam.MachineID_version == 0x10) {
									reply	= fapp.modbus_write_single_register(39, 0xc1c0);
									if (reply != null)
										ok = true;
								}
								// Machine 4 at fw 10 or above, and machine 0x10, go on to the
								// filters at register 12 and register 39. Machine 4 below fw 20
								// stops there. Otherwise the key at 45, the cutoff at 28 and a
								// different value at 39 follow.
								if ((fapp.fw_read >= 10 && FacileParam.MachineID_version == 4) || FacileParam.MachineID_version == 0x10) {
									ok = false;	// the rest of the chain decides
									// filt, filt1
									values[0]		= fapp.param.filt1;
									values[1]		= fapp.param.filt;
									reply	= fapp.modbus_write_multiple_register(12, values);
									if (reply != null) {
										reply	= fapp.modbus_write_single_register(39, 0xc1c0);
										if (reply != null) {
											if (fapp.fw_read < 20 && FacileParam.MachineID_version == 4)	// vecchio FW, scrittura parziale
												ok = true;
											else if (fapp.fw_read >= 20 || FacileParam.MachineID_version == 0x10) {	// nuovo FW
												reply	= fapp.modbus_write_single_register(45, 0x1234);		// scrivo la chiave di riprogrammazione
												if (reply != null) {
													reply	= fapp.modbus_write_single_register(28, fapp.param.cutoff);			// scrivo
													if (reply != null) {
														reply	= fapp.modbus_write_single_register(39, 0xc1b0);
														if (reply != null)
															ok = true;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// After a successful chain, the user first dismisses the info dialog, then register 39 is
		// written once more and the link closes.
		Object[] options3 = {FacileParam.loadLanguage("boxTextConfChangeBtn")};
		if (ok) {
			int n = JOptionPane.showOptionDialog(frmFacileWinEN, FacileParam.loadLanguage("boxTextConfChange"), FacileParam.loadLanguage("boxTitleConfChange"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options3, options3[0]);
			// forzo il RESET con il registro 39
			reply	= fapp.modbus_write_single_register(39, 0xc1a0);
			// MODBUS CLOSE
			fapp.modbus_close();
			// The 2.5 s pause runs on the caller's thread before fapp switches to the
			// communication settings just sent, so later connections use the new address, baud,
			// parity and delay.
			if (reply != null) {
				ok = true;
				try {
					Thread.sleep(2500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// uso i nuovi parametri di comunicazione
				fapp.modbusAddr		= fapp.param.mbAddr;
				fapp.comBaud		= fapp.param.mbBaud;
				fapp.comParity		= fapp.param.mbParity;
				fapp.qiDelay		= fapp.param.mbDelay;
			}
			else {
				ok = false;
				fapp.modbus_close();
				n = JOptionPane.showOptionDialog(frmFacileWinEN, FacileParam.loadLanguage("boxTextConfChangeErr"), FacileParam.loadLanguage("boxTitleErrorCommTitle"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options3, options3[0]);
			}
		}
		else {
			fapp.modbus_close();
			JOptionPane.showOptionDialog(frmFacileWinEN, FacileParam.loadLanguage("boxTextErrorComm"), FacileParam.loadLanguage("boxTitleErrorCommTitle"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options3, options3[0]);
		}
		return ok;
	}

	// ===================================
	// leggi i dati dal dispositivo
	// ===================================
	private boolean readCfgFromDev() {
		// Only machine IDs 4 and 0x10 are read. Any other ID returns false with no link opened and
		// no dialog.
		boolean retVal = false;

		if (FacileParam.MachineID_version == 4)
			retVal = readCfgQI50();
		else if (FacileParam.MachineID_version == 0x10)
			retVal = readCfgQI300();
		return retVal;
	}
	/**
	 * The write to 39 is not checked. Reads then mirror the send layout: 2..5 for the link
	 * settings, 6..9 for two floats at index 0 and 2, then 10..11. 12..13 are read from fw 10 on,
	 * and 28 from fw 20 on. Each field is assigned as its block arrives.
	 */
	private boolean readCfgQI50() {	// QI50
		boolean		ok		= false;
		if (fapp.modbus_open()) {
			int[]		values	= null;
			// Lettura dei parametri
			// sblocco il registro
			fapp.modbus_write_single_register(39, 0x6116);
			// devo leggere da addr=2 (idx0 mbAddr, idx1 mbDelay, idx2 mbBaud, idx3  mbParity)
			values	= fapp.modbus_read_holding_register(2, 4);
			if (values != null) {
				fapp.param.mbAddr		= values[0];
				fapp.param.mbDelay		= values[1];
				fapp.param.mbBaud		= values[2];
				fapp.param.mbParity		= values[3];
				// devo leggere da addr=6 (idx0 inSS, idx2 inSE)
				values	= fapp.modbus_read_holding_register(6, 4);
				if (values != null) {
					// inSS
					fapp.param.inSS			= fapp.modbus_lsw_to_float(values, 0);
					// inSE
					fapp.param.inSE			= fapp.modbus_lsw_to_float(values, 2);
					// devo leggere da addr=10 (idx0 outSS, idx1  outSE)
					values	= fapp.modbus_read_holding_register(10, 2);
					if (values != null) {
						fapp.param.outSS		= values[0];
						fapp.param.outSE		= values[1];
						// Below fw 10 the filters and cutoff are not read, so fapp.param keeps its
						// earlier values for them.
						if (fapp.fw_read < 10) {	// vecchio FW, lettura parziale
							ok = true;
						}
						else {
							// devo leggere da addr=12 (idx0 filt1, idx1  filt)
							values	= fapp.modbus_read_holding_register(12, 2);
							if (values != null) {
								fapp.param.filt1		= values[0];
								fapp.param.filt			= values[1];
								if (fapp.fw_read < 20) {	// vecchio FW
									ok = true;
								}
								else {
									// devo leggere da addr=28 (idx0 cutoff)
									values	= fapp.modbus_read_holding_register(28, 1);
									if (values != null) {
										fapp.param.cutoff		= values[0];
										ok = true;
									}
								}
							}
						}
					}
				}
			}
		}
		// Closed whether or not modbus_open succeeded, before the result dialog appears.
		fapp.modbus_close();
		Object[] options3 = {FacileParam.loadLanguage("boxTextConfChangeBtn")};
		if (ok) {
			JOptionPane.showOptionDialog(frmFacileWinEN, FacileParam.loadLanguage("boxTextReadConfOK"), FacileParam.loadLanguage("boxTitleReadConfOK"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options3, options3[0]);
		}
		else {
			JOptionPane.showOptionDialog(frmFacileWinEN, FacileParam.loadLanguage("boxTextReadConfERR"), FacileParam.loadLanguage("boxTitleReadConfERR"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options3, options3[0]);
		}
		return ok;
	}
	/**
	 * Same register layout as readCfgQI50, but all blocks up to the cutoff at 28 are read
	 * regardless of firmware.
	 */
	private boolean readCfgQI300() {	// QI300
		boolean		ok		= false;
		if (fapp.modbus_open()) {
			int[]		values	= null;
			// Lettura dei parametri
			// sblocco il registro
			fapp.modbus_write_single_register(39, 0x6116);
			// devo leggere da addr=2 (idx0 mbAddr, idx1 mbDelay, idx2 mbBaud, idx3  mbParity)
			values	= fapp.modbus_read_holding_register(2, 4);
			if (values != null) {
				fapp.param.mbAddr		= values[0];
				fapp.param.mbDelay		= values[1];
				fapp.param.mbBaud		= values[2];
				fapp.param.mbParity		= values[3];
				// devo leggere da addr=6 (idx0 inSS, idx2 inSE)
				values	= fapp.modbus_read_holding_register(6, 4);
				if (values != null) {
					// inSS
					fapp.param.inSS			= fapp.modbus_lsw_to_float(values, 0);
					// inSE
					fapp.param.inSE			= fapp.modbus_lsw_to_float(values, 2);
					// devo leggere da addr=10 (idx0 outSS, idx1  outSE)
					values	= fapp.modbus_read_holding_register(10, 2);
					if (values != null) {
						fapp.param.outSS		= values[0];
						fapp.param.outSE		= values[1];
						// devo leggere da addr=12 (idx0 filt1, idx1  filt)
						values	= fapp.modbus_read_holding_register(12, 2);
						if (values != null) {
							fapp.param.filt1		= values[0];
							fapp.param.filt			= values[1];
							// devo leggere da addr=28 (idx0 cutoff)
							values	= fapp.modbus_read_holding_register(28, 1);
							if (values != null) {
								fapp.param.cutoff		= values[0];
								ok = true;
							}
						}
					}
				}
			}
		}
		fapp.modbus_close();
		Object[] options3 = {FacileParam.loadLanguage("boxTextConfChangeBtn")};
		if (ok) {
			JOptionPane.showOptionDialog(frmFacileWinEN, FacileParam.loadLanguage("boxTextReadConfOK"), FacileParam.loadLanguage("boxTitleReadConfOK"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options3, options3[0]);
		}
		else {
			JOptionPane.showOptionDialog(frmFacileWinEN, FacileParam.loadLanguage("boxTextReadConfERR"), FacileParam.loadLanguage("boxTitleReadConfERR"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options3, options3[0]);
		}
		return ok;
	}

	// ===================================
	// leggi i valori dal dispositivo
	// ===================================
	private boolean readTestFromDev() {
		// The link is opened once and kept across ticks through mbOpened. If opening fails, the
		// flag stays false and the next tick tries again.
		boolean		ok		= false;
		boolean		ok2		= false;
		if (mbOpened)
			ok2 = true;
		else {
			if (fapp.modbus_open()) {
				mbOpened = true;
				ok2		= true;
			}
		}
		if (ok2) {
			// registri uint16
			int[]		values	= null;
			// Lettura dei parametri
			// devo leggere da addr=35 3 word (idx0 temperatura scheda, idx1-idx2 corrente)
			values	= fapp.modbus_read_holding_register(35, 3);
			if (values != null) {
				int[]		values2	= null;
				values2 = fapp.modbus_read_holding_register(47, 2);
				if (values2 != null) {
					if (fapp.fw_read < 10 && FacileParam.MachineID_version == 4) {	// vecchio FW, lettura parziale
						try {
							// A raw 253 becomes 25.3 after division by 10.
							float temp = values[0];
							temp = (float) (temp / 10.0);
							float mA = fapp.modbus_lsw_to_float(values, 1);
							int vout = values2[1];
							// Bits 0 to 3 map to the four error flags. For example, a status of 5
							// sets errCfg and errOver.
							boolean errCfg = (values2[0] & 1) != 0;
							boolean errTar = (values2[0] & 2) != 0;
							boolean errOver = (values2[0] & 4) != 0;
							boolean errUnder = (values2[0] & 8) != 0;
							tabTestEN.setNoCommunication(false);
							tabTestEN.setValori(mA, temp, vout, errCfg, errTar, errOver, errUnder, 0, 0, 0f);
							tabTestEN.avanzamento();
							ok = true;
						}
						catch (Exception ex) {
							ex.printStackTrace();
							System.out.println("ERROR: " + ex.getLocalizedMessage());
						}
					}
					else {	// nuovo FW, leggo 4 registri in più
						int[]		values3	= null;
						// Registers 52..55 hold Ah as a float at 52..53 and signed Amax and Amin
						// at 54 and 55. Machine 4 below fw 10 skips these reads and sends zeros
						// instead.
						values3 = fapp.modbus_read_holding_register(52, 4);
						if (values3 != null) {
							if(fapp.fw_read < 20 && FacileParam.MachineID_version == 4) {
								try {	// in caso di eccezioni
									float temp = values[0];
									temp = (float) (temp / 10.0);
									float mA = fapp.modbus_lsw_to_float(values, 1);
									int vout = values2[1];
									boolean errCfg = (values2[0] & 1) != 0;
									boolean errTar = (values2[0] & 2) != 0;
									boolean errOver = (values2[0] & 4) != 0;
									boolean errUnder = (values2[0] & 8) != 0;
									float Ah = fapp.modbus_lsw_to_float(values3, 0);
									int Amax = fapp.uint16_to_sint16(values3[2]);
									int Amin = fapp.uint16_to_sint16(values3[3]);
									tabTestEN.setNoCommunication(false);
									tabTestEN.setValori(mA, temp, vout, errCfg, errTar, errOver, errUnder, Amax, Amin, Ah);
									tabTestEN.avanzamento();
									// write necessario ?
									if (tabTestEN.isWritePending()) {
										// The pending flag is cleared before writing, so a failed
										// write is not retried and only leaves ok false for this
										// tick.
										tabTestEN.clearWritePending();
										byte[] reply = null;
										// Source 1 writes Ah to 52..53 and source 2 writes Amax to
										// 54. Any other source writes Amin to 55.
										int s = tabTestEN.getWriteSource();
										if (s == 1) {
											int[] regs = new int[2];
											fapp.float_to_modbus_lsw(regs, 0, (Float)tabTestEN.getNumAh().getValue());
											reply = fapp.modbus_write_multiple_register(52, regs);
										}
										else if (s == 2) {
											int[] regs = new int[1];
											// The spinner value is scaled by 100, so 12.34 becomes
											// about 1234 before float_to_int and the
											// signed-to-unsigned 16-bit conversion.
											regs[0] = fapp.sint16_to_uint16(fapp.float_to_int((float) (((Float)tabTestEN.getNumAmax().getValue()).floatValue()*100.0)));
											reply	= fapp.modbus_write_single_register(54, regs[0]);
										}
										else {
											int[] regs = new int[1];
											regs[0] = fapp.sint16_to_uint16(fapp.float_to_int((float) (((Float)tabTestEN.getNumAmin().getValue()).floatValue()*100.0)));
											reply = fapp.modbus_write_single_register(55, regs[0]);
										}
										// Any exception inside the try is swallowed and leaves ok
										// false, so the no-communication state is shown.
										if (reply != null)
											ok = true;
									}
									else
										ok = true;
								}
								catch (Exception ex) {}
							}
							else if (fapp.fw_read >= 20 && FacileParam.MachineID_version == 4) {	// FW con risposte last file
								// Machine 4 from fw 20 also reads 56..58, and getFileTar turns
								// those registers into text appended to the communication line.
								int[]		values4	= null;
								values4 = fapp.modbus_read_holding_register(56, 3);
								if (values4 != null) {
									try {	// in caso di eccezioni
										float temp = values[0];
										temp = (float) (temp / 10.0);
										float mA = fapp.modbus_lsw_to_float(values, 1);
										int vout = values2[1];
										boolean errCfg = (values2[0] & 1) != 0;
										boolean errTar = (values2[0] & 2) != 0;
										boolean errOver = (values2[0] & 4) != 0;
										boolean errUnder = (values2[0] & 8) != 0;
										float Ah = fapp.modbus_lsw_to_float(values3, 0);
										int Amax = fapp.uint16_to_sint16(values3[2]);
										int Amin = fapp.uint16_to_sint16(values3[3]);
										tabTestEN.addCommString(FacileParam.getFileTar(values4));
										tabTestEN.setNoCommunication(false);
										tabTestEN.setValori(mA, temp, vout, errCfg, errTar, errOver, errUnder, Amax, Amin, Ah);
										tabTestEN.avanzamento();
										// write necessario ?
										if (tabTestEN.isWritePending()) {
											tabTestEN.clearWritePending();
											byte[] reply = null;
											int s = tabTestEN.getWriteSource();
											if (s == 1) {
												int[] regs = new int[2];
												fapp.float_to_modbus_lsw(regs, 0, (Float)tabTestEN.getNumAh().getValue());
												reply = fapp.modbus_write_multiple_register(52, regs);
											}
											else if (s == 2) {
												int[] regs = new int[1];
												regs[0] = fapp.sint16_to_uint16(fapp.float_to_int((float) (((Float)tabTestEN.getNumAmax().getValue()).floatValue()*100.0)));
												reply	= fapp.modbus_write_single_register(54, regs[0]);
											}
											else {
												int[] regs = new int[1];
												regs[0] = fapp.sint16_to_uint16(fapp.float_to_int((float) (((Float)tabTestEN.getNumAmin().getValue()).floatValue()*100.0)));
												reply = fapp.modbus_write_single_register(55, regs[0]);
											}
											if (reply != null)
												ok = true;
										}
										else
											ok = true;
									}
									catch (Exception ex) {}
								}
							}
							else if (fapp.fw_read <= 20 && FacileParam.MachineID_version == 0x10) {	// FW con risposte last file
								int[]		values4	= null;
								// Machine 0x10 up to fw 20 takes this same path. Above fw 20, no
								// branch sets ok.
								values4 = fapp.modbus_read_holding_register(56, 3);
								if (values4 != null) {
									try {	// in caso di eccezioni
										float temp = values[0];
										temp = (float) (temp / 10.0);
										float mA = fapp.modbus_lsw_to_float(values, 1);
										int vout = values2[1];
										boolean errCfg = (values2[0] & 1) != 0;
										boolean errTar = (values2[0] & 2) != 0;
										boolean errOver = (values2[0] & 4) != 0;
										boolean errUnder = (values2[0] & 8) != 0;
										float Ah = fapp.modbus_lsw_to_float(values3, 0);
										int Amax = fapp.uint16_to_sint16(values3[2]);
										int Amin = fapp.uint16_to_sint16(values3[3]);
										tabTestEN.addCommString(FacileParam.getFileTar(values4));
										tabTestEN.setNoCommunication(false);
										tabTestEN.setValori(mA, temp, vout, errCfg, errTar, errOver, errUnder, Amax, Amin, Ah);
										tabTestEN.avanzamento();
										// write necessario ?
										if (tabTestEN.isWritePending()) {
											tabTestEN.clearWritePending();
											byte[] reply = null;
											int s = tabTestEN.getWriteSource();
											if (s == 1) {
												int[] regs = new int[2];
												fapp.float_to_modbus_lsw(regs, 0, (Float)tabTestEN.getNumAh().getValue());
												reply = fapp.modbus_write_multiple_register(52, regs);
											}
											else if (s == 2) {
												int[] regs = new int[1];
												regs[0] = fapp.sint16_to_uint16(fapp.float_to_int((float) (((Float)tabTestEN.getNumAmax().getValue()).floatValue()*100.0)));
												reply	= fapp.modbus_write_single_register(54, regs[0]);
											}
											else {
												int[] regs = new int[1];
												regs[0] = fapp.sint16_to_uint16(fapp.float_to_int((float) (((Float)tabTestEN.getNumAmin().getValue()).floatValue()*100.0)));
												reply = fapp.modbus_write_single_register(55, regs[0]);
											}
											if (reply != null)
												ok = true;
										}
										else
											ok = true;
									}
									catch (Exception ex) {}
								}
							}
						}
					}
				}
			}
		}
		// Any failure this tick, including an open failure, a null read or a swallowed exception,
		// shows the no-communication state. The link stays open for the next try.
		if (!ok)
			tabTestEN.setNoCommunication(true);
		return ok;
	}

	// ===================================
	// end test timer
	// ===================================
	private void endTestTimer() {
		// fermo il timer
		tmr.stop();
		// chiudo eventuale comunicazione
		if (mbOpened) {
			// The timer is stopped first, so no tick can reopen the link. When no polling link is
			// open, stopping the timer is all that happens.
			fapp.modbus_close();
			mbOpened	= false;
		}
	}
}
