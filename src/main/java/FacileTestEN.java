/*
 * Builds a fixed-layout Swing panel that shows readings from a device: current, output voltage, a
 * totalizer and max/min current. It also shows four red/green status squares, a progress bar and a
 * status text line. Callers push readings with setValori, blank them with setNessunValore, and
 * colour the value fields with setNoCommunication. The three CHANGE buttons perform no I/O. Each
 * records a single pending write request tagged 1, 2 or 3, which a caller polls with
 * isWritePending and getWriteSource and then resets with clearWritePending. setHwVersion shows or
 * hides the totalizer and min/max rows as a group.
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

/**
 * With a null layout every child is placed by absolute setBounds coordinates inside a 774x465
 * area, so moving or resizing one widget means editing its rectangle by hand; nothing reflows.
 */
public class FacileTestEN extends JPanel {

// attributi di classe
	private FacileEventsInterface ev_handler;			// gestore degli eventi
	/**
	 * This caption and its value label lblTemp are created hidden, and no method here makes them
	 * visible, so temperature text written by setValori stays unseen unless a caller shows them
	 * through the getters.
	 */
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
	/**
	 * A one-slot write request: write_pend is 1 while a request waits and 0 after
	 * clearWritePending, and write_source is 1 for the totalizer, 2 for max current, 3 for min
	 * current. A second click before the caller clears the slot overwrites the source, so only the
	 * latest request survives.
	 */
	private int write_pend, write_source;
	private JLabel lblTotalizzatoreah;
	private JLabel lblMaxCorrentea;
	private JLabel lblCorrenteMina;
	/**
	 * Holds the base text for lblComm so addCommString can append a suffix to it without earlier
	 * suffixes piling up.
	 */
	private String scomm;
	private FacileParam fpp;

	public FacileTestEN() {
		setBounds(new Rectangle(0, 0, 774, 465));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);
		
		// Captions loaded through loadLanguage follow the selected language key, while the
		// totalizer and min/max captions and the CHANGE buttons use fixed English text.
		lblComm = new JLabel(FacileParam.loadLanguage("lblComm"));
		lblComm.setVerifyInputWhenFocusTarget(false);
		lblComm.setRequestFocusEnabled(false);
		lblComm.setHorizontalAlignment(SwingConstants.CENTER);
		lblComm.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblComm.setFocusable(false);
		lblComm.setBounds(75, 400, 612, 20);
		add(lblComm);
		
		lblCorrenteRmsma = new JLabel(FacileParam.loadLanguage("lblCorrenteRmsma"));
		lblCorrenteRmsma.setVerifyInputWhenFocusTarget(false);
		lblCorrenteRmsma.setRequestFocusEnabled(false);
		lblCorrenteRmsma.setHorizontalAlignment(SwingConstants.LEFT);
		lblCorrenteRmsma.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblCorrenteRmsma.setFocusable(false);
		lblCorrenteRmsma.setBounds(253, 104, 164, 20);
		add(lblCorrenteRmsma);
		
		lblTemperaturac = new JLabel("TEMPERATURA [\u00B0C]");
		lblTemperaturac.setVisible(false);
		lblTemperaturac.setVerifyInputWhenFocusTarget(false);
		lblTemperaturac.setRequestFocusEnabled(false);
		lblTemperaturac.setHorizontalAlignment(SwingConstants.LEFT);
		lblTemperaturac.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblTemperaturac.setFocusable(false);
		lblTemperaturac.setBounds(317, 434, 248, 20);
		add(lblTemperaturac);
		
		lblTensioneDiUscita = new JLabel(FacileParam.loadLanguage("lblTensioneDiUscita"));
		lblTensioneDiUscita.setVerifyInputWhenFocusTarget(false);
		lblTensioneDiUscita.setRequestFocusEnabled(false);
		lblTensioneDiUscita.setHorizontalAlignment(SwingConstants.LEFT);
		lblTensioneDiUscita.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblTensioneDiUscita.setFocusable(false);
		lblTensioneDiUscita.setBounds(253, 134, 248, 20);
		add(lblTensioneDiUscita);
		
		// The four indicator squares sit 25 pixels left of their caption rows, offset 3 pixels
		// down to centre on the 20-pixel label height. They start red until setValori or
		// setNessunValore recolours them.
		pnlErrCfg = new JPanel();
		pnlErrCfg.setBorder(new LineBorder(new Color(0, 0, 0)));
		pnlErrCfg.setBackground(Color.RED);
		pnlErrCfg.setBounds(280, 275, 15, 15);
		add(pnlErrCfg);
		
		lblErroreFlashSettaggi = new JLabel(FacileParam.loadLanguage("lblErroreFlashSettaggi"));
		lblErroreFlashSettaggi.setVerifyInputWhenFocusTarget(false);
		lblErroreFlashSettaggi.setRequestFocusEnabled(false);
		lblErroreFlashSettaggi.setHorizontalAlignment(SwingConstants.LEFT);
		lblErroreFlashSettaggi.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblErroreFlashSettaggi.setFocusable(false);
		lblErroreFlashSettaggi.setBounds(305, 272, 248, 20);
		add(lblErroreFlashSettaggi);
		
