import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Italian menu that gets a configuration (from a file, the factory defaults or the device) or opens
 * the test page. The device buttons are disabled offline.
 */
public class FacileMenuLoadTestIT extends JPanel {

	private FacileEventsInterface ev_handler;
	private JButton btnLoadFile;
	private JButton btnCfgDefault;
	private JButton btnLoadDev;
	private JButton btnTest;

	/**
	 * Create the panel.
	 */
	public FacileMenuLoadTestIT() {
		setBounds(new Rectangle(0, 0, 774, 465));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);

		btnLoadFile = new JButton("<HTML><CENTER>CARICA<BR>DA FILE</CENTER></HTML>");
		btnLoadFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(FacileEventsEnum.FacileEvLoadFile);
			}
		});
		btnLoadFile.setFont(new Font("Tahoma", Font.BOLD, 18));
		btnLoadFile.setBounds(137, 120, 240, 80);
		add(btnLoadFile);

		btnCfgDefault = new JButton("<HTML><CENTER>CONFIGURAZIONE<BR>DI DEFAULT</CENTER></HTML>");
		btnCfgDefault.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(FacileEventsEnum.FacileEvCfgDefault);
			}
		});
		btnCfgDefault.setFont(new Font("Tahoma", Font.BOLD, 18));
		btnCfgDefault.setBounds(397, 120, 240, 80);
		add(btnCfgDefault);

		btnLoadDev = new JButton("<HTML><CENTER>CARICA DA<BR>DISPOSITIVO</CENTER></HTML>");
		btnLoadDev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(FacileEventsEnum.FacileEvLoadDev);
			}
		});
		btnLoadDev.setFont(new Font("Tahoma", Font.BOLD, 18));
		btnLoadDev.setBounds(137, 240, 240, 80);
		add(btnLoadDev);

		btnTest = new JButton("<HTML><CENTER>TEST<BR>DISPOSITIVO</CENTER></HTML>");
		btnTest.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(FacileEventsEnum.FacileEvTest);
			}
		});
		btnTest.setFont(new Font("Tahoma", Font.BOLD, 18));
		btnTest.setBounds(397, 240, 240, 80);
		add(btnTest);

		// background image added last, so it is painted behind the controls
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(FacileMenuLoadTestIT.class.getResource("/img/Template FACILE QI-50-V-485 774x465.png")));
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setBounds(0, 0, 774, 465);
		add(label);
	}
	/**
	 * Offline there is no device: reading it and testing it are disabled.
	 */
	public void setOffline(boolean offline) {
		btnLoadDev.setEnabled(!offline);
		btnTest.setEnabled(!offline);
	}
	/**
	 * @param evh FacileEventsInterface event handler
	 */
	public void setFacileEventHandler(FacileEventsInterface evh) {
		ev_handler = evh;
	}
}
