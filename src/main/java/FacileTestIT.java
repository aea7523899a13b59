/*
 * A fixed-size Swing panel that shows readings from a device over a background image. It displays
 * current, output voltage, a hidden temperature field, an Ah totalizer and min/max current values,
 * plus four status squares, a progress bar and a status text line. Outside code pushes each
 * reading in through setValori, blanks the fields with setNessunValore and recolours them with
 * setNoCommunication. The three MODIFICA buttons write nothing to the device; they only record a
 * pending request and its source (1 = Ah, 2 = Amax, 3 = Amin). A poller is expected to check
 * isWritePending, act on getWriteSource together with the matching spinner, then call
 * clearWritePending. setHwVersion shows or hides the whole Ah/Amax/Amin group.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class FacileTestIT extends JPanel
{
	private FacileEventsInterface ev_handler;	// handler per eventi esterni
	private JLabel lblTemperaturac;
	private JPanel pnlUnderrange;
	private JPanel pnlErrCfg;
	private JLabel lblVout;
	private JLabel lblCurr;
	private JLabel lblCorrenteRmsma;
	private JLabel lblTemp;
	private JLabel lblErroreFlashTarature;
	private JLabel lblErroreFlashSettaggi;
	private JLabel lblTensioneDiUscita;
	private JPanel pnlOverrange;
	private JLabel lblOverrange;
	private JProgressBar pBar;
	private JLabel lblUnderrange;
	private JPanel pnlErrTar;
	private JLabel lblComm;
	private JSpinner numAmin;
	private JSpinner numAh;
	private JButton btnAmin;
	private JButton btnAh;
	private JButton btnAmax;
	private JSpinner numAmax;
	private JLabel lblAmax;
	private JLabel lblAh;
	private JLabel lblAmin;

	private int write_pend;					// flag che indica che è in atto una richiesta di scrittura
	private int write_source;				// specifica quale parametro deve essere scritto (AMAX, AMIN, AH)
	private JLabel lblTotalizzatoreah;
	private JLabel lblMaxCorrentea;
	private JLabel lblCorrenteMina;
	/**
	 * Base text saved by setCommString; addCommString appends to this value rather than to
	 * whatever the label currently shows.
	 */
	private String scomm;

	/**
	 * Create the panel.
	 */
	public FacileTestIT() 
	{
		// With the null layout set just below, every child needs explicit bounds or it gets zero
		// size and does not appear. The panel size matches the background image label added last.
		setBounds(new Rectangle(0, 0, 774, 465));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);
		
		// Each label here is made non-focusable so the keyboard focus skips it and only the
		// spinners and buttons take focus.
		lblComm = new JLabel("UNDER RANGE");
		lblComm.setVerifyInputWhenFocusTarget(false);
		lblComm.setRequestFocusEnabled(false);
		lblComm.setHorizontalAlignment(SwingConstants.CENTER);
		lblComm.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblComm.setFocusable(false);
		lblComm.setBounds(75, 400, 612, 20);
		add(lblComm);
		
		lblCorrenteRmsma = new JLabel("CORRENTE RMS [A]");
		lblCorrenteRmsma.setVerifyInputWhenFocusTarget(false);
		lblCorrenteRmsma.setRequestFocusEnabled(false);
		lblCorrenteRmsma.setHorizontalAlignment(SwingConstants.LEFT);
		lblCorrenteRmsma.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblCorrenteRmsma.setFocusable(false);
		lblCorrenteRmsma.setBounds(253, 104, 164, 20);
		add(lblCorrenteRmsma);
		
		lblTemperaturac = new JLabel("TEMPERATURA [°C]");
		// The temperature caption and its value label are hidden from the start, but setValori and
		// setNoCommunication still update them, so making them visible needs no other change.
		lblTemperaturac.setVisible(false);
		lblTemperaturac.setVerifyInputWhenFocusTarget(false);
		lblTemperaturac.setRequestFocusEnabled(false);
		lblTemperaturac.setHorizontalAlignment(SwingConstants.LEFT);
		lblTemperaturac.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblTemperaturac.setFocusable(false);
		lblTemperaturac.setBounds(317, 434, 248, 20);
		add(lblTemperaturac);
		
		lblTensioneDiUscita = new JLabel("TENSIONE DI USCITA [mV]");
		lblTensioneDiUscita.setVerifyInputWhenFocusTarget(false);
		lblTensioneDiUscita.setRequestFocusEnabled(false);
		lblTensioneDiUscita.setHorizontalAlignment(SwingConstants.LEFT);
		lblTensioneDiUscita.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblTensioneDiUscita.setFocusable(false);
		lblTensioneDiUscita.setBounds(253, 134, 248, 20);
		add(lblTensioneDiUscita);
		
		// The four 15x15 squares are status indicators coloured by setFlag: red when the flag is
		// true, green when false, gray after setNessunValore.
		pnlErrCfg = new JPanel();
		pnlErrCfg.setBorder(new LineBorder(new Color(0, 0, 0)));
		pnlErrCfg.setBackground(Color.RED);
		pnlErrCfg.setBounds(280, 275, 15, 15);
		add(pnlErrCfg);
		
		lblErroreFlashSettaggi = new JLabel("ERRORE FLASH SETTAGGI");
		lblErroreFlashSettaggi.setVerifyInputWhenFocusTarget(false);
		lblErroreFlashSettaggi.setRequestFocusEnabled(false);
		lblErroreFlashSettaggi.setHorizontalAlignment(SwingConstants.LEFT);
		lblErroreFlashSettaggi.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblErroreFlashSettaggi.setFocusable(false);
		lblErroreFlashSettaggi.setBounds(305, 272, 248, 20);
		add(lblErroreFlashSettaggi);
		
		lblErroreFlashTarature = new JLabel("ERRORE FLASH TARATURE");
		lblErroreFlashTarature.setVerifyInputWhenFocusTarget(false);
		lblErroreFlashTarature.setRequestFocusEnabled(false);
		lblErroreFlashTarature.setHorizontalAlignment(SwingConstants.LEFT);
		lblErroreFlashTarature.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblErroreFlashTarature.setFocusable(false);
		lblErroreFlashTarature.setBounds(305, 298, 248, 20);
		add(lblErroreFlashTarature);
		
		lblOverrange = new JLabel("OVER RANGE");
		lblOverrange.setVerifyInputWhenFocusTarget(false);
		lblOverrange.setRequestFocusEnabled(false);
		lblOverrange.setHorizontalAlignment(SwingConstants.LEFT);
		lblOverrange.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblOverrange.setFocusable(false);
		lblOverrange.setBounds(305, 324, 248, 20);
		add(lblOverrange);
		
		lblUnderrange = new JLabel("UNDER RANGE");
		lblUnderrange.setVerifyInputWhenFocusTarget(false);
		lblUnderrange.setRequestFocusEnabled(false);
		lblUnderrange.setHorizontalAlignment(SwingConstants.LEFT);
		lblUnderrange.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblUnderrange.setFocusable(false);
		lblUnderrange.setBounds(305, 350, 248, 20);
		add(lblUnderrange);
		
		pnlErrTar = new JPanel();
		pnlErrTar.setBorder(new LineBorder(new Color(0, 0, 0)));
		pnlErrTar.setBackground(Color.RED);
		pnlErrTar.setBounds(280, 301, 15, 15);
		add(pnlErrTar);
		
		pnlOverrange = new JPanel();
		pnlOverrange.setBorder(new LineBorder(new Color(0, 0, 0)));
		pnlOverrange.setBackground(Color.RED);
		pnlOverrange.setBounds(280, 327, 15, 15);
		add(pnlOverrange);
		
		pnlUnderrange = new JPanel();
		pnlUnderrange.setBorder(new LineBorder(new Color(0, 0, 0)));
		pnlUnderrange.setBackground(Color.RED);
		pnlUnderrange.setBounds(280, 353, 15, 15);
		add(pnlUnderrange);
		
		lblCurr = new JLabel("123.5");
		// The value labels must be opaque, or the background colours set by setNoCommunication
		// would not be painted.
		lblCurr.setOpaque(true);
		lblCurr.setIcon(null);
		lblCurr.setDisabledIcon(null);
		lblCurr.setBackground(Color.RED);
		lblCurr.setHorizontalTextPosition(SwingConstants.RIGHT);
		lblCurr.setBorder(new LineBorder(new Color(0, 0, 0)));
		lblCurr.setVerifyInputWhenFocusTarget(false);
		lblCurr.setRequestFocusEnabled(false);
		lblCurr.setHorizontalAlignment(SwingConstants.RIGHT);
		lblCurr.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblCurr.setFocusable(false);
		lblCurr.setBounds(136, 104, 107, 20);
		add(lblCurr);
		
		lblTemp = new JLabel("123.5");
		lblTemp.setOpaque(true);
		lblTemp.setVisible(false);
		lblTemp.setVerifyInputWhenFocusTarget(false);
		lblTemp.setRequestFocusEnabled(false);
		lblTemp.setHorizontalTextPosition(SwingConstants.RIGHT);
		lblTemp.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTemp.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblTemp.setFocusable(false);
		lblTemp.setBorder(new LineBorder(new Color(0, 0, 0)));
		lblTemp.setBounds(200, 434, 107, 20);
		add(lblTemp);
		
		lblVout = new JLabel("123.5");
		lblVout.setBackground(Color.RED);
		lblVout.setOpaque(true);
		lblVout.setVerifyInputWhenFocusTarget(false);
		lblVout.setRequestFocusEnabled(false);
		lblVout.setHorizontalTextPosition(SwingConstants.RIGHT);
		lblVout.setHorizontalAlignment(SwingConstants.RIGHT);
		lblVout.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblVout.setFocusable(false);
		lblVout.setBorder(new LineBorder(new Color(0, 0, 0)));
		lblVout.setBounds(136, 134, 107, 20);
		add(lblVout);
		
		pBar = new JProgressBar();
		pBar.setForeground(Color.GREEN);
		pBar.setBounds(315, 381, 146, 14);
		add(pBar);
		
		numAh = new JSpinner();
		// Unlike the Amax/Amin spinners, the Ah spinner has no minimum or maximum. A Float value
		// and a Float step keep the model's values as Float.
		numAh.setModel(new SpinnerNumberModel(new Float(0), null, null, new Float(1)));
		numAh.setOpaque(false);
		numAh.setFont(new Font("Tahoma", Font.PLAIN, 14));
		// With focus traversal keys disabled, Tab presses reach the spinner as ordinary key events
		// and do not move focus.
		numAh.setFocusTraversalKeysEnabled(false);
		numAh.setBounds(421, 165, 99, 20);
		add(numAh);
		
		lblAmax = new JLabel("123.5");
		lblAmax.setVerifyInputWhenFocusTarget(false);
		lblAmax.setRequestFocusEnabled(false);
		lblAmax.setOpaque(true);
		lblAmax.setHorizontalTextPosition(SwingConstants.RIGHT);
		lblAmax.setHorizontalAlignment(SwingConstants.RIGHT);
		lblAmax.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblAmax.setFocusable(false);
		lblAmax.setBorder(new LineBorder(new Color(0, 0, 0)));
		lblAmax.setBackground(Color.RED);
		lblAmax.setBounds(136, 196, 107, 20);
		add(lblAmax);
		
		lblMaxCorrentea = new JLabel("CORRENTE MAX [A]");
		lblMaxCorrentea.setVerifyInputWhenFocusTarget(false);
		lblMaxCorrentea.setRequestFocusEnabled(false);
		lblMaxCorrentea.setHorizontalAlignment(SwingConstants.LEFT);
		lblMaxCorrentea.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblMaxCorrentea.setFocusable(false);
		lblMaxCorrentea.setBounds(253, 196, 160, 20);
		add(lblMaxCorrentea);
		
		lblAmin = new JLabel("123.5");
		lblAmin.setVerifyInputWhenFocusTarget(false);
		lblAmin.setRequestFocusEnabled(false);
		lblAmin.setOpaque(true);
		lblAmin.setHorizontalTextPosition(SwingConstants.RIGHT);
		lblAmin.setHorizontalAlignment(SwingConstants.RIGHT);
		lblAmin.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblAmin.setFocusable(false);
		lblAmin.setBorder(new LineBorder(new Color(0, 0, 0)));
		lblAmin.setBackground(Color.RED);
		lblAmin.setBounds(136, 227, 107, 20);
		add(lblAmin);
		
		lblCorrenteMina = new JLabel("CORRENTE MIN [A]");
		lblCorrenteMina.setVerifyInputWhenFocusTarget(false);
		lblCorrenteMina.setRequestFocusEnabled(false);
		lblCorrenteMina.setHorizontalAlignment(SwingConstants.LEFT);
		lblCorrenteMina.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblCorrenteMina.setFocusable(false);
		lblCorrenteMina.setBounds(253, 227, 154, 20);
		add(lblCorrenteMina);
		
		lblAh = new JLabel("123.5");
		lblAh.setVerifyInputWhenFocusTarget(false);
		lblAh.setRequestFocusEnabled(false);
		lblAh.setOpaque(true);
		lblAh.setHorizontalTextPosition(SwingConstants.RIGHT);
		lblAh.setHorizontalAlignment(SwingConstants.RIGHT);
		lblAh.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblAh.setFocusable(false);
		lblAh.setBorder(new LineBorder(new Color(0, 0, 0)));
		lblAh.setBackground(Color.RED);
		lblAh.setBounds(136, 165, 107, 20);
		add(lblAh);
		
		lblTotalizzatoreah = new JLabel("TOTALIZZATORE [Ah]");
		lblTotalizzatoreah.setVerifyInputWhenFocusTarget(false);
		lblTotalizzatoreah.setRequestFocusEnabled(false);
		lblTotalizzatoreah.setHorizontalAlignment(SwingConstants.LEFT);
		lblTotalizzatoreah.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblTotalizzatoreah.setFocusable(false);
		lblTotalizzatoreah.setBounds(253, 165, 164, 20);
		add(lblTotalizzatoreah);
		
		btnAh = new JButton("MODIFICA");
		// Runs on the event dispatch thread and only records which parameter to write; the actual
		// write happens wherever the pending flag is polled.
		btnAh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				setWrite(1);
			}
		});
		btnAh.setFont(new Font("Tahoma", Font.BOLD, 14));
		btnAh.setBounds(530, 161, 107, 28);
		add(btnAh);
		
		numAmax = new JSpinner();
		// Amax and Amin input is limited to the range -327 to 327 in steps of 1.
		numAmax.setModel(new SpinnerNumberModel(new Float(0), new Float(-327), new Float(327), new Float(1)));
		numAmax.setOpaque(false);
		numAmax.setFont(new Font("Tahoma", Font.PLAIN, 14));
		numAmax.setFocusTraversalKeysEnabled(false);
		numAmax.setBounds(421, 196, 99, 20);
		add(numAmax);
		
		btnAmax = new JButton("MODIFICA");
		btnAmax.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				setWrite(2);
			}
		});
		btnAmax.setFont(new Font("Tahoma", Font.BOLD, 14));
		btnAmax.setBounds(530, 192, 107, 28);
		add(btnAmax);
		
		numAmin = new JSpinner();
		numAmin.setModel(new SpinnerNumberModel(new Float(0), new Float(-327), new Float(327), new Float(1)));
		numAmin.setOpaque(false);
		numAmin.setFont(new Font("Tahoma", Font.PLAIN, 14));
		numAmin.setFocusTraversalKeysEnabled(false);
		numAmin.setBounds(421, 227, 99, 20);
		add(numAmin);	
		
		btnAmin = new JButton("MODIFICA");
		btnAmin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				setWrite(3);
			}
		});
		btnAmin.setFont(new Font("Tahoma", Font.BOLD, 14));
		btnAmin.setBounds(530, 223, 107, 28);
		add(btnAmin);		
		
		JLabel label = new JLabel("");
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setHorizontalTextPosition(SwingConstants.CENTER);
		label.setHorizontalAlignment(SwingConstants.LEFT);
		// The path is resolved on the classpath through getResource. This label is added last, and
		// Swing paints the children added earlier on top of it, so it sits beneath every other
		// component.
		label.setIcon(new ImageIcon(FacileTestIT.class.getResource("/img/Template FACILE QI-50-V-485 774x465.png")));
		label.setBounds(0, 0, 774, 465);
		add(label);
	}
	
	public void setFacileEventHandler(FacileEventsInterface evh)
	{
		ev_handler = evh;
	}

	/**
	 * These getters return the live components, so callers can change text, colour or visibility
	 * directly and bypass the helper methods below.
	 */
	public JLabel getLblTemperaturac() {
		return lblTemperaturac;
	}
	public JPanel getPnlUnderrange() {
		return pnlUnderrange;
	}
	public JPanel getPnlErrCfg() {
		return pnlErrCfg;
	}
	public JLabel getLblVout() {
		return lblVout;
	}
	public JLabel getLblCurr() {
		return lblCurr;
	}
	public JLabel getLblCorrenteRmsma() {
		return lblCorrenteRmsma;
	}
	public JLabel getLblTemp() {
		return lblTemp;
	}
	public JLabel getLblErroreFlashTarature() {
		return lblErroreFlashTarature;
	}
	public JLabel getLblErroreFlashSettaggi() {
		return lblErroreFlashSettaggi;
	}
	public JLabel getLblTensioneDiUscita() {
		return lblTensioneDiUscita;
	}
	public JPanel getPnlOverrange() {
		return pnlOverrange;
	}
	public JLabel getLblOverrange() {
		return lblOverrange;
	}
	public JProgressBar getPBar() {
		return pBar;
	}
	public JLabel getLblUnderrange() {
		return lblUnderrange;
	}
	public JPanel getPnlErrTar() {
		return pnlErrTar;
	}
	
	
	/**
	 * Maps a boolean status onto a square's colour: true gives red and false gives green.
	 */
	private void setFlag(JPanel p, boolean b)
	{
		if(b) p.setBackground(Color.RED);
		else  p.setBackground(Color.GREEN);
	}
	
	// set del valore della barra di avanzamento
	public void setPbar(int v)
	{
		// JProgressBar uses a 0..100 range by default and clamps values outside its range.
		pBar.setValue(v);
	}
	
	/**
	 * Moves the bar forward one step of 10 and wraps around, so repeated calls cycle 10, 20, ...,
	 * 100, 10. For example, 100 becomes 110, which is over 100 and resets to 10. Only an explicit
	 * setPbar(0) shows an empty bar again.
	 */
	public void avanzamento()
	{
		int v = pBar.getValue();
		v += 10;
		
		if(v > 100) v = 10;
		setPbar(v);
	}
	
	// set dei valori principali di uscita
	public void setValori(float mA, float temp, int vout, boolean errCfg, boolean errTar, boolean errOver, boolean errUnder, int Amax, int Amin, float Ah)
	{
		// String.format uses the default locale, so the decimal separator can be a comma. For
		// example, 1.23456 becomes "1.235" or "1,235".
		lblCurr.setText(String.format("%.3f", mA));
		lblTemp.setText(String.format("%.1f", temp));
		// vout is shown as an integer with no scaling.
		lblVout.setText(String.format("%d", vout));
		setFlag(pnlErrCfg, errCfg);
		setFlag(pnlErrTar, errTar);
		setFlag(pnlOverrange, errOver);
		setFlag(pnlUnderrange, errUnder);
		lblAh.setText(String.format("%.3f", Ah));
		// Amin and Amax arrive as integers in hundredths and are divided by 100.0 before display.
		// For example, Amax = 1234 shows as "12.34" and Amin = -50 shows as "-0.50".
		lblAmin.setText(String.format("%.2f", Amin / 100.0)); 
		lblAmax.setText(String.format("%.2f", Amax / 100.0));
	}
	
	// cancellazione dei campi valore
	public void setNessunValore()
	{
		lblCurr.setText("");
		lblTemp.setText("");
		lblVout.setText("");
		// Gray is a third state, separate from the red/green that setFlag uses, and marks the
		// squares as having no current data. The next setValori turns them red or green again.
		pnlErrCfg.setBackground(Color.GRAY);
		pnlErrTar.setBackground(Color.GRAY);
		pnlOverrange.setBackground(Color.GRAY);
		pnlUnderrange.setBackground(Color.GRAY);
		lblAh.setText("");
		lblAmin.setText(""); 
		lblAmax.setText("");		
	}
	
	
	
	// setting del colore dei campi di misura quando non c'è comunicazione
	public void setNoCommunication(boolean b)
	{
		// Only the background colours of the value labels change here; their text is left as it
		// is, so call setNessunValore as well to blank them.
		if(b)
		{
			lblCurr.setBackground(Color.red);
			lblTemp.setBackground(Color.red);
			lblVout.setBackground(Color.red);
			lblAh.setBackground(Color.red);
			lblAmin.setBackground(Color.red);
			lblAmax.setBackground(Color.red);			
		}
		else
		{
			lblCurr.setBackground(Color.white);
			lblTemp.setBackground(Color.white);
			lblVout.setBackground(Color.white);
			lblAh.setBackground(Color.white);
			lblAmin.setBackground(Color.white);
			lblAmax.setBackground(Color.white);				
		}
	}
	
	// gestione della richiesta di scrittura in memoria dei parametri
	public void setWrite(int s)
	{
		// A second request made before clearWritePending replaces the source, so only the most
		// recent button press is kept.
		write_pend = 1;
		write_source = s;	
	}

	public boolean isWritePending()
	{
		// Any nonzero write_pend counts as pending; setWrite only ever stores 1.
		if(write_pend == 0) return false;
		return true;
	}
	
	public int getWriteSource()
	{
		// The value stays valid after clearWritePending, which resets only the pending flag.
		return write_source;
	}
	
	public void clearWritePending()
	{
		// Should be called once the request has been handled, or isWritePending keeps returning
		// true on every poll.
		write_pend = 0;
	}

	public void setHwVersion(int v)
	{
		// Only 0 hides the Ah/Amax/Amin group of spinners, buttons, value labels and captions; any
		// other value shows all of them.
		if(v == 0)
		{
			numAh.setVisible(false);
			numAmax.setVisible(false);
			numAmin.setVisible(false);
			lblAh.setVisible(false);
			lblAmax.setVisible(false);
			lblAmin.setVisible(false);
			btnAh.setVisible(false);
			btnAmax.setVisible(false);
			btnAmin.setVisible(false);
			lblTotalizzatoreah.setVisible(false);
			lblMaxCorrentea.setVisible(false);
			lblCorrenteMina.setVisible(false);			
		}
		else
		{
			numAh.setVisible(true);
			numAmax.setVisible(true);
			numAmin.setVisible(true);
			lblAh.setVisible(true);
			lblAmax.setVisible(true);
			lblAmin.setVisible(true);
			btnAh.setVisible(true);
			btnAmax.setVisible(true);
			btnAmin.setVisible(true);
			lblTotalizzatoreah.setVisible(true);
			lblMaxCorrentea.setVisible(true);
			lblCorrenteMina.setVisible(true);	
		}
	}

	public JLabel getLblComm() {
		return lblComm;
	}

	public void setCommString(String s)
	{
		// Stores s as the new base and shows it at once; later addCommString calls build on this
		// base.
		scomm = s;
		lblComm.setText(s);
	}
	
	public void addCommString(String s)
	{
		// Text from earlier addCommString calls is not kept. For example, with base "COM1", adding
		// " ok" shows "COM1 ok", and then adding " err" shows "COM1 err", not "COM1 ok err".
		lblComm.setText(scomm + s);
	}
	public JSpinner getNumAmin() {
		return numAmin;
	}
	public JSpinner getNumAh() {
		return numAh;
	}
	public JButton getBtnAmin() {
		return btnAmin;
	}
	public JButton getBtnAh() {
		return btnAh;
	}
	public JButton getBtnAmax() {
		return btnAmax;
	}
	public JSpinner getNumAmax() {
		return numAmax;
	}
	public JLabel getLblAmax() {
		return lblAmax;
	}
	public JLabel getLblAh() {
		return lblAh;
	}
	public JLabel getLblAmin() {
		return lblAmin;
	}
	public JLabel getLblTotalizzatoreah() {
		return lblTotalizzatoreah;
	}
	public JLabel getLblMaxCorrentea() {
		return lblMaxCorrentea;
	}
	public JLabel getLblCorrenteMina() {
		return lblCorrenteMina;
	}
	
}