		lblErroreFlashTarature = new JLabel(FacileParam.loadLanguage("lblErroreFlashTarature"));
		lblErroreFlashTarature.setVerifyInputWhenFocusTarget(false);
		lblErroreFlashTarature.setRequestFocusEnabled(false);
		lblErroreFlashTarature.setHorizontalAlignment(SwingConstants.LEFT);
		lblErroreFlashTarature.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblErroreFlashTarature.setFocusable(false);
		lblErroreFlashTarature.setBounds(305, 298, 248, 20);
		add(lblErroreFlashTarature);

		lblOverrange = new JLabel(FacileParam.loadLanguage("lblOverrange"));
		lblOverrange.setVerifyInputWhenFocusTarget(false);
		lblOverrange.setRequestFocusEnabled(false);
		lblOverrange.setHorizontalAlignment(SwingConstants.LEFT);
		lblOverrange.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblOverrange.setFocusable(false);
		lblOverrange.setBounds(305, 324, 248, 20);
		add(lblOverrange);
		
		lblUnderrange = new JLabel(FacileParam.loadLanguage("lblUnderrange"));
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
		
		// Value fields start with placeholder text on a red background, the same colour
		// setNoCommunication(true) applies, so the panel looks disconnected until a caller updates
		// it. setOpaque(true) is required for the background colour to show on a JLabel.
		lblCurr = new JLabel("123.5");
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
		
		// Uses the default 0 to 100 range, which the 10-step cycle in avanzamento relies on.
		pBar = new JProgressBar();
		pBar.setForeground(Color.GREEN);
		pBar.setBounds(315, 381, 146, 14);
		add(pBar);
		
		// The totalizer spinner holds Float values with no lower or upper bound, unlike the
		// max/min spinners, which are limited to -327 to 327.
		numAh = new JSpinner();
		// valore iniziale, nessun minimo né massimo, passo 1
		numAh.setModel(new SpinnerNumberModel(new Float(0), null, null, new Float(1)));
		numAh.setOpaque(false);
		numAh.setFont(new Font("Tahoma", Font.PLAIN, 14));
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
		
		lblMaxCorrentea = new JLabel("MAX CURRENT [A]");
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
		
		lblCorrenteMina = new JLabel("MIN CURRENT [A]");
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
		
		lblTotalizzatoreah = new JLabel("TOTALIZER [Ah]");
		lblTotalizzatoreah.setVerifyInputWhenFocusTarget(false);
		lblTotalizzatoreah.setRequestFocusEnabled(false);
		lblTotalizzatoreah.setHorizontalAlignment(SwingConstants.LEFT);
		lblTotalizzatoreah.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblTotalizzatoreah.setFocusable(false);
		lblTotalizzatoreah.setBounds(253, 165, 164, 20);
		add(lblTotalizzatoreah);
		
		// The buttons only call setWrite with their source code; reading the spinner and sending
		// the value is left to whoever polls isWritePending.
		btnAh = new JButton("CHANGE");
		btnAh.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setWrite(1);
			}
		});
		btnAh.setFont(new Font("Tahoma", Font.BOLD, 14));
		btnAh.setBounds(530, 161, 107, 28);
		add(btnAh);
		
		numAmax = new JSpinner();
		// Bounds and step are Float objects so the model stays in Float; getValue on this spinner
		// therefore returns a Float, and the step arrows move by 1.
		numAmax.setModel(new SpinnerNumberModel(new Float(0), new Float(-327), new Float(327), new Float(1)));
		numAmax.setOpaque(false);
		numAmax.setFont(new Font("Tahoma", Font.PLAIN, 14));
		numAmax.setFocusTraversalKeysEnabled(false);
		numAmax.setBounds(421, 196, 99, 20);
		add(numAmax);
		
		btnAmax = new JButton("CHANGE");
		btnAmax.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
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
		
		btnAmin = new JButton("CHANGE");
		btnAmin.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setWrite(3);
			}
		});
		btnAmin.setFont(new Font("Tahoma", Font.BOLD, 14));
		btnAmin.setBounds(530, 223, 107, 28);
		add(btnAmin);
		
		// logo dell'applicazione sullo sfondo del pannello
		// Added last on purpose. With a null layout, Swing paints later-added children underneath
		// earlier ones, so the full-size logo stays behind every control. Adding it earlier would
		// hide the widgets it overlaps.
		JLabel label = new JLabel(new ImageIcon(FacileParam.getApplicationLogo()));
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setHorizontalTextPosition(SwingConstants.CENTER);
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setBounds(0, 0, 774, 465);
		add(label);

	}

// gestore degli eventi

	public void setFacileEventHandler(FacileEventsInterface evh) {
		// Only stores the reference, replacing any handler set earlier.
		this.ev_handler = evh;		
		}


