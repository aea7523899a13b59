/*
 * Builds a fixed-size intro panel that shows a title, a version line and a prompt over a full-size
 * background image, all placed at absolute pixel positions. After construction, callers can
 * replace the title and version text and attach an event handler object.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class FacileIntroIT extends JPanel {

	private JLabel lblTitolo;
	private JLabel lblVersione;

	private FacileEventsInterface ev_handler;
	
	/**
	 * Create the panel.
	 */
	public FacileIntroIT() {
		this.setBounds(new Rectangle(0, 0, 774, 465));
		this.setBorder(new LineBorder(new Color(0, 0, 0)));
		
		// With a null layout, each child's setBounds sets its place; the 774x465 panel bounds
		// match the background image size.
		setLayout(null);
		
		lblTitolo = new JLabel("FACILE QI-50-V-485");
		lblTitolo.setHorizontalTextPosition(SwingConstants.CENTER);
		lblTitolo.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitolo.setFont(new Font("Tahoma", Font.BOLD, 26));
		lblTitolo.setBounds(48, 95, 677, 32);
		add(lblTitolo);
		
		JLabel lblInfo = new JLabel("PREMERE AVANTI PER CONTINUARE");
		lblInfo.setHorizontalTextPosition(SwingConstants.CENTER);
		lblInfo.setHorizontalAlignment(SwingConstants.CENTER);
		lblInfo.setFont(new Font("Tahoma", Font.BOLD, 26));
		lblInfo.setBounds(145, 349, 483, 32);
		add(lblInfo);
		
		JLabel lblbg = new JLabel("New label");
		lblbg.setHorizontalAlignment(SwingConstants.LEFT);
		lblbg.setVerticalAlignment(SwingConstants.TOP);
		lblbg.setIcon(new ImageIcon(FacileIntroIT.class.getResource("/img/Template FACILE QI-50-V-485 774x465.png")));
		lblbg.setBounds(0, 0, 774, 465);
		// The background is added after the two text labels, so it gets a higher index and is
		// painted beneath them.
		add(lblbg);
		
		lblVersione = new JLabel("VERSIONE 1.0.0");
		lblVersione.setHorizontalTextPosition(SwingConstants.CENTER);
		lblVersione.setHorizontalAlignment(SwingConstants.CENTER);
		lblVersione.setFont(new Font("Tahoma", Font.BOLD, 26));
		lblVersione.setBounds(48, 188, 677, 32);
		// Index 0 puts the version label at the front of the stacking order, above the background
		// added before it.
		add(lblVersione, 0);

	}

	public JLabel getLblTitolo() {
		return lblTitolo;
	}

	public void setVersion(String v) {
		// Callers pass only the suffix, e.g. "2.1.0" shows as "VERSIONE 2.1.0".
		lblVersione.setText("VERSIONE " +v);
	}
	
	public void setTitle(String v) {
		lblTitolo.setText(v);
	}

	protected JLabel getLblVersione() {
		return lblVersione;
	}
	public void setFacileEventHandler(FacileEventsInterface evh)
	{
		this.ev_handler=evh;
	}
}
