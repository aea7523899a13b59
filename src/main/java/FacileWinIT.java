/*
 * Builds and drives the Italian-language main window of a wizard that configures and tests a
 * device over Modbus. The window is a fixed 800x600 frame: one content panel shows a single page
 * at a time, and Home, Back, Next and Exit buttons sit below it. Pages report user actions through
 * executeEvent. Buttons, menu items and a Swing timer all arrive in actionPerformed, which
 * dispatches on the event source and on currPage. Settings live in the shared FacileApp object,
 * whose param block is filled from files, from the device or from the pages. On the test page the
 * timer fires one-shot polls that re-arm after each read, keeping one Modbus link open until
 * endTestTimer closes it.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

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
 * Serves as the event handler for every page and as the one ActionListener for buttons, menu items
 * and the timer, so actionPerformed must tell these sources apart by object identity.
 */
public class FacileWinIT implements FacileEventsInterface, ActionListener {

	private JFrame frmFacileWinIT;
	private JButton btnIndietro;
	/**
	 * Holds at most one page component, because setFacilePage removes every child before adding
	 * the new page.
	 */
	private JPanel pnlTab;
	private JButton btnAvanti;
	private JMenuBar menuBar;
	private JMenu mnAzioni;
	private JMenuItem mntmSelezioneLingua;
	private JMenuItem mntmEsci;
	
	/**
	 * The page objects are created once in initialize and reused, so a page keeps its widget state
	 * between visits unless the method that shows it reinitialises it (initPage, setNessunValore).
	 */
	private FacileIntroIT tabIntroIT;
	private FacileConnectionTypeIT tabConnectionTypeIT;
	private FacileConnectionModeIT tabConnectionModeIT;
	private FacileConnectionRicManIT tabConnectionRicManIT;
	private FacileMenuLoadTestIT tabMenuLoadTestIT;
	private FacileMenuSaveSendIT tabMenuSaveSendIT;
	private FacileCfg1IT tabCfg1IT;
	private FacileTestIT tabTestIT;
	private JButton btnHome;
	private JButton btnEsci;
	
	/**
	 * Null until the first setFacilePage call. The Back and Next branches and the timer branch all
	 * decide what to do from this value.
	 */
	private FacilePagesEnum currPage;
	/**
	 * Shared application state: communication settings, the param block, the firmware number read
	 * from the device and the offline flag are all read and written here.
	 */
	private FacileApp fapp;
	private FacileWinThreadIT fth;
	
	/**
	 * Its listener is this object, so its ticks reach actionPerformed and fall through to the
	 * final else branch, since they match no button or menu item.
	 */
	private Timer tmr;
	/**
	 * True while the test-page poll holds the Modbus link open. readTestFromDev sets it after a
	 * successful open, and endTestTimer clears it after closing the link.
	 */
	private boolean mbOpened = false;


