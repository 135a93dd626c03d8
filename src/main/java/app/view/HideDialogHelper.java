package app.view;

import app.push.VipCenterManager;

/**
 * Shows the "online invisibility cancelled" notice through VipCenterManager.showCancelHideDialog.
 */
public class HideDialogHelper extends VipCenterManager {
}