// funzioni accessorie

		public JLabel getLblTemperaturac() {
			// Each getter returns the live component held by the panel, so text, colour or
			// visibility changes a caller makes on it appear on screen directly.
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
		 * true means an error condition and paints red; false paints green. Gray is set only by
		 * setNessunValore.
		 */
		private void setFlag(JPanel p, boolean b) {
			if (b)
				p.setBackground(Color.RED);
			else
				p.setBackground(Color.GREEN);
			
		}

		/**
		 * JProgressBar clamps values outside its 0 to 100 range, so for example 150 displays as
		 * full.
		 */
		public void setPbar(int v) {
			pBar.setValue(v);
		}
		
		public void avanzamento() {
			int v;
			
			// Advances by 10 and wraps once past 100: 90 becomes 100, then 100 becomes 110 and
			// resets to 10. The bar therefore never shows 0 again after the first wrap.
			v=pBar.getValue();
			v += 10;
			if (v > 100)
				v = 10;
			setPbar(v);
		}

		public void setValori(float mA, float temp, int vout,
				boolean errCfg, boolean errTar,
				boolean errOver, boolean errUnder, int Amax, int Amin, float Ah) {
			// Current gets three decimals, for example 1.23456 shows as 1.235. String.format
			// without a Locale uses the JVM default, so the decimal separator may be a comma.
			lblCurr.setText(String.format("%.3f", mA));
			lblTemp.setText(String.format("%.1f", temp));
			// Output voltage is shown as a plain integer with no scaling.
			lblVout.setText(String.format("%d", vout));
			// Each boolean flag maps to its square: true gives red, false gives green.
			setFlag(pnlErrCfg, errCfg);
			setFlag(pnlErrTar, errTar);
			setFlag(pnlOverrange, errOver);
			setFlag(pnlUnderrange, errUnder);
			lblAh.setText(String.format("%.3f", Ah));
			// Amin and Amax arrive as integers in hundredths and are divided by 100.0 to get two
			// decimals, so -150 shows as -1.50 and 1234 as 12.34. Background colours are left
			// unchanged here, so the fields stay red until setNoCommunication(false) is called.
			lblAmin.setText(String.format("%.2f", Amin / 100.0));
			lblAmax.setText(String.format("%.2f", Amax / 100.0));
		}

		public void setNessunValore() {
			// Clears the readings and greys the four squares. It leaves the spinners, pBar,
			// lblComm and the field background colours as they are.
			lblCurr.setText("");
			lblTemp.setText("");
			lblVout.setText("");
			pnlErrCfg.setBackground(Color.GRAY);
			pnlErrTar.setBackground(Color.GRAY);
			pnlOverrange.setBackground(Color.GRAY);
			pnlUnderrange.setBackground(Color.GRAY);
			lblAh.setText("");
			lblAmin.setText("");
			lblAmax.setText("");
		}
		public void setNoCommunication(boolean b) {
			// true paints all six value fields red, including the hidden temperature field; false
			// paints them white. The status squares are not affected.
			if (b) {
				lblCurr.setBackground(Color.red);
				lblTemp.setBackground(Color.red);
				lblVout.setBackground(Color.red);
				lblAh.setBackground(Color.red);
				lblAmin.setBackground(Color.red);
				lblAmax.setBackground(Color.red);
			} else {
				lblCurr.setBackground(Color.white);
				lblTemp.setBackground(Color.white);
				lblVout.setBackground(Color.white);
				lblAh.setBackground(Color.white);
				lblAmin.setBackground(Color.white);
				lblAmax.setBackground(Color.white);
				}
		}

		public void setWrite(int s) {
			// Both fields are plain ints written without synchronisation; this is called from the
			// Swing event thread through the button listeners.
			write_pend = 1; 
			write_source = s;
		}
		
		public boolean isWritePending() {
			// Any non-zero write_pend counts as pending, though setWrite only ever stores 1.
			if (write_pend==0)
				return false;
			else
				return true;
		}
		
		public int getWriteSource() {
			return write_source;
		}
		
		public void clearWritePending() {
			// write_source keeps its last value after clearing, so getWriteSource is meaningful
			// only while isWritePending is true.
			write_pend = 0;			
		}

		public void setHwVersion(int v) {
			// i controlli di totalizzatore e correnti min/max sono visibili solo se la versione hardware non è 0
			if (v == 0) {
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
			} else {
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
		public void setCommString(String s) {
			// Stores s as the new base and shows it as is.
			scomm = s;
			lblComm.setText(s);
		}
		public void addCommString(String s) {
			// Shows the base followed by s without storing the result. For example,
			// setCommString("Connecting") then addCommString(".") twice shows "Connecting." each
			// time, not "Connecting..".
			lblComm.setText(scomm + s);
		}

		/**
		 * These getters give callers access to the spinner values and buttons, for example to read
		 * the value that matches getWriteSource.
		 */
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
