import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Italian page showing the DIP-switch image and the Italian instruction for the connection mode.
 */
public class FacileConnectionModeIT extends JPanel {

	private FacileParam fpp;
	private FacileEventsInterface ev_handler; 
	/**
	 * Create the panel.
	 */
	public FacileConnectionModeIT() {
			
		
		setBounds(new Rectangle(0, 0, 774, 465));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);
		
		
		
		JLabel lblDipswitch = new JLabel("");
		lblDipswitch.setIcon(new ImageIcon(FacileConnectionModeIT.class.getResource("/img/QI -50-V-485-DIP4ON.png")));
		lblDipswitch.setHorizontalAlignment(SwingConstants.CENTER);
		lblDipswitch.setBounds(123, 84, 527, 261);
		add(lblDipswitch);
		
		
		JLabel lblImpostareIlDipswitch = new JLabel("<HTML><CENTER>IMPOSTARE IL DIP-SWITCH 4 SU ON<BR>E PREMERE AVANTI</CENTER></HTML>");
		lblImpostareIlDipswitch.setHorizontalTextPosition(SwingConstants.CENTER);
		lblImpostareIlDipswitch.setHorizontalAlignment(SwingConstants.CENTER);
		lblImpostareIlDipswitch.setFont(new Font("Tahoma", Font.BOLD, 18));
		lblImpostareIlDipswitch.setBounds(114, 335, 546, 112);
		add(lblImpostareIlDipswitch);
		
		// Background image added last so it is painted behind the image and text added before it.
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(FacileConnectionModeIT.class.getResource("/img/Template FACILE QI-50-V-485 774x465.png")));
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setBounds(0, 0, 774, 465);
		add(label);

	}
	 /**
     * @param evh FacileEventsInterface event handler
     */
	 public void setFacileEventHandler( FacileEventsInterface evh) {
		 ev_handler = evh;
	 }
}
