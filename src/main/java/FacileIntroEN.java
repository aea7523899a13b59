/*
 * Intro panel with a title, an info line from FacileParam.loadLanguage and a version label, all
 * over the application logo background. setTitle and setVersion replace the label texts after
 * construction; setVersion adds a "ver. " prefix, so setVersion("2.0") shows "ver. 2.0". The
 * handler given to setFacileEventHandler is only stored.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class FacileIntroEN  extends JPanel {

	private FacileParam fpp;
	private JLabel lblTitolo;
	private JLabel lblVersione;
    private FacileEventsInterface ev_handler; 
	/**
	 * Create the panel.
	 */
	public FacileIntroEN() {
		
		
		
		setBounds(new Rectangle(0, 0, 774, 465));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);
		
		// Empty until setTitle is called.
		lblTitolo = new JLabel("");
		lblTitolo.setHorizontalTextPosition(SwingConstants.CENTER);
		lblTitolo.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitolo.setFont(new Font("Tahoma", Font.BOLD, 26));
		lblTitolo.setBounds(48, 95, 677, 32);
		add(lblTitolo);
		
		
		JLabel lblInfo = new JLabel(FacileParam.loadLanguage("lblInfo"));
		lblInfo.setHorizontalTextPosition(SwingConstants.CENTER);
		lblInfo.setHorizontalAlignment(SwingConstants.CENTER);
		lblInfo.setFont(new Font("Tahoma", Font.BOLD, 26));
		lblInfo.setBounds(145, 349, 483, 32);
		add(lblInfo);
		
		// Added after the title and info labels, so it paints beneath both of them.
		JLabel lblbg = new JLabel(new ImageIcon(FacileParam.getApplicationLogo()));
		lblbg.setHorizontalAlignment(SwingConstants.LEFT);
		lblbg.setVerticalAlignment(SwingConstants.TOP);
		lblbg.setBounds(0, 0, 774, 465);
		add(lblbg);
		
		// Initial text only; setVersion replaces it with the "ver. " prefix, which includes a dot
		// that this string lacks.
		lblVersione = new JLabel("ver 1.2.1");
		lblVersione.setHorizontalTextPosition(SwingConstants.CENTER);
		lblVersione.setHorizontalAlignment(SwingConstants.CENTER);
		lblVersione.setFont(new Font("Tahoma", Font.BOLD, 26));
		lblVersione.setBounds(48, 188, 677, 32);
		// Index 0 puts the label at the top of the painting order, so it shows above the
		// background that was added before it.
		add(lblVersione, 0);
		
		
	}
	public JLabel getLblTitolo() {
		return lblTitolo;
	}
	 public void setVersion(String v) {
		 lblVersione.setText("ver. " + v);
	 }
	 public void setTitle(String v) {
		 lblTitolo.setText(v);
	 }
	 protected JLabel getLblVersione() {
			
			return lblVersione;
	 }
	/**
	 * @param evh FacileEventsInterface event handler
	 */
	 public void setFacileEventHandler( FacileEventsInterface evh) {
		 ev_handler = evh;
	 }
}