	/**
	 * Create the application.
	 */
	public FacileWinIT(FacileApp fa, FacileWinThreadIT wth) {
		fapp = fa;
		fth = wth;
		// fa must be non-null, because initialize writes fapp.isOffline and reads fapp while
		// building the first page.
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frmFacileWinIT = new JFrame();
		frmFacileWinIT.setIconImage(Toolkit.getDefaultToolkit().getImage(FacileWinIT.class.getResource("/img/QEED_icona_64x64.png")));
		// The title-bar close button does not close the frame directly; windowClosing sends it
		// through startEsci, so it needs the same confirmation as the Exit button and menu item.
		frmFacileWinIT.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frmFacileWinIT.addWindowListener(new WindowAdapter() {
		    public void windowClosing(WindowEvent evt) {
		    	startEsci();
		    }
		});


		frmFacileWinIT.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent evt) {
				
			}
		});
		frmFacileWinIT.setResizable(false);
		frmFacileWinIT.setTitle("FACILE QI-50-V-485 V1.20");
		frmFacileWinIT.setSize(new Dimension(800, 600));
		// The fixed size matters because the content pane uses absolute bounds, and
		// setResizable(false) keeps those positions valid.
		frmFacileWinIT.setBounds(100, 100, 800, 600);

		menuBar = new JMenuBar();
		menuBar.setBackground(SystemColor.menu);
		menuBar.setFont(new Font("Segoe UI", Font.BOLD, 12));
		frmFacileWinIT.setJMenuBar(menuBar);
		
		mnAzioni = new JMenu("Azioni");
		mnAzioni.setBackground(SystemColor.menu);
		mnAzioni.setFont(new Font("Segoe UI", Font.BOLD, 12));
		menuBar.add(mnAzioni);
		
		mntmSelezioneLingua = new JMenuItem("Selezione Lingua...");
		mntmSelezioneLingua.addActionListener(this);
		mntmSelezioneLingua.setBackground(SystemColor.menu);
		mntmSelezioneLingua.setFont(new Font("Segoe UI", Font.BOLD, 12));
		mnAzioni.add(mntmSelezioneLingua);
		
		JMenuItem mntmVerificaAggiornamento = new JMenuItem("Verifica Aggiornamento...");
		// This item is added to the menu but hidden and has no listener, so it never produces an
		// action.
		mntmVerificaAggiornamento.setVisible(false);
		mntmVerificaAggiornamento.setBackground(SystemColor.menu);
		mntmVerificaAggiornamento.setFont(new Font("Segoe UI", Font.BOLD, 12));
		mnAzioni.add(mntmVerificaAggiornamento);
		
		mntmEsci = new JMenuItem("Esci...");
		mntmEsci.addActionListener(this);
		mntmEsci.setBackground(SystemColor.menu);
		mntmEsci.setFont(new Font("Segoe UI", Font.BOLD, 12));

		mnAzioni.add(mntmEsci);
		// With a null layout every component below is placed only by its setBounds. The buttons at
		// y=487 sit just under the panel, which ends at 11+465=476.
		frmFacileWinIT.getContentPane().setLayout(null);
		
		btnIndietro = new JButton("INDIETRO");
		btnIndietro.addActionListener(this);
		btnIndietro.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btnIndietro.setBounds(258, 487, 105, 52);
		frmFacileWinIT.getContentPane().add(btnIndietro);
		
		pnlTab = new JPanel();
		pnlTab.setName("PANEL1");
		pnlTab.setBackground(new Color(72, 209, 204));
		pnlTab.setBounds(10, 11, 774, 465);
		frmFacileWinIT.getContentPane().add(pnlTab);
		pnlTab.setLayout(null);
		
		btnAvanti = new JButton("AVANTI");
		btnAvanti.addActionListener(this);
		btnAvanti.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btnAvanti.setBounds(440, 487, 105, 52);
		frmFacileWinIT.getContentPane().add(btnAvanti);
		
		btnHome = new JButton("VAI A PAGINA INIZIALE");
		btnHome.addActionListener(this);
		btnHome.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btnHome.setBounds(10, 487, 163, 52);
		frmFacileWinIT.getContentPane().add(btnHome);
		
		btnEsci = new JButton("ESCI");
		btnEsci.addActionListener(this);
		btnEsci.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btnEsci.setBounds(679, 487, 105, 52);
		frmFacileWinIT.getContentPane().add(btnEsci);
		

		// Each page gets this window as its handler, so a page's own controls report through
		// executeEvent rather than actionPerformed.
		tabIntroIT = new FacileIntroIT();
		tabIntroIT.setFacileEventHandler(this);
		
		tabConnectionTypeIT = new FacileConnectionTypeIT();
		tabConnectionTypeIT.setFacileEventHandler(this);

		tabConnectionModeIT = new FacileConnectionModeIT();
		tabConnectionModeIT.setFacileEventHandler(this);

		tabConnectionRicManIT = new FacileConnectionRicManIT();
		tabConnectionRicManIT.setFacileEventHandler(this);

		tabMenuLoadTestIT = new FacileMenuLoadTestIT();
		tabMenuLoadTestIT.setFacileEventHandler(this);

		tabMenuSaveSendIT = new FacileMenuSaveSendIT();
		tabMenuSaveSendIT.setFacileEventHandler(this);

		tabCfg1IT = new FacileCfg1IT();
		tabCfg1IT.setFacileEventHandler(this);

		tabTestIT = new FacileTestIT();
		tabTestIT.setFacileEventHandler(this);

		// The window starts offline with no valid previous page. The setFacilePageIntro call just
		// below goes through setFacilePage, which records the still-null currPage as ultimaPagina
		// and marks it valid.
		fapp.isOffline = true;
		fapp.ultimaPaginaValida = false;
		
		// This 100 ms delay is replaced in setFacilePageTest before the timer is first started, so
		// it never governs a poll.
		tmr = new Timer(100, this);
		
		this.setFacilePageIntro();
	}

	public JButton getBtnIndietro() {
		return btnIndietro;
	}
	public JPanel getPanel() {
		return this.pnlTab;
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

	@Override
	public void executeEvent(FacileEventsEnum ev) {
		// Maps page events to page changes or device actions. Events without a matching branch,
		// and the two empty branches, change nothing.
		if(ev == FacileEventsEnum.FacileEvCfg) this.setFacilePageConnectionType();
		else if(ev == FacileEventsEnum.FacileEvFWupd) this.setFacilePageFWupdate();
		else if(ev == FacileEventsEnum.FacileEvUSB) this.setFacilePageConnectionMode();
		else if(ev == FacileEventsEnum.FacileEvOffline) {
			// Choosing offline sets the flag before the menu page is shown, because
			// setFacilePageMenuLoadTest passes fapp.isOffline to that page.
			fapp.isOffline = true;
			this.setFacilePageMenuLoadTest();
		}
		else if(ev == FacileEventsEnum.FacileEvRicercaAutomatica) {
		}
		else if(ev == FacileEventsEnum.FacileEvRicercaManuale) this.setFacilePageConnectionRicMan();
		else if(ev == FacileEventsEnum.FacileEvRicercaManualeAggiorna) this.aggiornaFacilePageConnectionRicMan();
		else if(ev == FacileEventsEnum.FacileEvCfgDefault) {
			// Resets the shared param block before showing the config page, whose initPage then
			// displays the factory values.
			fapp.param.setFactoryDefault();
			this.setFacilePageCfg1();
		}
		else if(ev == FacileEventsEnum.FacileEvGoCfgStart) {
			this.setFacilePageMenuLoadTest();
		}
		else if(ev == FacileEventsEnum.FacileEvFwStart) {
		}
		else if(ev == FacileEventsEnum.FacileEvRicercaManualeStart) startRicercaManuale(); 
		else if(ev == FacileEventsEnum.FacileEvLoadFile) startLoadFile(); 
		else if(ev == FacileEventsEnum.FacileEvSaveFile) startSaveFile(); 
		else if(ev == FacileEventsEnum.FacileEvSendDev) {
			// The test page opens only when sendCfgToDev reports success. On failure the current
			// page stays, and the method has already shown its error dialog.
			if(this.sendCfgToDev()) this.setFacilePageTest();
		}
		else if(ev == FacileEventsEnum.FacileEvLoadDev) {
			if(this.readCfgFromDev()) ;
			// The config page opens whatever readCfgFromDev returns; that method has already shown
			// its own success or error dialog.
			this.setFacilePageCfg1();
		}
		else if(ev == FacileEventsEnum.FacileEvTest) {
			this.setFacilePageTest();
		}
	}
	
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == this.btnHome) {
			// Home works from any page, so it first stops polling and closes a Modbus link that
			// the test page may hold.
			this.endTestTimer();
			this.setFacilePageIntro();
		}
		else if(e.getSource() == this.btnAvanti) {
			// Next acts only on these four pages; on any other page the press does nothing.
			if(currPage == FacilePagesEnum.FacilePageIntro) this.setFacilePageConnectionType();
			else if(currPage == FacilePagesEnum.FacilePageCfg1) this.setFacilePageMenuSaveSend();
			else if(currPage == FacilePagesEnum.FacilePageConnectionMode) {
				// Going forward from the connection-mode page selects online mode. Going forward
				// from the manual-search page does the same before the load/test menu reads the
				// flag.
				fapp.isOffline = false;
				this.setFacilePageConnectionRicMan();
			}
			else if(currPage == FacilePagesEnum.FacilePageConnectionRicMan) {
				fapp.isOffline = false;
				this.setFacilePageMenuLoadTest();
			}
		}
		else if(e.getSource() == this.btnIndietro) {
			// Each page has a fixed predecessor. Leaving the test page must stop the timer and
			// close its link first, which endTestTimer does.
			if(currPage == FacilePagesEnum.FacilePageFWupdCfg) this.setFacilePageIntro();
			else if(currPage == FacilePagesEnum.FacilePageFWupdate) this.setFacilePageFWupdCfg();
			else if(currPage == FacilePagesEnum.FacilePageConnectionType) this.setFacilePageIntro();
			else if(currPage == FacilePagesEnum.FacilePageConnectionMode) this.setFacilePageConnectionType();
			else if(currPage == FacilePagesEnum.FacilePageConnectionRicMan) this.setFacilePageConnectionMode();
			else if(currPage == FacilePagesEnum.FacilePageMenuLoadTest) this.setFacilePageConnectionType();
			else if(currPage == FacilePagesEnum.FacilePageCfg1) this.setFacilePageMenuLoadTest();
			else if(currPage == FacilePagesEnum.FacilePageMenuSaveSend) this.setFacilePageCfg1();
			else if(currPage == FacilePagesEnum.FacilePageTest) {
				this.endTestTimer();
				this.setFacilePageMenuLoadTest();
			}
		}
		else if(e.getSource() == this.btnEsci) {
			this.startEsci();
		}
		else if(e.getSource() == this.mntmEsci) {
			this.startEsci();
		}
		else if(e.getSource() == this.mntmSelezioneLingua) {
			FacileLangIT fd = new FacileLangIT();
			fd.showCentered(frmFacileWinIT.getBounds());
			fd.setVisible(true);
			// isOk is read as soon as setVisible returns. Nothing changes unless the dialog
			// reports OK, and fd is disposed in both cases.
			if(fd.isOk()) {
				// Polling stops and the new language is saved before the frame is disposed. The
				// flags ended=false and changeLang=true set on fth mark this as a language switch,
				// unlike startEsci, which sets ended=true.
				this.endTestTimer();
				fapp.lang = fd.getLang();
				fapp.saveAppIni();
				frmFacileWinIT.setVisible(false);
				frmFacileWinIT.dispose();
				fth.ended = false;
				fth.changeLang = true;	
			}
			fd.dispose();
		}
		else {	//siamo in pagina test
			// Timer tick: the timer is stopped first and restarted only after the read and only
			// while on the test page. Leaving the page therefore ends the cycle at the next tick
			// even without endTestTimer.
			tmr.stop();
			if(currPage == FacilePagesEnum.FacilePageTest) {
				readTestFromDev();
				tmr.start();
			}
		}
	}


	protected JButton getBtnHome() {
		return btnHome;
	}
	protected JButton getBtnEsci() {
		return btnEsci;
	}

	/**
	 * Records the outgoing page in fapp.ultimaPagina, then replaces the panel's single child.
	 * Callers set the button states afterwards.
	 */
	protected void setFacilePage(FacilePagesEnum p, Component c) {
		fapp.ultimaPagina = currPage;
		fapp.ultimaPaginaValida = true;
		currPage = p;
		pnlTab.removeAll();
		pnlTab.add(c);
		pnlTab.repaint();
		// The hide, 50 ms sleep and show run on the calling thread. When called from a UI event,
		// the interface is blocked for those 50 ms.
		pnlTab.setVisible(false);
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		pnlTab.setVisible(true);
		
	}
	protected void setFacilePageIntro() {
		this.setFacilePage(FacilePagesEnum.FacilePageIntro, tabIntroIT);
		// On the intro page only Next is enabled, since there is no earlier page to go back to.
		btnHome.setEnabled(false);
		btnAvanti.setEnabled(true);
		btnIndietro.setEnabled(false);
	}
	protected void setFacilePageFWupdCfg() {
		// Changes only the button states; currPage and the panel content stay as they were.
		// setFacilePageFWupdate below does the same.
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(false);
		btnIndietro.setEnabled(true);
	}
	protected void setFacilePageConnectionType() {
		this.setFacilePage(FacilePagesEnum.FacilePageConnectionType, tabConnectionTypeIT);
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(false);
		btnIndietro.setEnabled(true);
	}
	protected void setFacilePageFWupdate() {
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(false);
		btnIndietro.setEnabled(true);
	}
	protected void setFacilePageConnectionMode() {
		this.setFacilePage(FacilePagesEnum.FacilePageConnectionMode, tabConnectionModeIT);
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(true);
		btnIndietro.setEnabled(true);
	}
	
	protected void setFacilePageConnectionRicMan() {
		// The port list is fetched every time the page is shown.
		// aggiornaFacilePageConnectionRicMan refreshes the same list without changing page.
		String[] coms = fapp.facileGetCommPorts();
		tabConnectionRicManIT.setSerialPorts(coms);
		this.setFacilePage(FacilePagesEnum.FacilePageConnectionRicMan, tabConnectionRicManIT);
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(false);
		btnIndietro.setEnabled(true);
	}
	protected void aggiornaFacilePageConnectionRicMan() {
		String[] coms = fapp.facileGetCommPorts();
		tabConnectionRicManIT.setSerialPorts(coms);
	}
	
	protected void setFacilePageMenuLoadTest() {
		// The offline flag is pushed into the page before it is shown, so the page reflects the
		// mode chosen on the way in.
		tabMenuLoadTestIT.setOffline(fapp.isOffline);
		this.setFacilePage(FacilePagesEnum.FacilePageMenuLoadTest, tabMenuLoadTestIT);
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(false);
		btnIndietro.setEnabled(true);
	}
	protected void setFacilePageCfg1() {
		// The page is filled from fapp.param first. The hardware version then comes from fw_read,
		// for example 5 -> 0, 15 -> 1, 25 -> 2, or is forced to 2 when offline, whatever fw_read
		// holds.
		tabCfg1IT.initPage(fapp.param);
		if(fapp.isOffline) tabCfg1IT.setHwVersion(2);
		else {
			if(fapp.fw_read < 10) tabCfg1IT.setHwVersion(0);
			else if(fapp.fw_read < 20) tabCfg1IT.setHwVersion(1);
			else tabCfg1IT.setHwVersion(2);
		}

		this.setFacilePage(FacilePagesEnum.FacilePageCfg1, tabCfg1IT);
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(true);
		btnIndietro.setEnabled(true);
	}
	protected void setFacilePageMenuSaveSend() {
		// Copies the edited fields into fapp.param before leaving the config page, so the later
		// save or send uses them. Going Back re-runs initPage from fapp.param, so the edits stay
		// visible.
		tabCfg1IT.savePage(fapp.param);
		tabMenuSaveSendIT.setOffline(fapp.isOffline);
		this.setFacilePage(FacilePagesEnum.FacilePageMenuSaveSend, tabMenuSaveSendIT);
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(false);
		btnIndietro.setEnabled(true);
	}
	
	protected void setFacilePageTest() {
		// The display is cleared and the connection string built before the page is shown. The
		// version mapping matches setFacilePageCfg1 but has no offline case.
		tabTestIT.setNessunValore();
		tabTestIT.setPbar(10);
		tabTestIT.setCommString(String.format("%s Baud %s 8bit 1stopbit Delay=%s", fapp.getBaudString(), fapp.getParityString(), fapp.getDelayString()));
		this.setFacilePage(FacilePagesEnum.FacilePageTest, tabTestIT);
		if(fapp.fw_read < 10) tabTestIT.setHwVersion(0);
		else if(fapp.fw_read < 20) tabTestIT.setHwVersion(1);
		else tabTestIT.setHwVersion(2);
		btnHome.setEnabled(true);
		btnAvanti.setEnabled(false);
		btnIndietro.setEnabled(true);
		// With repeats off, each tick is a single shot after the 5 ms initial delay. Since
		// actionPerformed re-arms the timer after every read, the gap between polls is the read
		// time plus about 5 ms.
		tmr.setInitialDelay(5);
		tmr.setDelay(10);
		tmr.setRepeats(false);
		tmr.start();
	}
	

	public void facileShow() {
		frmFacileWinIT.setVisible(true);
	}
	public boolean isFacileShowed() {
		return frmFacileWinIT.isVisible();
	}

	private void startEsci() {
		// SI is index 0, which equals OK_OPTION, so only SI exits. NO, or closing the dialog
		// (which returns -1), leaves the window open.
		Object [] options = {"SI", "NO"}; 
		int n = JOptionPane.showOptionDialog(frmFacileWinIT, "SICURI DI USCIRE DALL'APPLICAZIONE?",
				"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, options[0]);
		if(n == JOptionPane.OK_OPTION) {
			this.endTestTimer();
			frmFacileWinIT.setVisible(false);
			frmFacileWinIT.dispose();
			// ended=true with changeLang=false records a plain exit on fth, distinct from the
			// language-switch flags set in actionPerformed.
			fth.ended = true;
			fth.changeLang = false;
		}
	}
	
	private void startFwUpdateUSBdisk() {
		// Each step needs confirmation before the next dialog appears; cancelling or closing any
		// of them, or choosing no file, ends the method.
		Object [] options = {"SI", "ANNULLA"}; 
		int n = JOptionPane.showOptionDialog(frmFacileWinIT, "INSERIRE LA CHIAVETTA USB DA UTILIZZARE PER L'AGGIORNAMENTO DEL FIRMWARE",
				"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, options[1]);
		if(n == JOptionPane.OK_OPTION) {
			Object [] options2 = {"CONFERMA", "ANNULLA"}; 
			n = JOptionPane.showOptionDialog(frmFacileWinIT, "TUTTI I DATI DELLA CHIAVETTA USB ANDRANNO PERSI, SICURI DI CONTINUARE?",
					"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
					null, options2, options2[1]);
			if(n == JOptionPane.OK_OPTION) {
				JFileChooser f = new JFileChooser();
				f.setFileSelectionMode(JFileChooser.FILES_ONLY);
			    f.setFileFilter(new FileNameExtensionFilter("FACILE FIRMWARE UPDATE", ".FFW"));
			    f.setMultiSelectionEnabled(false);
				if(f.showOpenDialog(frmFacileWinIT) == JFileChooser.APPROVE_OPTION) {
					File fn = f.getSelectedFile();
					Object [] options3 = {"CONTINUA"};
					if(fn.isFile() && fn.exists()) {
						Object [] disks = {"DISCO A", "DISCO B"}; 
						String diskSel = (String) JOptionPane.showInputDialog(frmFacileWinIT, 
								"SELEZIONARE IL DISCO RIMOVIBILE DA UTILIZZARE PER L'AGGIORNAMENTO FIRMWARE", 
								"FACILE",
								JOptionPane.QUESTION_MESSAGE, 
								null, 
								disks, 
								disks[0]);
						n = JOptionPane.showOptionDialog(frmFacileWinIT, 
								String.format("SICURI DI SELEZIONARE IL DISCO %s", diskSel),
								"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
								null, options, options[1]);
						if(n == JOptionPane.OK_OPTION) {
							n = JOptionPane.showOptionDialog(frmFacileWinIT, "CHIAVETTA USB CREATA CON SUCCESSO",
									"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
									null, options3, options3[0]);
						}
					}
					else {
						n = JOptionPane.showOptionDialog(frmFacileWinIT, "ERRORE : IL FILE NON ESISTE",
								"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
								null, options3, options3[0]);
					}
				}
			}
		}
	}

	private void startRicercaManuale() {
		Object [] options3 = {"CONTINUA"};
		// The port comes from the manual-search page. The communication settings are reset to
		// fixed values before checkConnected, so values adopted after an earlier send do not carry
		// over into the probe.
		String com = tabConnectionRicManIT.getSelectedComPort();
		fapp.modbusAddr = 1;
		fapp.comBaud = 1;
		fapp.comParity = 0;
		fapp.qiDelay = 1;
		if(fapp.checkConnected(com)) {
			int n;
			// A fw_read of -1 after a successful connection is treated as a wrong device, and the
			// page does not change.
			if(fapp.fw_read == -1) {
				n = JOptionPane.showOptionDialog(frmFacileWinIT, "DISPOSITIVO SBAGLIATO CONNESSO",
						"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
						null, options3, options3[0]);
			}
			else {
				// The firmware number is split into decimal digits for the title. For example, 21
				// gives FW:0.2.1 and 123 gives FW:1.2.3.
				frmFacileWinIT.setTitle(
						String.format("FACILE QI-50-V-485 V1.20 FW:%d.%d.%d",
								fapp.fw_read / 100,
								(fapp.fw_read % 100) / 10,
								(fapp.fw_read % 100) % 10 ));
				// Only firmware numbers 0 to 29 are accepted and lead to the load/test menu. For
				// example, 123 shows the incompatible-version message and the page stays.
				if((fapp.fw_read >= 0) && (fapp.fw_read < 30)) {
					n = JOptionPane.showOptionDialog(frmFacileWinIT, "DISPOSITIVO CONNESSO",
							"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
							null, options3, options3[0]);
					this.setFacilePageMenuLoadTest();
				}
				else { 
					n = JOptionPane.showOptionDialog(frmFacileWinIT, String.format("DISPOSITIVO CONNESSO CON FIRMWARE VERSIONE %d.%d.%d INCOMPATIBILE CON QUESTO SOFTWARE",
							fapp.fw_read / 100,
							(fapp.fw_read % 100) / 10,
							(fapp.fw_read % 100) % 10),
							"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
							null, options3, options3[0]);
				}
			}
		}
		else  {
			int n = JOptionPane.showOptionDialog(frmFacileWinIT, "ERRORE: DISPOSITIVO NON CONNESSO",
					"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
					null, options3, options3[0]);
		}
	}
	
	private void startLoadFile() {
		JFileChooser f = new JFileChooser();
		f.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    f.setFileFilter(new FileNameExtensionFilter("QI-50-V-485 FILE DI CONFIGURAZIONE", "QI50V485"));
	    f.setMultiSelectionEnabled(false);
		if(f.showOpenDialog(frmFacileWinIT) == JFileChooser.APPROVE_OPTION) {
			File fn = f.getSelectedFile();
			Object [] options3 = {"CONTINUA"};
			if(fn.isFile() && fn.exists()) {
				// A false return from loadCfg is reported as an invalid format. On success the
				// config page opens and initPage shows the loaded param block.
				if(fapp.loadCfg(fn.getAbsolutePath())) {
					this.setFacilePageCfg1();
				}
				else {
					int n = JOptionPane.showOptionDialog(frmFacileWinIT, "ERRORE : FORMATO DEL FILE INVALIDO",
							"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
							null, options3, options3[0]);
				}
			}
			else {
				int n = JOptionPane.showOptionDialog(frmFacileWinIT, "ERRORE : IL FILE NON ESISTE",
						"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
						null, options3, options3[0]);
			}
		}
	
	}
	
	private void startSaveFile() {
		JFileChooser f = new JFileChooser();
		f.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    f.setFileFilter(new FileNameExtensionFilter("QI-50-V-485 FILE DI CONFIGURAZIONE", "QI50V485"));
	    f.setMultiSelectionEnabled(false);
		if(f.showSaveDialog(frmFacileWinIT) == JFileChooser.APPROVE_OPTION) {
			File fn = f.getSelectedFile();
			String path = fn.getAbsolutePath();
			// The check is case-sensitive, so a chosen name ending in .qi50v485 still gets
			// .QI50V485 appended.
			String extension = ".QI50V485";
			if(!path.endsWith(extension)) {
				fn = new File(path + extension);
			}
			Object [] options3 = {"CONTINUA"};
			boolean toSave = false;
			// The overwrite dialog defaults to ANNULLA. Only CONFERMA (index 0, equal to
			// OK_OPTION) sets toSave, and a new file is saved without asking.
			if(fn.exists()) {
				Object [] options2 = {"CONFERMA", "ANNULLA"}; 
				int n = JOptionPane.showOptionDialog(frmFacileWinIT, "SOVRASCRIVERE IL FILE ESISTENTE?",
						"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
						null, options2, options2[1]);
				if(n == JOptionPane.OK_OPTION) {
					toSave = true;
				}
			}
			else toSave = true;
			if(toSave) {
				if(!fapp.saveCfg(fn.getAbsolutePath())) {
					int n = JOptionPane.showOptionDialog(frmFacileWinIT, "ERRORE : IMPOSSIBILE SALVARE IL FILE SELEZIONATO",
							"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
							null, options3, options3[0]);
				}
				
			}
		}
	}
	
	private boolean sendCfgToDev() {
		// Writes the param block register by register. Each write runs only if the previous reply
		// was non-null, so the first failure skips all later writes and leaves ok false.
		boolean ok = false;
		byte[] reply = null;
		if(fapp.modbus_open()) {
			int [] values = new int[2];
			values[0] = fapp.param.mbAddr;
			values[1] = fapp.param.mbDelay;
			// Registers are written in pairs: address and delay at 0x0002, baud and parity at
			// 0x0004, two float register pairs at 0x0006 and 0x0008, then output limits at 0x000A.
			// readCfgFromDev reads back the same layout.
			reply = fapp.modbus_write_multiple_register(0x0002, values);
			if(reply != null) {
				values[0] = fapp.param.mbBaud;
				values[1] = fapp.param.mbParity;
				reply = fapp.modbus_write_multiple_register(0x0004, values);
				if(reply != null) {
					fapp.float_to_modbus_lsw(values, 0, fapp.param.inSS);		//[0]=h , [1]=l
					reply = fapp.modbus_write_multiple_register(0x0006, values);
					if(reply != null) {
						fapp.float_to_modbus_lsw(values, 0, fapp.param.inSE);	//[0]=h , [1]=l
						reply = fapp.modbus_write_multiple_register(0x0008, values);
						if(reply != null) {
							values[0] = fapp.param.outSS;
							values[1] = fapp.param.outSE;
							reply = fapp.modbus_write_multiple_register(0x000A, values);
							if(reply != null) {
								// The firmware number decides how much is written: below 10, no
								// filter registers; from 10 to 19, the filters at 0x000C; from 20,
								// also the 0x002D write, cutoff at 0x001C and a different final
								// value at 0x0027.
								if(fapp.fw_read < 10) {
									reply = fapp.modbus_write_single_register(0x0027, 49600);	//0xC1C0
									if(reply != null) {
										ok = true;
									}
								}
								else {
									values[0] = fapp.param.filt1;
									values[1] = fapp.param.filt;
									reply = fapp.modbus_write_multiple_register(0x000C, values);
									if(reply != null) {
										reply = fapp.modbus_write_single_register(0x0027, 49600);	//0xC1C0
										if(reply != null) {
											if(fapp.fw_read < 20) {
												ok = true;
											}
											else {
												reply = fapp.modbus_write_single_register(0x002D, 4660); 	//0x1234
												if(reply != null) {
													reply = fapp.modbus_write_single_register(0x001C, fapp.param.cutoff);
													if(reply != null) {
														reply = fapp.modbus_write_single_register(0x0027, 49584);	//0xC1B0
														if(reply != null) {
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
		}

		Object [] options3 = {"CONTINUA"};
		if(ok) {
			int n = JOptionPane.showOptionDialog(frmFacileWinIT, 
					"<HTML><CENTER>CONFIGURAZIONE IMPOSTATA SUL DISPOSITIVO : PER RENDERE EFFETTIVE LE MODIFICHE<BR>IMPOSTARE IL DIP-SWITCH A TUTTI ZERI</CENTER></HTML>",
					"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
					null, options3, options3[0]);
			// This write comes after the user dismisses the dialog. The link is closed right
			// after, whatever the reply.
			reply = fapp.modbus_write_single_register(0x0027, 0xc1a0);
			fapp.modbus_close();
			if(reply != null) {
				ok = true;
				try {
					// The 2.5 s wait comes before the sent address, baud, parity and delay become
					// the settings used by later opens, including the test-page poll.
					Thread.sleep(2500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}					//attesa prima di usare i nuovi parametri di comunicazione
				fapp.modbusAddr = fapp.param.mbAddr;
				fapp.comBaud = fapp.param.mbBaud;
				fapp.comParity = fapp.param.mbParity;
				fapp.qiDelay = fapp.param.mbDelay;
			}
			else {
				ok = false;
				fapp.modbus_close();
				n = JOptionPane.showOptionDialog(frmFacileWinIT, "ERRORE : IMPOSSIBILE COMUNICARE CON IL DISPOSITIVO",
					"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
					null, options3, options3[0]);
			}
			return ok;
		}
		else fapp.modbus_close();
		
		// Reached when modbus_open or any write in the chain failed; the method then returns
		// false.
		JOptionPane.showOptionDialog(frmFacileWinIT, "ERRORE : IMPOSSIBILE INVIARE LA CONFIGURAZIONE AL DISPOSITIVO",
				"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
				null, options3, options3[0]);
		
		return ok;
	}
	
	private boolean readCfgFromDev() {
		// Reads back what sendCfgToDev writes, in the same register order and with the same
		// firmware limits. Fields of fapp.param are overwritten as each read succeeds, so a later
		// failure leaves the block partly updated.
		boolean ok = false;
		if(fapp.modbus_open()) {
			int [] values = null;
			// The reply to this write is not checked; the reads go ahead either way.
			fapp.modbus_write_single_register(0x0027, 24854);
			values = fapp.modbus_read_holding_register(0x0002, 4);
			if(values != null) {
				fapp.param.mbAddr = values[0];
				fapp.param.mbDelay = values[1];
				fapp.param.mbBaud = values[2];
				fapp.param.mbParity = values[3];
				values = fapp.modbus_read_holding_register(0x0006, 4);
				if(values != null) {
					fapp.param.inSS = fapp.modbus_lsw_to_float(values, 0);	//[0]=h , [1]=l
					fapp.param.inSE = fapp.modbus_lsw_to_float(values, 2);
					values = fapp.modbus_read_holding_register(0x000A, 2);
					if(values != null) {
						fapp.param.outSS = values[0];
						fapp.param.outSE = values[1];
						if(fapp.fw_read < 10) {
							ok = true;
						}
						else {
							values = fapp.modbus_read_holding_register(0x000C, 2);
							if(values != null) {
								fapp.param.filt1 = values[0];
								fapp.param.filt = values[1];
								if(fapp.fw_read < 20) {
									ok = true;
								}
								else {
									values = fapp.modbus_read_holding_register(0x001C, 1);
									if(values != null) {
										fapp.param.cutoff = values[0];
										ok = true;
									}
								}
							}
						}
					}
				}
			}
		}
		// The link is closed on every path, including when modbus_open failed.
		fapp.modbus_close();

		Object [] options3 = {"CONTINUA"};
		if(ok) {
			JOptionPane.showOptionDialog(frmFacileWinIT, "CONFIGURAZIONE LETTA CORRETTAMENTE DAL DISPOSITIVO",
				"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
				null, options3, options3[0]);	
		}
		else {
			JOptionPane.showOptionDialog(frmFacileWinIT, "ERRORE : IMPOSSIBILE LEGGERE LA CONFIGURAZIONE DAL DISPOSITIVO",
					"FACILE", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
					null, options3, options3[0]);	
		}
		
		return ok;
	}

	private boolean readTestFromDev() {
		// Reads one set of live values for the test page and may write back one value edited
		// there. Any false return shows the page's no-communication state.
		boolean ok = false;
		Object [] options3 = {"CONTINUA"};
		boolean ok2 = false;
		// The link opened on an earlier tick is reused; if opening fails, mbOpened stays false and
		// the next tick tries again.
		if(mbOpened) ok2 = true;
		else {
			if(fapp.modbus_open()) {
				mbOpened = true;
				ok2 = true;
			}
		}
		if(ok2) {
			int [] values = null;
			// values[0] is a temperature in tenths and values[1..2] a float. In values2, [0] holds
			// the flag bits tested below and [1] is vout.
			values = fapp.modbus_read_holding_register(0x23, 3);	//temperatura, mA
			if(values != null) {
				int [] values2 = null;
				values2 = fapp.modbus_read_holding_register(0x2F, 2);	//Flag,Vout
				if(values2 != null) {
					// The branch depends on fw_read and MachineID_version. Any combination not
					// matched by a branch below leaves ok false.
					if((fapp.fw_read < 10) && (FacileParam.MachineID_version == 4)) {
						try {
							float temp = values[0];
							// Raw tenths become a decimal value; for example, 253 gives 25.3.
							temp = (float) (temp / 10.0);
							float mA = fapp.modbus_lsw_to_float(values, 1);
									
							int vout = values2[1];
							boolean errCfg = false, errTar = false, errOver = false, errUnder = false;
							if((values2[0] & 0x0001) != 0) errCfg = true;			//wrong configuration
							if((values2[0] & 0x0002) != 0) errTar = true;			//microtarature flag
							if((values2[0] & 0x0004) != 0) errOver = true;			//overcurrent flag
							if((values2[0] & 0x0008) != 0) errUnder = true;			//undercurrent flag
							tabTestIT.setNoCommunication(false);
							tabTestIT.setValori(mA, temp, vout, errCfg, errTar, errOver, errUnder, 0, 0, 0.0f);
							tabTestIT.avanzamento();
							ok = true;
						}
						catch(Exception e) {
						}
					}
					else {
						int [] values3 = null;
						// values3[0..1] hold the Ah float and [2] and [3] the signed Amax and
						// Amin. Registers 0x36 and 0x37, written below, are these same two
						// registers (0x34+2 and 0x34+3).
						values3 = fapp.modbus_read_holding_register(0x34, 4);
						if(values3 != null) {
							if((fapp.fw_read < 20) && (FacileParam.MachineID_version == 4)) {
								try {
									float temp = values[0];
									temp = (float) (temp / 10.0);
									float mA = fapp.modbus_lsw_to_float(values, 1);
									
									int vout = values2[1];
									boolean errCfg = false, errTar = false, errOver = false, errUnder = false;
									if((values2[0] & 0x0001) != 0) errCfg = true;			//wrong configuration
									if((values2[0] & 0x0002) != 0) errTar = true;			//microtarature flag
									if((values2[0] & 0x0004) != 0) errOver = true;			//overcurrent flag
									if((values2[0] & 0x0008) != 0) errUnder = true;			//undercurrent flag
									float Ah = fapp.modbus_lsw_to_float(values3, 0);
									int Amax = fapp.uint16_to_sint16(values3[2]);
									int Amin = fapp.uint16_to_sint16(values3[3]);
									tabTestIT.setNoCommunication(false);
									tabTestIT.setValori(mA, temp, vout, errCfg, errTar, errOver, errUnder, Amax, Amin, Ah);
									tabTestIT.avanzamento();
									
									// The pending flag is cleared before the write, so a failed
									// write is not retried on the next tick. Source 1 writes Ah, 2
									// writes Amax, and any other value writes Amin, scaled by 100;
									// for example, 12.34 becomes 1234 before sint16_to_uint16.
									if(tabTestIT.isWritePending()) {
										tabTestIT.clearWritePending();
										byte[] reply = null;
										int s = tabTestIT.getWriteSource();
										if(s == 1) {
											int regs[] = new int[2];
											fapp.float_to_modbus_lsw(regs, 0, (float)tabTestIT.getNumAh().getValue());
											reply = fapp.modbus_write_multiple_register(0x34, regs);
										}
										else if(s == 2) {
											int regs[] = new int[1];
											float Amaxf = (float)tabTestIT.getNumAmax().getValue();
											int val = fapp.float_to_int((float) (Amaxf * 100.0));
											regs[0] = fapp.sint16_to_uint16(val);
											reply = fapp.modbus_write_single_register(0x36, regs[0]);
										}
										else {
											int regs[] = new int[1];
											float Aminf = (float)tabTestIT.getNumAmin().getValue();
											int val = fapp.float_to_int((float) (Aminf * 100.0));
											regs[0] = fapp.sint16_to_uint16(val);
											reply = fapp.modbus_write_single_register(0x37, regs[0]);
										}
										if(reply != null) ok = true;
									}
									else ok = true;
								}
								catch(Exception e) {
								}
							}
							else if((fapp.fw_read >= 20) && (FacileParam.MachineID_version == 4)) {
								int [] values4 = null;
								// From firmware 20 three more registers at 0x38 are read.
								// getFileTar turns them into text that is added to the connection
								// string on every successful tick.
								values4 = fapp.modbus_read_holding_register(0x38, 3);
								if(values4 != null) {
									try {
										float temp = values[0];
										temp = (float) (temp / 10.0);
										float mA = fapp.modbus_lsw_to_float(values, 1);
												
										int vout = values2[1];
										boolean errCfg = false, errTar = false, errOver = false, errUnder = false;
										if((values2[0] & 0x0001) != 0) errCfg = true;			//wrong configuration
										if((values2[0] & 0x0002) != 0) errTar = true;			//microtarature flag
										if((values2[0] & 0x0004) != 0) errOver = true;			//overcurrent flag
										if((values2[0] & 0x0008) != 0) errUnder = true;			//undercurrent flag
										float Ah = fapp.modbus_lsw_to_float(values3, 0);
										int Amax = fapp.uint16_to_sint16(values3[2]);
										int Amin = fapp.uint16_to_sint16(values3[3]);
										tabTestIT.addCommString(FacileParam.getFileTar(values4));
										tabTestIT.setNoCommunication(false);
										tabTestIT.setValori(mA, temp, vout, errCfg, errTar, errOver, errUnder, Amax, Amin, Ah);
										tabTestIT.avanzamento();
										
										if(tabTestIT.isWritePending()) {
											tabTestIT.clearWritePending();
											byte[] reply = null;
											int s = tabTestIT.getWriteSource();
											if(s == 1) {
												int regs[] = new int[2];
												fapp.float_to_modbus_lsw(regs, 0, (float)tabTestIT.getNumAh().getValue());
												reply = fapp.modbus_write_multiple_register(0x34, regs);
											}
											else if(s == 2) {
												int regs[] = new int[1];
												float Amaxf = (float)tabTestIT.getNumAmax().getValue();
												int val = fapp.float_to_int((float) (Amaxf * 100.0));
												regs[0] = fapp.sint16_to_uint16(val);
												reply = fapp.modbus_write_single_register(0x36, regs[0]);
											}
											else {
												int regs[] = new int[1];
												float Aminf = (float)tabTestIT.getNumAmin().getValue();
												int val = fapp.float_to_int((float) (Aminf * 100.0));
												regs[0] = fapp.sint16_to_uint16(val);
												reply = fapp.modbus_write_single_register(0x37, regs[0]);
											}
											if(reply != null) ok = true;
										}
										else ok = true;
									}
									catch(Exception e) {
									}
								}
							}
							else if((fapp.fw_read <= 20) && (FacileParam.MachineID_version == 16)) {
								int [] values4 = null;
								values4 = fapp.modbus_read_holding_register(0x38, 3);
								if(values4 != null) {
									try {
										float temp = values[0];
										temp = (float) (temp / 10.0);
										float mA = fapp.modbus_lsw_to_float(values, 1);
												
										int vout = values2[1];
										boolean errCfg = false, errTar = false, errOver = false, errUnder = false;
										if((values2[0] & 0x0001) != 0) errCfg = true;			//wrong configuration
										if((values2[0] & 0x0002) != 0) errTar = true;			//microtarature flag
										if((values2[0] & 0x0004) != 0) errOver = true;			//overcurrent flag
										if((values2[0] & 0x0008) != 0) errUnder = true;			//undercurrent flag
										float Ah = fapp.modbus_lsw_to_float(values3, 0);
										int Amax = fapp.uint16_to_sint16(values3[2]);
										int Amin = fapp.uint16_to_sint16(values3[3]);
										tabTestIT.addCommString(FacileParam.getFileTar(values4));
										tabTestIT.setNoCommunication(false);
										tabTestIT.setValori(mA, temp, vout, errCfg, errTar, errOver, errUnder, Amax, Amin, Ah);
										tabTestIT.avanzamento();
										
										if(tabTestIT.isWritePending()) {
											tabTestIT.clearWritePending();
											byte[] reply = null;
											int s = tabTestIT.getWriteSource();
											if(s == 1) {
												int regs[] = new int[2];
												fapp.float_to_modbus_lsw(regs, 0, (float)tabTestIT.getNumAh().getValue());
												reply = fapp.modbus_write_multiple_register(0x34, regs);
											}
											else if(s == 2) {
												int regs[] = new int[1];
												float Amaxf = (float)tabTestIT.getNumAmax().getValue();
												int val = fapp.float_to_int((float) (Amaxf * 100.0));
												regs[0] = fapp.sint16_to_uint16(val);
												reply = fapp.modbus_write_single_register(0x36, regs[0]);
											}
											else {
												int regs[] = new int[1];
												float Aminf = (float)tabTestIT.getNumAmin().getValue();
												int val = fapp.float_to_int((float) (Aminf * 100.0));
												regs[0] = fapp.sint16_to_uint16(val);
												reply = fapp.modbus_write_single_register(0x37, regs[0]);
											}
											if(reply != null) ok = true;
										}
										else ok = true;
									}
									catch(Exception e) {
									}
								}
							}
						}
					}
				}
			}
		}
		// Any failed read or write, or an exception swallowed above, ends here. The link stays
		// open and mbOpened remains true for the next tick.
		if(!ok) tabTestIT.setNoCommunication(true);

		return ok;
	}

	
	
	/**
	 * Stops polling and closes the test link only when one is open, so callers can invoke it from
	 * any page.
	 */
	private void endTestTimer() {
		tmr.stop();
		if(mbOpened) {
			fapp.modbus_close();
			mbOpened = false;
		}
	}
}
