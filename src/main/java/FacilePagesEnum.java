/**
 * Pages of the wizard, shown one at a time in the window's pnlTab.
 */
public enum FacilePagesEnum {
	FacilePageIntro,
	FacilePageConnectionType,
	FacilePageConnectionMode,
	FacilePageConnectionRicMan,
	FacilePageMenuLoadTest,
	FacilePageMenuSaveSend,
	FacilePageCfg1,
	FacilePageTest,
	FacilePageFWupdCfg,
	FacilePageFWupdate
}
