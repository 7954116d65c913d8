package calsalio.gui;

import billing.PurchaseService;
import calsalio.core.ApplicationData;
import calsalio.quadbikespro.Options;

/** Buy the full version? Yes asks the store to sell it; either way back to the main menu. */
public class NewYesNoDialogScreen extends YesNoDialogBox {
	public NewYesNoDialogScreen() {
		super(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_BUY_FULL_HEADER"),
				ApplicationData.lp.getTranslatedString(Options.languageID, "ID_FULL_VERSION_QUESTION"), 0xff102040);
	}

	public boolean leftSoftButton() {
		// opened only in the trial: it ends when the store answers "purchased"
		ApplicationData.demoEnabled = !PurchaseService.service.purchase();
		ApplicationData.goToMainMenu();
		return true;
	}

	public boolean rightSoftButton() {
		ApplicationData.goToMainMenu();
		return true;
	}
}
